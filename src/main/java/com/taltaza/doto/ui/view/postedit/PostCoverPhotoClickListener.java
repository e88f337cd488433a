/*
 * Forwards a debounced tap on the cover's photo button to changePhoto on the PostCoverView it was
 * built with, which asks the adapter to pick photos.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostCoverPhotoClickListener extends DebouncingOnClickListener {
  final PostCoverView$$ViewBinder binder;
  final PostCoverView view;

  PostCoverPhotoClickListener(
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
    view.changePhoto();
  }
}
