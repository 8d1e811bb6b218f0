/*
 * Shows every stored member, regardless of group, and lets the user add members through an inline
 * input row. onCreate wires the header and list, then loads the members after a short delay;
 * onDestroy cancels that load and the FAB timer. fab_add opens the input, onAdd validates it and
 * addMember stores the member and reloads the list. Back closes the input before leaving the
 * screen, and fab_done finishes. The inputVisible flag is the state shared by these steps: while
 * it is true, setFabVisible keeps both floating buttons hidden.
 */
package com.taltezo.groupmaker.activity.data;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.adapter.MemberAdapter;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.taltezo.groupmaker.entity.Member;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.touch.RecyclerItemClickListener;
import app.util.DelayedScheduler;
import app.util.TimeUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class MemberAllActivity extends BaseAdActivity {

    private Box<Member> memberBox = BoxStoreHolder.getBoxStore().boxFor(Member.class);
    private RecyclerView recycler;
    private List<Member> members = new ArrayList<>();
    private MemberAdapter adapter;

    /**
     * True while the input layout is open; setFabVisible then hides both FABs whatever its
     * argument.
     */
    private boolean inputVisible = false;

    private FloatingActionButton fabAdd, fabDone;
    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);

        setTitleText(getString(R.string.data_member_list));
        setSubtitleText(getString(R.string.data_member_list_sub));

        fabAdd = findViewById(R.id.fab_add);
        fabDone = findViewById(R.id.fab_done);
        inputEdit = findViewById(R.id.data_edit);
        recycler = findViewById(R.id.data_recycler);

        fabDone.setImageResource(R.drawable.ic_action_done);

        // Runs before members are loaded, so only fabAdd is shown; setupHeader, called next, then
        // sets fab_add to GONE and fab_done to VISIBLE.
        setFabVisible(true);
        setupHeader();
        setupRecycler();

        // The first load is deferred 500 ms with the activity as key, which onDestroy cancels.
        DelayedScheduler.postDelayed(this, 500L,
                this::refreshMembers);

        initAds();
    }

    private void refreshMembers() {
        members.clear();
        members.addAll(memberBox.getAll());
        adapter.notifyDataSetChanged();

        // Adjust visibilities
        if (members.isEmpty())
            findViewById(R.id.data_recycler_empty).setVisibility(View.VISIBLE);
        else findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);

        // Replaces the subtitle set in setupHeader with the same text plus a count; 7 members
        // gives "(7 members)".
        setSubtitleText(getString(R.string.data_member_sub) + " (" + members.size() + " members)");
    }

    private void setupRecycler() {
        recycler = findViewById(R.id.data_recycler);
        adapter = new MemberAdapter(this, members, memberBox);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(false);

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, true,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                setViewBounce(view);
                                logDebug("loadRecycler: onItemClick " + position);
                                logDebug("loadRecycler: onItemClick " + members.get(position).getId());
                                logDebug("loadRecycler: onItemClick " + members.get(position).getName());
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                                logDebug("loadRecycler: onItemLongClick " + position);
                            }
                        })
        );

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                logDebug("loadRecycler: onScrolled " + dx + ":" + dy);

                // Scrolling down asks to hide the FABs, which only hides fabAdd and only above 12
                // members; scrolling up or not at all shows them.
                if (dy > 0)
                    setFabVisible(false);
                else setFabVisible(true);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Both stay 0 without a layout manager, which fails the totalItemCount > 0 test
                // below.
                int totalItemCount = 0, lastVisibleItem = 0;

                if (layoutManager != null) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }

                // Being within two items of the end counts as the end: with 20 items and last
                // visible index 18, 18 + 2 >= 20 holds.
                boolean endHasBeenReached = lastVisibleItem + 2 >= totalItemCount;

                if (totalItemCount > 0 && endHasBeenReached) {
                    logDebug("loadRecycler: onScrolled endHasBeenReached");
                    logDebug("loadRecycler: onScrolled lastVisible: " + lastVisibleItem);
                    logDebug("loadRecycler: onScrolled totalItemCount: " + totalItemCount);

                    // At the end both FABs hide, but only for lists longer than 12.
                    if (totalItemCount > 12) {
                        fabAdd.hide();
                        fabDone.hide();
                    }
                } else logDebug("loadRecycler: onScrolled endHasBeenReached FALSE");
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setFabVisible(true);
        return super.onTouchEvent(event);
    }

    private void setFabVisible(boolean isVisible) {
        // inputVisible overrides the argument, keeping both FABs out of the way while typing.
        if (inputVisible) {
            fabAdd.hide();
            fabDone.hide();
            return;
        }

        if (isVisible) {
            fabAdd.show();
            // fabDone needs at least one member before it is shown.
            if (!members.isEmpty()) fabDone.show();
            DelayedScheduler.cancel(fabAdd);
            // Restarts the 3000 ms hide timer keyed on fabAdd; its later false call hides fabAdd
            // only above 12 members.
            DelayedScheduler.postDelayed(fabAdd, 3000L, () -> setFabVisible(false));
            // Showing the FABs also closes the input layout; this branch runs only when
            // inputVisible is false.
            findViewById(R.id.data_input_layout).setVisibility(View.GONE);

        } else if (members.size() > 12) {
            fabAdd.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both keys used with postDelayed: the activity for the first refresh and fabAdd
        // for the hide timer.
        DelayedScheduler.cancel(this);
        DelayedScheduler.cancel(fabAdd);
        super.onDestroy();
    }

    /**
     * Sets the starting header; refreshMembers later replaces the subtitle with one that includes
     * the member count.
     */
    private void setupHeader() {
        setTitleText(getString(R.string.data_member_title));
        setSubtitleText(getString(R.string.data_member_sub));
        findViewById(R.id.fab_done).setVisibility(View.VISIBLE);
        findViewById(R.id.fab_add).setVisibility(View.GONE);
    }

    public void onAdd(View view) {
        setViewBounce(view);

        // An empty name shows a message and stores nothing.
        if (textOf(inputEdit).isEmpty()) {
            showMessage(R.string.data_list_add_validation_name);
            return;
        }

        addMember();
    }

    public void addMember() {
        // Stored on its own with no MemberGroup link, so the new member belongs to no group.
        Member member = new Member(
                textOf(inputEdit),
                TimeUtil.nowAsString());

        // put assigns the id that is logged below.
        memberBox.put(member);
        members.add(member);
        adapter.notifyDataSetChanged();

        logDebug("loadData: onProcess getId " + memberBox.getId(member));
        logDebug("loadData: onProcess getValue " + textOf(inputEdit));

        // Scrolls to the new last item; the input is then cleared and refreshMembers reloads the
        // whole list from the box and updates the count.
        recycler.scrollToPosition(members.size() - 1);

        inputEdit.setText("");
        refreshMembers();
    }

    @Override
    public void onBackPressed() {

        // Exit input layout instead of activity if it's shown
        if (findViewById(R.id.data_input_layout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.data_input_layout).setVisibility(View.GONE);
            // inputVisible is reset before setFabVisible so its early return no longer applies;
            // fabAdd stays hidden until a touch or upward scroll, while fabDone is shown
            // explicitly.
            inputVisible = false;
            setFabVisible(false);
            fabDone.show();
        } else super.onBackPressed();
    }

    public void onProcess(View view) {
        setViewBounce(view);

        switch (view.getId()) {
            case R.id.fab_add:
                findViewById(R.id.data_input_layout).setVisibility(View.VISIBLE);
                // inputVisible is set before setFabVisible so that call hides both FABs.
                inputVisible = true;
                setFabVisible(false);
                break;

            case R.id.fab_done:
                // Done just closes the screen, since each member is stored as it is added; other
                // view ids do nothing.
                finish();
                break;
        }

    }
}
