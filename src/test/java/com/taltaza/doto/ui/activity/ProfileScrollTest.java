package com.taltaza.doto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.taltaza.doto.R;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.db2.UserRepository;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.widget.observableScroll.ObservableRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * ProfileActivity's toolbar follows the list's scroll position as ObservableRecyclerView reports
 * it: transparent at the top, partly coloured within the fade distance (200dp, 200px at the
 * default density), opaque with the nickname past it. No backend runs: the screen shows the docs
 * stored locally.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScrollTest {

    @Test
    public void toolbarColourFollowsScroll() {
        Realm realm = Realm.getDefaultInstance();
        User user = new User();
        user.setUserId("7");
        user.setNickname("阿七");
        new UserRepository(realm).saveUser(user);
        DocRepository docs = new DocRepository(realm);
        for (int i = 1; i <= 8; i++) {
            Doc doc = new Doc();
            // The low 22 bits of an id are zero here. Shifting by 22 gives eight distinct ids, in
            // the order they are stored.
            doc.setId(String.valueOf(i << 22));
            doc.setAuthorId("7");
            doc.setData("{}");
            docs.addProfileDoc(doc, "7");
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(CommonUtils.EXTRA_USER_ID, "7");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ObservableRecyclerView list = (ObservableRecyclerView) activity.findViewById(R.id.recycler_view);
        int themeColor = activity.getResources().getColor(R.color.theme_color);
        // At the top only the alpha is zero; the theme colour's RGB is kept.
        assertEquals(0x00FFFFFF & themeColor, colorOf(toolbar));

        scrollBy(list, 100);
        // 100 of 200px is 0.5, and 0.5 × 255 = 127.5 is cut to 127.
        assertEquals((127 << 24) | (0x00FFFFFF & themeColor), colorOf(toolbar));
        // Below the fade distance the title is a single space, not the nickname.
        assertEquals(" ", toolbar.getTitle().toString());

        // Past the header (200px) the position is added up from the scrolled distances.
        scrollBy(list, 150);
        // 250 = 100 + 150, added up from both scrolls.
        assertEquals(250, list.getCurrentScrollY());
        assertEquals(themeColor, colorOf(toolbar));
        assertEquals("阿七", toolbar.getTitle().toString());
    }

    private static void scrollBy(ObservableRecyclerView list, int dy) {
        list.scrollBy(0, dy);
        // Idling the main looper delivers the scroll callbacks before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int colorOf(Toolbar toolbar) {
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }
}
