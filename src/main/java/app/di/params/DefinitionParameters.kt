/*
 * Holds an ordered list of values and returns one matching a requested class, either at a moving
 * cursor or as the first instance anywhere in the list. A successful cursor lookup advances the
 * cursor, so repeated get calls walk the values in order; useFirst picks one strategy, and when it
 * is null the cursor is tried first with a scan as fallback.
 */
package app.di.params

import kotlin.reflect.KClass

open class DefinitionParameters(
    private val _values: List<Any?> = mutableListOf(),
    private val useFirst: Boolean? = null,
) {

    private var index: Int = 0

    val values: List<Any?>
        get() = _values

    private fun getFromFirst(clazz: KClass<*>): Any? {
        return _values.find {
            clazz.isInstance(it)
        }
    }

    /**
     * A mismatch returns null and leaves the cursor in place, so a later lookup for another class
     * can still take that value.
     */
    private fun getFromIndex(clazz: KClass<*>): Any? {
        return _values[index].takeIf {
            clazz.isInstance(it)
        }?.also {
            advance()
        }
    }

    open fun get(clazz: KClass<*>): Any? {
        if (_values.isEmpty()) return null

        // Without a preference the indexed value is tried first, then the first matching one.
        return if (useFirst == null) {
            getFromIndex(clazz) ?: getFromFirst(clazz)
        } else {
            if (useFirst) getFromIndex(clazz) else getFromFirst(clazz)
        }
    }

    /**
     * The cursor stops at the last index: with two values it goes from 0 to 1 and then stays, so
     * later indexed lookups keep reading the final value.
     */
    fun advance() {
        if (index < _values.lastIndex) {
            index++
        }
    }

    fun isEmpty(): Boolean {
        return _values.isEmpty()
    }

    /**
     * The cursor position is left out of equality and the hash, so equal lists with the same
     * useFirst compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefinitionParameters) return false

        return values == other.values && useFirst == other.useFirst
    }

    override fun hashCode(): Int {
        return values.hashCode() * 31 + (useFirst?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DefinitionParameters${_values.joinToString()}"
    }

}
