/*
 * Fills UserSettingActivity's toolbar, avatar, nickname, exit text and bind switch fields from the
 * layout, hooks the exit text's click to UserSettingActivity.exit, and clears all five fields on
 * unbind.
 */
package com.taltaza.doto.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserSettingActivity$$ViewBinder<T extends com.taltaza.doto.ui.activity.UserSettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field from the description; castView
    // converts to the field's declared type.
    view = finder.findRequiredView(source, 2131492910, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131492910, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131492892, "field 'img_user_avatar'");
    target.img_user_avatar = finder.castView(view, 2131492892, "field 'img_user_avatar'");
    view = finder.findRequiredView(source, 2131492921, "field 'txt_user_nick'");
    target.txt_user_nick = finder.castView(view, 2131492921, "field 'txt_user_nick'");
    // The description names the exit method as well, so a missing view is reported against the
    // click binding too.
    view = finder.findRequiredView(source, 2131493026, "field 'txt_exit' and method 'exit'");
    target.txt_exit = finder.castView(view, 2131493026, "field 'txt_exit'");
    // ExitClickListener wraps the click in ButterKnife's debouncing and calls exit on this target.
    view.setOnClickListener(new ExitClickListener(this, target));
    view = finder.findRequiredView(source, 2131493025, "field 'bind_weibo_user'");
    target.bind_weibo_user = finder.castView(view, 2131493025, "field 'bind_weibo_user'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays set on the view.
    target.toolbar = null;
    target.img_user_avatar = null;
    target.txt_user_nick = null;
    target.txt_exit = null;
    target.bind_weibo_user = null;
  }
}
