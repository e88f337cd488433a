/*
 * Connects a PostImageSecView to its layout through eight required child views found by id. One is
 * the content image, which gets no listener. The other seven are tappable views whose listeners
 * call moveUp, removePhoto, moveDown, changeDesc, insertPhoto, insertText and changePhoto on the
 * target. Each view is looked up, stored in its field and then wired before the next, so an absent
 * id or a mismatched view type stops binding with the earlier fields already set. unbind nulls all
 * eight fields.
 */
package com.taltaza.doto.ui.view.postedit;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PostImageSecView$$ViewBinder<T extends PostImageSecView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Stored only so setData can load the section image into it; taps on it are not handled.
    view = finder.findRequiredView(source, 2131492889, "field 'img_post_content'");
    target.img_post_content = finder.castView(view, 2131492889, "field 'img_post_content'");
    view = finder.findRequiredView(source, 2131492876, "field 'btn_up_position' and method 'moveUp'");
    target.btn_up_position = finder.castView(view, 2131492876, "field 'btn_up_position'");
    view.setOnClickListener(new PostImageSecUpClickListener(this, target));
    view = finder.findRequiredView(source, 2131492875, "field 'btn_remove_photo' and method 'removePhoto'");
    target.btn_remove_photo = finder.castView(view, 2131492875, "field 'btn_remove_photo'");
    view.setOnClickListener(new PostImageSecRemoveClickListener(this, target));
    view = finder.findRequiredView(source, 2131492873, "field 'btn_down_position' and method 'moveDown'");
    target.btn_down_position = finder.castView(view, 2131492873, "field 'btn_down_position'");
    view.setOnClickListener(new PostImageSecDownClickListener(this, target));
    view = finder.findRequiredView(source, 2131492915, "field 'txt_img_desc' and method 'changeDesc'");
    target.txt_img_desc = finder.castView(view, 2131492915, "field 'txt_img_desc'");
    view.setOnClickListener(new PostImageSecDescClickListener(this, target));
    // The two insert views get separate listeners, so insertPhoto and insertText reach the adapter
    // through different calls.
    view = finder.findRequiredView(source, 2131492916, "field 'txt_insert_photo' and method 'insertPhoto'");
    target.txt_insert_photo = finder.castView(view, 2131492916, "field 'txt_insert_photo'");
    view.setOnClickListener(new PostImageSecInsertPhotoClickListener(this, target));
    view = finder.findRequiredView(source, 2131492917, "field 'txt_insert_text' and method 'insertText'");
    target.txt_insert_text = finder.castView(view, 2131492917, "field 'txt_insert_text'");
    view.setOnClickListener(new PostImageSecInsertTextClickListener(this, target));
    view = finder.findRequiredView(source, 2131492871, "field 'btn_change_photo' and method 'changePhoto'");
    // castView checks the view against the field's declared IOSButton type, so a plain view under
    // this id fails binding.
    target.btn_change_photo = finder.castView(view, 2131492871, "field 'btn_change_photo'");
    view.setOnClickListener(new PostImageSecChangePhotoClickListener(this, target));
  }

  /**
   * Clearing the fields drops the target's references to its children; the listeners set in bind
   * remain on those views.
   */
  @Override public void unbind(T target) {
    target.img_post_content = null;
    target.btn_up_position = null;
    target.btn_remove_photo = null;
    target.btn_down_position = null;
    target.txt_img_desc = null;
    target.txt_insert_photo = null;
    target.txt_insert_text = null;
    target.btn_change_photo = null;
  }
}
