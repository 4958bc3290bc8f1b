package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * *immediately* resumes with [CancellationException].
 *
 * Note, that [Task] does not have a built-in cancellation mechanism.
 * This implies that this suspending function is not completely cancellable.
 * If [await] is cancelled, then it resumes with [CancellationException] immediately,
 * but the underlying [Task] still completes its operation and its result is just ignored.
 */
suspend fun <T> Task<T>.await(): T = awaitImpl(null)

/**
 * onCancel, when given, runs after the coroutine is cancelled; it does not stop the underlying
 * Task.
 */
private suspend fun <T> Task<T>.awaitImpl(onCancel: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        // An exception takes priority over the cancelled flag, matching the order used in the
        // listener below.
        val e = getException()
        return if (e == null) {
            // A task cancelled without an exception is reported as a CancellationException, not as
            // a null result.
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                // The unchecked cast lets a null result pass through when T is nullable.
                @Suppress("UNCHECKED_CAST")
                (result as T)
            }
        } else {
            throw e
        }
    }

    // When the task has not finished yet, this suspends until the listener fires.
    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        addOnCompleteListener(DirectExecutor, object : OnCompleteListener<T> {
            override fun onComplete(task: Task<T>) {
                val e = task.exception
                if (e == null) {
                    if (task.isCanceled) {
                        // Cancelling the continuation makes the awaiting coroutine throw
                        // CancellationException.
                        cont.cancel(null)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        cont.resume(task.result as T)
                    }
                } else {
                    cont.resumeWithException(e)
                }
            }
        })
        // The hook is registered after the listener, so it fires if the coroutine is cancelled
        // before the task completes.
        onCancel?.let { cont.invokeOnCancellation {  onCancel.cancel()  } }
    }
}
