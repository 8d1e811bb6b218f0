/*
 * Lets the billing library connect under Robolectric: a bind to the com.android.vending billing
 * action gets an in-process service object, and background tasks run at once.
 */
package com.taltezo.groupmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingServiceStandIn;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's side of billing: binds the billing library to the stand-in Play billing service. */
public class BillingHost {

  public static void register(Application application) {
    Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, name, new InAppBillingServiceStandIn());
    // AsyncTasks now run on the calling thread, so billing work finishes before the caller goes
    // on.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }
}
