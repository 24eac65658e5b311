/*
 * Wraps one buttonId, which drives equality, hashing and the printed form.
 */
package app.message.content

class ButtonRef(
	val buttonId: String
){
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ButtonRef) return false
		if (this.buttonId != other.buttonId) return false
		return true
	}


	override fun hashCode(): Int {
		return buttonId.hashCode()
	}


	/**
	 * The label printed is OnButton.
	 */
	override fun toString(): String {
		return "OnButton(buttonId=$buttonId)"
	}

	
}
