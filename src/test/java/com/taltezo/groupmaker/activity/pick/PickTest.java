/*
 * Checks the pick-one flow: the fast maker turns a member count into a comma list of numbers, and
 * PickOneActivity steps through members one at a time. openPick builds the pick screen, checks
 * that it starts blank behind a "loading" dialog, and moves the looper 2000 ms until that dialog
 * is gone. Only after that do the tests read the current pick, the history text and the visibility
 * of the next and previous buttons. The tests fix these rules: each member is shown once, history
 * lists picks newest first, and moving back and forward does not grow the history.
 */
package com.taltezo.groupmaker.activity.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltezo.groupmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickTest {

  private static String text(PickOneActivity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static boolean shown(PickOneActivity a, int id) {
    return a.findViewById(id).getVisibility() == View.VISIBLE;
  }

  private static PickOneActivity openPick(Intent intent) {
    PickOneActivity a = Robolectric.buildActivity(PickOneActivity.class, intent).setup().get();
    assertEquals("", text(a, R.id.pick_txt_one));
    assertNotNull(a.getSupportFragmentManager().findFragmentByTag("loading"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertNull(a.getSupportFragmentManager().findFragmentByTag("loading"));
    return a;
  }

  @Test
  public void fastCountOpensPickOfNumbers() {
    PickFastActivity fast = Robolectric.buildActivity(PickFastActivity.class).setup().get();
    EditText edit = fast.findViewById(R.id.data_member_edit);
    ViewGroup form = (ViewGroup) edit.getParent();
    // The go button is taken as the last child of the edit field's parent, so this depends on the
    // form keeping that button last.
    View go = form.getChildAt(form.getChildCount() - 1);
    // With the field empty, the click only shows the empty-member toast and starts nothing.
    go.performClick();
    assertEquals(fast.getString(R.string.maker_fast_validation_member_empty), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    edit.setText("2");
    go.performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(PickOneActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("FAST", next.getStringExtra("extra_first"));
    // A count of 2 becomes the list "1,2", with source FAST.
    assertEquals("1,2", next.getStringExtra("extra_title"));

    PickOneActivity pick = openPick(next);
    List<String> seen = new ArrayList<>();
    String history = "";
    // Picks are random, so the loop records what was shown and rebuilds the expected history by
    // putting each new pick, after a "\n", in front. For example, picks 2 then 1 give "\n1\n2".
    for (int i = 0; i < 2; i++) {
      if (i > 0) pick.findViewById(R.id.pick_btn_next).performClick();
      seen.add(text(pick, R.id.pick_txt_one));
      history = "\n" + seen.get(i) + history;
    }
    // The picks are compared as a set because their order is random; each number must appear
    // exactly once.
    assertEquals(new HashSet<>(Arrays.asList("1", "2")), new HashSet<>(seen));
    assertEquals(history, text(pick, R.id.pick_txt_history));
    assertTrue(shown(pick, R.id.pick_btn_prev));
  }

  @Test
  public void groupPickMovesAndKeepsEachMemberOnceInHistory() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickOneActivity.class)
        .putExtra("extra_first", "BEST_GROUP").putExtra("extra_title", "Ann,Bob,Cy");
    PickOneActivity a = openPick(intent);
    String first = text(a, R.id.pick_txt_one);
    assertTrue(Arrays.asList("Ann", "Bob", "Cy").contains(first));
    assertEquals("\n" + first, text(a, R.id.pick_txt_history));
    // On the first pick only next is visible, on the last pick only prev is visible, and in
    // between both are.
    assertTrue(!shown(a, R.id.pick_btn_prev) && shown(a, R.id.pick_btn_next));

    a.findViewById(R.id.pick_btn_next).performClick();
    String second = text(a, R.id.pick_txt_one);
    assertTrue(shown(a, R.id.pick_btn_prev) && shown(a, R.id.pick_btn_next));
    a.findViewById(R.id.pick_btn_next).performClick();
    String third = text(a, R.id.pick_txt_one);
    assertTrue(shown(a, R.id.pick_btn_prev) && !shown(a, R.id.pick_btn_next));
    assertEquals(new HashSet<>(Arrays.asList("Ann", "Bob", "Cy")), new HashSet<>(Arrays.asList(first, second, third)));
    String history = "\n" + third + "\n" + second + "\n" + first;
    assertEquals(history, text(a, R.id.pick_txt_history));

    // Going back shows the earlier picks again and leaves the history unchanged.
    a.findViewById(R.id.pick_btn_prev).performClick();
    assertEquals(second, text(a, R.id.pick_txt_one));
    assertTrue(shown(a, R.id.pick_btn_next));
    a.findViewById(R.id.pick_btn_prev).performClick();
    assertEquals(first, text(a, R.id.pick_txt_one));
    assertTrue(!shown(a, R.id.pick_btn_prev));
    a.findViewById(R.id.pick_btn_next).performClick();
    a.findViewById(R.id.pick_btn_next).performClick();
    // Going forward again replays the same order as before and draws no new members, so the
    // history stays at three lines.
    assertEquals(third, text(a, R.id.pick_txt_one));
    assertEquals(history, text(a, R.id.pick_txt_history));
  }

  @Test
  public void singleMemberHidesNext() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickOneActivity.class)
        .putExtra("extra_first", "BEST_GROUP").putExtra("extra_title", "Solo");
    PickOneActivity a = openPick(intent);
    // A lone member is picked at once, and with nothing before or after it, both buttons stay
    // hidden.
    assertEquals("Solo", text(a, R.id.pick_txt_one));
    assertTrue(!shown(a, R.id.pick_btn_next) && !shown(a, R.id.pick_btn_prev));
    assertEquals("\nSolo", text(a, R.id.pick_txt_history));
  }
}
