/*
 * Returns the chat fragment it holds, typed as Any? for its callers.
 */
package app.chat5

internal class FragmentGetter(val fragment: ChatFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment
    }
}
