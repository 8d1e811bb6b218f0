package com.taltezo.groupmaker.util;

import com.taltezo.groupmaker.entity.Account;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;
import com.onesignal.OneSignal;

import app.util.TimeUtil;

import java.util.Objects;

public class AccountFactory {

    private static String count = "0";
    private static String fcm = "";
    /**
     * Static initializers run once per class load, so every Account built in this process shares
     * the same registered, seen, timekey and timestamp values.
     */
    private static String registered = TimeUtil.formatNow("yyMMddHHmmss");
    private static String seen = TimeUtil.formatNow("yyMMddHHmmss");
    private static String status = "";
    private static String timekey = TimeUtil.formatNow("yyMMddHHmmss");
    private static FieldValue timestamp = FieldValue.serverTimestamp();
    private static String type = "normal";
    private static String version = String.valueOf(28);

    /**
     * Returns null for a null user, and throws NullPointerException if user.getPhotoUrl() is null. Fields
     * are set by argument position: getEmail() goes to email, getUid() to id, getDisplayName() to name, getPhoneNumber() to phone
     * and getPhotoUrl() to photo.
     */
    public static Account createAccount(FirebaseUser user) {
        if (user != null)
            return new Account(count
                    , user.getEmail()
                    , fcm
                    , user.getUid()
                    , user.getDisplayName()
                    , getOneSignalId()
                    , user.getPhoneNumber()
                    , Objects.requireNonNull(user.getPhotoUrl()).toString()
                    , registered
                    , seen
                    , status
                    , timekey
                    , timestamp
                    , type
                    , version);
        else
            return null;
    }

    private static String getOneSignalId() {
        return OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
    }

}
