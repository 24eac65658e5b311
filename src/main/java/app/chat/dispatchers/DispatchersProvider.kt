package app.chat.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** main: UI work; dispatcher: the message store's work; io: network and files. */
class DispatchersProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO,
)
