/*
 * Debounced click listener for the insert-text view of a PostImageSecView; it keeps the binder and
 * target it was built with and forwards taps to insertText.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostImageSecInsertTextClickListener extends DebouncingOnClickListener {
  final PostImageSecView$$ViewBinder binder;
  final PostImageSecView view;

  PostImageSecInsertTextClickListener(
      PostImageSecView$$ViewBinder binder,
      PostImageSecView view
  ) {
    this.binder = binder;
    this.view = view;
  }

  /**
   * Results in showTextDialog with the true flag.
   */
  @Override
  public void doClick(
      View v
  ) {
    view.insertText();
  }
}
