package app.inspection2

/**
 * Generic callback that receives a single result.
 */
abstract class ResultListener<T> {
    /**
     * The result may be null, so implementations must handle a missing value.
     */
    abstract fun onResult(result: T?)
}
