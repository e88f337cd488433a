/*
 * Forwards a debounced tap on the cover description text to changeDesc on the PostCoverView it was
 * built with, which opens the adapter's text dialog.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostCoverDescClickListener extends DebouncingOnClickListener {
  final PostCoverView$$ViewBinder binder;
  final PostCoverView view;

  PostCoverDescClickListener(
      PostCoverView$$ViewBinder binder,
      PostCoverView view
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
