package app.validation

interface ValidationRule {
    fun validate(value: String): Boolean
    fun getErrorMessage(): String

    class NotBlankRule(private val errorMessage: String) : ValidationRule {
        /**
         * Text made only of whitespace fails.
         */
        override fun validate(value: String) = value.trim().isNotBlank()
        override fun getErrorMessage() = errorMessage
    }

    class MinValueRule(
        private val threshold: Double,
        private val errorMessage: String
    ) : ValidationRule {
        override fun validate(value: String): Boolean {
            return !value.isBlank() && value.toDouble() >= threshold
        }
        override fun getErrorMessage() = errorMessage
    }

    class MaxValueRule(
        private val threshold: Double,
        private val errorMessage: String
    ) : ValidationRule {
        override fun validate(value: String): Boolean {
            // The bound is inclusive: a threshold of 10.0 accepts "10" and rejects "10.5".
            return !value.isBlank() && value.toDouble() <= threshold
        }
        override fun getErrorMessage() = errorMessage
    }
}
