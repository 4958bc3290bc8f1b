package pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    /** Storage  */
    private val pool: Array<Any?>

    /** Pool size  */
    private var size: Int = 0

    /**
     * Creates a new instance.
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not positive.
     */
    init {
        // A zero-size array could never hold an instance, so non-positive sizes are rejected up
        // front.
        if (maxPoolSize <= 0)
            throw IllegalArgumentException("The max pool size must be > 0")
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Check whether the instance is already in the pool.
     * @param instance The instance.
     * @return Whether in the pool.
     */
    private fun isInPool(instance: T): Boolean {
        // Identity comparison over the filled slots only; equal but distinct instances may both be
        // pooled.
        for (i in 0 until size) {
            if (pool[i] === instance) return true
        }
        return false
    }

    /**
     * Acquires an instance from the pool.
     *
     * @return The instance, or null if no instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        // Stack order: the most recently released instance is handed out first.
        if (size > 0) {
            val lastPooledIdx = size - 1
            val instance = pool[lastPooledIdx] as T
            // Clearing the slot drops the pool's reference so the handed-out instance is not held
            // twice.
            pool[lastPooledIdx] = null
            size--
            return instance
        }
        return null
    }

    /**
     * Releases an instance to the pool.
     *
     * @param instance The instance.
     *
     * @return True if the instance was put in the pool, false if the pool is full.
     *
     * @throws IllegalStateException If the instance is already in the pool.
     */
    override fun release(instance: T): Boolean {
        // The duplicate check runs before the capacity check, so a repeated release throws even
        // when the pool is full.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // A full pool rejects the instance without throwing; the caller keeps ownership.
        return false
    }
}
