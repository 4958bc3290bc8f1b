package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A [CorruptionHandler] that rethrows the corruption exception.
 */
class RethrowCorruptionHandler<T>() : CorruptionHandler<T> {
    /**
     * Rethrowing lets the corruption reach the caller instead of substituting data.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
