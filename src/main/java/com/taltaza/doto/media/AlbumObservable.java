package com.taltaza.doto.media;

import android.app.Activity;

import com.taltaza.doto.model.Album;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The device's albums as an observable: queried on a new thread, delivered on the main thread.
 */
public class AlbumObservable {

    public static Observable<List<Album>> observeAlbums(Activity activity, boolean checkImage, boolean showGif) {
        return Observable.create(new AlbumsOnSubscribe(activity, checkImage, showGif))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
