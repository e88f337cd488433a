package com.taltaza.doto.album;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.taltaza.doto.model.Album;
import com.taltaza.doto.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore and groups them in albums by folder (bucket).
 */
public class AlbumLoader {
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID
    };

    /**
     * Loads through the activity's LoaderManager (id 0); args carry extra_check_image and
     * extra_show_gif. The callback runs on the main thread.
     */
    public static void loadAlbums(FragmentActivity activity, Bundle bundle, AlbumCallback callback) {
        activity.getSupportLoaderManager().initLoader(0, bundle, new AlbumLoaderCallbacks(activity, callback));
    }

    /**
     * Queries on the calling thread. The first album holds every photo; the others follow in the
     * order their newest photo appears. Photos are newest first (date_added desc).
     */
    public static List<Album> queryAlbums(Context context, boolean checkImage, boolean showGif) {
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs;
        if (showGif) {
            selection += " or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            selectionArgs = new String[]{"image/jpeg", "image/png", "image/gif"};
        } else {
            selectionArgs = new String[]{"image/jpeg", "image/png"};
        }

        List<Album> albums = new ArrayList<>();
        Album allPhotos = new Album();
        albums.add(allPhotos);

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return albums;
        }
        Map<String, Album> buckets = new HashMap<>();
        try {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                if (checkImage && BitmapUtils.isImageInvalid(path)) {
                    continue;
                }
                String bucketId = cursor.getString(bucketIdIndex);
                Album album = buckets.get(bucketId);
                if (album == null) {
                    album = new Album();
                    buckets.put(bucketId, album);
                    albums.add(album);
                }
                album.addPhoto(path);
                allPhotos.addPhoto(path);
            }
        } finally {
            cursor.close();
        }
        return albums;
    }
}
