/*
 * Drives the history, account and support screens under Robolectric. Each test triggers a start,
 * catches the intent it fires with next(), builds the target activity from that intent, and then
 * checks views, the ObjectBox store, Firebase state or toasts. The helpers share the paused main
 * looper: idle() moves its clock forward so posted work runs before the assertions, and tap()
 * sends a raw touch pair so row clicks pass through the list's own touch handling. Lists that fill
 * after setup are read only after an idle.
 */
package com.taltezo.groupmaker.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.taltezo.groupmaker.BillingHost;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.MenuActivity;
import com.taltezo.groupmaker.activity.account.LoginActivity;
import com.taltezo.groupmaker.activity.maker.ResultMakerActivity;
import com.taltezo.groupmaker.entity.MemberHistory;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import app.util.AppSetup;
import io.objectbox.Box;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

  /**
   * Moves the paused main looper forward by ms milliseconds and runs every task due in that
   * window; idle(0) runs only the tasks that are already due.
   */
  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Takes the next activity start recorded on the application and fails unless it targets the
   * expected class; if nothing was started, the intent is null and getComponent throws.
   */
  private static Intent next(Class<?> expected) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return intent;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * Sends ACTION_DOWN and then ACTION_UP 50 ms later at the row's centre, addressed to the list
   * and not the row, so the tap passes through the list's touch handling. For example, a child
   * with top 100 and height 60 is hit at y = 130.
   */
  private static void tap(ViewGroup list, int row) {
    View child = list.getChildAt(row);
    float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /**
   * Builds and fully starts a fresh menu, then clicks the card with the given id; the intent that
   * click fires is left queued for next().
   */
  private static MenuActivity menuClick(int id) {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    menu.findViewById(id).performClick();
    return menu;
  }

  @Test
  public void historyListsOpensAndDeletesSavedResults() {
    menuClick(R.id.menu_card_history);
    HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class, next(HistoryActivity.class)).setup().get();
    // Nothing is saved yet, so the empty-state view is expected to be visible.
    assertEquals(View.VISIBLE, empty.findViewById(R.id.data_recycler_empty).getVisibility());

    Box<MemberHistory> box = BoxStoreHolder.getBoxStore().boxFor(MemberHistory.class);
    // Base value for the third field; the records get it plus 0, 1000 and 2000, as strings, so
    // each one is distinct.
    long t = 1700000000000L;
    MemberHistory a = new MemberHistory("FAST", "Group 1:\n1 2", String.valueOf(t));
    MemberHistory b = new MemberHistory("BEST_GROUP", "Group 1:\nAnn Bob", String.valueOf(t + 1000));
    MemberHistory c = new MemberHistory("BEST_TWO", "Group 1:\nCy Di", String.valueOf(t + 2000));
    box.put(a, b, c);
    // A second history activity is built after the put, so it loads all three records.
    HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    idle(100);
    ViewGroup list = history.findViewById(R.id.data_recycler);
    assertEquals(3, list.getChildCount());
    assertEquals(View.GONE, history.findViewById(R.id.data_recycler_empty).getVisibility());
    // The row joins the stored multi-line result into one line: "Group 1:\nAnn Bob" shows as
    // "Group 1: Ann Bob". Row 1 holds b, the middle record.
    assertEquals("Group 1: Ann Bob", ((TextView) list.getChildAt(1).findViewById(R.id.history_item_text)).getText().toString());

    tap(list, 1);
    // Opening a row starts the result maker with source "HISTORY". The stored third field travels
    // as extra_title and the result text as extra_date.
    Intent open = next(ResultMakerActivity.class);
    assertEquals("HISTORY", open.getStringExtra("extra_first"));
    assertEquals(String.valueOf(t + 1000), open.getStringExtra("extra_title"));
    assertEquals("Group 1:\nAnn Bob", open.getStringExtra("extra_date"));
    ResultMakerActivity result = Robolectric.buildActivity(ResultMakerActivity.class, open).setup().get();
    // The clock is moved 2000 ms so the result screen's posted work finishes before its result
    // view is read.
    idle(2000);
    assertEquals("Group 1:\nAnn Bob", text(result, R.id.data_input_result));
    assertEquals(View.VISIBLE, result.findViewById(R.id.data_input_result).getVisibility());
    // Opening a saved result leaves the record count at three, so no new history entry is written.
    assertEquals(3, box.count());

    list.getChildAt(1).findViewById(R.id.history_item_delete).performClick();
    // Deleting needs the confirm dialog's positive button, and the store and list change only
    // after that click and a looper run.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(0);
    assertEquals(2, box.count());
    // The id of b is gone, so the delete removed the record on the tapped row.
    assertNull(box.get(b.getId()));
    assertEquals(2, list.getChildCount());
    // After the first delete, c has moved up to row 1, so this click deletes c and leaves only a.
    list.getChildAt(1).findViewById(R.id.history_item_delete).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(0);
    assertEquals(1, box.count());
    assertEquals(a.getId(), box.getAll().get(0).getId());
  }

  @Test
  public void accountSignsInWritesAccountAndSignsOut() {
    MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
    more.findViewById(R.id.more_card_account).performClick();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup().get();
    String signedOut = login.getString(R.string.login_signed_out);
    assertEquals(signedOut, text(login, R.id.login_status));
    idle(2000);
    login.findViewById(R.id.login_sign_in).performClick();
    // The sign-in click starts an activity for a result, and its request code 9001 is the one the
    // handler below acts on.
    ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
    assertEquals(9001, signIn.requestCode);

    // An OK result under the right code but with no data leaves the user signed out.
    login.onActivityResult(9001, Activity.RESULT_OK, null);
    assertEquals(signedOut, text(login, R.id.login_status));
    Intent data = new Intent().putExtra("googleSignInAccount",
        new GoogleSignInAccount("g-1", "ann@example.com", "tok", "Ann Lee", Uri.parse("https://example.com/p.png")));
    // A result under any other code is ignored even when it carries an account: no Firebase user
    // appears and the screen stays open.
    login.onActivityResult(4711, Activity.RESULT_OK, data);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertFalse(login.isFinishing());

    // Only a 9001 result that carries an account signs in to Firebase, puts the name and email in
    // the status, writes the email into the account document keyed by the Firebase uid, and
    // finishes the activity.
    login.onActivityResult(9001, Activity.RESULT_OK, data);
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    String status = text(login, R.id.login_status);
    assertTrue(status, status.contains("Ann Lee") && status.contains("ann@example.com"));
    assertEquals("ann@example.com", FirebaseFirestore.getInstance().collection("app/gm/account")
        .document(uid).get().getResult().getString("email"));
    assertTrue(login.isFinishing());

    idle(2000);
    // Sign-out clears the Firebase user and resets the status to the signed-out text.
    login.findViewById(R.id.login_sign_out).performClick();
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertEquals(signedOut, text(login, R.id.login_status));

    // An account without a photo is written too.
    login.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
        new GoogleSignInAccount("g-2", "bo@example.com", "tok2", "Bo", null)));
    // The account without a photo is written under the new user's uid, just like the one with a
    // photo.
    assertEquals("bo@example.com", FirebaseFirestore.getInstance().collection("app/gm/account")
        .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).get().getResult().getString("email"));
  }

  @Test
  public void supportListsStoreProductsAndUnpaidPurchaseStaysFree() {
    // Billing is registered on the application before the menu or the support screen is built.
    BillingHost.register(RuntimeEnvironment.getApplication());
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    // The config is set after the menu is built but before the donate click, and it lists two
    // store products. The support list shows them in this order.
    AppSetup.setString("CONFIG_DATA", "{\"support\":1,\"version\":1,\"store\":[{\"productId\":[\"gm_tip\",\"gm_pro\"]}]}");
    menu.findViewById(R.id.menu_card_donate).performClick();
    Intent intent = next(SupportActivity.class);
    SupportActivity support = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
    // The pro tip shown is exactly the extra_first text that the menu put on the intent.
    assertEquals(intent.getStringExtra("extra_first"), text(support, R.id.pro_tip_text));
    assertTrue(text(support, R.id.pro_tip_text).startsWith("Pro Tip! Your donation"));
    idle(100);
    ViewGroup list = support.findViewById(R.id.data_recycler);
    assertEquals(2, list.getChildCount());
    assertEquals("gm_tip", ((TextView) list.getChildAt(0).findViewById(R.id.support_item_title)).getText().toString());
    assertEquals("gm_pro", ((TextView) list.getChildAt(1).findViewById(R.id.support_item_title)).getText().toString());

    // Tapping gm_pro starts a purchase that is not completed as paid. The user stays non-pro, and
    // a toast starting with the support_error text appears.
    tap(list, 1);
    idle(100);
    assertFalse(support.isProUser());
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(support.getString(R.string.support_error)));
  }
}
