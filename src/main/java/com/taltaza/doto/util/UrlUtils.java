/*
 * Null-tolerant helpers for URIs: parsing a string, testing a scheme against fixed names, and
 * building image URLs and Uris. Each is* test goes through getScheme, so a null Uri or one without
 * a scheme gives false instead of an exception. The image builders append size parameters to a
 * base address read from a string resource.
 */
package com.taltaza.doto.util;

import android.net.Uri;

import com.taltaza.doto.R;
import com.taltaza.doto.nullability.Nullable;

/**
 * URL 帮助类
 */
public class UrlUtils {
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_FILE = "file";
    public static final String SCHEME_CONTENT = "content";
    public static final String SCHEME_ASSET = "asset";
    public static final String SCHEME_RES = "res";
    public static final String SCHEME_DATA = "data";

    private final static String PARAM_WIDTH = "w";
    private final static String PARAM_HEIGHT = "h";
    private final static String PARAM_KEY = "key";
    private final static String PARAM_VIEW_MODE = "viewmode";

    public static Uri parseUri(@Nullable String imageUriAsString) {
        // Null input returns null without calling Uri.parse.
        return imageUriAsString != null ? Uri.parse(imageUriAsString) : null;
    }

    public static boolean isNetworkUri(@Nullable Uri uri) {
        final String scheme = getScheme(uri);
        // The constants sit on the left of equals, so a null scheme gives false. Matching is
        // case-sensitive, so a scheme written as "HTTP" is not recognized.
        return SCHEME_HTTPS.equals(scheme) || SCHEME_HTTP.equals(scheme);
    }

    public static boolean isAssetUri(@Nullable Uri uri) {
        return SCHEME_ASSET.equals(getScheme(uri));
    }

    public static boolean isContentUri(@Nullable Uri uri) {
        return SCHEME_CONTENT.equals(getScheme(uri));
    }

    public static boolean isFileUri(@Nullable Uri uri) {
        return SCHEME_FILE.equals(getScheme(uri));
    }

    public static boolean isResourceUri(@Nullable Uri uri) {
        return SCHEME_RES.equals(getScheme(uri));
    }

    public static boolean isDataUri(@Nullable Uri uri) {
        return SCHEME_DATA.equals(getScheme(uri));
    }

    @Nullable
    public static String getScheme(@Nullable Uri uri) {
        // Returns null both for a null Uri and for a Uri with no scheme.
        return (uri != null) ? uri.getScheme() : null;
    }

    /**
     * 根据图片名和大小,拼接URL
     * @param picName 图片名
     * @param width 需要的宽度
     * @param height 需要的长度
     * @return 图片拼接好的URL
     */
    public static String buildImageUrl(String picName, int width, int height){
        String url = null;
        try {
            // For picName "a.jpg", width 300 and height 200, the result is the base URL followed
            // by "a.jpg?imageView2/1/w/300/h/200". Any exception while building is printed and
            // null is returned, so callers must handle null.
            url = ResourceUtils.getString(R.string.image_base_url) + picName + "?imageView2/1"
                    + "/" + PARAM_WIDTH + "/" + width
                    + "/" + PARAM_HEIGHT + "/" + height ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 拼接缩略图URL
     * @param picName 图片名
     * @return 图片URL
     */
    public static String buildThumbnailUrl(String picName){
        String url = null;
        try {
            // The URL has the same form as in buildImageUrl, but the size is fixed at 200 by 200.
            // Null is returned on any exception.
            url = ResourceUtils.getString(R.string.image_base_url) + picName + "?imageView2/1"
                    + "/" + PARAM_WIDTH + "/200"
                    + "/" + PARAM_HEIGHT + "/200";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 根据路径和scheme构建Uri
     * @param url 路径
     * @param scheme scheme
     * @return 构建好的Uri
     */
    public static Uri buildUri(String url, String scheme) {
        // Only the scheme and path are set; there is no authority, query or fragment.
        return new Uri.Builder().scheme(scheme).path(url).build();
    }
}
