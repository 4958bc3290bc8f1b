package tasks

import java.util.concurrent.Executor

/**
 * An [Executor] that runs tasks in the current thread directly.
 */
internal object DirectExecutor : Executor {
    /**
     * Runs the task on the calling thread, so Task listeners fire on whichever thread completed
     * the task.
     */
    override fun execute(r: Runnable) {
        r.run()
    }
}
