/*
 * Binds the five header child views of a PostHeaderPreview from a source and clears them again.
 * bind looks up each required view by id and casts it into the matching target field. unbind nulls
 * the same five fields, so the target no longer holds the views.
 */
package com.taltaza.doto.ui.view.postpreview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PostHeaderPreview$$ViewBinder<T extends PostHeaderPreview> implements ViewBinder<T> {
  /**
   * findRequiredView fails when a view is missing, and the quoted label names the field in that
   * failure. Each pair of calls uses the same id for the lookup and the cast, so a view of the
   * wrong type fails at the cast.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492890, "field 'img_post_cover'");
    target.img_post_cover = finder.castView(view, 2131492890, "field 'img_post_cover'");
    view = finder.findRequiredView(source, 2131492892, "field 'img_user_avatar'");
    target.img_user_avatar = finder.castView(view, 2131492892, "field 'img_user_avatar'");
    view = finder.findRequiredView(source, 2131492921, "field 'txt_user_nick'");
    target.txt_user_nick = finder.castView(view, 2131492921, "field 'txt_user_nick'");
    view = finder.findRequiredView(source, 2131492913, "field 'txt_cover_desc'");
    target.txt_cover_desc = finder.castView(view, 2131492913, "field 'txt_cover_desc'");
    view = finder.findRequiredView(source, 2131492919, "field 'txt_post_date_views'");
    target.txt_post_date_views = finder.castView(view, 2131492919, "field 'txt_post_date_views'");
  }

  /**
   * The fields cleared here mirror exactly the ones set in bind.
   */
  @Override public void unbind(T target) {
    target.img_post_cover = null;
    target.img_user_avatar = null;
    target.txt_user_nick = null;
    target.txt_cover_desc = null;
    target.txt_post_date_views = null;
  }
}
