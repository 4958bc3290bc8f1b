/*
 * Atomic boolean stored as an int holding 0 or 1, so that AtomicIntegerFieldUpdater can swap it in
 * place without a separate atomic object. getAndSet returns the previous value and, unless the
 * trace is NoopTrace, logs the call together with the prior int. get reads the volatile field
 * directly.
 */
package atomic.trace

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TraceFlag(initial: Boolean, private val trace: Trace) {
    // Field name is looked up by UPDATER
    @Volatile private var a = if (initial) 1 else 0

    // --------------------------------------------------------------------------
    //  API
    // --------------------------------------------------------------------------

    fun getAndSet(update: Boolean): Boolean =
        (UPDATER.getAndSet(this, if (update) 1 else 0))
            .also { if (trace !== Trace.NoopTrace) trace.log("getAndSet($update):$it") } == 1

    fun get(): Boolean = (a != 0)

    override fun toString(): String =
        "${get()}"

    // --------------------------------------------------------------------------
    //  EXTRAS
    // --------------------------------------------------------------------------

    private companion object {
        val UPDATER = AtomicIntegerFieldUpdater.newUpdater(TraceFlag::class.java, "a")
    }
}
