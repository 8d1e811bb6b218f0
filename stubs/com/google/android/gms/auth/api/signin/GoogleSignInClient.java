// Stand-in for Google Sign-In: makes the Intent that starts the sign-in screen, and signs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    /** The action of the sign-in screen's Intent. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .setPackage(activity.getPackageName())
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("emailRequested", options.emailRequested);
    }

    /** Forgets the last signed-in account of this application. */
    public Task<Void> signOut() {
        GoogleSignIn.forget(activity.getApplicationContext());
        return Tasks.forResult(null);
    }
}
