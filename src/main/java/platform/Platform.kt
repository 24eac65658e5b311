package platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Hands out the Android context it holds (app.context.ContextHolder). */
interface ContextProvider

/** The app-wide coroutine scope: work in it outlives screens, and one failed job leaves the others running. */
fun createPlatformInstance(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
