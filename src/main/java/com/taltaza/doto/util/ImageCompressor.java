/*
 * Produces a smaller JPEG copy of a local image, or reuses one made earlier, and describes it.
 * Both entry points check that the file exists, leave GIFs as they are and look for an earlier
 * result with FileUtils.getCachedCompressFile. Otherwise they pick decode bounds, pixel config and
 * JPEG quality from the file size in whole MB and save through FileUtils.saveCompressedBitmap.
 * Each recycles the bitmap it decoded, and buildBitmapInfo also records the path, type, pixel size
 * and an aspect category in a BitmapInfo.
 */
package com.taltaza.doto.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.taltaza.doto.constant.SizeLimits;
import com.taltaza.doto.model.BitmapInfo;

import java.io.File;

public class ImageCompressor {

    public static String gifExtension = "gif";

    public static File compressImage(Context context, String imageUrl) {
        File imgFile = new File(imageUrl);
        if (!FileUtils.fileExists(imgFile)) {
            return null;
        }
        if (isGifFile(imageUrl)) {
            return imgFile;
        }
        // Integer division truncates, so a file of 5.9 × MB gives len 5 and takes the second
        // branch.
        long len = FileUtils.getFileLength(imgFile) / SizeLimits.MB;
        // Looked up by source path before any decoding, so a repeat call returns the earlier JPEG
        // even if the source has changed since.
        File cacheFile = FileUtils.getCachedCompressFile(context, imageUrl);
        if (cacheFile != null) {
            return cacheFile;
        }
        Bitmap bitmap;
        int quality;
        // Files under 2 MB are decoded at full resolution; larger files are sampled down.
        if (len <= 1) {
            bitmap = BitmapUtils.decodeArgbFile(imageUrl);
            quality = 85;
        } else if (len <= 5) {
            quality = 85;
            bitmap = BitmapUtils.loadScaledBitmap(context, imageUrl, 1080, 1920, Bitmap.Config.ARGB_8888);
        } else if (len <= 15) {
            quality = 80;
            bitmap = BitmapUtils.loadScaledBitmap(context, imageUrl, 1080, 1920, Bitmap.Config.RGB_565);
        } else if (len <= 25) {
            quality = 70;
            bitmap = BitmapUtils.loadScaledBitmap(context, imageUrl, 1080, 1920, Bitmap.Config.RGB_565);
        } else {
            quality = 80;
            bitmap = BitmapUtils.loadScaledBitmap(context, imageUrl, 720, 1080, Bitmap.Config.RGB_565);
        }
        // A null bitmap from a failed decode makes the save return null, which is then the result.
        File compressedFile = FileUtils.saveCompressedBitmap(context, bitmap, imageUrl, quality);
        if (null != bitmap) {
            bitmap.recycle();
        }
        return compressedFile;
    }

    public static boolean isGifFile(String localPath) {
        String fileExtension = FileUtils.getFileExtension(localPath);
        // the extension includes the leading dot
        return ("." + gifExtension).equals(fileExtension);
    }

    public static BitmapInfo buildBitmapInfo(Context context, String photoPath) {
        BitmapInfo bitmapInfo = new BitmapInfo();
        File imgFile = new File(photoPath);
        if (!FileUtils.fileExists(imgFile)) {
            return null;
        }
        String extension = FileUtils.getFileExtension(photoPath);// 文件后缀名是扩展名+点
        // A path without a usable extension leaves extension null, and this line then throws
        // NullPointerException.
        bitmapInfo.fileType = extension.substring(1);
        Bitmap bitmap;
        // GIFs keep their original path; the scaled decode only supplies the dimensions recorded
        // below.
        if (isGifFile(photoPath)) {
            bitmapInfo.localPath = photoPath;
            bitmap = BitmapUtils.loadScaledBitmap(context, photoPath, 720, 1280, Bitmap.Config.RGB_565);
        } else {
            long len = FileUtils.getFileLength(imgFile) / SizeLimits.MB;
            int quality;
            File cacheFile = FileUtils.getCachedCompressFile(context, photoPath);
            if (cacheFile != null) {
                bitmapInfo.localPath = cacheFile.getAbsolutePath();
                bitmap = BitmapUtils.decodeArgbFile(bitmapInfo.localPath);
            } else {
                // Unlike compressImage, even files under 2 MB are decoded scaled here. A cache hit
                // may be a file that compressImage wrote with its own settings.
                if (len <= 5) {
                    quality = 80;
                    bitmap = BitmapUtils.loadScaledBitmap(context, photoPath, 1080, 1920, Bitmap.Config.ARGB_8888);
                } else if (len <= 15) {
                    quality = 75;
                    bitmap = BitmapUtils.loadScaledBitmap(context, photoPath, 1080, 1920, Bitmap.Config.ARGB_8888);
                } else if (len <= 25) {
                    quality = 75;
                    bitmap = BitmapUtils.loadScaledBitmap(context, photoPath, 1080, 1920, Bitmap.Config.RGB_565);
                } else {
                    quality = 70;
                    bitmap = BitmapUtils.loadScaledBitmap(context, photoPath, 720, 1280, Bitmap.Config.RGB_565);
                }
                File compressedFile = FileUtils.saveCompressedBitmap(context, bitmap, photoPath, quality);
                // If saving fails, localPath isn't assigned.
                if (compressedFile != null) {
                    bitmapInfo.localPath = compressedFile.getAbsolutePath();
                }
            }
        }
        if (bitmap != null) {
            bitmapInfo.width = bitmap.getWidth();
            bitmapInfo.height = bitmap.getHeight();
            // Integer division: 1080x5000 gives 5000 / 1080 = 4, not above 4, so category 1; it
            // takes a whole ratio of 5, as in 500x2500, for category 2.
            if (bitmapInfo.width / bitmapInfo.height > 4 || bitmapInfo.height / bitmapInfo.width > 4) {
                // very long or very wide image
                bitmapInfo.category = 2;
            } else {
                bitmapInfo.category = 1;
            }
            bitmap.recycle();
        }
        return bitmapInfo;
    }

}
