package app.util;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Settings kept in SharedPreferences. AppSetupBuilder opens them for the starting activity; the
 * static getters and setters read and write them from then on.
 */
public class AppSetup {

  private static SharedPreferences preferences;

  public static class AppSetupBuilder {
    private Activity activity;
    private int mode;
    private String packageName;
    private boolean enabled;

    public void setActivity(Activity activity) { this.activity = activity; }

    public void setMode(int mode) { this.mode = mode; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void start() {
      if (enabled) {
        preferences = activity.getSharedPreferences(packageName, mode);
      }
    }
  }

  /** Returns "" when the key is unset. */
  public static String getString(String key) { return preferences.getString(key, ""); }

  public static void setString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public static void setBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  /** Returns 0 when the key is unset. */
  public static long getLong(String key) { return preferences.getLong(key, 0L); }

  public static void setLong(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }
}
