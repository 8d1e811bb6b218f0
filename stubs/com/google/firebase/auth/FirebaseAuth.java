// Stand-in for Firebase Auth: one instance per application. signInWithCredential signs in the
// Google account that Google sign-in last handed back, when the credential carries its id token;
// any other token (or none) gives a failed task.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAuth {

    private static final Map<Application, FirebaseAuth> INSTANCES = new WeakHashMap<>();

    private final Application application;
    private FirebaseUser currentUser;

    private FirebaseAuth(Application application) {
        this.application = application;
    }

    public static FirebaseAuth getInstance() {
        Application application = ActivityThread.currentApplication();
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(application);
            if (auth == null) {
                auth = new FirebaseAuth(application);
                INSTANCES.put(application, auth);
            }
            return auth;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The token is checked only against the account Google sign-in last handed back on this
        // device; real Firebase Auth sends the credential to its server and completes later.
        GoogleSignInAccount account = application == null ? null : GoogleSignIn.getLastSignedInAccount(application);
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.getProvider()) || credential.idToken == null
                || account == null || !credential.idToken.equals(account.getIdToken())) {
            return Tasks.forException(new IllegalArgumentException(
                    "The supplied auth credential is malformed or has expired."));
        }
        FirebaseUser user = new FirebaseUser(account);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
