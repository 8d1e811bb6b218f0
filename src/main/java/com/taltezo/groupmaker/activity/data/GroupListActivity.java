/*
 * Lists every stored group and routes a tap to MemberListActivity. onResume reloads the list from
 * the box, so changes made elsewhere show on return. It also reads the intent's first extra and
 * flag to set the title, subtitle, tip and an optional shortcut row. A tap records the group id
 * under "temp_group" and opens the member list, passing either the group's own data or the
 * incoming extras plus "ADD". A confirmed long press deletes the group. A floating button leading
 * to GroupAddActivity appears on touch or upward scroll and hides after three seconds once there
 * are more than 12 groups.
 */
package com.taltezo.groupmaker.activity.data;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.pick.PickFastActivity;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.adapter.GroupAdapter;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.taltezo.groupmaker.entity.Group;

import ui.touch.RecyclerItemClickListener;
import ui.dialog.DialogActionListener;
import app.util.AppSetup;
import app.util.DelayedScheduler;
import app.util.StringUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseAdActivity {

    private Box<Group> groupBox = BoxStoreHolder.getBoxStore().boxFor(Group.class);
    private RecyclerView recycler;
    /**
     * Shared with GroupAdapter by reference, so it is changed in place (clear, add, remove) and
     * each change is followed by a notify call.
     */
    private List<Group> groups = new ArrayList<>();
    private GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_empty);

        setTitleText(getString(R.string.data_group_list));
        setSubtitleText(getString(R.string.data_group_list_sub));

        recycler = findViewById(R.id.data_recycler);
        setupRecycler();
        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refresh group list
        refreshGroups();
    }

    private void refreshGroups() {
        groups.clear();
        groups.addAll(groupBox.getAll());
        // adapter is already set because setupRecycler runs in onCreate, before the first
        // onResume.
        adapter.notifyDataSetChanged();

        // With the "ADD" flag the title changes, and taps forward the incoming extras instead of
        // the group's own data.
        if (StringUtil.isEqual(extraFlag(getIntent()), "ADD")) {
            setTitleText(getString(R.string.maker_type_add_more));
        }

        // The first extra selects the mode: "PICK" shows the fast-pick shortcut, "MEMBER" shows
        // the all-members shortcut, and anything else only shows a tip.
        switch (extraFirst(getIntent())) {
            case "PICK":
                setSubtitleText(getString(R.string.pick_group_list_sub));
                showProTip("Pro Tip! Long press to delete your data. It will deleted permanently!");
                findViewById(R.id.item_group_fast).setVisibility(View.VISIBLE);
                findViewById(R.id.item_group_fast).setOnClickListener(v -> {
                    setViewBounce(v);
                    openActivity(PickFastActivity.class);
                });
                break;
            case "MEMBER":
                showProTip("Pro Tip! Pick one or more members by total members or names easily!");
                findViewById(R.id.item_group_all).setVisibility(View.VISIBLE);
                findViewById(R.id.item_group_all).setOnClickListener(v -> {
                    setViewBounce(v);
                    openActivity(MemberAllActivity.class);
                });
                break;
            default:
                showProTip("Pro Tip! Long press to delete your data. It will deleted permanently!");
        }

        // Adjust visibilities
        if (groups.isEmpty()) findViewById(R.id.data_recycler_empty).setVisibility(View.VISIBLE);
        else findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
    }

    private void setupRecycler() {
        recycler = findViewById(R.id.data_recycler);
        adapter = new GroupAdapter(this, groups, groupBox);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(false);

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, true,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                setViewBounce(view);
                                logDebug("loadRecycler: onItemClick " + position);
                                logDebug("loadRecycler: onItemClick " + groups.get(position).getId());
                                logDebug("loadRecycler: onItemClick " + groups.get(position).getName());

                                // The tapped group's id is saved under "temp_group" before either
                                // branch opens the member list.
                                AppSetup.setLong("temp_group", groups.get(position).getId());

                                if (StringUtil.isEqual(extraFlag(getIntent()), "ADD")) {
                                    // In add mode the tapped group reaches the next screen only
                                    // through "temp_group"; the extras passed are the ones this
                                    // screen received, followed by "ADD".
                                    openActivity(MemberListActivity.class,
                                            extraFirst(getIntent()),
                                            extraTitle(getIntent()),
                                            extraDate(getIntent()),
                                            extraMode(getIntent()),
                                            "ADD");
                                } else
                                    openActivity(MemberListActivity.class,
                                            String.valueOf(groups.get(position).getId()),
                                            groups.get(position).getName(),
                                            groups.get(position).getCreated(),
                                            extraFirst(getIntent()));
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                                logDebug("loadRecycler: onItemLongClick " + position);

                                showConfirmDialog(R.string.data_edit_delete_title, R.string.data_edit_delete_text,
                                        R.string.dialog_cancel, R.string.dialog_delete, new DialogActionListener() {
                                            // Cancel leaves the group untouched.
                                            @Override
                                            public void onFirstButton() {

                                            }

                                            @Override
                                            public void onSecondButton() {
                                                // Removes the stored group, then the same index from
                                                // the shared list; position is the one captured at
                                                // the long press.
                                                groupBox.remove(groups.get(position));
                                                groups.remove(position);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                            }
                        })
        );

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                logDebug("loadRecycler: onScrolled " + dx + ":" + dy);
                // Scrolling up or not at all shows the FAB; scrolling down asks to hide it, which
                // only takes effect with more than 12 groups.
                setFabVisible(dy <= 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity bring the FAB back.
        setFabVisible(true);
        return super.onTouchEvent(event);
    }

    private void setFabVisible(boolean isVisible) {
        // Showing restarts a 3000 ms timer keyed on the FAB view that calls back with false, and
        // that call hides it only above 12 groups: with 5 groups the FAB stays, with 13 it hides
        // after three seconds.
        if (isVisible) {
            findViewById(R.id.fab_process).setVisibility(View.VISIBLE);
            DelayedScheduler.cancel(findViewById(R.id.fab_process));
            DelayedScheduler.postDelayed(findViewById(R.id.fab_process), 3000L, () -> setFabVisible(false));
        } else if (groups.size() > 12)
            findViewById(R.id.fab_process).setVisibility(View.GONE);
    }

    public void onFab(View view) {
        setViewBounce(view);
        // The new group appears on return because onResume reloads the list.
        openActivity(GroupAddActivity.class);
    }
}
