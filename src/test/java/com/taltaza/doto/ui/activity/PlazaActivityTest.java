/*
 * Drives PlazaActivity against the backend from TestSupport. Each test starts signed out with a
 * running server, builds the activity and waits for its first load to end. It then reads the card
 * list, the toolbar menu or the started intents. The featured test stops the server midway to show
 * the cards come back from the local store alone. The session test saves a user and resumes the
 * screen to show the menu follows the session.
 */
package com.taltaza.doto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.taltaza.doto.R;
import com.taltaza.doto.TestSupport;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.session.SessionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Issue 8: the launcher screen, its featured cards (online, then from the local store) and its signed-in parts. */
@RunWith(RobolectricTestRunner.class)
public class PlazaActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        TestSupport.preloadProgressDrawable();
        // Clears any user left by an earlier test, so each test starts signed out.
        SessionStore.getInstance().clearUser();
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // The field is null when a test has already stopped the server and dropped it.
        if (server != null) server.stop();
    }

    private static PlazaActivity startLoaded(ActivityController<PlazaActivity> controller) {
        final PlazaActivity activity = controller.setup().get();
        // setup runs create through resume, but the first page loads asynchronously, so the cards
        // are read only after isLoading turns false.
        TestSupport.waitUntil(() -> !activity.isLoading());
        return activity;
    }

    /** The "title / nickname" of each card in the list, in order. */
    private static String cards(PlazaActivity activity) {
        // Only attached children are read, which is why the count check below matters.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // After a short page (or a failed load) Paginate's loading row is gone: every item is a card.
        assertEquals(list.getChildCount(), list.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // Each card becomes "title / nickname; ", so the joined string fixes both the content
            // and the order of the cards.
            shown.append(((TextView) card.findViewById(R.id.txt_album_name)).getText()).append(" / ")
                    .append(((TextView) card.findViewById(R.id.txt_user_nick)).getText()).append("; ");
        }
        return shown.toString();
    }

    @Test
    public void showsFeaturedCardsThenTheStoredOnesWhenServerIsDown() {
        TestSupport.signIn("open-1");
        // Two users each post one doc, and the second user's later post is expected first.
        TestSupport.postDoc("西湖", "正文");
        TestSupport.signIn("open-2");
        TestSupport.postDoc("黄山", "正文");
        ActivityController<PlazaActivity> first = Robolectric.buildActivity(PlazaActivity.class);
        // Newest first, each with its author's nickname.
        String expected = "黄山 / 微信用户2; 西湖 / 微信用户1; ";
        assertEquals(expected, cards(startLoaded(first)));

        // With the server stopped and the field cleared so tearDown skips it, the next screen can
        // only show what the first load stored.
        server.stop();
        server = null;
        // The first screen goes through its whole lifecycle before the second one is built.
        first.pause().stop().destroy();
        assertEquals(expected, cards(startLoaded(Robolectric.buildActivity(PlazaActivity.class))));
    }

    @Test
    public void scrollingTheCardsShiftsTheirCovers() {
        TestSupport.signIn("open-1");
        TestSupport.postDoc("西湖", "正文");
        TestSupport.postDoc("黄山", "正文");
        RecyclerView list = (RecyclerView) startLoaded(Robolectric.buildActivity(PlazaActivity.class))
                .findViewById(R.id.recycler_view);
        list.scrollBy(100, 0);

        // A cover moves by up to 100 px with its distance from the list's centre, not by one.
        View cover = list.getChildAt(0).findViewById(R.id.img_album_cover);
        assertTrue(Math.abs(cover.getScrollX()) > 1);
    }

    @Test
    public void signedOutBottomBarOpensSignActivityAndSignedInOffersSettings() {
        ActivityController<PlazaActivity> controller = Robolectric.buildActivity(PlazaActivity.class);
        PlazaActivity activity = startLoaded(controller);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Signed out, the settings item is hidden and the bottom bar leads to sign-in instead.
        assertFalse(toolbar.getMenu().findItem(R.id.action_setting).isVisible());
        activity.findViewById(R.id.bottom_view).performClick();
        assertEquals(SignActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signed in on another screen: the plaza comes back and offers the settings.
        User user = new User();
        user.setUserId("1");
        user.setNickname("小明");
        SessionStore.getInstance().saveUser(user);
        // The pause and resume make the screen check the session again after the user is saved.
        controller.pause().resume();
        TestSupport.waitUntil(() -> true);
        MenuItem setting = toolbar.getMenu().findItem(R.id.action_setting);
        assertTrue(setting.isVisible());

        // The handler is called directly with the now visible item and has to start the user
        // settings screen.
        activity.onOptionsItemSelected(setting);
        assertEquals(UserSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
