package net

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The host search's session: the dispatcher its two requests to the speed-test site run on.
 */
class SessionModel {
    val dispatcher: CoroutineContext = Dispatchers.IO
}
