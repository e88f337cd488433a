/*
 * Fills BottomView's avatar, nickname and post-count fields. bind finds each required view by id
 * in source and casts it to the field's type, failing with a message naming the field if the view
 * is absent. unbind nulls all three fields.
 */
package com.taltaza.doto.ui.view;

import butterknife.ButterKnife;

import com.taltaza.doto.R;

public class BottomView$$ViewBinder<T extends BottomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.img_user_avatar = finder.castView(finder.findRequiredView(source, R.id.img_user_avatar, "field 'img_user_avatar'"), R.id.img_user_avatar, "field 'img_user_avatar'");
    target.txt_user_nick = finder.castView(finder.findRequiredView(source, R.id.txt_user_nick, "field 'txt_user_nick'"), R.id.txt_user_nick, "field 'txt_user_nick'");
    target.txt_post_count = finder.castView(finder.findRequiredView(source, R.id.txt_post_count, "field 'txt_post_count'"), R.id.txt_post_count, "field 'txt_post_count'");
  }

  @Override
  public void unbind(T target) {
    target.img_user_avatar = null;
    target.txt_user_nick = null;
    target.txt_post_count = null;
  }
}
