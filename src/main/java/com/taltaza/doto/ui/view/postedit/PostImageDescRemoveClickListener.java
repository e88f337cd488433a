/*
 * Forwards a debounced tap on a description-only section's remove button to removePhoto on the
 * PostImageDescView it was built with.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageDescRemoveClickListener extends DebouncingOnClickListener {
  final PostImageDescView$$ViewBinder binder;
  final PostImageDescView view;

  PostImageDescRemoveClickListener(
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
    view.removePhoto();
  }
}
