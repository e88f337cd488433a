/*
 * Runs ImageLoader calls against a local HTTP server, so requests go over a real socket and their
 * headers can be checked. setUp encodes a blank 8×8 PNG and serves it for any path under /img/.
 * Every other path gets a 404, and each request's User-Agent is recorded. Loads finish on other
 * threads, so each test polls the view or the Glide request kept in its tag.
 */
package com.taltaza.doto.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.sun.net.httpserver.HttpServer;
import com.taltaza.doto.R;
import com.taltaza.doto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** Images through the real Glide 3.7.0 with the app's module (OkHttp loader). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    private String base;
    /**
     * The server's handler thread writes this list while the test thread reads it, hence a
     * thread-safe list.
     */
    private final List<String> userAgents = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            boolean found = exchange.getRequestURI().getPath().startsWith("/img/");
            // A length of -1 means no body, so the 404 answer is sent empty.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(image);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The started activity is only a context for the image views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ImageView newImageView() {
        ImageView view = new ImageView(activity);
        // Fixed 40×40 layout params give Glide a target size even though the view is never laid
        // out.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }

    @Test
    public void loadUrlFetchesThroughOkHttpIntoTheView() {
        final ImageView view = newImageView();
        ImageLoader.loadUrl(base + "img/cover.png", view);

        TestSupport.waitUntil(() -> view.getDrawable() != null);
        // Glide's own HttpUrlFetcher would send the JVM's agent; the DTGlideModule's loader is OkHttp.
        assertTrue(userAgents.get(0), userAgents.get(0).startsWith("okhttp/"));
    }

    @Test
    public void failingUrlEndsInTheFailurePath() {
        final ImageView avatar = newImageView();
        ImageLoader.loadCircle(base + "missing/avatar.png", avatar);
        TestSupport.waitUntil(() -> avatar.getDrawable() != null);
        // The missing avatar must end on the default head icon, identified by the resource id the
        // drawable was created from.
        assertEquals(R.drawable.default_head_icon, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // loadSafely has no error image: the failed request leaves ErrorAwareTarget on the old
        // image, its placeholder.
        final ImageView cover = newImageView();
        ColorDrawable old = new ColorDrawable(Color.RED);
        cover.setImageDrawable(old);
        ImageLoader.loadSafely(base + "missing/cover.png", cover);
        // Glide keeps its request in the view's tag. No drawable change marks this failure, so the
        // test polls the request's failed state instead.
        TestSupport.waitUntil(() -> ((Request) cover.getTag()).isFailed());
        assertSame(old, cover.getDrawable());
    }
}
