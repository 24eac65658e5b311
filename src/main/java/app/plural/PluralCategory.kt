/*
 * Plural categories are looked up by name ignoring case, giving null for unknown names.
 */
package app.plural

enum class PluralCategory {
    ZERO, ONE, TWO, FEW, MANY, OTHER;

    companion object {
        fun fromName(name: String) =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
