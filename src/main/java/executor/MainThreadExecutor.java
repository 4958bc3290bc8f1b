/*
 * Runs each submitted Runnable on the Android main thread by posting it to one shared Handler
 * bound to the main Looper.
 */
package executor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum  MainThreadExecutor implements Executor {

  INSTANCE;

  @SuppressLint("ThreadPoolCreation") private static final Handler mainHandler =
          new Handler(Looper.getMainLooper());

  @Override public void execute(Runnable command) {
    mainHandler.post(command);
  }
}
