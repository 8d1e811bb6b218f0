/*
 * Shows each ui.dialog fragment on a started MenuActivity and checks its texts, visibility and
 * callbacks. show() adds the fragment under a tag, idles the main looper because the transaction
 * is committed and not run at once, and returns the shown Dialog. click() presses a view, idles
 * again and asserts that the tag is gone, so each button both reports and dismisses. Every
 * listener call appends to the shared calls list, whose final contents fix which callbacks fire
 * and in what order.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taltezo.groupmaker.activity.MenuActivity;

import app.main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

  private final List<String> calls = new ArrayList<>();
  private final MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

  private Dialog show(androidx.fragment.app.DialogFragment fragment, String tag) {
    fragment.show(activity.getSupportFragmentManager(), tag);
    shadowOf(Looper.getMainLooper()).idle();
    return fragment.getDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private AlertDialogFragment alert(String title) {
    // The third button's text is empty, and that button is expected to be hidden.
    AlertDialogFragment f = AlertDialogFragment.newInstanceWithButtons(title, "Body", "One", "Two", "");
    f.setActionListener(new DialogActionListener() {
      @Override public void onFirstButton() { calls.add("first"); }
      @Override public void onSecondButton() { calls.add("second"); }
    });
    return f;
  }

  private void click(Dialog dialog, int id, String tag) {
    dialog.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
  }

  @Test
  public void alertShowsTextsAndButtonsCallListenerAndDismiss() {
    Dialog d = show(alert("Title"), "a1");
    assertEquals("Title", text(d, R.id.dialog_title));
    assertEquals("Body", text(d, R.id.dialog_message));
    assertEquals("One", text(d, R.id.dialog_button_1));
    assertEquals("Two", text(d, R.id.dialog_button_2));
    assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_title).getVisibility());
    assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_button_2).getVisibility());
    assertEquals(View.GONE, d.findViewById(R.id.dialog_button_3).getVisibility());
    click(d, R.id.dialog_button_1, "a1");
    assertEquals(List.of("first"), calls);

    // An empty title hides the title view instead of leaving a blank line.
    Dialog d2 = show(alert(""), "a2");
    assertEquals(View.GONE, d2.findViewById(R.id.dialog_title).getVisibility());
    click(d2, R.id.dialog_button_2, "a2");
    assertEquals(List.of("first", "second"), calls);
  }

  @Test
  public void inputHandsTheTypedTextToBothListenersAndCancelToTheCallback() {
    InputDialogFragment f = InputDialogFragment.newInstance();
    // Both a submit listener and a callback are set; a submit reaches the listener first and then
    // the callback.
    f.setSubmitListener(text -> calls.add("listener " + text));
    f.setInputCallback(new InputDialogFragment.InputCallback() {
      @Override public void onSubmit(String text) { calls.add("callback " + text); }
      @Override public void onCancel() { calls.add("cancel"); }
    });
    Dialog d = show(f, "i1");
    ((TextView) d.findViewById(R.id.dialog_edit)).setText("Ann");
    // Button 2 submits the typed text to both the listener and the callback.
    click(d, R.id.dialog_button_2, "i1");
    // The same fragment instance is shown again, under a new tag, after being dismissed.
    d = show(f, "i2");
    click(d, R.id.dialog_button_1, "i2");
    // Button 1 cancels, and the cancel reaches only the callback.
    assertEquals(List.of("listener Ann", "callback Ann", "cancel"), calls);
  }

  @Test
  public void loadingShowsTitleOrPleaseWait() {
    assertEquals("x", text(show(LoadingDialogFragment.newInstanceWithTitle("x"), "l1"), R.id.dialog_title));
    // Without a title, the loading dialog falls back to "Please wait..".
    assertEquals("Please wait..", text(show(LoadingDialogFragment.newInstance(), "l2"), R.id.dialog_title));
  }
}
