/*
 * Binds the single avatar image view of a ProfileHeaderView by id, failing with the quoted field
 * name if it is missing. unbind nulls that field.
 */
package com.taltaza.doto.ui.view.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProfileHeaderView$$ViewBinder<T extends ProfileHeaderView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492892, "field 'img_user_avatar'");
    target.img_user_avatar = finder.castView(view, 2131492892, "field 'img_user_avatar'");
  }

  @Override public void unbind(T target) {
    target.img_user_avatar = null;
  }
}
