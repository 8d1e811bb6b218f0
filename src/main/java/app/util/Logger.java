/*
 * Hands out a LogWriter that either drops every message or sends it to the Android log, with
 * printf-style formatting and a tag naming the calling method.
 */
package app.util;

import android.util.Log;

public class Logger {

  public interface LogWriter {
    void debug(String message, Object... args);
    void error(String message, Object... args);
    void warn(String message, Object... args);
    void exception(Throwable t, String message, Object... args);
  }

  private static class NoOpLogWriter implements LogWriter {
    @Override public void debug(String message, Object... args) {
      // No effect.
    }

    @Override public void error(String message, Object... args) {
      // No effect.
    }

    @Override public void warn(String message, Object... args) {
      // No effect.
    }

    @Override public void exception(Throwable t, String message, Object... args) {
      // No effect.
    }
  }

  private static class DebugLogWriter implements LogWriter {

    /** Returns a parameterized or the specified message. */
    private String format(String message, Object... args) {
      // With no arguments the message is logged as is, so a literal percent sign does not make
      // String.format throw.
      return args.length == 0 ? message : String.format(message, args);
    }

    /** Returns a string of "LogZ <name>". */
    private String callerTag() {
      // Frame 0 is callerTag, frame 1 is the writer method such as debug, and frame 2 is its
      // caller, so frame 3 is the method that called that caller.
      StackTraceElement caller = new Exception().getStackTrace()[3];
      String callerMethod = "LogZ " + caller.getMethodName();
      // Removing " setLog" turns a tag of "LogZ setLog" into "LogZ".
      return callerMethod.replace(" setLog", "");
    }

    @Override public void debug(String message, Object... args) {
      Log.d(callerTag(), format(message, args));
    }

    @Override public void error(String message, Object... args) {
      Log.e(callerTag(), format(message, args));
    }

    @Override public void warn(String message, Object... args) {
      Log.w(callerTag(), format(message, args));
    }

    @Override public void exception(Throwable t, String message, Object... args){
      Log.e(callerTag(), format(message, args), t);
    }
  }

  /** Create a new logger. */
  public static LogWriter create(boolean debug) {
    // A false flag yields the writer whose methods do nothing.
    return debug ? new DebugLogWriter() : new NoOpLogWriter();
  }
}
