/*
 * Forwards a debounced tap on a description-only section's text to changeDesc on the
 * PostImageDescView it was built with, opening the edit dialog.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageDescEditClickListener extends DebouncingOnClickListener {
  final PostImageDescView$$ViewBinder binder;
  final PostImageDescView view;

  PostImageDescEditClickListener(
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
    view.changeDesc();
  }
}
