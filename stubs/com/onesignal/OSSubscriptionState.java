// Stand-in for the OneSignal SDK: a push subscription; its user id is null while the device is
// not registered (the stand-in never registers it).
package com.onesignal;

public class OSSubscriptionState {

    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
