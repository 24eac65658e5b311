/*
 * Holds the caption and url of a url action button, with value-based equality over both fields.
 */
package app.message.content

class ActionButtonUrlFragment(
	val caption: String,
	val url: String
){
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ActionButtonUrlFragment) return false
		if (this.caption != other.caption) return false
		if (this.url != other.url) return false
		return true
	}


	/**
	 * The hash is 31 times the caption's hash plus the url's hash, which is consistent with equals
	 * comparing both fields.
	 */
	override fun hashCode(): Int {
		var result = caption.hashCode()
		result = 31 * result + url.hashCode()
		return result
	}


	/**
	 * The printed label is OnActionButtonUrl, not the class name.
	 */
	override fun toString(): String {
		return "OnActionButtonUrl(caption=$caption, url=$url)"
	}

	
}
