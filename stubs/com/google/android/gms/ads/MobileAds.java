// Stand-in for Google Mobile Ads: initialising starts nothing, since no ads are served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
