/*
 * Delivers a LoaderResult to a callback, either directly or on a caller-supplied Executor with a
 * Context.
 */
package app.loader

import android.content.Context
import pool.ParcelIntegerWriter
import result.LoaderResult
import java.util.concurrent.Executor

interface ResultLoader {
    fun requestResult(callback: ParcelIntegerWriter<LoaderResult>)
    fun requestResultOn(
        context: Context,
        executor: Executor,
        callback: ParcelIntegerWriter<LoaderResult>
    )
}
