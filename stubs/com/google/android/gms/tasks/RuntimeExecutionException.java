// Stand-in for Google Play services Tasks: thrown by Task.getResult() when the task failed; the
// cause is the task's failure.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
