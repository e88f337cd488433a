/*
 * Stand-in for the UMeng social SDK's share image (com.umeng.socialize.media.UMImage), part of the
 * WeChat/Weibo sign-in and share SDK. It only keeps the image URL it is given; nothing is loaded
 * or uploaded. Share services are not rebuilt.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "UMImage[" + imageUrl + "]";
    }
}
