/*
 * Defines string checks that each pair a pass/fail test with a fixed error message; the nested
 * rules cover non-blank text and inclusive numeric lower and upper bounds.
 */
package app.validation

interface ValidationRule {
    fun validate(value: String): Boolean
    fun getErrorMessage(): String

    class NotBlankRule(private val errorMessage: String) : ValidationRule {
        /**
         * Whitespace-only input such as "  " fails.
         */
        override fun validate(value: String) = value.trim().isNotBlank()
        override fun getErrorMessage() = errorMessage
    }

    class MinValueRule(
        private val threshold: Double,
        private val errorMessage: String
    ) : ValidationRule {
        override fun validate(value: String): Boolean {
            return !value.isBlank() && value.toDoubleOrNull()?.let { it >= threshold } == true
        }
        override fun getErrorMessage() = errorMessage
    }

    class MaxValueRule(
        private val threshold: Double,
        private val errorMessage: String
    ) : ValidationRule {
        override fun validate(value: String): Boolean {
            // The bound is inclusive: a threshold of 10.0 accepts "10" and rejects "10.5"; text that
            // is no number fails.
            return !value.isBlank() && value.toDoubleOrNull()?.let { it <= threshold } == true
        }
        override fun getErrorMessage() = errorMessage
    }
}
