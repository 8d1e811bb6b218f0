/*
 * Lists the members of one group, read from ObjectBox as MemberGroup rows whose group field equals
 * groupId, and lets the user add names one at a time or in bulk. setupHeader picks groupId and the
 * titles, and setupRecycler binds the shared groups list to the adapter. loadGroups refills that
 * list after a 500 ms delay and again after every insert. Each added name becomes a Member row
 * first, then a MemberGroup row pointing at it. toggleFabs keeps the add and done buttons in step
 * with touches, scrolling and the input row, and proceed hands the names on to the next screen.
 */
package com.taltezo.groupmaker.activity.data;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.maker.MakerActivity;
import com.taltezo.groupmaker.activity.pick.PickOneActivity;
import com.taltezo.groupmaker.adapter.MemberGroupAdapter;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.taltezo.groupmaker.entity.Member;
import com.taltezo.groupmaker.entity.MemberGroup;
import com.taltezo.groupmaker.entity.MemberGroup_;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.AppSetup;
import app.util.DelayedScheduler;
import app.util.StringUtil;
import app.util.TimeUtil;

import ui.touch.RecyclerItemClickListener;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseAdActivity {

    private EditText memberInput;
    private RecyclerView recycler;
    private FloatingActionButton fabAdd;
    private FloatingActionButton fabDone;

    private MemberGroupAdapter adapter;
    /**
     * Both boxes are fetched from BoxStoreHolder when the activity object is constructed, before
     * onCreate runs.
     */
    private Box<Member> memberBox = BoxStoreHolder.getBoxStore().boxFor(Member.class);
    private Box<MemberGroup> memberGroupBox = BoxStoreHolder.getBoxStore().boxFor(MemberGroup.class);

    /**
     * Shared by reference with MemberGroupAdapter, so loadGroups and addMember change it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<MemberGroup> groups = new ArrayList<>();
    /**
     * Set once in setupHeader; every query and every new MemberGroup in this class uses it.
     */
    private long groupId;
    /**
     * True while the add-member input row is open; toggleFabs checks it before the visible
     * argument.
     */
    private boolean inputShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        setTitleText(getString(R.string.data_member_list));
        setSubtitleText(getString(R.string.data_member_list_sub));

        fabAdd = findViewById(R.id.fab_add);
        fabDone = findViewById(R.id.fab_done);

        memberInput = findViewById(R.id.data_edit);
        recycler = findViewById(R.id.data_recycler);

        // groups is still empty here, so toggleFabs skips the fabDone call in its visible branch
        // on this first pass.
        toggleFabs(true);
        setupHeader();
        setupRecycler();

        // loadGroups calls adapter.notifyDataSetChanged(), so it must run after setupRecycler has created the
        // adapter. toggleFabs cancels only its own hide timer, so a touch within these 500 ms keeps
        // the load.
        DelayedScheduler.postDelayed(this, 500, () -> loadGroups());

        initAds();
        loadInterstitialAd();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent only receives touches that no child view consumed, so tapping
        // empty space re-shows the buttons and restarts their 3000 ms hide timer.
        toggleFabs(true);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // With the input row open, back closes it instead of leaving. inputShown is cleared before
        // toggleFabs(false) so that call does not hide both buttons; it hides fabAdd only above 12
        // rows. fabDone is then shown even when the list is empty.
        if (findViewById(R.id.data_input_layout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.data_input_layout).setVisibility(View.GONE);
            findViewById(R.id.fab_process).setVisibility(View.GONE);
            inputShown = false;
            toggleFabs(false);
            fabDone.show();

        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels work posted under both keys used in this class: this, for the delayed load and
        // the loading spinner, and fabAdd, for the hide timer.
        DelayedScheduler.cancel(this);
        DelayedScheduler.cancel(fabAdd);
        super.onDestroy();
    }

    private void setupHeader() {
        // In "ADD" mode the group comes from the stored "temp_group" value; otherwise it is the
        // first extra, and Long.parseLong throws NumberFormatException if that is not a whole
        // number.
        if (StringUtil.isEqual(extraFlag(getIntent()), "ADD")) {
            groupId = AppSetup.getLong("temp_group");

            logDebug("loadData: groupId " + groupId);
            setTitleText(getString(R.string.maker_type_add_more));
            setSubtitleText(getString(R.string.maker_type_add_more_more));
            findViewById(R.id.fab_done).setVisibility(View.VISIBLE);

        } else {
            groupId = Long.parseLong(extraFirst(getIntent()));

            logDebug("loadData: groupId " + groupId);
            setTitleText(extraTitle(getIntent()) + "'s " + getString(R.string.data_member_list));
            setSubtitleText(getString(R.string.data_member_list_sub) + " " +
                    TimeUtil.formatMillisString("EEE, MMM d, yyyy HH:mm:ss", extraDate(getIntent())));

            findViewById(R.id.fab_done).setVisibility(View.VISIBLE);
            findViewById(R.id.fab_add).setVisibility(View.VISIBLE);

            if (StringUtil.isEqual(extraMode(getIntent()), "MEMBER"))
                fabDone.setImageResource(R.drawable.ic_action_done);
        }
    }

    private void loadGroups() {
        // Clears and refills the list from the database, so rows appended earlier by addMember are
        // replaced by what the query returns. The tip depends on the count: 0 rows shows the empty
        // view and the plus-icon tip, 1 to 5 rows the bulk-add tip, and 6 or more the eye-icon
        // tip.
        groups.clear();
        QueryBuilder<MemberGroup> query = memberGroupBox.query();
        query.equal(MemberGroup_.group, groupId);
        groups.addAll(query.build().find());

        adapter.notifyDataSetChanged();
        String text;

        if (groups.isEmpty()) {
            findViewById(R.id.data_recycler_empty).setVisibility(View.VISIBLE);
            text = "Pro Tip! Press the plus icon to add new members!";

        } else if (groups.size() <= 5) {
            findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);
            text = "Pro Tip! Use commas or enter delimiters to add members in bulk!";

        } else {
            findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);
            text = "Pro Tip! Temporarily disable the member by press the eye icon!";
        }

        showProTip(text);
        // Outside "ADD" mode the subtitle is rebuilt with the count: 7 rows gives "7 members ("
        // followed by the list label and the date extra formatted as "MMM d, yyyy".
        if (!StringUtil.isEqual(extraFlag(getIntent()), "ADD"))
            setSubtitleText(groups.size() + " members (" + getString(R.string.data_member_list_sub) + " " +
                    TimeUtil.formatMillisString("MMM d, yyyy", extraDate(getIntent())) + ")");
    }

    private void setupRecycler() {
        // This local shadows the recycler field; both are found by R.id.data_recycler.
        RecyclerView recycler = findViewById(R.id.data_recycler);
        adapter = new MemberGroupAdapter(this, groups, memberGroupBox);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(false);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, true, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap only bounces the row and logs it; nothing is opened.
                        setViewBounce(view);
                        logDebug("loadRecycler: onItemClick " + position);
                        logDebug("loadRecycler: onItemClick " + groups.get(position).getId());
                        logDebug("loadRecycler: onItemClick " + groups.get(position).getName());
                        logDebug("loadRecycler: onItemClick getMember " + groups.get(position).getMember());
                        logDebug("loadRecycler: onItemClick getGroup " + groups.get(position).getGroup());
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        logDebug("loadRecycler: onItemLongClick " + position);
                    }
                })
        );

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                logDebug("loadRecycler: onScrolled " + dx + ":" + dy);
                // Positive dy means the list is moving toward its end. toggleFabs(false) then
                // hides fabAdd only above 12 rows, and any other dy shows the buttons and restarts
                // the hide timer.
                if (dy > 0) toggleFabs(false);
                else toggleFabs(true);

                int lastVisibleItem = 0, totalItemCount = 0;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }

                // Counts as the end when the last visible row is within two of the total: with 20
                // rows, last visible position 18 gives 20 >= 20, true, while 17 gives 19, false. A
                // null layout manager leaves both values at 0, which the totalItemCount > 0 check
                // rejects.
                boolean endHasBeenReached = (lastVisibleItem + 2) >= totalItemCount;
                if (totalItemCount > 0 && endHasBeenReached) {
                    logDebug("loadRecycler: onScrolled endHasBeenReached");
                    logDebug("loadRecycler: onScrolled lastVisible: " + lastVisibleItem);
                    logDebug("loadRecycler: onScrolled totalItemCount: " + totalItemCount);
                    // Both buttons are hidden at the end only when there are more than 12 rows.
                    if (totalItemCount > 12) {
                        fabAdd.hide();
                        fabDone.hide();
                    }

                } else logDebug("loadRecycler: onScrolled endHasBeenReached FALSE");
            }
        });
    }

    // Shows the buttons for a moment and hides them again after a delay; always hidden while typing.
    private void toggleFabs(boolean visible) {
        // This visible branch is reached only while inputShown is false, and it also closes the
        // input row and process button. It cancels any pending timer before posting a new one, so
        // repeated touches move the hide to 3000 ms after the last touch instead of queueing
        // several. fabDone is shown only once rows exist. The hide branch leaves fabDone as it is.
        if (inputShown) {
            fabAdd.hide();
            fabDone.hide();

        } else if (visible) {
            fabAdd.show();
            if (!groups.isEmpty()) fabDone.show();
            DelayedScheduler.cancel(fabAdd);
            DelayedScheduler.postDelayed(fabAdd, 3000, () -> toggleFabs(false));

            findViewById(R.id.data_input_layout).setVisibility(View.GONE);
            findViewById(R.id.fab_process).setVisibility(View.GONE);

        } else {
            if (groups.size() > 12) {
                fabAdd.hide();
            }
        }
    }

    public void onProcess(View view) {
        setViewBounce(view);
        // Shared click handler: fab_add opens the input row, while fab_done and fab_process both
        // close the keyboard and go to proceed.
        switch (view.getId()) {
            case R.id.fab_add:
                findViewById(R.id.data_input_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.fab_process).setVisibility(View.VISIBLE);

                memberInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Set before toggleFabs(false) so that call takes its first branch and hides both
                // buttons while typing.
                inputShown = true;
                toggleFabs(false);
                break;

            case R.id.fab_done:
            case R.id.fab_process:
                hideKeyboard(view);
                proceed();
                break;
        }
    }

    /**
     * Rows whose isStatus() is true are left out of the names and of the count handed on. In "ADD"
     * mode ",<names>" is appended to the date extra, and the mode extra, parsed as an int, grows by
     * the number of names: "4" with 3 shown rows becomes "7". Otherwise "MEMBER" finishes,
     * "PICK" opens PickOneActivity, and any other mode goes to MakerActivity as "BEST_GROUP".
     */
    public void proceed() {
        // This check counts every row, including the ones left out below, so the names passed on
        // can be empty when all rows have isStatus() true.
        if (groups.size() > 0) {
            List<String> members = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++)
                if (!groups.get(i).isStatus()) members.add(groups.get(i).getName());

            if (StringUtil.isEqual(extraFlag(getIntent()), "ADD")) {
                setTitleText(getString(R.string.maker_type_add_more));
                openActivity(MakerActivity.class, extraFirst(getIntent()), extraTitle(getIntent()),
                        extraDate(getIntent()) + "," + StringUtil.join(members), String.valueOf(Integer.parseInt(extraMode(getIntent())) + members.size()),
                        extraFlag(getIntent()));

            } else switch (extraMode(getIntent())) {
                case "MEMBER":
                    finish();
                    break;

                case "PICK": {
                    showInterstitialAd();
                    openActivity(PickOneActivity.class, "BEST_GROUP", StringUtil.join(members));
                }
                break;

                default:
                    showInterstitialAd();
                    openActivity(MakerActivity.class, "BEST_GROUP", extraTitle(getIntent()),
                            StringUtil.join(members), String.valueOf(members.size()));
                    break;
            }

        } else showMessage(R.string.data_member_list_empty);
    }

    public void onAdd(View view) {
        setViewBounce(view);
        if (textOf(memberInput).isEmpty()) showMessage(R.string.data_list_add_validation_name);
        else addMembersFromInput();
    }

    public void addMembersFromInput() {
        // Commas are tested first, so text holding both commas and line breaks is split on commas
        // only. A single name skips the keyboard and loading steps.
        if (StringUtil.contains(textOf(memberInput), ",")) {
            hideKeyboard(memberInput);
            showLoading(true);
            // The spinner is hidden by a fixed 2000 ms timer, not by the end of the loop below.
            DelayedScheduler.postDelayed(this, 2000, () -> showLoading(false));

            logDebug("loadData: onProcess by Comma");
            List<String> values = StringUtil.split(textOf(memberInput), ",");
            logDebug("loadData: onProcess " + values.size() + " data!");
            for (int i = 0; i < values.size(); i++) addMember(values.get(i));

        } else if (StringUtil.contains(textOf(memberInput), "\n")) {
            hideKeyboard(memberInput);
            showLoading(true);
            DelayedScheduler.postDelayed(this, 2000, () -> showLoading(false));

            logDebug("loadData: onProcess by Enter");
            List<String> values = StringUtil.split(textOf(memberInput), "\n");
            logDebug("loadData: onProcess " + values.size() + " data!");
            for (int i = 0; i < values.size(); i++) addMember(values.get(i));
        } else addMember(textOf(memberInput));

        // Cleared only after every piece has been stored.
        memberInput.setText("");
    }

    /**
     * The member is stored first because the MemberGroup is built from memberBox.getId(member) once
     * memberBox.put(member) has run. The trimmed name is used for both rows.
     */
    private void addMember(String value) {
        logDebug("loadData: onProcess onAddMember " + value);
        value = value.trim();

        Member member = new Member(value, TimeUtil.nowAsString());
        memberBox.put(member);

        MemberGroup memberGroup = new MemberGroup(memberBox.getId(member), groupId, value, TimeUtil.nowAsString());
        memberGroupBox.put(memberGroup);
        // Appending first lets scrollToPosition below target the new last row. loadGroups at the
        // end then rebuilds the list from the database anyway, so each name in a bulk add costs
        // one full reload.
        groups.add(memberGroup);
        adapter.notifyDataSetChanged();

        logDebug("loadData: onProcess getId " + memberBox.getId(member));
        logDebug("loadData: onProcess getGroup " + groupId);
        logDebug("loadData: onProcess getValue " + value);

        // These two queries only feed the debug log: rows with this name across all groups, then
        // rows in this group.
        QueryBuilder<MemberGroup> query = memberGroupBox.query();
        query.equal(MemberGroup_.name, value);
        logDebug("loadData: onProcess query " + query.build().find().size());

        query = memberGroupBox.query();
        query.equal(MemberGroup_.group, groupId);
        logDebug("loadData: onProcess query " + query.build().find().size());

        recycler.scrollToPosition(groups.size() - 1);

        loadGroups();
    }
}
