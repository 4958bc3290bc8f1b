/*
 * Atomic reference whose compareAndSet goes through one shared AtomicReferenceFieldUpdater on the
 * volatile field, logging only successful swaps and only when a real trace is attached. The
 * comparison is by identity, not equals, so expect must be the very object currently held.
 */
package atomic.trace

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class TraceRef<T>(initial: T, private val trace: Trace) {
    // Field name is looked up by UPDATER
    @Volatile private var a = initial

    // --------------------------------------------------------------------------
    //  API
    // --------------------------------------------------------------------------

    fun compareAndSet(expect: T, update: T): Boolean {
        val modified = UPDATER.compareAndSet(this, expect, update)
        if (modified && trace !== Trace.NoopTrace) {
            trace.log("CAS($expect, $update)")
        }
        return modified
    }

    fun get(): T =
        a

    override fun toString(): String =
        "$a"

    // --------------------------------------------------------------------------
    //  EXTRAS
    // --------------------------------------------------------------------------

    private companion object {
        /**
         * The cast widens the updater to any TraceRef and to Any? values, which lets one static
         * updater serve every type argument T.
         */
        @Suppress("UNCHECKED_CAST")
        val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                TraceRef::class.java,
                Any::class.java,
                "a"
        ) as AtomicReferenceFieldUpdater<in TraceRef<*>, Any?>
    }
}
