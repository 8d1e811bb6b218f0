package com.taltezo.groupmaker.util;

import com.taltezo.groupmaker.entity.Account;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;
import com.onesignal.OneSignal;

import app.util.TimeUtil;

public class AccountFactory {

    private static String count = "0";
    private static String fcm = "";
    /**
     * The registered, seen and timekey values are set again each time an Account is created.
     */
    private static String registered = TimeUtil.formatNow("yyMMddHHmmss");
    private static String seen = TimeUtil.formatNow("yyMMddHHmmss");
    private static String status = "";
    private static String timekey = TimeUtil.formatNow("yyMMddHHmmss");
    private static FieldValue timestamp = FieldValue.serverTimestamp();
    private static String type = "normal";
    private static String version = String.valueOf(28);

    /**
     * Returns null for a null user; a user without a photo gets a null photo. Fields
     * are set by argument position: getEmail() goes to email, getUid() to id, getDisplayName() to name, getPhoneNumber() to phone
     * and getPhotoUrl() to photo.
     */
    public static Account createAccount(FirebaseUser user) {
        registered = seen = timekey = TimeUtil.formatNow("yyMMddHHmmss");
        if (user != null)
            return new Account(count
                    , user.getEmail()
                    , fcm
                    , user.getUid()
                    , user.getDisplayName()
                    , getOneSignalId()
                    , user.getPhoneNumber()
                    , user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString()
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
