/*
 * Binds the content image and description text view of a PostImagePreview by id, and clears both
 * fields on unbind.
 */
package com.taltaza.doto.ui.view.postpreview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PostImagePreview$$ViewBinder<T extends PostImagePreview> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if the view is absent.
    view = finder.findRequiredView(source, 2131492889, "field 'img_post_content'");
    target.img_post_content = finder.castView(view, 2131492889, "field 'img_post_content'");
    view = finder.findRequiredView(source, 2131492915, "field 'txt_img_desc'");
    target.txt_img_desc = finder.castView(view, 2131492915, "field 'txt_img_desc'");
  }

  @Override public void unbind(T target) {
    target.img_post_content = null;
    target.txt_img_desc = null;
  }
}
