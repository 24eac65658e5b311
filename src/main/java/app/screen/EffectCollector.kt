package app.screen

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

import model.UIComponent

import snackbar.SnackbarManager

/**
 * A FlowCollector for the [UIComponent]s emitted to the screen.
 * @param snackbarManager Shows the messages of snackbar components.
 * @param messageQueue The mutable state of the display queue.
 */
internal class EffectCollector(
    private val snackbarManager: SnackbarManager,
    private val messageQueue: MutableState<ArrayDeque<UIComponent>>,
) : FlowCollector<UIComponent> {

    /**
     * Components are handled one at a time in emission order; the next is not taken until this
     * returns.
     */
    override suspend fun emit(value: UIComponent) {
        handleEffect(value)
    }

    /**
     * Shows snackbar components right away and queues all others.
     * @param component The component to be handled.
     */
    private suspend fun handleEffect(component: UIComponent) {
        // Snackbar components go straight to the manager and never enter the dialog queue, so they
        // do not wait behind open dialogs.
        when (component) {
            is UIComponent.Snackbar -> {
                snackbarManager.showSnackbar(component.message)
            }

            else -> enqueueDialog(messageQueue, component)
        }
    }
}
