/*
 * Fills AlbumCard's six view fields. bind looks up each id in source, casts the view to the
 * field's type and stores it on the target. A missing required view fails with a message naming
 * the field.
 */
package com.taltaza.doto.ui.view;

import butterknife.ButterKnife;

import com.taltaza.doto.R;

public class AlbumCard$$ViewBinder<T extends AlbumCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.img_user_avatar = finder.castView(finder.findRequiredView(source, R.id.img_user_avatar, "field 'img_user_avatar'"), R.id.img_user_avatar, "field 'img_user_avatar'");
    target.txt_user_nick = finder.castView(finder.findRequiredView(source, R.id.txt_user_nick, "field 'txt_user_nick'"), R.id.txt_user_nick, "field 'txt_user_nick'");
    target.img_album_cover = finder.castView(finder.findRequiredView(source, R.id.img_album_cover, "field 'img_album_cover'"), R.id.img_album_cover, "field 'img_album_cover'");
    target.txt_album_name = finder.castView(finder.findRequiredView(source, R.id.txt_album_name, "field 'txt_album_name'"), R.id.txt_album_name, "field 'txt_album_name'");
    target.txt_album_desc = finder.castView(finder.findRequiredView(source, R.id.txt_album_desc, "field 'txt_album_desc'"), R.id.txt_album_desc, "field 'txt_album_desc'");
    target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same six fields, so the card no longer holds its views after unbinding.
    target.img_user_avatar = null;
    target.txt_user_nick = null;
    target.img_album_cover = null;
    target.txt_album_name = null;
    target.txt_album_desc = null;
    target.cardView = null;
  }
}
