package com.taltaza.doto.album;

import com.taltaza.doto.model.Album;

import java.util.List;

public interface AlbumCallback {

    /**
     * Called on the main thread with the albums, the all-photos album first.
     */
    void onAlbumsLoaded(List<Album> data);
}
