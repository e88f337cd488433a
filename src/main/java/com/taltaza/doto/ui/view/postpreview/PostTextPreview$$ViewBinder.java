/*
 * Binds and clears the single description text view of a PostTextPreview. bind fails with the
 * quoted field name if the view is absent.
 */
package com.taltaza.doto.ui.view.postpreview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PostTextPreview$$ViewBinder<T extends PostTextPreview> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492915, "field 'txt_img_desc'");
    target.txt_img_desc = finder.castView(view, 2131492915, "field 'txt_img_desc'");
  }

  @Override public void unbind(T target) {
    target.txt_img_desc = null;
  }
}
