package app.util

import androidx.core.util.Pair as Pair2

interface ProgressCallback {
    fun onProgress(progress: Pair2<Long, Long>)
}
