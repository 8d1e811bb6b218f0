package com.taltezo.groupmaker;

import android.app.Application;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.onesignal.t1;

public class GroupMaker extends Application {

  /**
   * Starts POA with both the application instance and its application context; onCreate calls this
   * only after the billing context is set.
   */
  public void launchPOA(){
    InitialSetup.startPOA(this, getApplicationContext());
  }

  @Override
  public void onCreate() {
    // Runs before launchPOA, so WalletUtils already holds the application context when POA starts.
    setApplicationContextSDK();
    launchPOA();
    super.onCreate();
    t1.r notification = t1.v1(this);
    notification.a(t1.e0.Notification);
    notification.c(true);
    notification.b();
    t1.h1("source", "1");
    // Runs once per process, after super.onCreate().
    BoxStoreHolder.initBoxStore(this);
  }
  /**
   * Sets the application context used by the billing SDK.
   */
  public void setApplicationContextSDK() {
    WalletUtils.setContext(getApplicationContext());
  }
}
