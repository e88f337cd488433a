/*
 * Checks the list rules of DocRepository and UserRepository on the default Realm. Each test opens
 * one instance before it runs and closes it afterwards. Lists are taken as live RealmResults
 * before any write, so each assertion reads what the repository's writes left in that same result.
 */
package com.taltaza.doto.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The rules the plaza and profile lists rest on, through the app's repositories on the store that
 * DotoApp configures (Realm.getDefaultInstance(), as the presenters open it).
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private Realm realm;
    private DocRepository docs;

    @Before
    public void open() {
        realm = Realm.getDefaultInstance();
        // The repository gets the test's own instance, so its writes and the results the test
        // reads share one Realm.
        docs = new DocRepository(realm);
    }

    @After
    public void close() {
        // Each getDefaultInstance call needs a matching close, or the instance stays open into the
        // next test.
        realm.close();
    }

    @Test
    public void featuredFirstPageReplacesAndLaterPagesAppendInPageOrder() {
        // Fetched before any save, this live result reflects every later replaceDocs call without
        // being queried again.
        RealmResults<Doc> featured = docs.getFeaturedDocs();
        docs.replaceDocs("0", page(doc("100", "u1"), doc("101", "u1"), doc("102", "u1")));
        // The second page uses the first page's last id, "102", as its cursor, and its docs follow
        // the stored ones: 100, 101, 102, then 200, 201.
        docs.replaceDocs("102", page(doc("200", "u1"), doc("201", "u1")));
        assertEquals(Arrays.asList("100", "101", "102", "200", "201"), ids(featured));

        // An empty page keeps the list.
        docs.replaceDocs("0", new ArrayList<Doc>());
        assertEquals(5, featured.size());

        // A refresh from "0" shows only the new page, in the server's order, even when docs that
        // were stored before come after a new one.
        docs.replaceDocs("0", page(doc("300", "u1"), doc("102", "u1"), doc("100", "u1")));
        // "102" and "100" were stored before, yet they follow the new "300": the list keeps the
        // new page's order, not id order or the order of earlier saves.
        assertEquals(Arrays.asList("300", "102", "100"), ids(featured));
    }

    @Test
    public void authorDocsNewestFirstAndListenerFiresWhenAPageIsSaved() {
        RealmResults<Doc> mine = docs.getDocsByAuthor("u1");
        final int[] told = {0};
        mine.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                told[0]++;
            }
        });

        // The author is "u1", so doc "250" by "u2" must stay out of this list.
        docs.replaceDocsByFlag("0", page(doc("100", "u1"), doc("300", "u1"), doc("200", "u1"),
                doc("250", "u2")), true, "u1");
        // One notification for four docs means the whole page reaches the store as a single
        // change.
        assertEquals(1, told[0]);
        // Newest first goes by falling id, 300, 200, 100, whatever order the page had.
        assertEquals(Arrays.asList("300", "200", "100"), ids(mine));

        docs.replaceDocsByFlag("300", page(doc("50", "u1")), true, "u1");
        assertEquals(Arrays.asList("300", "200", "100", "50"), ids(mine));

        docs.replaceDocsByFlag("0", page(doc("400", "u1")), true, "u1");
        // Cursor "0" starts over, so only the new page's doc remains.
        assertEquals(Arrays.asList("400"), ids(mine));
    }

    @Test
    public void updateDataCountReadsAndDelete() {
        docs.replaceDocs("0", page(doc("100", "u1"), doc("200", "u1")));

        docs.updateDocData("100", "{\"v\":1}");
        assertEquals("{\"v\":1}", docs.getDocById("100").getData());

        // Each call adds one to the read count and replaces the data, so two calls leave a count
        // of 2 and the last data, {"v":3}.
        docs.incrementReadCount("100", "{\"v\":2}");
        docs.incrementReadCount("100", "{\"v\":3}");
        assertEquals(2, docs.getDocById("100").getReadCount());
        assertEquals("{\"v\":3}", docs.getDocById("100").getData());

        docs.deleteDoc("100");
        docs.deleteDoc("999"); // an unknown id is ignored
        assertNull(docs.getDocById("100"));
    }

    @Test
    public void saveUserUpdatesTheStoredUser() {
        UserRepository users = new UserRepository(realm);
        users.saveUser(user("u1", "first"));
        // Saving the same user id again must update the stored row, not add a second one.
        users.saveUser(user("u1", "renamed"));

        assertEquals(1, realm.where(User.class).findAll().size());
        assertEquals("renamed", users.findUser("u1").getNickname());
    }

    private static Doc doc(String id, String authorId) {
        Doc doc = new Doc();
        doc.setId(id);
        doc.setAuthorId(authorId);
        doc.setData("{}");
        return doc;
    }

    /**
     * Returns a fresh, mutable ArrayList, the type the repository methods take.
     */
    private static ArrayList<Doc> page(Doc... docs) {
        return new ArrayList<>(Arrays.asList(docs));
    }

    private static User user(String userId, String nickname) {
        User user = new User();
        user.setUserId(userId);
        user.setNickname(nickname);
        return user;
    }

    private static List<String> ids(RealmResults<Doc> docs) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) ids.add(docs.get(i).getId());
        return ids;
    }
}
