package com.taltaza.doto;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.taltaza.doto.api.ApiFactory;
import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.api.UserApi;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.model.UserData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.session.SessionStore;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import io.realm.Realm;
import stubserver.StubServer;

/**
 * What the screen tests share: the backend stand-in on the port that the settings name, and a
 * wait for the app's background work (Rx on new threads, results on the main looper).
 */
public final class TestSupport {
    /**
     * The app's settings point the API at this port. StubServer and SessionTokenTest's own server
     * both bind it, so only one of them can run at a time.
     */
    public static final int BACKEND_PORT = 18089;

    private TestSupport() {
    }

    public static StubServer startBackend() {
        return StubServer.start(BACKEND_PORT);
    }

    /**
     * AppCompat 23.2.1 wraps an activity's resources in TintResources, whose class loader is the
     * system one; under Robolectric that loader holds another copy of the framework classes, so a
     * ProgressBar (a ProgressDialog) in an AppCompat screen fails on its class-named drawable.
     * One ProgressBar made with the application's resources first caches the sandbox's class.
     */
    public static void preloadProgressDrawable() {
        new ProgressBar(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Ten-second deadline, measured on the wall clock, so time spent idling the looper counts
        // towards it.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling first runs the results that the Rx threads posted to the main looper, so
                // the condition sees them. The sleep below gives those threads time to post more.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until Glide has drawn a photo into view: a bitmap, at the end of a cross-fade, in a squaring wrapper or not. */
    public static void waitForPhoto(ImageView view) {
        waitUntil(() -> {
            Drawable drawable = view.getDrawable();
            // Layer 1 is the end of the cross-fade; layer 0 is what was shown before.
            if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
            // getCurrent() unwraps a container to the drawable it shows, and returns a plain
            // drawable itself.
            drawable = drawable == null ? null : drawable.getCurrent();
            return drawable instanceof BitmapDrawable || drawable instanceof GlideBitmapDrawable;
        });
    }

    /** Signs in on the backend stand-in as the WeChat user of openId; the session keeps the token and user. */
    public static UserData signIn(String openId) {
        UserData data = ApiFactory.<UserApi>createApi(UserApi.class).wechatLogin(openId, "t", 0).toBlocking().first();
        // Saved before returning, so later ApiFactory calls send this user's token.
        SessionStore.getInstance().saveToken(data.getToken());
        SessionStore.getInstance().saveUser(data.getUserInfo());
        return data;
    }

    /** Posts, as the signed-in user, a doc with a title, an uploaded cover and one text section. */
    public static Doc postDoc(String title, String text) {
        ImageTextDoc doc = JSON.parseObject("{\"title\":{\"content\":\"" + title + "\"},\"cover\":{\"localPath\":\"/sdcard/DCIM/a.jpg\",\"fileId\":\"c\"},"
                + "\"sections\":[{\"secText\":{\"content\":\"" + text + "\"}}]}", ImageTextDoc.class);
        return ApiFactory.<DotoApi>createApi(DotoApi.class).postImageTextDoc(doc).toBlocking().first();
    }

    /** The doc of that id in the local store, or null. */
    public static Doc localDoc(String id) {
        // Each call opens and closes its own instance.
        Realm realm = Realm.getDefaultInstance();
        try {
            return new DocRepository(realm).getDocById(id);
        } finally {
            realm.close();
        }
    }

    /** The file stored under key on the backend stand-in, or null while it isn't uploaded. */
    public static byte[] download(String key) {
        // Any IOException gives null. This includes the FileNotFoundException that openStream
        // throws on a 404.
        try (InputStream in = new URL("http://127.0.0.1:" + BACKEND_PORT + "/" + key).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes a small JPEG image into file and gives its path. */
    public static String writeImage(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 black bitmap at JPEG quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
