/*
 * Supplies ChatViewModel.Factory as the factoryProducer for ChatFragment's view models.
 */
package app.chat5

import androidx.lifecycle.ViewModelProvider

internal object ChatViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ChatViewModel.Factory
}
