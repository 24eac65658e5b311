/*
 * Holds a string as a Koin qualifier that prints as the bare string.
 */
package text.name

import org.koin.core.qualifier.Qualifier

data class NameValue(override val value: String) : Qualifier {
    override fun toString(): String {
        return value
    }
}
