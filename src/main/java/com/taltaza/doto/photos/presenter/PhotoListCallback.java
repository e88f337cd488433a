/*
 * Passes albums that AlbumLoader delivers through AlbumCallback on to the presenter's current
 * view. If the presenter has no view at that moment, the albums are dropped.
 */
package com.taltaza.doto.photos.presenter;

import com.taltaza.doto.album.AlbumCallback;
import com.taltaza.doto.model.Album;
import com.taltaza.doto.photos.view.PhotoView;

import java.util.List;

class PhotoListCallback implements AlbumCallback {


  final PhotoPresenter presenter;

  PhotoListCallback(PhotoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onAlbumsLoaded(List<Album> data) {

    PhotoView view = presenter.getView();
    if (view != null) {
      view.showPhotos(data);
    }
  }
}
