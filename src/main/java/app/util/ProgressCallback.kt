/*
 * Single-method listener receiving progress as an androidx Pair of Longs.
 */
package app.util

import androidx.core.util.Pair

interface ProgressCallback {
    fun onProgress(progress: Pair<Long, Long>)
}
