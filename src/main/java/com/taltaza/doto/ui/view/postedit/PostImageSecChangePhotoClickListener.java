/*
 * Debounced click listener for the change-photo button of a PostImageSecView; it keeps the binder
 * and target it was built with and calls the target's changePhoto.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageSecChangePhotoClickListener extends DebouncingOnClickListener {
  final PostImageSecView$$ViewBinder binder;
  final PostImageSecView view;

  PostImageSecChangePhotoClickListener(
      PostImageSecView$$ViewBinder binder,
      PostImageSecView view
  ) {
    this.binder = binder;
    this.view = view;
  }

  /**
   * Results in pickPhotos with the true flag, for this position.
   */
  @Override
  public void doClick(
      View v
  ) {
    view.changePhoto();
  }
}
