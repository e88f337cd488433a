package com.taltaza.doto.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.taltaza.doto.R;
import com.taltaza.doto.TestSupport;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.db2.UserRepository;
import com.taltaza.doto.model.UserData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.util.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import stubserver.StubServer;

/**
 * ProfileActivity of a user with 25 posts on the backend stand-in: the first page of 20, newest
 * first, then the next page when the list is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * A new backend is started for each test instance, and tearDown stops it.
     */
    private final StubServer server = TestSupport.startBackend();

    @After
    public void tearDown() {
        server.stop();
    }

    private static String title(ProfileActivity activity, int position) {
        return JSON.parseObject(activity.adapter.getDoc(position).getData(), ImageTextDoc.class)
                .getTitle().getContent();
    }

    @Test
    public void firstPageNewestFirstThenNextPageAtTheEnd() {
        TestSupport.preloadProgressDrawable();
        // The user signs in and has 25 posts on the server.
        UserData login = TestSupport.signIn("openid-profile");
        String userId = login.getUserInfo().getUserId();
        new UserRepository(Realm.getDefaultInstance()).saveUser(login.getUserInfo());
        // Posts are made in order, so 帖子25 is the newest and comes first in the list.
        for (int i = 1; i <= 25; i++) TestSupport.postDoc("帖子" + i, "");
        // A post kept in the local store that the server no longer has (deleted since).
        Doc gone = new Doc();
        // A generated id carries the current time, so this stored doc is newer than every post.
        gone.setId(String.valueOf(DateUtils.generateId()));
        gone.setAuthorId(userId);
        gone.setData("{}");
        new DocRepository(Realm.getDefaultInstance()).addProfileDoc(gone, userId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(CommonUtils.EXTRA_USER_ID, userId);
        final ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> !activity.isLoading());
        // 21 is the row at position 0 plus the first page of 20 posts. The stored doc that the
        // server lacks is not among them.
        assertEquals(21, activity.adapter.getItemCount());
        assertEquals("帖子25", title(activity, 1));

        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Reaching the last row is what asks for the second page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> activity.adapter.getItemCount() == 26 && !activity.isLoading());
        // Position p holds 帖子(26 - p), so position 21 holds 帖子5 and position 25 holds 帖子1.
        assertEquals("帖子5", title(activity, 21));
        assertEquals("帖子1", title(activity, 25));
        // No loading row is left below the last post.
        assertEquals(26, list.getAdapter().getItemCount());
    }
}
