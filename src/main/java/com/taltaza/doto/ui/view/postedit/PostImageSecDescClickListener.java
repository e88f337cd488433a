/*
 * Forwards a debounced tap on an image section's description text to changeDesc on the
 * PostImageSecView it was built with, opening the edit dialog.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageSecDescClickListener extends DebouncingOnClickListener {
  final PostImageSecView$$ViewBinder binder;
  final PostImageSecView view;

  PostImageSecDescClickListener(
      PostImageSecView$$ViewBinder binder,
      PostImageSecView view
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
