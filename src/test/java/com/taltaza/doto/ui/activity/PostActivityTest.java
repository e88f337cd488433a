/*
 * Drives PostActivity through its editing flow and reads the result back the way the app passes it
 * on. A new post starts from an intent carrying photo paths. Editing a posted doc starts from its
 * id, link and JSON data. Both wait until the list holds the cover row plus one row per section.
 * Each edit clicks a row's button, then waits for the list to be bound again. Text goes through a
 * real EditActivity whose result is fed back. The doc is then checked through the preview intent,
 * or after saving, through the local store and a GET on the backend.
 */
package com.taltaza.doto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.taltaza.doto.R;
import com.taltaza.doto.TestSupport;
import com.taltaza.doto.api.ApiFactory;
import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.ui.view.postedit.PostCoverView;
import com.taltaza.doto.ui.view.postedit.PostImageSecView;
import com.taltaza.doto.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** Issue 10: the post editor (PostActivity) with its text editor (EditActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough to lay out every row
public class PostActivityTest {

    /**
     * Set only by tests that post through the backend, so tearDown stops a server only then.
     */
    private StubServer server;

    @Before
    public void setUp() {
        TestSupport.preloadProgressDrawable();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void importingThreePhotosShowsTheirRowsAndEachEditChangesTheDocThatPreviewGets() throws Exception {
        PostActivity activity = newPost(photo("a"), photo("b"), photo("c"));
        // Row 0 is the cover, so section i sits at adapter position i + 1.
        assertTrue(row(activity, 0) instanceof PostCoverView);
        for (int p = 1; p <= 3; p++) assertTrue(row(activity, p) instanceof PostImageSecView);
        List<String> start = sections(preview(activity));
        // The three photos' local paths in import order, used as the expected section names below.
        String a = start.get(0), b = start.get(1), c = start.get(2);

        // Up on position 3, the third section, swaps it with the second: a, b, c becomes a, c, b.
        editRow(activity, 3, R.id.btn_up_position);
        assertEquals(Arrays.asList(a, c, b), sections(preview(activity)));

        // c now sits at position 2, so removing that row leaves a, b.
        editRow(activity, 2, R.id.btn_remove_photo); // the row that just moved up
        assertEquals(Arrays.asList(a, b), sections(preview(activity)));

        // Insert text on position 2, the row of b, puts the new text section before b.
        click(activity, 2, R.id.txt_insert_text);
        answerTextEditor(activity, "一段文字");
        assertEquals(Arrays.asList(a, "一段文字", b), sections(preview(activity)));

        // The title is set from the cover row's description, not from any section.
        click(activity, 0, R.id.txt_img_desc);
        answerTextEditor(activity, "标题");
        assertEquals("标题", preview(activity).getTitle().getContent());
    }

    @Test
    public void backAsksBeforeLeavingOnlyAnEditedPost() throws Exception {
        PostActivity untouched = newPost(photo("a"), photo("b"));
        // Without an edit, back leaves at once, with no dialog.
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        PostActivity edited = newPost(photo("a"), photo("b"));
        editRow(edited, 2, R.id.btn_remove_photo);
        edited.onBackPressed();
        // After an edit, back opens a confirmation dialog and the activity stays open.
        assertFalse(edited.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the positive button's action has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edited.isFinishing());
    }

    @Test
    public void importingAPhotoThatIsGoneEndsWithAnError() throws Exception {
        String gone = photo("gone");
        // The file is written and then deleted, so the import gets a path with nothing behind it.
        assertTrue(new File(gone).delete());
        startImport(photo("a"), gone);

        TestSupport.waitUntil(() -> "导入照片失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed import must also close its progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingAnExistingPostWithOneNewPhotoUploadsItAndUpdatesThePost() throws Exception {
        final Doc posted = postAsSignedInUser();
        PostActivity activity = editPost(posted);

        // Insert photo on the only section's row opens the picker for a result. The picked photo
        // is expected before the old section, at index 0.
        click(activity, 1, R.id.txt_insert_photo);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent picked = new Intent().putStringArrayListExtra("extra_string_array_list",
                new ArrayList<>(Arrays.asList(photo("new"))));
        // The picker is answered with the same extra key that startImport uses for its paths.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // Two sections in the stored doc show the save, upload included, has reached the local
        // store.
        TestSupport.waitUntil(() -> localDoc(posted.getId()).getSections().size() == 2);
        ImageTextDoc remote = remoteDoc(posted.getId());
        Image added = localDoc(posted.getId()).getSections().get(0).getSecImage();
        // The cover and the old section keep their file ids; only the new photo gets a fresh one.
        assertEquals("cover-key", remote.getCover().getFileId());
        assertEquals(added.getFileId(), remote.getSections().get(0).getSecImage().getFileId());
        assertEquals("old-key", remote.getSections().get(1).getSecImage().getFileId());
        // The bytes stored on the server under the new id must match the picked local file.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(added.getLocalPath()).toPath()),
                TestSupport.download(added.getFileId())));
    }

    @Test
    public void savingOnlyANewTitleStillUpdatesThePost() throws Exception {
        final Doc posted = postAsSignedInUser();
        PostActivity activity = editPost(posted);

        click(activity, 0, R.id.txt_img_desc);
        answerTextEditor(activity, "新标题");
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // Saving finishes asynchronously, so the local doc is polled first and the remote title is
        // checked afterwards.
        TestSupport.waitUntil(() -> localDoc(posted.getId()).getTitle().getContent().equals("新标题"));
        assertEquals("新标题", remoteDoc(posted.getId()).getTitle().getContent());
    }

    private static String photo(String name) throws Exception {
        // Each photo is a real image file written to the app's cache dir; its path is returned.
        return TestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg"));
    }

    private static PostActivity startImport(String... paths) {
        // Mode 0 in EXTRA_POST_EDIT starts a new post from the listed photo paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra(CommonUtils.EXTRA_POST_EDIT, 0)
                .putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Arrays.asList(paths)));
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    private static PostActivity newPost(String... paths) {
        PostActivity activity = startImport(paths);
        // Waits for one row per photo plus the cover row.
        waitForRows(activity, paths.length + 1);
        return activity;
    }

    /** A signed-in user posts a doc (cover and one section, both uploaded before) and keeps it locally. */
    private Doc postAsSignedInUser() {
        // Kept in the field so tearDown stops it.
        server = TestSupport.startBackend();
        String userId = TestSupport.signIn("open-id").getUserInfo().getUserId();
        ImageTextDoc doc = JSON.parseObject("{\"title\":{\"content\":\"旧标题\"},\"cover\":{\"fileId\":\"cover-key\"},"
                + "\"sections\":[{\"secImage\":{\"fileId\":\"old-key\"}}]}", ImageTextDoc.class);
        // The doc is posted through the same API the app uses, blocking until the server answers.
        Doc posted = ApiFactory.<DotoApi>createApi(DotoApi.class).postImageTextDoc(doc).toBlocking().first();
        Realm realm = Realm.getDefaultInstance();
        // The posted doc is also stored locally under the user's id, so a local copy exists before
        // the editor opens it.
        new DocRepository(realm).addProfileDoc(posted, userId);
        realm.close();
        return posted;
    }

    private static PostActivity editPost(Doc posted) {
        // Mode 1 opens an existing post from its data, id and link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra(CommonUtils.EXTRA_POST_EDIT, 1)
                .putExtra(CommonUtils.EXTRA_POST_DATA, posted.getData())
                .putExtra(CommonUtils.EXTRA_POST_DOC_ID, posted.getId())
                .putExtra(CommonUtils.EXTRA_POST_LINK, posted.getUrl());
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // The posted doc has one section, so the list holds the cover row and one section row.
        waitForRows(activity, 2);
        return activity;
    }

    /** The doc as GET /api/documents/{id} on the stand-in answers it. */
    private static ImageTextDoc remoteDoc(String docId) {
        // Parses the data field of the doc that the backend returns for this id.
        return JSON.parseObject(ApiFactory.<DotoApi>createApi(DotoApi.class).getDocByDocId(docId)
                .toBlocking().first().getData(), ImageTextDoc.class);
    }

    private static ImageTextDoc localDoc(String docId) {
        return JSON.parseObject(TestSupport.localDoc(docId).getData(), ImageTextDoc.class);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. Callers
        // therefore wait for rows first, and the tall screen qualifier keeps every row inside the
        // laid-out area.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int position, int viewId) {
        row(activity, position).findViewById(viewId).performClick();
        // Drains the main looper so work posted by the click has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows count rows. */
    private static void waitForRows(final Activity activity, final int count) {
        // All three must hold: an adapter exists, it reports the expected count, and the last row
        // has a laid-out holder.
        TestSupport.waitUntil(() -> list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() == count
                && list(activity).findViewHolderForAdapterPosition(count - 1) != null);
    }

    /** Clicks a row's button, then waits for the whole list to be bound again after the edit. */
    private static void editRow(final Activity activity, int position, int viewId) {
        final boolean[] refreshed = {false};
        // onChanged fires only for a whole-list change notice, so this waits for a full rebind,
        // not for item-level events.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        };
        list(activity).getAdapter().registerAdapterDataObserver(observer);
        click(activity, position, viewId);
        // Row 1 being laid out again shows the rebind has reached the list.
        TestSupport.waitUntil(() -> refreshed[0] && list(activity).findViewHolderForAdapterPosition(1) != null);
        // Removed so the observer does not keep counting during later edits.
        list(activity).getAdapter().unregisterAdapterDataObserver(observer);
    }

    /** Runs the EditActivity that the editor started, types text, taps done and hands back its answer. */
    private static void answerTextEditor(PostActivity post, String text) {
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        // The editor must have started EditActivity with the edit request code.
        assertEquals(CommonUtils.REQUEST_EDIT, request.requestCode);
        // The text editor is built from the very intent the post screen sent, so it sees the same
        // extras.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, request.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Tapping done must finish the editor before its result is passed back.
        assertTrue(editor.isFinishing());
        // The editor's result code and intent reach the post screen as if the system had returned
        // them.
        shadowOf(post).receiveResult(request.intent, shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
    }

    private static ImageTextDoc preview(PostActivity activity) {
        // The preview menu item starts PreviewActivity, and its JSON extra is parsed back into the
        // doc.
        shadowOf(activity).clickMenuItem(R.id.action_preview);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        return JSON.parseObject(intent.getStringExtra(CommonUtils.EXTRA_PREVIEW_DATA), ImageTextDoc.class);
    }

    /** Each section as its image's local file, or its text when it has no image. */
    private static List<String> sections(ImageTextDoc doc) {
        List<String> names = new ArrayList<>();
        for (ImageTextSec section : doc.getSections()) {
            // An image section is named by its local path, a text section by its content.
            names.add(section.getSecImage() != null ? section.getSecImage().getLocalPath()
                    : section.getSecText().getContent());
        }
        return names;
    }
}
