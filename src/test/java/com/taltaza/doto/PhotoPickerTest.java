/*
 * Tests the photo picker in three places: the plaza's multi-photo flow into the editor and its
 * preview, the editor's one-photo change, and the picker opened directly. FakeMediaStore is
 * registered under the "media" authority, so the picker's image query lands on an in-memory SQLite
 * table that setUp fills for each test. setUp writes four images whose date_added values differ
 * from their insertion order. The grid is expected to hold three of them, with the gif left out,
 * listed newest first. openPicker, photoView and tap work on a picker built from the Intent that
 * the host tried to start.
 */
package com.taltaza.doto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltaza.doto.adapter.PostEditAdapter;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.session.SessionStore;
import com.taltaza.doto.ui.activity.PlazaActivity;
import com.taltaza.doto.ui.activity.PostActivity;
import com.taltaza.doto.ui.activity.PreviewActivity;
import com.taltaza.doto.widget.photos.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The photo picker as the plaza (many photos) and the editor's change photo (one photo) use it,
 * over a media store that this test provides.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /** MediaStore's images table, in memory, under the "media" authority. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself and query needs to
         * reach the database that setUp creates. setUp replaces it before every test, so rows
         * never carry over between tests.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }

        /**
         * The uri is ignored, so every query under the authority reads the images table.
         * Projection, selection, arguments and sort order pass straight through, with no grouping.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override public String getType(Uri uri) { return null; }

        /**
         * The insert, update and delete methods change nothing, so the images table holds only the
         * rows that image() writes.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Paths of the three non-gif images, named by date_added: oldest is 100, middle is 200 and
     * newest is 300.
     */
    String oldest, middle, newest;

    @Before
    public void setUp() throws Exception {
        // Needed before any AppCompat screen in these tests shows a progress bar.
        TestSupport.preloadProgressDrawable();
        FakeMediaStore.db = SQLiteDatabase.create(null);
        // The column names are those of MediaStore's image columns, so the picker's projection and
        // selection resolve against this table.
        FakeMediaStore.db.execSQL("create table images(_data text, bucket_id text, bucket_display_name text,"
                + " date_added integer, mime_type text)");
        // "media" is the authority of MediaStore's content URIs, so registering it here routes the
        // picker's queries to FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // The images are inserted in the order 100, 300, 200. Sorting newest first gives newest,
        // middle, oldest at positions 0, 1 and 2, which differs from insertion order. The gif at
        // 400 would be position 0 if it were listed, so a count of 3 shows it is left out.
        oldest = image("a.png", "1", 100, "image/png");
        newest = image("b.jpg", "2", 300, "image/jpeg");
        middle = image("c.png", "1", 200, "image/png");
        image("d.gif", "1", 400, "image/gif"); // gifs only when asked
    }

    String image(String name, String bucket, long dateAdded, String mime) throws Exception {
        // The file is always written as a real JPEG, whatever name or mime_type the row carries,
        // so every listed image can be decoded.
        String path = TestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_id", bucket);
        values.put("bucket_display_name", "B" + bucket);
        values.put("date_added", dateAdded);
        values.put("mime_type", mime);
        // newest sits in bucket "2" and the others in bucket "1". A grid of three therefore means
        // images from both buckets are shown together.
        FakeMediaStore.db.insert("images", null, values);
        return path;
    }

    static void grantStorage() {
        // The last test shows what the picker does when this grant is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the picker that host started and waits for its grid to fill. */
    static PhotoPickerActivity openPicker(Intent started) {
        // setup() runs create, start and resume. The grid fills later on the main looper, hence
        // the wait.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        final RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_photos);
        // 3 is the four rows that setUp inserts, minus the gif.
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        return picker;
    }

    static ImageView photoView(PhotoPickerActivity picker, int position) {
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_photos);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Positions 0 to 2 fit on the screen, so this does not fail here.
        return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_photo);
    }

    static void tap(PhotoPickerActivity picker, int position) {
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_photos);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void plazaPicksTwoPhotosAndOpensTheEditorWithThemAndItsPreviewWithTheAuthor() {
        // The user saved to the session is the one whose nickname the preview header must show at
        // the end.
        grantStorage();
        User user = new User();
        user.setUserId("7");
        user.setNickname("小红");
        SessionStore.getInstance().saveUser(user);
        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        plaza.findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(plaza).getNextStartedActivityForResult();
        // 10607 is PhotoPickerConfig.REQUEST_CODE, which shows the plaza opened the picker through
        // PhotoPickerBuilder.
        assertEquals(10607, started.requestCode);

        PhotoPickerActivity picker = openPicker(started.intent);
        TestSupport.waitForPhoto(photoView(picker, 0));
        int themeColor = plaza.getResources().getColor(R.color.theme_color);
        // The toolbar background is compared with the app's theme colour resource, resolved
        // through the plaza's resources.
        assertEquals(themeColor, ((ColorDrawable) picker.findViewById(R.id.toolbar).getBackground()).getColor());
        // newest first: tap the newest and the oldest
        tap(picker, 0);
        // Position 0 is newest and position 2 is oldest. The result keeps tap order, giving
        // [newest, oldest].
        tap(picker, 2);
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // "extra_string_array_list" is PhotoPickerConfig.EXTRA_RESULT.
        assertEquals(Arrays.asList(newest, oldest), result.getStringArrayListExtra("extra_string_array_list"));

        // Hands the result back to the plaza under the same request code. The plaza must then
        // start PostActivity with the same path list.
        shadowOf(plaza).receiveResult(started.intent, Activity.RESULT_OK, result);
        Intent editor = shadowOf(plaza).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(newest, oldest), editor.getStringArrayListExtra("extra_string_array_list"));

        PostActivity post = Robolectric.buildActivity(PostActivity.class, editor).setup().get();
        RecyclerView rows = (RecyclerView) post.findViewById(R.id.recycler_view);
        // Waits until adapter position 1, the row after the first, is bound.
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // getChildAt(1) matches adapter position 1 only because the list has not scrolled.
        TestSupport.waitForPhoto((ImageView) rows.getChildAt(1).findViewById(R.id.img_post_content));
        // 新图文的预览, 头部是当前登录的用户
        shadowOf(post).clickMenuItem(R.id.action_preview);
        // The preview is built from the Intent that the editor's preview menu action started.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        RecyclerView previewRows = (RecyclerView) preview.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> previewRows.getChildCount() > 0);
        assertEquals("小红", ((TextView) previewRows.getChildAt(0).findViewById(R.id.txt_user_nick)).getText().toString());
    }

    @Test
    public void flingingTheGridPausesImageLoadingUntilItSettles() throws Exception {
        // 60 more PNG rows with date_added 500 to 559 make 64 rows, or 63 without the gif. That
        // makes the grid far taller than the screen, so a fling really scrolls.
        for (int i = 0; i < 60; i++) image("e" + i + ".png", "1", 500 + i, "image/png");
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_photos);
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 63);
        // Loading is running before any scroll, so a later pause can only come from the fling.
        assertFalse(Glide.with(picker).isPaused());

        // Seen after the controller's own listener, on each scroll step of the fling.
        boolean[] pausedWhileMoving = {false};
        // A one-element array lets the anonymous listener record into a value that the test reads
        // afterwards. OR-ing keeps any single paused step.
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                pausedWhileMoving[0] |= Glide.with(picker).isPaused();
            }
        });
        // A downward fling of 8000 pixels per second.
        grid.fling(0, 8000);
        // Advancing the main looper by five seconds lets the fling animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(pausedWhileMoving[0]);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, grid.getScrollState());
        // Once the grid is idle again, loading must be resumed.
        assertFalse(Glide.with(picker).isPaused());
    }

    @Test
    public void editorChangePhotoReplacesTheSectionImageWithTheTappedPhoto() {
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class);
        // The editor opens with one photo, oldest, so adapter position 1 holds its only section.
        intent.putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Arrays.asList(oldest)));
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) post.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        View section = list.findViewHolderForAdapterPosition(1).itemView;
        section.findViewById(R.id.btn_change_photo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(10607, started.requestCode);

        PhotoPickerActivity picker = openPicker(started.intent);
        // Position 1 is middle, which is the path the result must carry.
        tap(picker, 1); // one-photo mode answers at the first tap
        // No done button is pressed, so finishing here comes from the single tap alone.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(middle), result.getStringArrayListExtra("extra_string_array_list"));

        shadowOf(post).receiveResult(started.intent, Activity.RESULT_OK, result);
        PostEditAdapter adapter = (PostEditAdapter) list.getAdapter();
        // The section is replaced rather than added, so the count stays at 1.
        assertEquals(1, adapter.getSections().size());
        assertEquals(middle, adapter.getSection(1).getSecImage().getLocalPath());
    }

    @Test
    public void withoutStoragePermissionThePickerAsksForIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        // No grant was made, so at setup the picker must request READ_EXTERNAL_STORAGE instead of
        // querying.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(picker).getLastRequestedPermission().requestedPermissions));

        // granted: the albums load; the back key answers nothing
        grantStorage();
        // Storage is granted before the callback is delivered, so the picker's own permission
        // check after it also passes. 0 is PackageManager.PERMISSION_GRANTED.
        picker.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        final RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_photos);
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        picker.onBackPressed();
        // Back after loading sets RESULT_CANCELED and no result Intent, so the host receives no
        // paths.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(null, shadowOf(picker).getResultIntent());
    }
}
