/*
 * Exercises the list adapters directly against the ObjectBox store and a plain activity. reuse()
 * binds one holder to item 0 and then item 1, so each check on the returned view proves that the
 * second bind replaced the first and that the row's buttons act on item 1. In every case the
 * second item is the one with null or empty fields. confirmDelete presses a row's delete button,
 * accepts the alert and runs the looper so the store change takes effect. The last test lays out a
 * real list and sends a raw tap to check that RecyclerItemClickListener reports the tapped
 * position.
 */
package com.taltezo.groupmaker.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.entity.Group;
import com.taltezo.groupmaker.entity.Member;
import com.taltezo.groupmaker.entity.MemberGroup;
import com.taltezo.groupmaker.entity.MemberHistory;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ui.touch.RecyclerItemClickListener;

/** List rows: a row the list reuses for another item, and taps on rows. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

  /**
   * One started activity per test instance, used as the context for every adapter and list.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /** Binds row 0, then reuses its views for row 1, as the list does when it scrolls. */
  private <VH extends RecyclerView.ViewHolder> View reuse(RecyclerView.Adapter<VH> adapter) {
    // A throwaway RecyclerView is the parent for the new holder, and view type 0 is passed.
    VH holder = adapter.onCreateViewHolder(new RecyclerView(activity, null), 0);
    adapter.onBindViewHolder(holder, 0);
    adapter.onBindViewHolder(holder, 1);
    return holder.itemView;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private static void confirmDelete(View row, int id) {
    row.findViewById(id).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void reusedRowsShowAndActOnlyOnTheirOwnItem() {
    Box<Member> memberBox = BoxStoreHolder.getBoxStore().boxFor(Member.class);
    List<Member> members = new ArrayList<>(List.of(new Member("Ann", "1"), new Member(null, "1")));
    memberBox.put(members);
    View row = reuse(new MemberAdapter(activity, members, memberBox));
    // Item 1's null name shows as empty text, not as the "Ann" left over from the first bind.
    assertEquals("", text(row, R.id.member_item_title));
    // The delete on the reused row removes item 1, so Ann is the one left.
    confirmDelete(row, R.id.member_item_delete);
    assertEquals("Ann", memberBox.getAll().get(0).getName());
    assertEquals(1, memberBox.count());

    Box<MemberGroup> linkBox = BoxStoreHolder.getBoxStore().boxFor(MemberGroup.class);
    List<MemberGroup> links = new ArrayList<>(List.of(new MemberGroup(1, 1, "Ann", "1"), new MemberGroup(2, 1, null, "1", true)));
    linkBox.put(links);
    row = reuse(new MemberGroupAdapter(activity, links, linkBox));
    assertEquals("", text(row, R.id.member_item_title));
    // The second link, built with the extra true argument, draws its row at alpha 0.5.
    assertEquals(0.5f, row.getAlpha(), 0f);
    row.findViewById(R.id.member_item_hide).performClick();
    // Both statuses read false after the hide click, so item 1's true status was cleared and Ann's
    // stayed false.
    assertEquals(List.of(false, false), List.of(linkBox.getAll().get(0).isStatus(), linkBox.getAll().get(1).isStatus()));
    confirmDelete(row, R.id.member_item_delete);
    assertEquals("Ann", linkBox.getAll().get(0).getName());
    assertEquals(1, linkBox.count());

    Box<Group> groupBox = BoxStoreHolder.getBoxStore().boxFor(Group.class);
    // The group and history rows are checked for display only: the title and created date are
    // empty, and the text line is hidden when its text is empty.
    row = reuse(new GroupAdapter(activity, List.of(new Group("Alpha", "A note", "1000"), new Group("", "", "")), groupBox));
    assertEquals("", text(row, R.id.group_item_title));
    assertEquals(View.GONE, row.findViewById(R.id.group_item_text).getVisibility());
    assertEquals("", text(row, R.id.group_item_created));

    Box<MemberHistory> historyBox = BoxStoreHolder.getBoxStore().boxFor(MemberHistory.class);
    row = reuse(new HistoryAdapter(activity, List.of(new MemberHistory("FAST", "Group 1:\n1 2", "1000"),
        new MemberHistory("FAST", "", "")), historyBox));
    assertEquals("", text(row, R.id.history_item_title));
    assertEquals(View.GONE, row.findViewById(R.id.history_item_text).getVisibility());
  }

  @Test
  public void aTapReachesTheItemListenerWhenTheListenerKeepsTheGesture() {
    List<Integer> clicked = new ArrayList<>();
    RecyclerView list = new RecyclerView(activity, null);
    list.setAdapter(new MemberAdapter(activity, List.of(new Member("Ann", "1"), new Member("Bob", "1")), null));
    list.addOnItemTouchListener(new RecyclerItemClickListener(activity, list, false,
        new RecyclerItemClickListener.OnItemClickListener() {
          @Override public void onItemClick(View view, int position) { clicked.add(position); }
          @Override public void onItemLongClick(View view, int position) { }
        }));
    // The list is measured and laid out at 480 by 800 so the adapter's rows become children with
    // real bounds; without layout there would be no child to tap.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    View row = list.getChildAt(1);
    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // A down and an up 50 ms apart at row 1's centre, sent to the list, must be reported as
    // exactly one click at position 1.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    assertEquals(List.of(1), clicked);
  }
}
