package com.taltaza.doto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltaza.doto.ui.activity.PlazaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the app as its host does, under Robolectric: DotoApp, then the launcher screen
 * PlazaActivity against the backend stand-in. Waits for the first page of featured posts and
 * prints the texts that the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        StubServer server = TestSupport.startBackend();
        try {
            final PlazaActivity activity = Robolectric.buildActivity(PlazaActivity.class).setup().get();
            // Printing before loading ends could miss the featured posts that are still loading.
            TestSupport.waitUntil(() -> !activity.isLoading());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, so only what the screen actually shows is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
