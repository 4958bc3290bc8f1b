package app.flow

import kotlinx.coroutines.flow.FlowCollector
import threading.ThreadContext
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a [FlowCollector] so that emissions execute in [context].
 */
private class ContextCollector<T>(
    private val collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    // Computed once from [context] and passed to every emission.
    private val contextState: Any? = ThreadContext.threadContextState(context)

    // Created once and reused by every emit().
    private val collectAction: suspend (T) -> Unit = { value -> collector.emit(value) }

    /**
     * Reuses the state and action built once at construction, so each emission skips recomputing
     * them from [context].
     */
    override suspend fun emit(value: T) {
        emitWithContext(context, value, contextState, collectAction)
    }
}
