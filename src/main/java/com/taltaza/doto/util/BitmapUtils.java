/*
 * Loads image files as bitmaps and converts bitmaps to other forms. loadScaledBitmap reads the
 * EXIF rotation, samples the file down in decodeSampledBitmap against the screen size where the
 * display metrics report one, then turns the result upright with rotateBitmap. The remaining
 * methods are independent conversions between files, byte arrays, Base64 strings, drawables and
 * bitmaps, and none of them keep state.
 */
package com.taltaza.doto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class BitmapUtils {

    /**
     * Builds a new bitmap from the whole source through a rotation matrix with filtering on, so 90
     * or 270 degrees swap width and height; the source bitmap isn't recycled here.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    public static Bitmap loadScaledBitmap(Context context, String imgPath, float w, float h) {
        return loadScaledBitmap(context, imgPath, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each screen dimension replaces the caller's bound whenever the display metrics report it as
     * nonzero, so w and h only matter where that dimension is 0. Rotation is read before decoding
     * and applied after it, so sampling compares the stored, unrotated size with the screen size.
     */
    public static Bitmap loadScaledBitmap(Context context, String imgPath, float w, float h, Bitmap.Config config) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int rotationDegrees = readExifRotation(imgPath);
        Bitmap bitmap;
        if (screenWidth == 0) {
            // width is unknown
            if (screenHeight == 0) {
                // both width and height are unknown, use the given bounds
                bitmap = decodeSampledBitmap(imgPath, w, h, config);
            } else {
                // can only get height
                bitmap = decodeSampledBitmap(imgPath, w, screenHeight, config);
            }
        } else {
            // can get width
            if (screenHeight == 0) {
                // can only get width
                bitmap = decodeSampledBitmap(imgPath, screenWidth, h, config);
            } else {
                // can get both width and height
                bitmap = decodeSampledBitmap(imgPath, screenWidth, screenHeight, config);
            }
        }
        if (rotationDegrees != 0) {
            bitmap = rotateBitmap(rotationDegrees, bitmap);
        }
        return bitmap;

    }

    /**
     * The cast assumes a BitmapDrawable; any other non-null Drawable type throws
     * ClassCastException.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Decodes twice, first only the bounds to work out an integer sample size, then the pixels.
     * The ratio truncates: a 4000x3000 landscape against w = 1080 gives 4000 / 1080 = 3.7, so
     * inSampleSize is 3.
     */
    public static Bitmap decodeSampledBitmap(String imgPath, float w, float h, Bitmap.Config config) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        opts.inJustDecodeBounds = false;
        int ratio;
        int width = opts.outWidth;
        int height = opts.outHeight;
        // Landscape images are scaled by width against w, portrait images by height against h.
        // Square images always fall through to ratio 1.
        if (width > height && width > w) {
            ratio = (int) (opts.outWidth / w);

        } else if (width < height && height > h) {
            ratio = (int) (opts.outHeight / h);
        } else {
            ratio = 1;
        }
        // Keeps inSampleSize at 1 or more when negative bounds yield a non-positive ratio.
        if (ratio <= 0) {
            ratio = 1;
        }
        opts.inSampleSize = ratio;
        opts.inPreferredConfig = config;
        return BitmapFactory.decodeFile(imgPath, opts);
    }

    public static Bitmap decodeBitmap(byte[] imgBytes) {
        if (imgBytes == null || imgBytes.length == 0) {
            return null;
        } else {
            return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        }
    }

    /**
     * Decodes only the bounds; a file that can't be decoded leaves outWidth and outHeight at -1,
     * which counts as invalid.
     */
    public static boolean isImageInvalid(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options.mCancel || options.outWidth == -1 || options.outHeight == -1;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Only the three plain rotation tags map to degrees; a missing tag, mirrored orientations and
     * any IOException all give 0.
     */
    public static int readExifRotation(String photoPath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
            degree = 0;
        }
        return degree;

    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return Base64.encodeToString(bitmapToPngBytes(bitmap), Base64.DEFAULT);
    }

    /**
     * Full resolution, with no sampling and no EXIF rotation, unlike loadScaledBitmap.
     */
    public static Bitmap decodeArgbFile(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(photoPath, options);

    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    public static int[] getBitmapSize(Bitmap bitmap) {
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }
}
