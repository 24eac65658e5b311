/*
 * Property delegate that runs the callback after every assignment, even when the new value equals
 * the old one.
 */
package app.chat.scope

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeListenerProperty<T>(
    value: T,
    private val callback: () -> Unit
) : ObservableProperty<T>(value) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        callback()
    }
}
