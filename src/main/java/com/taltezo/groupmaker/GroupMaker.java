/*
 * Application entry point that sets the billing SDK context and calls startPOA before
 * super.onCreate. It then starts OneSignal push notifications and initialises the BoxStoreHolder
 * store.
 */
package com.taltezo.groupmaker;

import android.app.Application;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.onesignal.OneSignal;

public class GroupMaker extends Application {

  public void launchPOA(){
    InitialSetup.startPOA(this, getApplicationContext());
  }

  @Override
  public void onCreate() {
    setApplicationContextSDK();
    launchPOA();
    super.onCreate();
    OneSignal.Builder notification = OneSignal.startInit(this);
    // Notifications that arrive while the app is in focus still appear as system notifications,
    // and the device unsubscribes when the user turns notifications off.
    notification.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
    notification.unsubscribeWhenNotificationsAreDisabled(true);
    notification.init();
    OneSignal.sendTag("source", "1");
    BoxStoreHolder.initBoxStore(this);
  }
  /**
   * Sets the application context used by the billing SDK.
   */
  public void setApplicationContextSDK() {
    WalletUtils.setContext(getApplicationContext());
  }
}
