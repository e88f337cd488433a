/*
 * Adds to BaseView one callback that receives loaded albums to show.
 */
package com.taltaza.doto.photos.view;

import com.taltaza.doto.model.Album;
import com.taltaza.doto.view.BaseView;

import java.util.List;

public interface PhotoView extends BaseView {

  void showPhotos(List<Album> data);
}
