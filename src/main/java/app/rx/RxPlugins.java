/*
 * Lets optional hooks build or wrap RxJava schedulers: createScheduler calls the given Callable
 * directly or hands it to the callable hook, and decorateScheduler passes a scheduler through the
 * scheduler hook when one is set. Throwables from hooks or the Callable are rethrown through
 * ExceptionHelper.wrapOrThrow, and null inputs or null built schedulers raise
 * NullPointerException.
 */
package app.rx;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import functional.ThrowingFunction;

public final class RxPlugins {
  /**
   * Both hooks are volatile and null means no hook; each method reads a hook once into a local, so
   * a concurrent change cannot swap it between the null check and the call.
   */
  private static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> callableHandler;
  private static volatile ThrowingFunction<Scheduler, Scheduler> schedulerHandler;

  /**
   * Any Throwable from the handler, checked or not, is passed through ExceptionHelper.wrap.
   */
  static <T, R> R applyHandler(ThrowingFunction<T, R> throwingFunction, T t) {
    try {
      return throwingFunction.apply(t);
    } catch (Throwable th) {
      throw ExceptionHelper.wrapOrThrow(th);
    }
  }

  static Scheduler applyCallableHandler(
      ThrowingFunction<Callable<Scheduler>, Scheduler> throwingFunction,
      Callable<Scheduler> callable) {
    Scheduler scheduler = applyHandler(throwingFunction, callable);
    if (scheduler != null) {
      return scheduler;
    }
    throw new NullPointerException("Scheduler Callable returned null");
  }

  static Scheduler callCallable(Callable<Scheduler> callable) {
    try {
      Scheduler scheduler = callable.call();
      if (scheduler != null) {
        return scheduler;
      }
      // This NullPointerException is caught by the catch below and also goes through wrapOrThrow.
      throw new NullPointerException("Scheduler Callable returned null");
    } catch (Throwable th) {
      throw ExceptionHelper.wrapOrThrow(th);
    }
  }

  public static Scheduler createScheduler(Callable<Scheduler> callable) {
    if (callable == null) {
      throw new NullPointerException("scheduler == null");
    }
    ThrowingFunction<Callable<Scheduler>, Scheduler> throwingFunction =
        callableHandler;
    if (throwingFunction == null) {
      return callCallable(callable);
    }
    return applyCallableHandler(throwingFunction, callable);
  }

  public static Scheduler decorateScheduler(Scheduler scheduler) {
    if (scheduler != null) {
      ThrowingFunction<Scheduler, Scheduler> throwingFunction =
          schedulerHandler;
      if (throwingFunction == null) {
        return scheduler;
      }
      return applyHandler(throwingFunction, scheduler);
    }
    throw new NullPointerException("scheduler == null");
  }
}
