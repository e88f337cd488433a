/*
 * Collects picker settings in a Bundle through chained setters, then start() copies them into an
 * Intent for PhotoPickerActivity and starts it for a result under PhotoPickerConfig.REQUEST_CODE.
 * The calling activity receives that result in its onActivityResult. Settings only take effect if
 * they are set before start().
 */
package com.taltaza.doto.widget.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 打开图片选择器; 结果以REQUEST_CODE回到activity的onActivityResult.
 */
public class PhotoPickerBuilder {
    private final Activity activity;
    /**
     * Holds only the keys that a setter was called for. A setter called twice overwrites its key,
     * so the last value wins.
     */
    private final Bundle extras = new Bundle();

    public PhotoPickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public PhotoPickerBuilder setColumnCount(int columnCount) {
        extras.putInt(PhotoPickerConfig.EXTRA_COLUMN_COUNT, columnCount);
        return this;
    }

    public PhotoPickerBuilder setMaxCount(int maxCount) {
        extras.putInt(PhotoPickerConfig.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    /**
     * @param mode PhotoPickerConfig.MODE_DEFAULT or PhotoPickerConfig.MULTI_SELECT
     */
    public PhotoPickerBuilder setMode(int mode) {
        extras.putInt(PhotoPickerConfig.EXTRA_MODE, mode);
        return this;
    }

    /**
     * @param themeColor colour resource id for the picker's toolbar
     */
    public PhotoPickerBuilder setThemeColor(int themeColor) {
        extras.putInt(PhotoPickerConfig.EXTRA_THEME_COLOR, themeColor);
        return this;
    }

    /**
     * @param errorImage drawable resource shown where a photo can't be shown
     */
    public PhotoPickerBuilder setErrorImage(int errorImage) {
        extras.putInt(PhotoPickerConfig.EXTRA_ERROR_IMAGE, errorImage);
        return this;
    }

    public void start() {
        // Each call builds a new Intent from the extras as they are now, so one builder can start
        // the picker more than once.
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, PhotoPickerConfig.REQUEST_CODE);
    }
}
