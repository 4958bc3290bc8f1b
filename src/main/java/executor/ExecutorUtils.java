package executor;

import java.util.concurrent.Executor;

public class ExecutorUtils {

  /** An {@link Executor} that executes the given runnable directly. */
  private enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable r) {
      // Runs on the caller's thread before execute returns, so any exception thrown by the
      // runnable reaches the caller.
      r.run();
    }
  }

  /**
   * Returns an {@link Executor} that runs Tasks directly, without hopping Threads.
   *
   * @return a direct executor
   */
  public static Executor directExecutor() {
    return DirectExecutor.INSTANCE;
  }

  /**
   * Returns a sequential {@link Executor} wrapping the given one.
   */
  public static Executor serialExecutor(Executor executor) {
    return new SerialExecutor(executor);
  }
}
