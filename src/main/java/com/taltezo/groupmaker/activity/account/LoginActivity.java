/*
 * Signs the user in with a Google account, turns the Google ID token into a Firebase credential
 * and saves an account record in Firestore. setupSignIn, run from onCreate, builds the Google
 * client and fetches the FirebaseAuth instance that onStart and the sign-in steps read. A tap
 * starts the Google sign-in intent. onActivityResult then registers the email and id with
 * OneSignal and passes the account to firebaseAuthWithGoogle. On success that method calls
 * updateUi and sendUserData, which closes the screen once the Firestore write succeeds. updateUi
 * switches the status text and, after a delay, shows whichever button fits the new state.
 */
package com.taltezo.groupmaker.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.util.AccountFactory;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.onesignal.OneSignal;

import app.util.DelayedScheduler;

public class LoginActivity extends BaseAdActivity {
    
    private GoogleSignInClient signInClient;
    private FirebaseAuth auth;
    /**
     * Created along with the activity, unlike auth, and used only by sendUserData.
     */
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);

        setTitle(R.string.account_title);

        statusText = findViewById(R.id.login_status);

        // Must run here, before onStart, because onStart reads auth, which is assigned only inside
        // setupSignIn.
        setupSignIn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the screen for a user still signed in from an earlier session; null gives the
        // signed-out layout.
        FirebaseUser currentUser = auth.getCurrentUser();
        updateUi(currentUser);
    }

    private void setupSignIn() {
        // Configure Google Sign In
        SignInButton signInButton = findViewById(R.id.login_sign_in);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setOnClickListener(this::onAccountSignIn);

        // requestIdToken makes account.getIdToken() available later in firebaseAuthWithGoogle; the
        // client id comes from a string resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        signInClient = GoogleSignIn.getClient(this, gso);

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance();
    }

    public void onAccountSignIn(View view) {
        logDebug("accountAuth: Initiated");
        setViewBounce(view);

        Intent signInIntent = signInClient.getSignInIntent();
        // 9001 is the request code that onActivityResult checks to recognise this result.
        startActivityForResult(signInIntent, 9001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Succeeded with Google Account, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // A null account ends here with no UI update; only an ApiException resets the
                // screen to signed out.
                if (account != null) {
                    logDebug("accountAuth: " + account.getId() + " | " + account.getEmail());
                    // String.valueOf turns a null email or id into the text "null" rather than
                    // passing null to OneSignal.
                    OneSignal.setEmail(String.valueOf(account.getEmail()));
                    OneSignal.setExternalUserId(String.valueOf(account.getId()));
                    firebaseAuthWithGoogle(account);
                }
            } catch (ApiException e) {
                // Google Account Error
                logDebug("accountAuth: Google sign in failed " + e.getMessage());
                updateUi(null);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        logDebug("accountAuth:" + account.getId());
        // The second argument is the access token, left null so only the Google ID token backs the
        // credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success
                        logDebug("accountAuth: onSuccess");
                        FirebaseUser user = auth.getCurrentUser();
                        updateUi(user);

                        // Only a non-null user is written to Firestore, and closing the screen
                        // depends on that write.
                        if (user != null) sendUserData(user);
                    } else {
                        // Sign in failed
                        logDebug("accountAuth: onFailure " + task.getException());
                        updateUi(null);
                    }
                });
    }

    private void sendUserData(FirebaseUser user) {
        logDebug("accountAuth: sendData onInitiated");
        // The document id is the Firebase uid, so repeat sign-ins update one document;
        // SetOptions.merge keeps stored fields that createAccount does not supply.
        Task<Void> task = firestore
                .collection("app/gm/account")
                .document(user.getUid())
                .set(AccountFactory.createAccount(user), SetOptions.merge());

        task.addOnSuccessListener(aVoid -> {
            logDebug("accountAuth: sendData onSuccess");
            // The screen closes only after a successful write; a failure below is just logged and
            // leaves the screen open.
            finish();
        });

        task.addOnFailureListener(e -> logDebug("accountAuth: sendData onError: " + e));
    }

    private void updateUi(FirebaseUser user) {
        // Holds the deferred step that reveals the button matching the new state.
        DelayedScheduler.TaskCallback taskAction;

        // Signed in or out
        if (user != null) {
            logDebug("accountAuth: " + user.getUid() + " | " + user.getEmail());
            statusText.setText(getString(R.string.login_status) + " " + user.getDisplayName() + "\n(" + user.getEmail() + ")");
            // The outgoing button is hidden at once while the other appears only after the 2000 ms
            // delay below, so for two seconds neither button is visible.
            findViewById(R.id.login_sign_in).setVisibility(View.GONE);
            showProTip("Pro Tip! Manage your account here! (soon)");
            taskAction = () -> findViewById(R.id.login_sign_out).setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.login_signed_out));
            findViewById(R.id.login_sign_out).setVisibility(View.GONE);
            showProTip("Pro Tip! Login using your Google account for backup and sync!");
            taskAction = () -> findViewById(R.id.login_sign_in).setVisibility(View.VISIBLE);
        }

        DelayedScheduler.postDelayed(2000L,
                taskAction
        );
    }

    public void onAccountSignOut(View view) {
        logDebug("accountAuth: signOut");
        setViewBounce(view);

        // Both sessions are cleared; the screen switches to signed out only once the Google
        // sign-out task completes.
        auth.signOut();
        signInClient.signOut().addOnCompleteListener(this, task -> updateUi(null));
    }

    public void onMenuClick(View view) {
        int url;
        setViewBounce(view);
        // Each known view id picks a URL string resource; any other id returns before openUrl is
        // called.
        switch (view.getId()) {
            case R.id.terms_policy:
                url = R.string.terms_privacy_url;
                break;
            case R.id.terms_term:
                url = R.string.terms_term_url;
                break;
            default:
                return;
        }
        openUrl(getString(url));
    }

}
