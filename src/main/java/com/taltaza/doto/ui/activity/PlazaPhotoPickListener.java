/*
 * Rx action that opens a multi-select photo picker from PlazaActivity; each emitted event starts a
 * new picker.
 */
package com.taltaza.doto.ui.activity;

import com.taltaza.doto.widget.photos.PhotoPickerBuilder;
import com.taltaza.doto.widget.photos.PhotoPickerConfig;

import rx.functions.Action1;

class PlazaPhotoPickListener implements Action1<Void> {
    final PlazaActivity activity;

    PlazaPhotoPickListener(PlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        // Three columns and up to 30 photos per pick; the theme color value is the same number the
        // profile and settings toolbars use.
        new PhotoPickerBuilder(activity)
                .setColumnCount(3)
                .setMaxCount(30)
                .setMode(PhotoPickerConfig.MULTI_SELECT)
                .setThemeColor(2131427358).start();
    }
}
