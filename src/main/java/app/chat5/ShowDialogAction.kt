/*
 * Shows a permission dialog from the fragment's factory, wired with OpenAppSettingsLambda;
 * requireActivity throws when the fragment is detached.
 */
package app.chat5

internal class ShowDialogAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.dialogFactory.value.create(
            fragment.requireActivity(),
            OpenAppSettingsLambda(fragment)
        ).show()
    }
}
