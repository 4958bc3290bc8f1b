/*
 * Factory for TraceFlag and TraceRef. The plain variants pass NoopTrace, which the flag and the
 * ref compare by identity to skip building log strings.
 */
package atomic.trace

object TraceFlags {
    @JvmStatic
    fun createFlag(initial: Boolean): TraceFlag {
        return createFlagWithTrace(initial, Trace.NoopTrace)
    }

    @JvmStatic
    fun createFlagWithTrace(initial: Boolean, trace: Trace): TraceFlag {
        return TraceFlag(initial, trace)
    }

    @JvmStatic
    fun <T> createRef(initial: T): TraceRef<T> {
        return createRefWithTrace(initial, Trace.NoopTrace)
    }

    @JvmStatic
    fun <T> createRefWithTrace(initial: T, trace: Trace): TraceRef<T> {
        return TraceRef(initial, trace)
    }
}
