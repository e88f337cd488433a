/*
 * RxJava subscriber for the album stream. It sends each emitted list to the presenter's view and
 * sends stream errors to its showError, skipping both when no view is attached.
 */
package com.taltaza.doto.photos.presenter;

import com.taltaza.doto.model.Album;
import com.taltaza.doto.photos.view.PhotoView;

import java.util.List;

import rx.Subscriber;

class PhotoSubscriber extends Subscriber {


  final PhotoPresenter presenter;

  PhotoSubscriber(PhotoPresenter presenter) {
    this.presenter = presenter;
  }

  public void onPhotosLoaded(List<Album> data) {

    PhotoView view = presenter.getView();
    if (view != null) {
      view.showPhotos(data);
    }
  }

  @Override public void onCompleted() {

  }

  @Override public void onError(Throwable e) {

    PhotoView view = presenter.getView();
    if (view != null) {
      view.showError(e.getMessage());
    }
  }

  @Override public void onNext(Object o) {

    // The raw Subscriber type delivers Object, so an emission that is not a list throws
    // ClassCastException here.
    onPhotosLoaded((List<Album>) o);
  }
}
