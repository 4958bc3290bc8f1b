/*
 * Wraps a sink so the first IOException from write, flush or close goes to the callback instead of
 * being thrown. After that, the shared hasFailed flag turns every later call into a no-op.
 */
package app.io

import java.io.EOFException
import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

// Forwarding sink that reports the first IO failure and ignores all later operations
open class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    private var hasFailed = false

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Bytes are still taken out of the source, so the caller sees the write as complete.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // The flag is set before the callback runs, so any call made on this sink from inside
            // the callback is already skipped.
            hasFailed = true
            onException(e)
        }
    }

    override fun close() {
        if (hasFailed) {
            return
        }
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasFailed) {
            return
        }
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

}
