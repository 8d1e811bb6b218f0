/*
 * Runs a whole app start under Robolectric as a JUnit test, also runnable from main. It registers
 * the billing binding, launches the activity named by the launcher intent and prints its title and
 * visible texts, then advances the main looper so a delayed start can fire, and prints the next
 * screen if one was started.
 */
package com.taltezo.groupmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the manifest's Application, then its launcher activity; lets
 * the splash delay pass, opens the screen it starts and prints that screen and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  public static void main(String[] args) {
    // Runs the test in-process, prints each failure's stack trace and exits 0 on success, 1
    // otherwise.
    org.junit.runner.Result result = JUnitCore.runClasses(AppStart.class);
    for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    BillingHost.register(app);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // setup() takes the activity through create, start and resume, so its first layout is there to
    // print.
    Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    print(activity);
    // 2700 ms covers the splash delay, which StartMenuTest finds ends between 2690 and 2790 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
    Intent next = shadowOf(app).getNextStartedActivity();
    // null when the first screen started nothing, as when an update dialog waits for the user.
    if (next != null) {
      print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }
  }

  private static void print(Activity activity) {
    System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
    printTexts(activity.getWindow().getDecorView());
  }

  private static void printTexts(View view) {
    // An invisible view is skipped with all its children, so hidden texts are never printed.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
  }
}
