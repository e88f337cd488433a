/*
 * Forwards a debounced tap on an image section's down button to moveDown on the PostImageSecView
 * it was built with.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageSecDownClickListener extends DebouncingOnClickListener {
  final PostImageSecView$$ViewBinder binder;
  final PostImageSecView view;

  PostImageSecDownClickListener(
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
    view.moveDown();
  }
}
