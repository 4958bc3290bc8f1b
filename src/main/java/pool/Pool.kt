package pool

/**
 * Pool contract: acquire may return null when empty, release reports whether the instance was
 * kept.
 */
interface Pool<T : Any> {

    /**
     * Acquire an instance from the pool.
     *
     * @return The instance or null.
     */
    fun acquire(): T?

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance.
     *
     * @return Whether the instance was put in the pool.
     *
     * @throws IllegalStateException If the instance is already in the pool.
     */
    fun release(instance: T): Boolean
}
