/*
 * Connects a PostImageDescView to its layout. bind looks up four required child views by id and
 * stores each in the matching field. It then gives each one a listener that calls moveUp,
 * removePhoto, moveDown or changeDesc on the target. Each view is found, stored and wired before
 * the next one, so an absent id or a view of the wrong type stops binding partway. unbind clears
 * the four fields.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PostImageDescView$$ViewBinder<T extends PostImageDescView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492876, "field 'btn_up_position' and method 'moveUp'");
    target.btn_up_position = finder.castView(view, 2131492876, "field 'btn_up_position'");
    view.setOnClickListener(new PostImageDescUpClickListener(this, target));
    view = finder.findRequiredView(source, 2131492875, "field 'btn_remove_photo' and method 'removePhoto'");
    target.btn_remove_photo = finder.castView(view, 2131492875, "field 'btn_remove_photo'");
    view.setOnClickListener(new PostImageDescRemoveClickListener(this, target));
    view = finder.findRequiredView(source, 2131492873, "field 'btn_down_position' and method 'moveDown'");
    target.btn_down_position = finder.castView(view, 2131492873, "field 'btn_down_position'");
    view.setOnClickListener(new PostImageDescDownClickListener(this, target));
    // The description text shares its id with the cover and image sections, so each view type
    // binds it the same way and opens the same dialog.
    view = finder.findRequiredView(source, 2131492915, "field 'txt_img_desc' and method 'changeDesc'");
    target.txt_img_desc = finder.castView(view, 2131492915, "field 'txt_img_desc'");
    view.setOnClickListener(new PostImageDescEditClickListener(this, target));
  }

  /**
   * Only the fields are nulled; the listeners attached in bind keep their references to the
   * target.
   */
  @Override public void unbind(T target) {
    target.btn_up_position = null;
    target.btn_remove_photo = null;
    target.btn_down_position = null;
    target.txt_img_desc = null;
  }
}
