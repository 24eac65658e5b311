/*
 * Wraps a single audio url, and equality and hashing use that url alone.
 */
package app.message.content

class AudioTemplate(
	val url: String
){
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AudioTemplate) return false
		if (this.url != other.url) return false
		return true
	}


	/**
	 * This reuses the url's hash, so equal templates hash alike.
	 */
	override fun hashCode(): Int {
		return url.hashCode()
	}


	override fun toString(): String {
		return "OnAudioTemplate(url=$url)"
	}

	
}
