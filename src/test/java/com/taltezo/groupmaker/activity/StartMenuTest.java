/*
 * Tests the start flow and menu under Robolectric: each test either serves a config JSON through
 * FirebaseRemoteConfig.Server and builds the splash, or builds the menu directly, then checks the
 * dialogs shown and the intents started, read one at a time from the application's queue. Helpers
 * build the config, run the splash past its delay, pop the next started intent and press a button
 * in the "confirm" dialog.
 */
package com.taltezo.groupmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.taltezo.groupmaker.GroupMaker;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.data.GroupListActivity;
import com.taltezo.groupmaker.activity.maker.FastMakerActivity;
import com.taltezo.groupmaker.activity.more.HistoryActivity;
import com.taltezo.groupmaker.activity.more.MoreActivity;
import com.taltezo.groupmaker.activity.more.ShareActivity;
import com.taltezo.groupmaker.activity.more.SupportActivity;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppSetup;
import app.util.GreetingUtil;
import ui.dialog.AlertDialogFragment;

/** Start (splash, remote config, update dialogs), the menu and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void clearServer() {
    // Empties the served values so one test's config does not reach the next.
    FirebaseRemoteConfig.Server.clear();
  }

  /**
   * Only support and version change between tests; the texts "Hi" and "Fixes" and the store entry
   * with product "p" stay fixed.
   */
  private static String config(int support, int version) {
    return "{\"app\":\"x\",\"message\":\"Hi\",\"update\":\"Fixes\",\"support\":" + support
        + ",\"version\":" + version + ",\"points\":[],\"store\":[{\"productId\":[\"p\"]}]}";
  }

  private SplashActivity splash(String served) {
    FirebaseRemoteConfig.Server.put("gm_config", served);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // 2700 ms is past the splash delay, so on return the menu has been started or an update dialog
    // is waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
    return splash;
  }

  private Intent next() {
    // Pops the oldest started intent not yet read, or null when none is left, so each call checks
    // one new start.
    return shadowOf(app).getNextStartedActivity();
  }

  private void assertOpens(Class<?> target, Intent intent) {
    assertEquals(target.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void splashStoresFetchedConfigAndOpensMenuAfterDelay() {
    assertTrue(app instanceof GroupMaker);
    assertNotNull(BoxStoreHolder.getBoxStore());
    FirebaseRemoteConfig.Server.put("gm_config", config(28, 28));
    // Taken before building the splash so the wait below is measured from that point.
    long start = SystemClock.uptimeMillis();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The fetched JSON is stored as is under CONFIG_DATA during setup, before any delay.
    assertEquals(config(28, 28), AppSetup.getString("CONFIG_DATA"));
    // Idles to 2690 ms after start, just short of the delay, so nothing has started; the next 100
    // ms, up to 2790 ms, must start the menu.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2690 - SystemClock.uptimeMillis()));
    assertNull(next());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertOpens(MenuActivity.class, next());
    assertTrue(splash.isFinishing());
    // With support and version both 28, no dialog is shown.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void forcedUpdateOffersOnlyUpdate() {
    // support 29 with version 28 gives the forced update.
    SplashActivity splash = splash(config(29, 28));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // Not cancelable and with its negative button gone, the dialog leaves only the update button.
    assertFalse(shadowOf(dialog).isCancelable());
    assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    assertNull(next());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = next();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // Update opens the store page for the app's own package and closes the splash.
    assertEquals("market://details?id=com.taltezo.groupmaker", store.getDataString());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void optionalUpdateLaterOrCancelOpensMenu() {
    // support 28 with version 29 gives the optional update.
    splash(config(28, 29));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // The message joins the config's message, a dashed line, "Changelog:" and its update text,
    // each on its own line.
    assertEquals("Hi\n---------------\nChangelog:\nFixes", shadowOf(dialog).getMessage().toString());
    assertNull(next());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertOpens(MenuActivity.class, next());

    SplashActivity second = splash(config(28, 29));
    AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
    // Cancelling the dialog, like its negative button, goes on to the menu.
    again.cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertOpens(MenuActivity.class, next());
    assertTrue(second.isFinishing());
  }

  @Test
  public void greetingFollowsTimeSlots() {
    // The hours sit on both sides of each boundary: 4 is night and 5 morning, 11 morning and 12
    // afternoon, 16 afternoon and 17 evening, 19 evening and 20 night, and 0 night.
    int[] hours = {4, 5, 11, 12, 16, 17, 19, 20, 0};
    String[] expected = {"night", "morning", "morning", "afternoon", "afternoon", "evening", "evening", "night", "night"};
    Calendar c = Calendar.getInstance();
    for (int i = 0; i < hours.length; i++) {
      c.set(Calendar.HOUR_OF_DAY, hours[i]);
      assertEquals("hour " + hours[i], "Good " + expected[i], GreetingUtil.getGreeting(c));
    }
  }

  @Test
  public void menuShowsGreetingVersionAndPro() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    assertEquals(GreetingUtil.getGreeting(Calendar.getInstance()) + "!",
        ((TextView) menu.findViewById(R.id.menu_greet)).getText().toString());
    // Checks the exact version label, so this line follows the app's version name.
    assertEquals("Group Maker 2.7.8", ((TextView) menu.findViewById(R.id.menu_version)).getText().toString());
    assertFalse(menu.getString(R.string.menu_pro_activated)
        .equals(((TextView) menu.findViewById(R.id.menu_pro_text)).getText().toString()));
    // The first close tap hides the greeting; the second shows the emoticon.
    menu.findViewById(R.id.app_close).performClick();
    assertEquals(View.GONE, menu.findViewById(R.id.menu_greet).getVisibility());
    menu.findViewById(R.id.app_close).performClick();
    assertEquals(View.VISIBLE, menu.findViewById(R.id.app_emoticon).getVisibility());

    // The pro flag is stored, so a menu built afterwards reads it, shows the activated text and
    // hides the ad view.
    menu.setProUser(true);
    MenuActivity pro = Robolectric.buildActivity(MenuActivity.class).setup().get();
    assertEquals(pro.getString(R.string.menu_pro_activated),
        ((TextView) pro.findViewById(R.id.menu_pro_text)).getText().toString());
    assertEquals(View.GONE, pro.findViewById(R.id.adView).getVisibility());
  }

  @Test
  public void menuCardsOpenScreensAndLinks() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    // Each row is a view id, the expected screen or null for a link, then the expected extra_first
    // for a screen or the expected URL for a link; a null extra_first means the card passed no
    // extras.
    Object[][] cards = {
        {R.id.menu_card_fast, FastMakerActivity.class, null},
        {R.id.menu_card_best, GroupListActivity.class, null},
        {R.id.menu_card_pick, GroupListActivity.class, "PICK"},
        {R.id.menu_card_member, GroupListActivity.class, "MEMBER"},
        {R.id.menu_card_history, HistoryActivity.class, null},
        {R.id.menu_card_more_menu, MoreActivity.class, null},
        {R.id.menu_card_pro, SupportActivity.class, null},
        {R.id.menu_card_donate, SupportActivity.class, "Pro Tip! Your donation will change the future for this app. Donate to Group Maker today!"},
        {R.id.menu_card_tell_friend, ShareActivity.class, null},
        {R.id.menu_card_rate, null, "market://details?id=com.taltezo.groupmaker"},
        {R.id.menu_card_more, null, menu.getString(R.string.link_more_apps)},
        {R.id.terms_term, null, menu.getString(R.string.terms_term_url)},
        {R.id.terms_policy, null, menu.getString(R.string.terms_privacy_url)},
    };
    for (Object[] card : cards) {
      // Each click is expected to start one intent, read back at once by next before the following
      // row.
      menu.findViewById((Integer) card[0]).performClick();
      Intent intent = next();
      if (card[1] != null) {
        assertOpens((Class<?>) card[1], intent);
        assertEquals(card[2], intent.getStringExtra("extra_first"));
      } else {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(card[2], intent.getDataString());
      }
    }
  }

  private void confirm(Activity activity, int button) {
    // Idles first so the dialog fragment's pending transaction is committed and findFragmentByTag
    // can see it.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialogFragment f = (AlertDialogFragment) ((MenuActivity) activity).getSupportFragmentManager().findFragmentByTag("confirm");
    // The buttons are found by id in the dialog's own view; dialog_button_1 and dialog_button_2
    // are the first and second buttons of showConfirmDialog.
    f.getDialog().findViewById(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void feedbackAndBackAskFirst() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    View feedback = menu.findViewById(R.id.menu_card_feedback);
    feedback.performClick();
    // Feedback asks first, so nothing starts before a button is pressed.
    assertNull(next());
    // The first button sends mail to the app's address; the second opens the feedback link.
    confirm(menu, R.id.dialog_button_1);
    Intent email = next();
    assertEquals(Intent.ACTION_SENDTO, email.getAction());
    assertEquals("mailto:" + menu.getString(R.string.app_email), email.getDataString());
    feedback.performClick();
    confirm(menu, R.id.dialog_button_2);
    Intent link = next();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals(menu.getString(R.string.link_feedback), link.getDataString());

    menu.onBackPressed();
    // On back, the first button keeps the menu open and the second closes it.
    confirm(menu, R.id.dialog_button_1);
    assertFalse(menu.isFinishing());
    menu.onBackPressed();
    confirm(menu, R.id.dialog_button_2);
    assertTrue(menu.isFinishing());
  }

  @Test
  public void tellAFriendSharesStoreLink() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    menu.findViewById(R.id.menu_card_tell_friend).performClick();
    // ShareActivity is built from the intent the card started, so it gets the same extras.
    ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next()).setup().get();
    Intent chooser = next();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the ACTION_SEND intent, which holds the shared text, as EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(share.getString(R.string.link_store)));
    // ShareActivity closes itself right after sharing.
    assertTrue(share.isFinishing());
  }
}
