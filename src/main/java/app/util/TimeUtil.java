/*
 * Gives the current time in milliseconds and formats times with SimpleDateFormat patterns, using
 * the default locale and time zone.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
  /**
   * The minute, hour and day lengths multiply out to 60000, 3600000 and 86400000 milliseconds.
   */
  public static long minuteMillis = 1000 * 60;
  public static long hourMillis = minuteMillis * 60;
  public static long dayMillis = hourMillis * 24;

  @SuppressLint("SimpleDateFormat")
  public static String formatNow(String format) {
    return new SimpleDateFormat(format).format(new Date());
  }

  public static long now() { return new Date().getTime(); }

  @SuppressLint("SimpleDateFormat")
  public static String formatMillis(String format, long millis) {
    return new SimpleDateFormat(format).format(new Date(millis));
  }

  @SuppressLint("SimpleDateFormat")
  public static String formatMillisString(String format, String millis) {
    // A string that is not a whole number makes parseLong throw NumberFormatException.
    return TimeUtil.formatMillis(format, Long.parseLong(millis));
  }

  public static String nowAsString() { return String.valueOf(now()); }
}
