package com.taltaza.doto.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.taltaza.doto.model.Album;
import com.taltaza.doto.widget.photos.PhotoPickerConfig;

import java.util.List;

/**
 * Creates the album loader from the bundle's flags and hands its result to the callback.
 */
final class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Album>> {
    final Context context;
    final AlbumCallback callback;

    AlbumLoaderCallbacks(Context context, AlbumCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Loader<List<Album>> onCreateLoader(int id, Bundle args) {
        boolean checkImage = args.getBoolean(PhotoPickerConfig.EXTRA_CHECK_IMAGE, PhotoPickerConfig.DEFAULT_CHECK_IMAGE);
        boolean showGif = args.getBoolean(PhotoPickerConfig.EXTRA_SHOW_GIF, PhotoPickerConfig.DEFAULT_SHOW_GIF);
        return new AlbumListLoader(context, checkImage, showGif);
    }

    @Override
    public void onLoadFinished(Loader<List<Album>> loader, List<Album> data) {
        callback.onAlbumsLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Album>> loader) {
    }
}
