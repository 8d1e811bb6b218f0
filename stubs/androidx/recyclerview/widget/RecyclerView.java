// Stand-in for androidx RecyclerView: a thin working vertical list over the framework ViewGroup, one
// row per item (child index = adapter position), all rows remade on any notify; scrolling moves the
// rows, as in the real one. Only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    // Touch state: the item-touch listener that owns the current gesture, and the list's own drag.
    private OnItemTouchListener interceptingListener;
    private boolean disallowIntercept;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    // Scroll state: how far the rows are moved up, and the content height of the last layout.
    private int scrollOffset;
    private int contentHeight;
    private int pendingScrollPosition = -1;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) layoutManager.recyclerView = null;
        layoutManager = layout;
        if (layout != null) layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.recyclerViews.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerViews.add(this);
        scrollOffset = 0;
        rebuildRows();
    }

    /** Accepted for compatibility; this list always measures its rows. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** The adapter position of a row of this list, or -1 (NO_POSITION). */
    public int getChildAdapterPosition(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return indexOfChild(child);
    }

    /** The row under a point in this list's coordinates (as in a MotionEvent), or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Scrolls the least needed to show the whole row (to its top if it is taller than the list).
     * Like the real one, scroll listeners then hear onScrolled(this, 0, 0), not the distance.
     */
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingScroll();
            dispatchIfVisibleRangeChanged();
        } else {
            requestLayout();
        }
    }

    /** Scrolls the rows vertically by y pixels (x is ignored), within the content. */
    @Override
    public void scrollBy(int x, int y) {
        moveRows(y);
    }

    /** Scrolls the rows to vertical offset y (x is ignored); the real list does not support this. */
    @Override
    public void scrollTo(int x, int y) {
        moveRows(y - scrollOffset);
    }

    // ---- rows ----

    void rebuildRows() {
        removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.createAndBind(this, position);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int widest = 0;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                    horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            widest = Math.max(widest, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(
                resolveSize(Math.max(widest + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(total + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                        heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentHeight += lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
        placeRows();
        applyPendingScroll();
        dispatchIfVisibleRangeChanged();
    }

    private void placeRows() {
        int y = getPaddingTop() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    // ---- scrolling ----

    private int viewportHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private int maxScrollOffset() {
        return Math.max(0, contentHeight - viewportHeight());
    }

    /** Moves the rows up by dy (down if negative), kept within the content, and reports the move. */
    private void moveRows(int dy) {
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScrollOffset()));
        int moved = target - scrollOffset;
        if (moved == 0) return;
        scrollOffset = target;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(-moved);
        }
        invalidate();
        updateVisibleRange();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, moved);
        }
    }

    private void applyPendingScroll() {
        int position = pendingScrollPosition;
        pendingScrollPosition = -1;
        if (position < 0 || position >= getChildCount()) return;
        View row = getChildAt(position);
        MarginLayoutParams lp = (MarginLayoutParams) row.getLayoutParams();
        int rowTop = row.getTop() - lp.topMargin - getPaddingTop() + scrollOffset;
        int rowBottom = row.getBottom() + lp.bottomMargin - getPaddingTop() + scrollOffset;
        int target = scrollOffset;
        if (rowTop < scrollOffset || rowBottom - rowTop > viewportHeight()) {
            target = rowTop;
        } else if (rowBottom > scrollOffset + viewportHeight()) {
            target = rowBottom - viewportHeight();
        }
        target = Math.max(0, Math.min(target, maxScrollOffset()));
        if (target != scrollOffset) {
            scrollOffset = target;
            placeRows();
            invalidate();
        }
    }

    /** Positions of the first and last rows at least partly inside the list, or -1 for none. */
    private int[] visibleRange() {
        int first = -1;
        int last = -1;
        int viewTop = getPaddingTop();
        int viewBottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getBottom() > viewTop && child.getTop() < viewBottom) {
                if (first < 0) first = i;
                last = i;
            }
        }
        return new int[] {first, last};
    }

    /** Remembers the visible rows; returns true when they differ from the last remembered ones. */
    private boolean updateVisibleRange() {
        int[] range = visibleRange();
        boolean changed = range[0] != firstVisible || range[1] != lastVisible;
        firstVisible = range[0];
        lastVisible = range[1];
        return changed;
    }

    /** Like the real list, a layout that changes which rows are visible reports onScrolled(0, 0). */
    private void dispatchIfVisibleRangeChanged() {
        if (!updateVisibleRange()) return;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, 0);
        }
    }

    int lastVisiblePosition() {
        return visibleRange()[1];
    }

    // ---- touch ----

    /**
     * Item-touch listeners see each event first. One that returns true from onInterceptTouchEvent
     * gets the rest of the gesture in onTouchEvent, and the rows get a cancel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            interceptingListener = null;
            disallowIntercept = false;
        }
        if (interceptingListener != null) {
            interceptingListener.onTouchEvent(this, e);
        } else if (!disallowIntercept) {
            for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    interceptingListener = listener;
                    if (action != MotionEvent.ACTION_DOWN) {
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    break;
                }
            }
        }
        if (interceptingListener != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                interceptingListener = null;
            }
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** Takes the gesture from a row once the finger has moved past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackDrag(e);
        return dragging;
    }

    /** Keeps the whole gesture (so listeners see it to the end) and scrolls on a vertical drag. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackDrag(e);
        return true;
    }

    private void trackDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(e.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = e.getY();
                }
                if (dragging) {
                    moveRows(Math.round(lastY - e.getY()));
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }

    // ---- layout params: rows keep their XML margins ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            rebuildAll();
        }

        public final void notifyItemRemoved(int position) {
            rebuildAll();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            rebuildAll();
        }

        private void rebuildAll() {
            for (RecyclerView view : new ArrayList<>(recyclerViews)) {
                view.rebuildRows();
            }
        }

        VH createAndBind(RecyclerView parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        /** The adapter's item count, or 0 without a list or adapter. */
        public int getItemCount() {
            return recyclerView != null && recyclerView.adapter != null
                    ? recyclerView.adapter.getItemCount() : 0;
        }
    }

    public interface OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
