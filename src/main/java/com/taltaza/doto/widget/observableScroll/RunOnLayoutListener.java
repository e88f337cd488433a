package com.taltaza.doto.widget.observableScroll;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs the runnable on the next global layout of view, once: it removes itself first.
 */
class RunOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final View view;
  final Runnable runnable;

  RunOnLayoutListener(View view, Runnable runnable) {
    this.view = view;
    this.runnable = runnable;
  }

  @Override public void onGlobalLayout() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    } else {
      view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    runnable.run();
  }
}
