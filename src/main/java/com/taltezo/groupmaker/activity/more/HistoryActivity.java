/*
 * Shows each saved MemberHistory from the ObjectBox store in a list. The list object is shared
 * with HistoryAdapter and refilled in place on each resume, so the adapter draws the store's
 * current contents, also after returning from another screen. A tap reopens a result by passing
 * its fields as positional extras.
 */
package com.taltezo.groupmaker.activity.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.maker.ResultMakerActivity;
import com.taltezo.groupmaker.adapter.HistoryAdapter;
import com.taltezo.groupmaker.entity.MemberHistory;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import io.objectbox.Box;

import ui.touch.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved results; a tap opens one again on the result screen, and a row's delete removes
 * it after asking.
 */
public class HistoryActivity extends BaseAdActivity {

    /**
     * Read when the activity is constructed, so the box store must be set up before this screen
     * opens.
     */
    private Box<MemberHistory> historyBox = BoxStoreHolder.getBoxStore().boxFor(MemberHistory.class);
    /**
     * Never replaced, only cleared and refilled, because the adapter holds this same list.
     */
    private List<MemberHistory> history = new ArrayList<>();
    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setTitleText(getString(R.string.history_title));
        showProTip("Pro Tip! Tap a result to see it again!");

        RecyclerView recycler = findViewById(R.id.data_recycler);
        adapter = new HistoryAdapter(this, history, historyBox);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        setViewBounce(view);
                        MemberHistory item = history.get(position);
                        // Positional extras: "HISTORY" is read back as extraFirst, the created
                        // value as extraTitle and the saved text as extraDate.
                        openActivity(ResultMakerActivity.class, "HISTORY", item.getCreated(), item.getHistory());
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        logDebug("loadRecycler: onItemLongClick " + position);
                    }
                }));

        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        history.clear();
        // Loaded here rather than in onCreate so that changes made elsewhere show when the user
        // comes back.
        history.addAll(historyBox.getAll());
        adapter.notifyDataSetChanged();
        // The empty-state view shows only when the box holds no results.
        findViewById(R.id.data_recycler_empty).setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
