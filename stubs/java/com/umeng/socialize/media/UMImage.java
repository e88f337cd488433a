/*
 * Stand-in for the UMeng social SDK's share image (com.umeng.socialize.media.UMImage), part of the
 * WeChat/Weibo sign-in and share SDK. Nothing is loaded or uploaded. Share services are not
 * rebuilt.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
