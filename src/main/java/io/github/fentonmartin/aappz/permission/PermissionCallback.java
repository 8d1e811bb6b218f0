package io.github.fentonmartin.aappz.permission;

import android.content.Context;

import java.util.ArrayList;

/** Answer to PermissionUtil.request. */
public abstract class PermissionCallback {

  public abstract void onGranted();

  /** Called with the permissions the user refused; callers add their own message. */
  public void onDenied(Context context, ArrayList<String> deniedPermissions) {
  }
}
