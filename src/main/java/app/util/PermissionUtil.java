/*
 * Asks for runtime permissions in two steps: request asks the system only for those not yet
 * granted and parks the callback in one static slot, and BaseActivity's result hook passes the
 * answer here, which empties the slot and reports onGranted or onDenied with the refused ones.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.github.fentonmartin.aappz.permission.PermissionCallback;

import java.util.ArrayList;

/**
 * Asks for permissions: the callback hears onGranted at once when all are held, else after the
 * user answers the system request (BaseActivity hands the answer on).
 */
public class PermissionUtil {

  /**
   * Lets the result handler ignore answers to requests made by other code.
   */
  private static final int REQUEST_CODE = 7001;
  /**
   * One request can wait at a time: a second request before the answer replaces the first
   * callback, which then hears nothing.
   */
  private static PermissionCallback pending;

  public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
    ArrayList<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      callback.onGranted();
    } else {
      pending = callback;
      activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                         int[] grantResults) {
    if (requestCode != REQUEST_CODE || pending == null) return;
    PermissionCallback callback = pending;
    // Cleared before calling back, so a callback that asks again can park a new one.
    pending = null;
    ArrayList<String> denied = new ArrayList<>();
    for (int i = 0; i < permissions.length; i++) {
      // grantResults runs parallel to permissions: index i holds the answer for permissions[i].
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
    }
    if (denied.isEmpty()) callback.onGranted();
    else callback.onDenied(activity, denied);
  }
}
