/*
 * Holds a view group and a motion event, so the event can be handed to that group's
 * dispatchTouchEvent later, whenever this runnable runs.
 */
package com.taltaza.doto.widget.observableScroll;

import android.view.MotionEvent;
import android.view.ViewGroup;

class TouchDispatchRunnable implements Runnable {

  final ObservableRecyclerView recyclerView;
  final ViewGroup parent;
  final MotionEvent event;

  TouchDispatchRunnable(ObservableRecyclerView recyclerView, ViewGroup parent, MotionEvent event) {
    this.recyclerView = recyclerView;
    this.parent = parent;
    this.event = event;
  }

  @Override public void run() {
        parent.dispatchTouchEvent(event);
  }
}
