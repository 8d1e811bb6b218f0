package com.taltezo.groupmaker.util;

import com.taltezo.groupmaker.entity.Account;
import com.google.firebase.auth.p;
import com.google.firebase.firestore.g_2;
import com.onesignal.t1;

import java.util.Objects;

public class AccountFactory {

    private static String count = "0";
    private static String fcm = "";
    /**
     * Static initializers run once per class load, so every Account built in this process shares
     * the same registered, seen, timekey and timestamp values.
     */
    private static String registered = i.a.a.a.h.b.a("yyMMddHHmmss");
    private static String seen = i.a.a.a.h.b.a("yyMMddHHmmss");
    private static String status = "";
    private static String timekey = i.a.a.a.h.b.a("yyMMddHHmmss");
    private static g_2 timestamp = g_2.b();
    private static String type = "normal";
    private static String version = String.valueOf(28);

    /**
     * Returns null for a null user, and throws NullPointerException if user.q() is null. Fields
     * are set by argument position: k() goes to email, u() to id, j() to name, o() to phone and
     * q() to photo.
     */
    public static Account createAccount(p user) {
        if (user != null)
            return new Account(count
                    , user.k()
                    , fcm
                    , user.u()
                    , user.j()
                    , getOneSignalId()
                    , user.o()
                    , Objects.requireNonNull(user.q()).toString()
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
        return t1.d0().a().c();
    }

}
