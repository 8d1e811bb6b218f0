/*
 * Covers the member list of one group, MemberListActivity, and the list of every member,
 * MemberAllActivity. Tests seed Member rows and their MemberGroup links for one fixed group id,
 * then start the list with the extras the group list would send. After setup each test touches the
 * screen and idles, so the floating buttons show and the list has loaded. Checks read the store,
 * with names() filtering links to that group, and the intents queued on the shadow application.
 * idle and button come from GroupsTest.
 */
package com.taltezo.groupmaker.activity.data;

import static com.taltezo.groupmaker.activity.data.GroupsTest.button;
import static com.taltezo.groupmaker.activity.data.GroupsTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppSetup;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.maker.MakerActivity;
import com.taltezo.groupmaker.activity.pick.PickOneActivity;
import com.taltezo.groupmaker.entity.Member;
import com.taltezo.groupmaker.entity.MemberGroup;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/** A group's members (MemberListActivity) and all members (MemberAllActivity). */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    /**
     * No Group row is ever created; the links simply carry this id.
     */
    private static final long GROUP = 7;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Box<Member> members = BoxStoreHolder.getBoxStore().boxFor(Member.class);
    private final Box<MemberGroup> links = BoxStoreHolder.getBoxStore().boxFor(MemberGroup.class);

    private MemberListActivity open(String mode, String... names) {
        // Each name gets a new Member dated "1", and put returns its id. A link to GROUP then
        // copies the name.
        for (String name : names) links.put(new MemberGroup(members.put(new Member(name, "1")), GROUP, name, "1"));
        // The group id goes in extra_first as a string, and the mode goes in extra_mode.
        Intent intent = new Intent(app, MemberListActivity.class).putExtra("extra_first", String.valueOf(GROUP))
                .putExtra("extra_title", "Team").putExtra("extra_date", "1600000000000").putExtra("extra_mode", mode);
        MemberListActivity activity = Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
        // The touch brings up the buttons, and half a second of looper time lets the list load.
        touch(activity);
        idle(500);
        return activity;
    }

    /** A touch on the screen shows the buttons again and restarts their hide timer. */
    private static void touch(android.app.Activity activity) {
        // The event goes straight to the activity, not through the view tree.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * This counts laid-out rows, which tracks the list only once it has loaded.
     */
    private static int rows(android.app.Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.data_recycler)).getChildCount();
    }

    private static View row(android.app.Activity activity, int position, int id) {
        return ((RecyclerView) activity.findViewById(R.id.data_recycler)).getChildAt(position).findViewById(id);
    }

    /**
     * Link names come back in store order, and links of other groups are skipped.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (MemberGroup link : links.getAll()) if (link.getGroup() == GROUP) names.add(link.getName());
        return names;
    }

    @Test
    public void addsOneSeveralByCommasAndByLines() {
        // This link sits in group 8 with member id 99. It must show neither in the list nor in
        // names().
        links.put(new MemberGroup(99, GROUP + 1, "Other", "1"));
        MemberListActivity activity = open("");
        assertEquals(0, rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_recycler_empty).getVisibility());
        activity.findViewById(R.id.fab_add).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_input_layout).getVisibility());

        EditText input = activity.findViewById(R.id.data_edit);
        View add = button(activity, "Add");
        // Adding with an empty field only shows the validation toast.
        add.performClick();
        assertEquals(activity.getString(R.string.data_list_add_validation_name), ShadowToast.getTextOfLatestToast());
        // One name, two split on a comma with the space dropped, and two split on a line break add
        // up to five.
        for (String text : new String[]{"Ann", "Bob, Cid", "Dee\nEve"}) {
            input.setText(text);
            add.performClick();
        }
        touch(activity);
        // Two seconds of looper time let the loading dialog close and the list refresh.
        idle(2000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        assertEquals(List.of("Ann", "Bob", "Cid", "Dee", "Eve"), names());
        assertEquals(5, rows(activity));
        // Five members, because member 99 was never put.
        assertEquals(5, members.count());
        for (MemberGroup link : links.getAll())
            if (link.getGroup() == GROUP) assertEquals(link.getName(), members.get(link.getMember()).getName());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void hiddenMembersAreLeftOutOfWhatProceedPasses() {
        MemberListActivity activity = open("", "Ann", "Bob", "Cid");
        // Proceed passes the visible names joined by commas in extra_date and their count as a
        // string in extra_mode.
        activity.findViewById(R.id.fab_done).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MakerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BEST_GROUP", intent.getStringExtra("extra_first"));
        assertEquals("Team", intent.getStringExtra("extra_title"));
        assertEquals("Ann,Bob,Cid", intent.getStringExtra("extra_date"));
        assertEquals("3", intent.getStringExtra("extra_mode"));
        // Building MakerActivity checks that it accepts this intent.
        Robolectric.buildActivity(MakerActivity.class, intent).setup();

        // Hiding Bob sets his link's status, so the next proceed passes only "Ann,Cid" and "2".
        row(activity, 1, R.id.member_item_hide).performClick();
        assertTrue(links.getAll().get(1).isStatus());
        activity.findViewById(R.id.fab_done).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("Ann,Cid", intent.getStringExtra("extra_date"));
        assertEquals("2", intent.getStringExtra("extra_mode"));

        // Here extra_first holds a type, not a group id, so the group is set through temp_group.
        AppSetup.setLong("temp_group", GROUP);
        // With the ADD flag, the names in extra_date are existing members, and proceed appends the
        // visible ones: "Xi" plus "Ann,Cid" gives "Xi,Ann,Cid" and 1 + 2 = 3.
        MemberListActivity add = Robolectric.buildActivity(MemberListActivity.class, new Intent(app, MemberListActivity.class)
                .putExtra("extra_first", "BEST_GROUP").putExtra("extra_title", "Team").putExtra("extra_date", "Xi")
                .putExtra("extra_mode", "1").putExtra("extra_flag", "ADD")).setup().get();
        idle(500);
        add.findViewById(R.id.fab_done).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("Xi,Ann,Cid", intent.getStringExtra("extra_date"));
        assertEquals("3", intent.getStringExtra("extra_mode"));
        // A second hide tap on the same row clears the status again.
        row(activity, 1, R.id.member_item_hide).performClick();
        assertFalse(links.getAll().get(1).isStatus());
    }

    @Test
    public void proceedFollowsTheMode() {
        MemberListActivity pick = open("PICK", "Ann", "Bob");
        // In PICK mode proceed opens PickOneActivity with the names in extra_title.
        pick.findViewById(R.id.fab_done).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PickOneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BEST_GROUP", intent.getStringExtra("extra_first"));
        assertEquals("Ann,Bob", intent.getStringExtra("extra_title"));

        MemberListActivity member = open("MEMBER");
        // In MEMBER mode proceed just finishes and starts nothing.
        member.findViewById(R.id.fab_done).performClick();
        assertTrue(member.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // This removes the links but not the members, so the next list is empty.
        links.removeAll();
        MemberListActivity empty = open("");
        empty.findViewById(R.id.fab_done).performClick();
        // An empty list shows a toast and keeps the screen open.
        assertEquals(empty.getString(R.string.data_member_list_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheMember() {
        MemberListActivity activity = open("", "Ann", "Bob");
        row(activity, 0, R.id.member_item_delete).performClick();
        // The negative button keeps both links.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(2, links.count());
        row(activity, 0, R.id.member_item_delete).performClick();
        // The positive button deletes Ann, the first row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(List.of("Bob"), names());
        assertEquals(1, rows(activity));
    }

    @Test
    public void allMembersListsEveryMemberAndDeletes() {
        members.put(new Member("Ann", "1"), new Member("Bob", "1"));
        MemberAllActivity activity = Robolectric.buildActivity(MemberAllActivity.class).setup().get();
        // No rows show until the touch and the half-second idle have let the list load.
        assertEquals(0, rows(activity));
        touch(activity);
        idle(500);
        assertEquals(2, rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_add).getVisibility());
        activity.findViewById(R.id.fab_add).performClick();
        ((EditText) activity.findViewById(R.id.data_edit)).setText("Cid");
        // The add shows at once, with no idle needed.
        button(activity, "Add").performClick();
        assertEquals(3, rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.data_recycler_empty).getVisibility());
        // Row 1 is Bob, so Ann is the first member left.
        row(activity, 1, R.id.member_item_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(2, members.count());
        assertEquals("Ann", members.getAll().get(0).getName());
        assertEquals(2, rows(activity));
    }
}
