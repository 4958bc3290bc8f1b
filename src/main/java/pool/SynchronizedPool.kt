package pool

/**
 * Synchronized pool of objects.
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not positive.
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * A private lock object keeps outside code from synchronizing on this pool and blocking it.
     */
    private val lock = Any()

    override fun acquire(): T? {
        // The whole check-then-modify sequence in the parent runs under one lock, so size and
        // slots stay consistent across threads.
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
