/*
 * Reports on storage and files and writes bitmaps into a cache folder. saveCompressedBitmap and
 * getCachedCompressFile use one layout: a compress_img folder under the external cache directory,
 * or the internal one as a fallback, holding files named by the String hashCode of the name passed
 * in. A lookup therefore finds whatever an earlier save stored under the same name. The other
 * methods format sizes, copy files and test paths, and share no state.
 */
package com.taltaza.doto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.taltaza.doto.constant.SizeLimits;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Returns free space in KB, -1 when external storage is not mounted,
     * and 0 if StatFs fails.
     */
    public static long getAvailableExternalStorage() {
        boolean externalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        long kbAvailable = 0;
        if (externalStorageAvailable) {
            try {
                File externalStorageDir = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(externalStorageDir.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // Both factors are long, so the product of a large volume doesn't overflow int;
                // e.g. 1000 available blocks of 4096 bytes give 4096000 bytes before the division
                // by KB.
                kbAvailable = (availableBlocks * blockSize) / SizeLimits.KB;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            kbAvailable = -1;
        }
        return kbAvailable;
    }

    /**
     * A null or missing file reports 0, the same as an empty file.
     */
    public static long getFileLength(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length();
    }

    public static long getFileLength(String filePath) {
        return getFileLength(new File(filePath));
    }


    /**
     * The external cache, or the internal one when external storage is unavailable and
     * getExternalCacheDir returns null.
     */
    private static String getCacheDirPath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        return (cacheDir != null ? cacheDir : context.getCacheDir()).getAbsolutePath();
    }

    public static File saveCompressedBitmap(Context context, Bitmap bitmap, String fileName, int quality) {
        String cacheDir = getCacheDirPath(context);
        return saveBitmapToDir(bitmap, cacheDir + File.separator + "compress_img" + File.separator, fileName, quality);
    }

    /**
     * Existence is the only check; the cached file's age and contents aren't compared with the
     * source. fileName must not be null.
     */
    public static File getCachedCompressFile(Context context, String fileName) {
        String fileNameHash = String.valueOf(fileName.hashCode());
        String cacheDir = getCacheDirPath(context);
        String cacheImgPath = cacheDir + File.separator + "compress_img" + File.separator + fileNameHash;
        File cachedFile = new File(cacheImgPath);
        if (!FileUtils.fileExists(cachedFile)) {
            return null;
        }
        return cachedFile;
    }

    /**
     * Always writes JPEG at the given quality. Returns null for a null bitmap or on any error.
     */
    public static File saveBitmapToDir(Bitmap bitmap, String dirString, String fileName, int quality) {
        try {
            if (bitmap != null) {
                // The file is named by the decimal hashCode, which may be negative, and gets no
                // extension; e.g. "a" hashes to 97, so the file is named 97.
                String fileNameHash = String.valueOf(fileName.hashCode());
                File saveFile = getOrCreateFile(dirString, fileNameHash);
                FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                // The whole JPEG is compressed into memory and then written in one call; the
                // finally closes the file even if that write throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bOut);
                byte[] byteArray = bOut.toByteArray();
                try {
                    fileOutputStream.write(byteArray);
                } finally {
                    fileOutputStream.close();
                }
                return saveFile;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the directory tree if needed but not the file itself, which only appears once it is
     * opened for writing.
     */
    public static File getOrCreateFile(String dir, String fileName) {
        File saveFileDir = new File(dir);
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * Divides once by KB, then once more when the result reaches KB: 3.5 × KB gives "3.5K" and 2 ×
     * KB × KB gives "2M". The "##.##" pattern shows at most two decimals and drops trailing zeros.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        } else {
            DecimalFormat df = new DecimalFormat("##.##");
            float s = (float) size / SizeLimits.KB;
            if (s >= SizeLimits.KB) {
                return df.format(s / SizeLimits.KB) + "M";
            } else {
                return df.format(s) + "K";
            }
        }
    }

    /**
     * Copy errors, like close failures, propagate to the caller.
     */
    @SuppressWarnings("resource")
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(targetFile);
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            // A single transferTo call may copy fewer than size bytes, so it runs until all are
            // copied.
            long size = inChannel.size();
            for (long position = 0; position < size; ) {
                position += inChannel.transferTo(position, size - position, outChannel);
            }
        } finally {
            // Closing a stream also closes its channel, so the later channel closes have no
            // further effect.
            if (inputStream != null) {
                inputStream.close();
            }
            if (inChannel != null) {
                inChannel.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    public static String formatByteSize(long size) {
        // "#.00" drops the leading zero, so 512 bytes format as "512.00B" and 0 bytes as ".00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Each step divides by the unit below it, so 1.5 × MB gives "1.50MB".
        if (size < SizeLimits.KB) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < SizeLimits.MB) {
            fileSizeString = df.format((double) size / SizeLimits.KB) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / SizeLimits.MB) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Returns the suffix including its dot, or null when the file name has no dot or starts with
     * it. A dot in a directory name doesn't count.
     */
    public static String getFileExtension(String filePath) {
        String extension = null;
        // Only "/" counts as a separator. "/a.b/c" has its dot at 2 and its last slash at 4, and 2
        // > 5 fails, giving null; "/x/p.JPG" gives ".JPG" with its case kept.
        if (filePath.lastIndexOf(".") > filePath.lastIndexOf("/") + 1) {
            extension = filePath.substring(filePath.lastIndexOf("."));
        }
        return extension;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null argument throws NullPointerException, unlike getFileLength.
     */
    public static boolean fileExists(File imgFile) {
        return imgFile.exists();
    }

    public static boolean pathExists(String path) {
        return fileExists(new File(path));
    }

}
