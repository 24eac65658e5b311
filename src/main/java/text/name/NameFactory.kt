/*
 * Wraps a plain string in a NameValue; both functions behave identically.
 */
package text.name

fun nameOf(name: String): NameValue {
    return NameValue(name)
}

fun nameFrom(name: String): NameValue {
    return NameValue(name)
}
