/*
 * Holds an announcement's text and its Visibility, compared and hashed by value.
 */
package app.message.content

import app.graphql.type.Visibility

class Announcement(
	val text: String,
	val visibility: Visibility
){
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Announcement) return false
		if (this.text != other.text) return false
		if (this.visibility != other.visibility) return false
		return true
	}


	/**
	 * The fields are combined as 31 * text hash + visibility hash, so two announcements that are
	 * equal also share a hash.
	 */
	override fun hashCode(): Int {
		var result = text.hashCode()
		result = 31 * result + visibility.hashCode()
		return result
	}


	/**
	 * Prints under the label OnAnnouncement.
	 */
	override fun toString(): String {
		return "OnAnnouncement(text=$text, visibility=$visibility)"
	}

	
}
