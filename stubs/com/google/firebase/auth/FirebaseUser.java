// Stand-in for Firebase Auth: a user signed in with a Google account. The uid is derived from the
// Google account id (the same account always gets the same uid); Google accounts have no phone.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(GoogleSignInAccount account) {
        uid = UUID.nameUUIDFromBytes((GoogleAuthProvider.PROVIDER_ID + "/" + account.getId())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        email = account.getEmail();
        displayName = account.getDisplayName();
        photoUrl = account.getPhotoUrl();
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
