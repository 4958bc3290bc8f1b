package app.util

import pool.Pair2

interface ProgressCallback {
    fun onProgress(progress: Pair2<Long, Long>)
}
