package com.taltaza.doto.widget.observableScroll;

/**
 * Receives scroll events from an ObservableScrollable; several may be registered through
 * addScrollViewCallbacks.
 */
public interface ObservableScrollCallbacks {

  /**
   * Called when the observable scrollable view is scrolled.
   * @param scrollY scroll position.
   * @param firstScroll whether it first scroll or not.
   * @param dragging whether it is dragging or not.
   */
  void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

  /**
   * Called when the new scroll state is come.
   * @param scrollState new scroll status, {@link ScrollState}.
   */
  void onScrollStateChanged(ScrollState scrollState);

  /**
   * Called when this view is down.
   */
  void onDownMotionEvent();
}
