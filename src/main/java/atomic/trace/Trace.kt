/*
 * Base trace sink whose log does nothing; NoopTrace is its shared instance.
 */
package atomic.trace

open class Trace {
    object NoopTrace : Trace()

    open fun log(event: Any) {}
}
