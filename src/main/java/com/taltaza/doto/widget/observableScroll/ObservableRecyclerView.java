package com.taltaza.doto.widget.observableScroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that reports its vertical scroll position to ObservableScrollCallbacks.
 * The position adds up the scrolled distances, and is exact while the first item is on screen.
 */
public class ObservableRecyclerView extends RecyclerView implements ObservableScrollable {

  private ObservableScrollCallbacks callbacks;
  private final List<ObservableScrollCallbacks> callbackCollection = new ArrayList<>();
  private int scrollY;
  private ScrollState scrollState = ScrollState.STOP;
  private boolean firstScroll;
  private boolean dragging;
  private float prevMoveY;
  private boolean intercepted;
  private ViewGroup touchInterceptionViewGroup;

  public ObservableRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    int oldScrollY = scrollY;
    View first = getChildCount() > 0 ? getChildAt(0) : null;
    if (first != null && getChildAdapterPosition(first) == 0) {
      scrollY = getPaddingTop() - getLayoutManager().getDecoratedTop(first);
    } else {
      scrollY += dy;
    }
    // Each layout also reports (0, 0); only a changed position is passed on.
    if (scrollY == oldScrollY) {
      return;
    }
    // UP: the content moves up, as when the finger moves up.
    scrollState = scrollY > oldScrollY ? ScrollState.UP : ScrollState.DOWN;
    dispatchScrollChanged(scrollY, firstScroll, dragging);
    firstScroll = false;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The down is seen here even when a child takes it.
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      firstScroll = dragging = true;
      scrollState = ScrollState.STOP;
      prevMoveY = ev.getY();
      dispatchDownMotionEvent();
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        intercepted = false;
        dragging = false;
        dispatchScrollStateChanged(scrollState);
        break;
      case MotionEvent.ACTION_MOVE:
        float diffY = ev.getY() - prevMoveY;
        prevMoveY = ev.getY();
        // At the top with the finger moving down the list cannot scroll: the move goes to the
        // interception parent if it wants it.
        if (touchInterceptionViewGroup != null && scrollY - diffY <= 0) {
          if (intercepted) {
            return false;
          }
          if (handOver(ev, touchInterceptionViewGroup)) {
            intercepted = true;
            return false;
          }
        }
        break;
      default:
        break;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * Offers the event, in the parent's coordinates, to the parent; if it intercepts, the event is
   * sent to it later as a new down through TouchDispatchRunnable.
   */
  private boolean handOver(MotionEvent ev, ViewGroup parent) {
    float offsetX = 0;
    float offsetY = 0;
    View view = this;
    while (view != parent) {
      offsetX += view.getLeft() - view.getScrollX();
      offsetY += view.getTop() - view.getScrollY();
      ViewParent viewParent = view.getParent();
      if (!(viewParent instanceof View)) {
        break;
      }
      view = (View) viewParent;
    }
    MotionEvent event = MotionEvent.obtainNoHistory(ev);
    event.offsetLocation(offsetX, offsetY);
    if (!parent.onInterceptTouchEvent(event)) {
      event.recycle();
      return false;
    }
    event.setAction(MotionEvent.ACTION_DOWN);
    post(new TouchDispatchRunnable(this, parent, event));
    return true;
  }

  @Override public void addScrollViewCallbacks(ObservableScrollCallbacks callbacks) {
    callbackCollection.add(callbacks);
  }

  @Override public void removeScrollViewCallbacks(ObservableScrollCallbacks callbacks) {
    callbackCollection.remove(callbacks);
  }

  @Override public void clearCallbacks() {
    callbacks = null;
    callbackCollection.clear();
  }

  @Override public int getCurrentScrollY() {
    return scrollY;
  }

  /**
   * Sets the one callbacks object this setter keeps; those added with addScrollViewCallbacks are
   * called too.
   */
  @Deprecated @Override public void setScrollViewCallbacks(ObservableScrollCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
    touchInterceptionViewGroup = viewGroup;
  }

  @Override public void scrollVerticallyTo(int y) {
    scrollBy(0, y - scrollY);
  }

  private void dispatchScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    if (callbacks != null) {
      callbacks.onScrollChanged(scrollY, firstScroll, dragging);
    }
    for (ObservableScrollCallbacks c : callbackCollection) {
      c.onScrollChanged(scrollY, firstScroll, dragging);
    }
  }

  private void dispatchDownMotionEvent() {
    if (callbacks != null) {
      callbacks.onDownMotionEvent();
    }
    for (ObservableScrollCallbacks c : callbackCollection) {
      c.onDownMotionEvent();
    }
  }

  private void dispatchScrollStateChanged(ScrollState state) {
    if (callbacks != null) {
      callbacks.onScrollStateChanged(state);
    }
    for (ObservableScrollCallbacks c : callbackCollection) {
      c.onScrollStateChanged(state);
    }
  }
}
