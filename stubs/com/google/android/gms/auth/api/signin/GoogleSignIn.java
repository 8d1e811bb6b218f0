// Stand-in for Google Sign-In: reads the account from the sign-in result Intent (extra
// "googleSignInAccount", a GoogleSignInAccount) and remembers it, per application, as the last
// signed-in account; a missing one gives a failed task with an ApiException (12501, cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.WeakHashMap;

public final class GoogleSignIn {

    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static final Map<Context, GoogleSignInAccount> LAST_ACCOUNT = new WeakHashMap<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    @SuppressWarnings("deprecation")
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        synchronized (LAST_ACCOUNT) {
            LAST_ACCOUNT.put(android.app.ActivityThread.currentApplication(), account);
        }
        return Tasks.forResult(account);
    }

    /** The account last handed back to this application, or null when signed out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        synchronized (LAST_ACCOUNT) {
            return LAST_ACCOUNT.get(context.getApplicationContext());
        }
    }

    static void forget(Context application) {
        synchronized (LAST_ACCOUNT) {
            LAST_ACCOUNT.remove(application);
        }
    }
}
