// Stand-in for the AppCoins migrator: starting proof-of-attention sends nothing.
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

public class InitialSetup {

    private InitialSetup() {
    }

    public static void startPOA(Application application, Context context) {
    }
}
