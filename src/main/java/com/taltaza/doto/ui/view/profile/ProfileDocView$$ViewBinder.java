/*
 * Binds four views of a ProfileDocView: the date line, the album cover image, the album name and
 * the album description. Each lookup is required and fails with the quoted field name if the view
 * is absent. unbind nulls all four fields.
 */
package com.taltaza.doto.ui.view.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProfileDocView$$ViewBinder<T extends ProfileDocView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // The lookup and the cast share one id per field, so a view whose type doesn't match its field
    // fails at the cast.
    view = finder.findRequiredView(source, 2131492919, "field 'txt_post_date_views'");
    target.txt_post_date_views = finder.castView(view, 2131492919, "field 'txt_post_date_views'");
    view = finder.findRequiredView(source, 2131492882, "field 'img_album_cover'");
    target.img_album_cover = finder.castView(view, 2131492882, "field 'img_album_cover'");
    view = finder.findRequiredView(source, 2131492912, "field 'txt_album_name'");
    target.txt_album_name = finder.castView(view, 2131492912, "field 'txt_album_name'");
    view = finder.findRequiredView(source, 2131492911, "field 'txt_album_desc'");
    target.txt_album_desc = finder.castView(view, 2131492911, "field 'txt_album_desc'");
  }

  @Override public void unbind(T target) {
    target.txt_post_date_views = null;
    target.img_album_cover = null;
    target.txt_album_name = null;
    target.txt_album_desc = null;
  }
}
