/*
 * Forwards a debounced tap on a description-only section's up button to moveUp on the
 * PostImageDescView it was built with.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageDescUpClickListener extends DebouncingOnClickListener {
  final PostImageDescView$$ViewBinder binder;
  final PostImageDescView view;

  PostImageDescUpClickListener(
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
    view.moveUp();
  }
}
