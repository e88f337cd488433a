/*
 * Forwards a debounced tap on a description-only section's down button to moveDown on the
 * PostImageDescView it was built with.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageDescDownClickListener extends DebouncingOnClickListener {
  final PostImageDescView$$ViewBinder binder;
  final PostImageDescView view;

  PostImageDescDownClickListener(
      PostImageDescView$$ViewBinder binder,
      PostImageDescView view
  ) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(
      View v
  ) {
    view.moveDown();
  }
}
