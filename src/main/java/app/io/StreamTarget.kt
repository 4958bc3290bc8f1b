package app.io

import java.io.IOException
import okio.Sink as x_2

/**
 * Supplies the sink that stream data is written to; obtaining it may throw IOException.
 */
interface StreamTarget {

    @Throws(IOException::class)
    fun getSink(): x_2

    fun flushStream()

}
