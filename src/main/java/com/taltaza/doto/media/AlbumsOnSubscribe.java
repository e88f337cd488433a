package com.taltaza.doto.media;

import android.content.Context;

import com.taltaza.doto.album.AlbumLoader;
import com.taltaza.doto.model.Album;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the albums once, then completes. An exception from the query (e.g. no storage permission)
 * reaches the subscriber's onError through subscribe.
 */
final class AlbumsOnSubscribe implements Observable.OnSubscribe<List<Album>> {
    final Context context;
    final boolean checkImage;
    final boolean showGif;

    AlbumsOnSubscribe(Context context, boolean checkImage, boolean showGif) {
        this.context = context;
        this.checkImage = checkImage;
        this.showGif = showGif;
    }

    @Override
    public void call(Subscriber<? super List<Album>> subscriber) {
        List<Album> albums = AlbumLoader.queryAlbums(context, checkImage, showGif);
        subscriber.onNext(albums);
        subscriber.onCompleted();
    }
}
