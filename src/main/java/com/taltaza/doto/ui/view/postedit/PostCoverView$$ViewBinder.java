/*
 * Connects a PostCoverView to its inflated layout. bind looks up three required child views by id,
 * casts each into the target's package-visible field, and gives the photo button and the
 * description text click listeners that call back into the target. unbind nulls those fields
 * again. A missing id or wrong view type stops binding at that step, leaving the fields set before
 * it in place.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PostCoverView$$ViewBinder<T extends PostCoverView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The cover image is only stored; it gets no listener, so taps on it are not handled here.
    view = finder.findRequiredView(source, 2131492890, "field 'img_post_cover'");
    target.img_post_cover = finder.castView(view, 2131492890, "field 'img_post_cover'");
    view = finder.findRequiredView(source, 2131492874, "field 'btn_previews' and method 'changePhoto'");
    target.btn_previews = finder.castView(view, 2131492874, "field 'btn_previews'");
    view.setOnClickListener(new PostCoverPhotoClickListener(this, target));
    view = finder.findRequiredView(source, 2131492915, "field 'txt_img_desc' and method 'changeDesc'");
    target.txt_img_desc = finder.castView(view, 2131492915, "field 'txt_img_desc'");
    view.setOnClickListener(new PostCoverDescClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the child views.
   */
  @Override public void unbind(T target) {
    target.img_post_cover = null;
    target.btn_previews = null;
    target.txt_img_desc = null;
  }
}
