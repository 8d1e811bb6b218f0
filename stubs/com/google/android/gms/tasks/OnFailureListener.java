// Stand-in for Google Play services Tasks: called with the failure of a task that failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
