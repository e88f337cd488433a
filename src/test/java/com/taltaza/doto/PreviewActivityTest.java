/*
 * Tests the preview screen against the backend that TestSupport starts, which setUp brings up and
 * tearDown stops for each test. Posts reach it either through publish(), which drives the
 * preview's own publish from editor data, or directly through TestSupport.postDoc.
 * forgetLocalPhotos deletes the published photo files and clears Glide's caches, so any later
 * image must come from the image host. The remaining helpers open the preview from the plaza or
 * profile, read the featured list through the API, click toolbar items and locate the dialog and
 * popup that were last shown.
 */
package com.taltaza.doto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.taltaza.doto.api.ApiFactory;
import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.db2.UserRepository;
import com.taltaza.doto.model.UserData;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.session.SessionStore;
import com.taltaza.doto.ui.activity.PlazaActivity;
import com.taltaza.doto.ui.activity.PostActivity;
import com.taltaza.doto.ui.activity.PreviewActivity;
import com.taltaza.doto.ui.activity.ProfileActivity;
import com.taltaza.doto.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/**
 * The preview screen (issue 11): reading a post opened from the plaza or the profile, with its photos
 * from the image host, publishing from the editor's mode 0 with the share popup, editing, and the
 * author's delete behind its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * A new server for each test, stopped in tearDown so the fixed port is free for the next test.
     */
    private StubServer server;
    /**
     * Calls the backend directly to check its state, without going through any screen.
     */
    private DotoApi api;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        // SessionStore is a shared instance, so a user signed in by an earlier test is cleared
        // here.
        SessionStore.getInstance().clearUser();
        TestSupport.preloadProgressDrawable();
        api = ApiFactory.createApi(DotoApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postOpenedFromPlazaShowsItselfWithItsUploadedPhotosAndCountsARead() throws Exception {
        String nickname = TestSupport.signIn("author").getUserInfo().getNickname();
        // An older post is made first, so the published one must be picked as the newest card
        // rather than as the only one.
        TestSupport.postDoc("第二篇", "旧的文字");
        forgetLocalPhotos(publish("标题一"));
        // Signing out makes the reader someone other than the author. That governs both the menu
        // checks and the read count below.
        SessionStore.getInstance().clearUser();

        PreviewActivity preview = openNewestFromPlaza();
        List<String> texts = texts(preview.findViewById(R.id.recycler_view));
        // Expects the title, the photo section's caption and the author's nickname to be visible
        // together.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("标题一", "照片说明", nickname)));
        assertPhotosDrawn(preview);

        Doc posted = featured().get(0);
        // The read must be counted on the server and also in the local Realm copy of the doc.
        TestSupport.waitUntil(() -> featured().get(0).getReadCount() == 1);
        TestSupport.waitUntil(() -> TestSupport.localDoc(posted.getId()).getReadCount() == 1);
        // 不是作者: 只能分享
        Toolbar toolbar = (Toolbar) preview.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_edit).isVisible());
    }

    @Test
    public void publishingUploadsPhotosListsTheDocAndSharesItsLink() throws Exception {
        TestSupport.signIn("writer");
        // publish() has already waited for the share popup and for both uploads.
        PreviewActivity preview = publish("新图文").get();

        List<Doc> featured = featured();
        assertEquals(1, featured.size());
        // The doc's data field holds the ImageTextDoc as JSON, so the title is read back by
        // parsing it.
        assertEquals("新图文", JSON.parseObject(featured.get(0).getData(), ImageTextDoc.class).getTitle().getContent());
        popup().getContentView().findViewById(R.id.ll_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link must put exactly the doc's url, as the backend returns it, on the clipboard.
        assertEquals(featured.get(0).getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void authorOpensAPublishedPostFromTheProfileAndEditsItWithItsPhotos() throws Exception {
        UserData login = TestSupport.signIn("profile-author");
        // The signed-in user is also saved to the local Realm through UserRepository before the
        // profile screen is opened.
        new UserRepository(Realm.getDefaultInstance()).saveUser(login.getUserInfo());
        forgetLocalPhotos(publish("我的图文"));

        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        // Clicking the plaza's bottom view must start ProfileActivity, whose Intent is taken next.
        plaza.findViewById(R.id.bottom_view).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(plaza).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) profile.findViewById(R.id.recycler_view);
        // Waits for loading to finish and for the row at adapter position 1, the one clicked
        // below.
        TestSupport.waitUntil(() -> !profile.isLoading() && rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        PreviewActivity preview = openPreview(shadowOf(profile).getNextStartedActivity());
        assertPhotosDrawn(preview);

        clickMenu(preview, R.id.action_edit);
        PostActivity editor = Robolectric.buildActivity(PostActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        RecyclerView sections = (RecyclerView) editor.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> sections.findViewHolderForAdapterPosition(1) != null);
        // The local files were deleted, so both editor images can only come from the image host.
        TestSupport.waitForPhoto((ImageView) sections.getChildAt(0).findViewById(R.id.img_post_cover));
        TestSupport.waitForPhoto((ImageView) sections.getChildAt(1).findViewById(R.id.img_post_content));
    }

    @Test
    public void authorDeletesAfterConfirmingAndCancelKeepsThePost() {
        TestSupport.signIn("owner");
        // The doc is posted through the API rather than published from a screen, so no photo
        // upload is involved.
        Doc posted = TestSupport.postDoc("要删除的", "文字");
        PreviewActivity preview = openNewestFromPlaza();

        clickMenu(preview, R.id.action_delete);
        // Cancel is pressed first. The 500 ms wait gives any delete work time to show before the
        // test checks that nothing changed.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(500);
        assertFalse(preview.isFinishing());
        assertEquals(1, featured().size());
        assertNotNull(TestSupport.localDoc(posted.getId()));

        clickMenu(preview, R.id.action_delete);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming must finish the screen and remove the doc from both the server and the local
        // store.
        TestSupport.waitUntil(preview::isFinishing);
        assertTrue(featured().isEmpty());
        assertNull(TestSupport.localDoc(posted.getId()));
    }

    @Test
    public void failedDeleteSaysSoAndKeepsTheScreen() {
        TestSupport.signIn("owner");
        Doc posted = TestSupport.postDoc("别处已删", "文字");
        PreviewActivity preview = openNewestFromPlaza();
        // Deleting the doc on the server first makes the screen's own delete fail.
        api.deleteDoc(posted.getId()).toBlocking().first();

        clickMenu(preview, R.id.action_delete);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the failure toast, which is the only visible sign of the failed delete.
        TestSupport.waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preview.isFinishing());
        // A failed delete must keep the local copy.
        assertNotNull(TestSupport.localDoc(posted.getId()));
    }

    /**
     * Publishes, as the signed-in user, a new post from the editor's preview (mode 0): a cover photo,
     * a photo with its text and a text section. Waits until both photos are uploaded as they were taken.
     */
    private ActivityController<PreviewActivity> publish(String title) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File coverFile = new File(TestSupport.writeImage(new File(dir, "cover.jpg")));
        File photoFile = new File(TestSupport.writeImage(new File(dir, "photo.jpg")));
        // The title and file paths are spliced into the JSON unescaped, so they must hold no
        // double quote or backslash. Images carry only localPath, with no fileId, so publishing
        // has to upload them.
        String data = "{\"title\":{\"content\":\"" + title + "\"},\"cover\":{\"localPath\":\"" + coverFile + "\"},"
                + "\"sections\":[{\"secImage\":{\"localPath\":\"" + photoFile + "\"},"
                + "\"secText\":{\"content\":\"照片说明\"}},{\"secText\":{\"content\":\"一段文字\"}}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(CommonUtils.EXTRA_PREVIEW_DATA, data)
                .putExtra(CommonUtils.EXTRA_POST_EDIT, 0);
        // The controller is returned rather than the activity, so forgetLocalPhotos can take the
        // preview through its remaining lifecycle.
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();

        clickMenu(controller.get(), R.id.action_publish);
        // The share popup showing is taken as the sign that the doc was posted.
        TestSupport.waitUntil(() -> popup() != null && popup().isShowing());
        // Takes the first featured doc as the one just published, which holds while it is the
        // newest.
        ImageTextDoc published = JSON.parseObject(featured().get(0).getData(), ImageTextDoc.class);
        Image cover = published.getCover();
        Image photo = published.getSections().get(0).getSecImage();
        // The photos upload alongside the doc's post: wait until both are stored.
        TestSupport.waitUntil(() -> Arrays.equals(Files.readAllBytes(coverFile.toPath()), TestSupport.download(cover.getFileId()))
                && Arrays.equals(Files.readAllBytes(photoFile.toPath()), TestSupport.download(photo.getFileId())));
        return controller;
    }

    /** The author leaves the preview he published from and deletes the photos: only the image host has them now. */
    private static void forgetLocalPhotos(ActivityController<PreviewActivity> published) throws InterruptedException {
        // The preview goes through pause, stop and destroy before its files are deleted.
        published.pause().stop().destroy();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Both deletes must succeed. If the cover delete fails, && skips the photo delete, but the
        // assertion fails either way.
        assertTrue(new File(dir, "cover.jpg").delete() && new File(dir, "photo.jpg").delete());
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // clearMemory runs on the test's main thread. Glide requires clearDiskCache to run off it,
        // hence the thread and join. Both caches empty means the next loads must fetch from the
        // image host.
        glide.clearMemory();
        Thread clearDisk = new Thread(glide::clearDiskCache); // not on the main thread
        clearDisk.start();
        clearDisk.join();
    }

    /** The preview's header and its first image row show their photos. */
    private static void assertPhotosDrawn(PreviewActivity preview) {
        RecyclerView rows = (RecyclerView) preview.findViewById(R.id.recycler_view);
        // Adapter position 0 is the header with the cover, and position 1 is the first section
        // with its image. Both are read by child index in the unscrolled list.
        TestSupport.waitForPhoto((ImageView) rows.getChildAt(0).findViewById(R.id.img_post_cover));
        TestSupport.waitForPhoto((ImageView) rows.getChildAt(1).findViewById(R.id.img_post_content));
    }

    /** Starts the plaza, clicks the first (newest) card and starts the preview it asks for. */
    private PreviewActivity openNewestFromPlaza() {
        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) plaza.findViewById(R.id.recycler_view);
        // Waits for loading to end and at least one card to be present, so child 0 is the newest
        // card.
        TestSupport.waitUntil(() -> !plaza.isLoading() && cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        return openPreview(shadowOf(plaza).getNextStartedActivity());
    }

    /** Starts the preview that a list asked for and waits for its header and first section. */
    private static PreviewActivity openPreview(Intent intent) {
        // Fails early if the list started some other screen.
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // More than one child means the header and at least one section are laid out.
        TestSupport.waitUntil(() -> ((RecyclerView) preview.findViewById(R.id.recycler_view)).getChildCount() > 1);
        return preview;
    }

    private List<Doc> featured() {
        // Blocks until the backend answers the featured call and returns its docs.
        return api.getFeatured(20, "0").toBlocking().first().docs;
    }

    private static void clickMenu(PreviewActivity activity, int id) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Checks visibility first, because performIdentifierAction alone would run a hidden item's
        // action too.
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static AlertDialog latestDialog() {
        // The latest dialog is the one just opened by the delete action, so each call sees that
        // click's confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static PopupWindow popup() {
        // The popup last shown anywhere in the application, or null if none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Waits in real time while still running the main looper, so delayed main-thread work can
        // happen meanwhile.
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the text of visible TextViews depth first, including empty ones. Children of an
        // invisible ViewGroup are still visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
