/*
 * Drives the group screens in Robolectric against the ObjectBox store. Tests write Group rows
 * straight into the box, build GroupListActivity with a mode extra, simulate taps and long presses
 * on its RecyclerView, and then check both the intents queued on the shadow application and what
 * the store holds. The static helpers idle, touch and button run main-looper work on simulated
 * time and find views; MembersTest reuses idle and button. The import test copies a spreadsheet
 * fixture to /mnt. It then walks through the permission request and the file picker dialog, and
 * builds an empty-sheet copy by rewriting the zip entry by entry.
 */
package com.taltezo.groupmaker.activity.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.pick.PickFastActivity;
import com.taltezo.groupmaker.entity.Group;
import com.taltezo.groupmaker.entity.Member;
import com.taltezo.groupmaker.entity.MemberGroup;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import io.objectbox.Box;
import ui.dialog.AlertDialogFragment;

import app.util.AppSetup;

/** Groups: list, create, delete, shortcuts, and the spreadsheet import. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * The Robolectric application, used to build intents and, through its shadow, to read which
     * activities were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rows are put here before an activity is built, so that the activity finds them when it loads
     * its list during setup.
     */
    private final Box<Group> groups = BoxStoreHolder.getBoxStore().boxFor(Group.class);

    /**
     * Runs every main-looper task due within ms of simulated time. idle(0) runs only what is
     * already due, so postDelayed work such as finish delays happens only when a test asks for it.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Simulates a finger on the child at the given index, which counts laid-out rows only, so the
     * row must be on screen.
     */
    static void touch(RecyclerView list, int position, boolean longPress) {
        View row = list.getChildAt(position);
        // Aims at the row's centre in RecyclerView coordinates. For example, left 0, width 400,
        // top 100 and height 80 give (200, 140).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A long press sends no ACTION_UP and moves the clock past the long-press timeout, with
        // 100 ms of margin, so that the long press fires. A tap instead sends UP 50 ms after DOWN,
        // well inside that timeout.
        if (longPress) idle(ViewConfiguration.getLongPressTimeout() + 100);
        else list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Flushes the click or long-click handling that the views posted to the looper.
        idle(0);
    }

    /**
     * findViewsWithText can return several views, labels among them, so the first Button wins. The
     * AssertionError carries the text so that a failure names the missing button.
     */
    static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view instanceof android.widget.Button) return view;
        throw new AssertionError(text);
    }

    /**
     * The mode goes in extra_first; "" is the plain list. setup() runs create, start and resume,
     * and idle(0) then lets the posted list loading finish.
     */
    private GroupListActivity list(String mode) {
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class,
                new Intent(app, GroupListActivity.class).putExtra("extra_first", mode)).setup().get();
        idle(0);
        return activity;
    }

    /**
     * Each call consumes one queued intent and returns null once none is left, so an assertNull on
     * it proves that nothing else was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listShowsGroupsAndTapOpensTheGroupsMembers() {
        // With no groups stored, the empty view shows and both shortcut rows stay hidden.
        GroupListActivity empty = list("");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.data_recycler_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.item_group_fast).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.item_group_all).getVisibility());

        // The three arguments are name, note and date; Beta gets the note "n" and the date "2000".
        groups.put(new Group("Alpha", "", "1000"), new Group("Beta", "n", "2000"));
        // Index 1 is expected to be Beta, the second row put.
        Group beta = groups.getAll().get(1);
        GroupListActivity activity = list("PICK");
        RecyclerView recycler = activity.findViewById(R.id.data_recycler);
        assertEquals(View.GONE, activity.findViewById(R.id.data_recycler_empty).getVisibility());
        assertEquals(2, recycler.getChildCount());
        assertEquals("Beta", ((TextView) recycler.getChildAt(1).findViewById(R.id.group_item_title)).getText().toString());

        // A tap on the second row opens that group's members.
        touch(recycler, 1, false);
        Intent intent = next();
        assertEquals(MemberListActivity.class.getName(), intent.getComponent().getClassName());
        // The group id travels as a string; the title, date and mode come from the tapped row and
        // the list's own mode.
        assertEquals(String.valueOf(beta.getId()), intent.getStringExtra("extra_first"));
        assertEquals("Beta", intent.getStringExtra("extra_title"));
        assertEquals("2000", intent.getStringExtra("extra_date"));
        assertEquals("PICK", intent.getStringExtra("extra_mode"));
        // The tapped id is also stored under temp_group, which MembersTest's add flow reads back.
        assertEquals(beta.getId(), AppSetup.getLong("temp_group"));
        MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
        // Half a second of looper time lets the member list finish loading before its title is
        // read.
        idle(500);
        assertEquals("Beta's " + members.getString(R.string.data_member_list), members.getTitle().toString());
    }

    @Test
    public void modesShowTheirShortcut() {
        // In PICK mode the fast shortcut leads to PickFastActivity.
        list("PICK").findViewById(R.id.item_group_fast).performClick();
        assertEquals(PickFastActivity.class.getName(), next().getComponent().getClassName());
        GroupListActivity member = list("MEMBER");
        // MEMBER mode hides the fast shortcut but keeps the all-members row, which opens
        // MemberAllActivity.
        assertEquals(View.GONE, member.findViewById(R.id.item_group_fast).getVisibility());
        member.findViewById(R.id.item_group_all).performClick();
        assertEquals(MemberAllActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void createGroupNeedsANameAndShowsOnReturn() {
        // The controller is kept so that the list can later be paused and resumed to pick up the
        // new group.
        ActivityController<GroupListActivity> controller = Robolectric.buildActivity(GroupListActivity.class,
                new Intent(app, GroupListActivity.class)).setup();
        controller.get().findViewById(R.id.fab_process).performClick();
        GroupAddActivity add = Robolectric.buildActivity(GroupAddActivity.class, next()).setup().get();

        // Saving without a name shows the validation toast and writes nothing.
        button(add, "Save").performClick();
        assertEquals(add.getString(R.string.data_edit_validation_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, groups.count());

        ((EditText) add.findViewById(R.id.data_name_edit)).setText("Team");
        button(add, "Save").performClick();
        assertEquals(1, groups.count());
        assertEquals("Team", groups.getAll().get(0).getName());
        assertEquals("", groups.getAll().get(0).getNote());
        // The save does not finish the screen at once. It waits add.delayMs of looper time, so
        // isFinishing flips only after idle.
        assertFalse(add.isFinishing());
        idle(add.delayMs);
        assertTrue(add.isFinishing());

        // The list shows the new row only after it has gone through pause and resume.
        controller.pause().resume();
        idle(0);
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.data_recycler)).getChildCount());
    }

    @Test
    public void longPressAsksBeforeDeleting() {
        groups.put(new Group("Alpha", "1000"), new Group("Beta", "2000"));
        GroupListActivity activity = list("");
        RecyclerView recycler = activity.findViewById(R.id.data_recycler);
        // The first long press is answered with button 1 and the second with button 2. If button 1
        // deletes Alpha, the second press lands on Beta and button 2 must cancel. If button 1
        // cancels, button 2 deletes Alpha. Either way only Beta is left.
        for (int button : new int[]{R.id.dialog_button_1, R.id.dialog_button_2}) {
            touch(recycler, 0, true);
            // The confirmation is looked up by its fragment tag "confirm".
            AlertDialogFragment f = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm");
            f.getDialog().findViewById(button).performClick();
            idle(0);
        }
        assertEquals(1, groups.count());
        assertEquals("Beta", groups.getAll().get(0).getName());
        assertEquals(1, recycler.getChildCount());
    }

    /** Picks the file by name in the file dialog that is showing, which then closes. */
    private static void pick(File file) {
        // The picker must be the latest dialog and must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FilePickerDialog && dialog.isShowing());
        // The file list is taken to be the first child of the dialog's content view.
        ListView files = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        List<String> names = new ArrayList<>();
        // Entries are matched by their toString against the file name.
        for (int i = 0; i < files.getAdapter().getCount(); i++) names.add(files.getAdapter().getItem(i).toString());
        int position = names.indexOf(file.getName());
        assertTrue(position >= 0);
        // The view is null, and both the position and the id are the index.
        files.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void importAsksPermissionThenMakesOneMemberPerRow() throws Exception {
        // Random names keep runs from clashing in /mnt; the finally block deletes both files.
        File file = new File("/mnt", "members-" + UUID.randomUUID() + ".xlsx");
        File empty = new File("/mnt", "empty-" + UUID.randomUUID() + ".xlsx");
        // The fixture path is relative to the working directory the tests run from.
        Files.copy(new File("src/test/resources/members.xlsx").toPath(), file.toPath());
        try {
            String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
            GroupAddActivity add = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
            shadowOf(app).denyPermissions(read);
            button(add, add.getString(R.string.data_edit_import)).performClick();
            // The request code of the permission request is reused for both results below.
            int code = shadowOf(add).getLastRequestedPermission().requestCode;
            // The permission result is delivered by hand. On denial the activity shows a toast
            // containing [NO PERMISSION] and never opens the picker.
            add.onRequestPermissionsResult(code, read, new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(ShadowToast.getTextOfLatestToast().contains("[NO PERMISSION]"));
            assertNull(ShadowDialog.getLatestDialog());

            button(add, add.getString(R.string.data_edit_import)).performClick();
            // After the permission is granted and the result delivered, the picker dialog opens.
            shadowOf(app).grantPermissions(read);
            add.onRequestPermissionsResult(code, read, new int[]{PackageManager.PERMISSION_GRANTED});
            pick(file);
            // The imported names are shown joined by commas.
            assertEquals("Ann,Bob,Cid", ((TextView) add.findViewById(R.id.data_import_content)).getText().toString());

            ((EditText) add.findViewById(R.id.data_name_edit)).setText("Imported");
            // Saving creates the group, one Member per imported name and one MemberGroup link for
            // each. Every link carries the member id, the group id and a copy of the name.
            button(add, "Save").performClick();
            Group group = groups.getAll().get(0);
            List<Member> members = BoxStoreHolder.getBoxStore().boxFor(Member.class).getAll();
            List<MemberGroup> links = BoxStoreHolder.getBoxStore().boxFor(MemberGroup.class).getAll();
            assertEquals(3, members.size());
            assertEquals(3, links.size());
            for (int i = 0; i < 3; i++) {
                assertEquals(new String[]{"Ann", "Bob", "Cid"}[i], members.get(i).getName());
                assertEquals(members.get(i).getId(), links.get(i).getMember());
                assertEquals(group.getId(), links.get(i).getGroup());
                assertEquals(members.get(i).getName(), links.get(i).getName());
            }

            // A first sheet with no rows gives no names and no crash.
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(file));
                 ZipOutputStream out = new ZipOutputStream(new FileOutputStream(empty))) {
                // Each entry is copied by name and only sheet1.xml is rewritten. Because "." does
                // not match line breaks, the replacement needs the sheet data on one line.
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    out.putNextEntry(new ZipEntry(entry.getName()));
                    out.write(entry.getName().endsWith("sheet1.xml") ? new String(in.readAllBytes())
                            .replaceAll("<sheetData>.*</sheetData>", "<sheetData/>").getBytes() : in.readAllBytes());
                }
            }
            button(add, add.getString(R.string.data_edit_import)).performClick();
            pick(empty);
            // An empty sheet reports zero rows and clears the import text.
            assertEquals("Data loaded! [0 rows]", ShadowToast.getTextOfLatestToast());
            assertEquals("", ((TextView) add.findViewById(R.id.data_import_content)).getText().toString());
        } finally {
            file.delete();
            empty.delete();
        }
    }
}
