package com.taltaza.doto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the screen tests share: the backend stand-in on the port that the settings name, and a
 * wait for the app's background work (Rx on new threads, results on the main looper).
 */
public final class TestSupport {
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
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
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
}
