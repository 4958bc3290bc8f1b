package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A [CorruptionHandler] that delegates to [produceNewData] in order to produce new data when corruption
 * occurs.
 */
class ReplaceCorruptedHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * Whatever produceNewData returns is used in place of the corrupted data.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
