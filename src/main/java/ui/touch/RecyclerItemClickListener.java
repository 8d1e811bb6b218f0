/*
 * Turns touches on a RecyclerView into item callbacks. A GestureDetector recognizes taps and long
 * presses, and each is mapped to the child view under the touch and its adapter position. Taps are
 * reported from onInterceptTouchEvent, and long presses from the detector's own callback. The
 * passThrough flag decides whether the list keeps receiving the gesture.
 */
package ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener
{
  private final boolean passThrough;

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
  }

  private OnItemClickListener clickListener;

  public interface OnItemTapListener {
    void onTap(View view, int position);
  }

  private OnItemTapListener tapListener;

  private final GestureDetector gestureDetector;

  /**
   * With passThrough false, onInterceptTouchEvent returns true. The RecyclerView then routes the
   * rest of the gesture to onTouchEvent, which still reports clicks, and the list stops reacting to it.
   */
  public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, boolean passThrough, OnItemClickListener listener) {
    clickListener = listener;
    this.passThrough = passThrough;
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report the tap's up event, which is
        // what triggers onItemClick.
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        // The press is located from its own coordinates, so a press that is not over any child
        // reports nothing.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && clickListener != null) {
          clickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
      }
    });
  }

  /**
   * Same as the four-argument constructor with passThrough true, so the list keeps scrolling and
   * handling touches itself.
   */
  public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
    clickListener = listener;
    passThrough = true;
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && clickListener != null) {
          clickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
      }
    });
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    // Forwarding keeps the detector fed after this listener has intercepted the gesture.
    onInterceptTouchEvent(rv, e);
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    View childView = rv.findChildViewUnder(e.getX(), e.getY());
    // In this check the detector sees an event only when a child lies under it and a click
    // listener is set.
    if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
      clickListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
    }
    if (childView != null && tapListener != null && gestureDetector.onTouchEvent(e)) {
      tapListener.onTap(childView, rv.getChildAdapterPosition(childView));
    }
    // True claims the gesture for onTouchEvent; false lets the list handle it too.
    return !passThrough;
  }
}
