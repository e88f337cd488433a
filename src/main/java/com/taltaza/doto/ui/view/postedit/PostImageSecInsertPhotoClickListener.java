/*
 * Debounced click listener for the insert-photo text of a PostImageSecView; it keeps the binder
 * and target it was built with and forwards taps to insertPhoto.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageSecInsertPhotoClickListener extends DebouncingOnClickListener {
  final PostImageSecView$$ViewBinder binder;
  final PostImageSecView view;

  PostImageSecInsertPhotoClickListener(
      PostImageSecView$$ViewBinder binder,
      PostImageSecView view
  ) {
    this.binder = binder;
    this.view = view;
  }

  /**
   * Results in pickPhotos with the false flag.
   */
  @Override
  public void doClick(
      View v
  ) {
    view.insertPhoto();
  }
}
