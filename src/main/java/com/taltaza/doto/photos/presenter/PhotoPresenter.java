/*
 * Presenter that loads album lists for a PhotoView by one of two routes, chosen in start. One
 * route is a callback call to AlbumLoader, answered through PhotoListCallback. The other is an
 * RxJava AlbumObservable stream, answered through the PhotoSubscriber built in the constructor.
 * Both routes end in the view's showPhotos.
 */
package com.taltaza.doto.photos.presenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taltaza.doto.album.AlbumLoader;
import com.taltaza.doto.base.BasePresenter;
import com.taltaza.doto.media.AlbumObservable;
import com.taltaza.doto.model.Album;
import com.taltaza.doto.photos.view.PhotoView;
import com.taltaza.doto.widget.photos.PhotoPickerConfig;

import java.util.List;

import rx.Subscriber;

public class PhotoPresenter extends BasePresenter<PhotoView> {

  public AppCompatActivity activity;
  Subscriber<List<Album>> subscriber;

  public PhotoPresenter(AppCompatActivity activity, PhotoView view) {
    super(view);
    this.activity = activity;
    // The same subscriber object is given to createSubscriber every time start opens a stream.
    subscriber = new PhotoSubscriber(this);
  }

  /**
   * Loads the albums through {@link AlbumLoader}.
   */
  public void loadAlbums(Bundle bundle) {
    AlbumLoader.loadAlbums(activity, bundle, new PhotoListCallback(this));
  }

  @Override public void onSuccess(Object o) {

  }

  @Override public void onFailure(String msg) {

  }

  @Override public void start(Object... params) {

    // params must hold a Boolean and then a Bundle; a missing or differently typed element throws
    // at these casts.
    boolean isCheck = (boolean) params[0];
    Bundle bundle = (Bundle) params[1];

    if (isCheck) {
      loadAlbums(bundle);
    } else {
      // This branch needs a non-null bundle; each flag falls back to its PhotoPickerConfig default
      // when absent.
      boolean checkImage = bundle.getBoolean(PhotoPickerConfig.EXTRA_CHECK_IMAGE, PhotoPickerConfig.DEFAULT_CHECK_IMAGE);
      boolean showGif = bundle.getBoolean(PhotoPickerConfig.EXTRA_SHOW_GIF, PhotoPickerConfig.DEFAULT_SHOW_GIF);
      AlbumObservable.observeAlbums(activity, checkImage, showGif).subscribe(createSubscriber(subscriber));
    }
  }
}
