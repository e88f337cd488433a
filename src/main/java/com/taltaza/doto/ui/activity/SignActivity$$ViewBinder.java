/*
 * Fills SignActivity's close image and both sign-in button fields from the layout, wires the close
 * image's click to SignActivity.close, and nulls the fields on unbind.
 */
package com.taltaza.doto.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SignActivity$$ViewBinder<T extends com.taltaza.doto.ui.activity.SignActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // The description names the close method as well, so a missing view is reported against both
    // the field and the click binding.
    view = finder.findRequiredView(source, 2131492883, "field 'img_dialog_close' and method 'close'");
    target.img_dialog_close = finder.castView(view, 2131492883, "field 'img_dialog_close'");
    // The listener goes on the view just stored in img_dialog_close and calls close on the same
    // target.
    view.setOnClickListener(new SignCloseClickListener(this, target));
    view = finder.findRequiredView(source, 2131492877, "field 'btn_wechat_sign_in'");
    target.btn_wechat_sign_in = finder.castView(view, 2131492877, "field 'btn_wechat_sign_in'");
    view = finder.findRequiredView(source, 2131492878, "field 'btn_weibo_sign_in'");
    target.btn_weibo_sign_in = finder.castView(view, 2131492878, "field 'btn_weibo_sign_in'");
  }

  @Override
  public void unbind(T target) {
    target.img_dialog_close = null;
    target.btn_wechat_sign_in = null;
    target.btn_weibo_sign_in = null;
  }
}
