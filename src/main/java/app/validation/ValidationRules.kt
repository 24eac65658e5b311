/*
 * Checks a string against a rule set; an empty set accepts any string.
 */
package app.validation

fun String.isValid(rules: Set<ValidationRule>): Boolean {
    return rules.failingRules(this).isEmpty()
}

fun Set<ValidationRule>.failingRules(text: String): List<ValidationRule> {
    return filter { !it.validate(text) }
}
