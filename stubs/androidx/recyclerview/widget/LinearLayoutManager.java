// Stand-in for androidx LinearLayoutManager: marks a RecyclerView stand-in as a vertical list (the
// only kind it lays out) and answers item-count and last-visible questions; only the members this
// app calls.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The adapter position of the last row at least partly visible, or -1 (NO_POSITION). */
    public int findLastVisibleItemPosition() {
        return recyclerView != null ? recyclerView.lastVisiblePosition() : -1;
    }
}
