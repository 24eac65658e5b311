/*
 * Exposes urlClickNotifier's clicks channel as a flow; with receiveAsFlow, each click reaches only
 * one collector.
 */
package app.chat5

import kotlinx.coroutines.flow.receiveAsFlow

class UrlClicksSource(private val viewModel: ChatViewModel) : () -> kotlinx.coroutines.flow.Flow<*> {
    override fun invoke(): kotlinx.coroutines.flow.Flow<*> =
        viewModel.urlClickNotifier.clicks.receiveAsFlow()
}
