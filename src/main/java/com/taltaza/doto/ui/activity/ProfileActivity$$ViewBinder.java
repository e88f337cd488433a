/*
 * Fills ProfileActivity's toolbar, status bar image and list fields from the inflated layout, and
 * nulls them again on unbind.
 */
package com.taltaza.doto.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProfileActivity$$ViewBinder<T extends com.taltaza.doto.ui.activity.ProfileActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field from the description string;
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131492910, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131492910, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131492891, "field 'img_status_bar'");
    target.img_status_bar = finder.castView(view, 2131492891, "field 'img_status_bar'");
    view = finder.findRequiredView(source, 2131492908, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131492908, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the activity holds no views after unbinding.
    target.toolbar = null;
    target.img_status_bar = null;
    target.recyclerView = null;
  }
}
