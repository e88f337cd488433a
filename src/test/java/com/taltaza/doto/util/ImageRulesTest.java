package com.taltaza.doto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.taltaza.doto.model.BitmapInfo;
import com.taltaza.doto.widget.observableScroll.ScrollColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The image rules the screens rest on: ImageCompressor's size bands and long-image category,
 * UrlUtils' image URLs, and ScrollColorUtils' alpha and blend.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageRulesTest {

    /** An image file of w by h, padded with trailing bytes to at least size bytes. */
    private static String image(String name, String format, int w, int h, long size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, file);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Zero bytes are appended. With size 0, or a size the file already reaches, nothing is
            // added.
            out.write(new byte[(int) Math.max(0, size - file.length())]);
        }
        return file.getAbsolutePath();
    }

    private static int widthOf(File file) throws IOException {
        return ImageIO.read(file).getWidth();
    }

    @Test
    public void compressKeepsFullSizeUpToOneWholeMegabyteThenFitsTheScreen() throws IOException {
        // The screen here is 320 by 470. 1.9 MB rounds down to 1 and is decoded whole; from 2 MB
        // an image is sampled down by its longer side, and one that fits is kept whole.
        String justUnder = image("a.png", "png", 600, 300, 2 * 1024 * 1024 - 1);
        String wide = image("b.png", "png", 1300, 300, 2 * 1024 * 1024);
        String tall = image("c.png", "png", 200, 1000, 2 * 1024 * 1024);
        String small = image("d.png", "png", 300, 150, 2 * 1024 * 1024);

        assertEquals(600, widthOf(ImageCompressor.compressImage(RuntimeEnvironment.getApplication(), justUnder)));
        // 325 is 1300 / 4.
        assertEquals(325, widthOf(ImageCompressor.compressImage(RuntimeEnvironment.getApplication(), wide)));
        // 100 is 200 / 2.
        assertEquals(100, widthOf(ImageCompressor.compressImage(RuntimeEnvironment.getApplication(), tall)));
        // 300 wide fits the 320-pixel screen, so the image is kept whole despite its 2 MB.
        assertEquals(300, widthOf(ImageCompressor.compressImage(RuntimeEnvironment.getApplication(), small)));
    }

    @Test
    public void compressWithoutExternalStorageStillGivesAFile() throws IOException {
        Context noExternalStorage = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalCacheDir() {
                // With no external cache dir, compressImage still has to return a readable file.
                return null;
            }
        };
        String photo = image("e.png", "png", 60, 30, 0);

        assertEquals(60, widthOf(ImageCompressor.compressImage(noExternalStorage, photo)));
    }

    @Test
    public void longImagesFromFiveToOne() throws IOException {
        // 600 by 120 is 5 to 1, which puts it in category 2.
        String wideGif = image("wide.gif", "gif", 600, 120, 0);
        String tall = image("tall.png", "png", 120, 600, 0);
        // 570 by 120 is 4.75 to 1, just under 5.
        String almost = image("almost.png", "png", 570, 120, 0);

        BitmapInfo gif = ImageCompressor.buildBitmapInfo(RuntimeEnvironment.getApplication(), wideGif);
        assertEquals(2, gif.category);
        assertEquals("gif", gif.fileType);
        // A GIF keeps its own path and is not recompressed.
        assertEquals(wideGif, gif.localPath);

        // Other images are recompressed into another file.
        BitmapInfo png = ImageCompressor.buildBitmapInfo(RuntimeEnvironment.getApplication(), tall);
        assertEquals(2, png.category);
        assertNotEquals(tall, png.localPath);

        // 4.75 to 1 stays an ordinary image.
        assertEquals(1, ImageCompressor.buildBitmapInfo(RuntimeEnvironment.getApplication(), almost).category);
    }

    @Test
    public void imageUrlOnImageHost() {
        // The host is the one the test backend serves. The width and height go into the
        // imageView2/1 query.
        assertEquals("http://127.0.0.1:18089/a.jpg?imageView2/1/w/300/h/200",
                UrlUtils.buildImageUrl("a.jpg", 300, 200));
    }

    @Test
    public void withAlphaReplacesAndClampsAlpha() {
        // 1.5 is clamped to 1, giving alpha 0xFF. The RGB bits are kept as given.
        assertEquals(0xFF336699, ScrollColorUtils.withAlpha(1.5f, 0x00336699));
        assertEquals(0x00336699, ScrollColorUtils.withAlpha(-0.5f, 0xFF336699));
    }

    @Test
    public void blendMixesInCmykAndIsOpaque() {
        // The half-transparent red's alpha is dropped.
        assertEquals(0xFF7F007F, ScrollColorUtils.blendColors(0x80FF0000, 0xFF0000FF, 0.5f));
        // Black has no hue (0/0); it must still blend to black, not to NaN.
        assertEquals(0xFF000000, ScrollColorUtils.blendColors(0xFF000000, 0xFF000000, 0.3f));
    }
}
