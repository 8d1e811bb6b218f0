/*
 * Runs callbacks after a delay on one shared Handler. A token can group callbacks so that cancel
 * removes the group before it runs.
 */
package app.util;

import android.os.Handler;
import android.os.SystemClock;

public class DelayedScheduler {
  private static final Handler handler = new Handler();

  public interface TaskCallback {
    void execute();
  }

  /** Removes only the pending tasks posted with this token. */
  public static void cancel(Object token) {
    handler.removeCallbacksAndMessages(token);
  }

  public static void postDelayed(Object token, long delay, TaskCallback callback) {
    // The run time is absolute uptime: a delay of 500 at uptime 10000 schedules the task for
    // uptime 10500.
    handler.postAtTime(callback::execute, token, SystemClock.uptimeMillis() + delay);
  }

  public static void postDelayed(long delay, TaskCallback callback) {
    postDelayed(null, delay, callback);
  }

}
