package app.util;

import android.os.Handler;

public class DelayedScheduler {
  /**
   * Bound to the looper of the thread that initialises this class; tasks run there.
   */
  private static final Handler handler = new Handler();

  public interface TaskCallback {
    void execute();
  }

  public static void cancelAll() {
    // A null token removes every pending task on this shared handler, whoever posted it.
    handler.removeCallbacksAndMessages(null);
  }

  public static void postDelayed(long delay, TaskCallback callback) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        callback.execute();
      }
    }, delay);
  }

}
