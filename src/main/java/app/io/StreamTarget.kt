/*
 * Supplies an okio Sink to write to, plus a separate flush hook.
 */
package app.io

import java.io.IOException
import okio.Sink

interface StreamTarget {

    @Throws(IOException::class)
    fun getSink(): Sink

    fun flushStream()

}
