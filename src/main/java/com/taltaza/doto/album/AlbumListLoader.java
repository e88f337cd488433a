package com.taltaza.doto.album;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltaza.doto.model.Album;

import java.util.List;

/**
 * Runs AlbumLoader.queryAlbums off the main thread.
 */
final class AlbumListLoader extends AsyncTaskLoader<List<Album>> {
    final boolean checkImage;
    final boolean showGif;

    AlbumListLoader(Context context, boolean checkImage, boolean showGif) {
        super(context);
        this.checkImage = checkImage;
        this.showGif = showGif;
    }

    @Override
    public List<Album> loadInBackground() {
        return AlbumLoader.queryAlbums(getContext(), checkImage, showGif);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
