// Stand-in for Google Play services Tasks: makes tasks that are already complete.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception failure) {
        if (failure == null) throw new NullPointerException("failure");
        return new Task<>(null, failure);
    }
}
