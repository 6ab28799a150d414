/*
 * Robolectric tests of the picture flow from start to finish. They cover PickUtils opening
 * GLPicturePickerActivity, the grid filled from a fake MediaStore, the selection limit, the round
 * trips through the preview and the editor, the file provider's URIs, the picture browser and the
 * video player. setUp registers MediaProvider, inserts three real PNG files and moves RxJava's io
 * work onto the calling thread, so loads finish inside idle(). Each activity is built from the
 * intent that the code under test started, and results are handed back by hand with receiveResult.
 */
package com.syrorix.component.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syrorix.component.image.editor.IMGEditActivity;
import com.syrorix.component.image.viewer.widget.ImageViewer;
import com.syrorix.component.image.viewer.widget.ScaleImageView;
import com.syrorix.pickphoto.PickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
    /**
     * The permission the picker checks before it lists anything. Granting it on the shadow
     * application makes that check pass.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** MediaStore as the device holds it: the rows that the test inserts. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each row keeps the URI it was inserted under. A query returns every row whose URI equals
         * the queried one, with the projection's columns in order and null for any column the row
         * lacks.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (uri.equals(Uri.parse(row.getAsString("uri")))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert tags the row with its URI and an _ID equal to its 1-based position, so the
            // three pictures get ids 1, 2 and 3, and the returned URI ends in that id.
            values.put("uri", uri.toString());
            values.put(MediaStore.MediaColumns._ID, rows.size() + 1);
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    /**
     * Absolute paths of the inserted pictures in insertion order, where index i is pic<i>.png.
     */
    private final List<String> pictures = new ArrayList<>();
    private GLPicturePickerActivity picker;
    /**
     * The intent the picker used to start the preview. sendBack hands the preview's result back to
     * the picker under this same intent.
     */
    private Intent previewIntent;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io work at once on the subscribing thread, so media loads finish without
        // a background thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        // Registering under the media authority makes MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // resolve to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File dir = app.getExternalFilesDir("DCIM");
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "pic" + i + ".png");
            // The images are 40, 41 and 42 pixels wide. DATE_ADDED falls 1000, 999, 998, so
            // insertion order is also newest-first order.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 - i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            pictures.add(file.getAbsolutePath());
        }
    }

    @After
    public void tearDown() {
        // The reset keeps the io scheduler override out of other tests.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, and idle then runs posted work such as the media
        // load.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The picker that PickUtils opens from the host, with up to max pictures, storage granted. */
    private GLPicturePickerActivity picker(AppCompatActivity host, int max) {
        PickUtils.start(host, max, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Granting before the picker is created lets it list the pictures at once, unlike the
        // first test, which grants afterwards.
        shadowOf(app).grantPermissions(STORAGE);
        return start(GLPicturePickerActivity.class, intent);
    }

    private static void tick(GLPicturePickerActivity picker, int position) {
        GridView grid = picker.findViewById(R.id.pic_grid);
        // The tap goes to the cell's ck_layout view, not to the CheckBox itself.
        grid.getChildAt(position).findViewById(R.id.ck_layout).performClick();
    }

    private static List<String> pickedBy(Activity activity) {
        // The result code is checked first, and the paths are then read with the same
        // PickUtils.get the app uses.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return PickUtils.get(shadowOf(activity).getResultIntent());
    }

    /** Ticks the first two pictures in a picker of three and opens the preview button's preview. */
    private GLPicturePreviewActivity previewOfFirstTwo() {
        picker = picker(host(), 3);
        tick(picker, 0);
        tick(picker, 1);
        // With pictures 0 and 1 ticked, the preview button opens a preview of just those two.
        picker.findViewById(R.id.preview_bt).performClick();
        previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        return start(GLPicturePreviewActivity.class, previewIntent);
    }

    /** Sends from the preview and hands its result back to the picker. */
    private void sendBack(GLPicturePreviewActivity preview) {
        preview.findViewById(R.id.send_bt).performClick();
        // Robolectric does not carry results between activities, so the preview's result code and
        // intent are passed to the picker's onActivityResult by hand.
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
    }

    @Test
    public void picksUpToTheMaximumOnceStorageIsGrantedAndHandsThePathsBack() {
        AppCompatActivity host = host();
        PickUtils.start(host, 2, 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The picker is started for result under the caller's request code.
        assertEquals(7, started.requestCode);
        assertEquals(GLPicturePickerActivity.class.getName(), started.intent.getComponent().getClassName());

        GLPicturePickerActivity picker = Robolectric.buildActivity(GLPicturePickerActivity.class, started.intent).setup().visible().get();
        GridView grid = picker.findViewById(R.id.pic_grid);
        // Until storage is granted the grid adapter is empty. The grant is then replayed by
        // calling onRequestPermissionsResult directly.
        assertEquals("nothing is listed before the permission", 0, grid.getAdapter().getCount());
        shadowOf(app).grantPermissions(STORAGE);
        picker.onRequestPermissionsResult(124, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(3, grid.getAdapter().getCount());

        // Picture 1, then 0, then 2 are ticked with a maximum of 2. The third tick is refused with
        // the max toast and its CheckBox stays clear, and the button shows 2 selected of 2.
        tick(picker, 1);
        tick(picker, 0);
        tick(picker, 2);
        assertEquals(picker.getString(R.string.picker_selected_pic_arrive_max, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) grid.getChildAt(2).findViewById(R.id.ck)).isChecked());
        assertEquals("发送(2/2)", ((TextView) picker.findViewById(R.id.send_bt)).getText().toString());

        picker.findViewById(R.id.send_bt).performClick();
        assertTrue(picker.isFinishing());
        // Paths come back in tick order, with picture 1 before picture 0, not in grid order.
        assertEquals(Arrays.asList(pictures.get(1), pictures.get(0)), pickedBy(picker));
        // get gives an empty list both for no intent and for an intent without a selection.
        assertTrue(PickUtils.get(null).isEmpty());
        assertTrue(PickUtils.get(new Intent()).isEmpty());
    }

    @Test
    public void previewPagesTogglesAndSendsTheSelection() {
        GLPicturePreviewActivity preview = previewOfFirstTwo();
        TextView title = preview.findViewById(R.id.text_view_toolbar_title);
        // The preview opens on the first of the two selected pictures.
        assertEquals("1/2", title.getText().toString());

        RecyclerView strip = preview.findViewById(R.id.view_gl_select_recycler);
        // Tapping the second thumbnail in the strip pages to it, and idle lets the title update to
        // 2/2.
        strip.getChildAt(1).performClick();
        idle();
        assertEquals("2/2", title.getText().toString());
        CheckBox select = preview.findViewById(R.id.view_gl_select_ck);
        assertTrue(select.isChecked());
        // Unticking picture 1 leaves one selected. The count shows 3, the maximum this picker was
        // given.
        select.performClick();
        assertEquals("发送(1/3)", ((TextView) preview.findViewById(R.id.send_bt)).getText().toString());

        sendBack(preview);
        assertTrue(picker.isFinishing());
        // Only picture 0 remains, since picture 1 was unticked in the preview.
        assertEquals(Arrays.asList(pictures.get(0)), pickedBy(picker));
    }

    @Test
    public void backFromThePreviewRebuildsThePickersSelectionFromOriginalPaths() {
        GLPicturePreviewActivity preview = previewOfFirstTwo();
        ((CheckBox) preview.findViewById(R.id.view_gl_select_ck)).performClick();
        // Going back also returns the changed selection. Picture 0 was unticked in the preview, so
        // the picker's grid must clear cell 0 and keep only picture 1.
        preview.onBackPressed();
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        GridView grid = picker.findViewById(R.id.pic_grid);
        assertFalse(((CheckBox) grid.getChildAt(0).findViewById(R.id.ck)).isChecked());
        assertEquals("发送(1/3)", ((TextView) picker.findViewById(R.id.send_bt)).getText().toString());
        picker.findViewById(R.id.send_bt).performClick();
        assertEquals(Arrays.asList(pictures.get(1)), pickedBy(picker));
    }

    @Test
    public void fileProviderUrisResolveBackToTheirFilesAndOthersToNull() {
        // getUri maps a file under the external cache to a content URI under the picker's
        // authority, and parseOwnUri maps it back. A URI under the media authority gives null.
        File photo = new File(app.getExternalCacheDir(), "camera/1.png");
        Uri uri = GLPickerFileProvider.getUri(app, photo);
        assertEquals("com.syrorix.informationcollection.picker.fileprovider", uri.getAuthority());
        assertEquals(photo.getAbsolutePath(), GLPickerFileProvider.parseOwnUri(app, uri));
        assertNull(GLPickerFileProvider.parseOwnUri(app, Uri.parse("content://media/external/images/media/1")));
    }

    @Test
    public void editedPictureReplacesTheOriginalInTheSelection() {
        GLPicturePreviewActivity preview = previewOfFirstTwo();

        // The edit button starts IMGEditActivity for result, and IMAGE_SAVE_PATH in that intent
        // names the file the editor writes.
        preview.findViewById(R.id.view_edit_photo).performClick();
        Intent editIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(IMGEditActivity.class.getName(), editIntent.getComponent().getClassName());
        IMGEditActivity editor = start(IMGEditActivity.class, editIntent);
        // Rotate, then done, makes the editor save a non-empty file and report RESULT_OK.
        editor.findViewById(R.id.image_edit_rotate).performClick();
        editor.findViewById(R.id.image_edit_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File edited = new File(editIntent.getStringExtra("IMAGE_SAVE_PATH"));
        assertTrue(edited.length() > 0);

        // The editor's result comes back with no data intent, so the edited path must come from
        // the intent the preview sent.
        shadowOf(preview).receiveResult(editIntent, Activity.RESULT_OK, null);
        idle();
        sendBack(preview);
        // The edited file takes picture 0's place at the front of the list, ahead of picture 1.
        assertEquals(Arrays.asList(edited.getAbsolutePath(), pictures.get(1)), pickedBy(picker));
    }

    @Test
    public void browserShowsTheSourcesAtThePositionAndOffersActionsOnLongPress() {
        ArrayList<String> sources = new ArrayList<>();
        for (String path : pictures) {
            sources.add("file://" + path);
        }
        // setPosition(1) opens on the second picture. Started from the application, the intent is
        // recorded on the application's shadow.
        GLPictureBrowserActivity.with(app).setSource(sources).setPosition(1).start();
        Intent intent = shadowOf(app).getNextStartedActivity();
        GLPictureBrowserActivity browser = start(GLPictureBrowserActivity.class, intent);
        ImageViewer viewer = browser.findViewById(R.id.view_pic_browse_imagepreivew);
        assertEquals(1, viewer.getCurrentPosition());
        ScaleImageView page = (ScaleImageView) viewer.getCurrentView();
        assertEquals(pictures.get(1), page.getCurrentImageFile().getAbsolutePath());

        // A long press opens a MaterialDialog. Its ListView is searched out of the dialog's view
        // tree, and the five actions come in this order.
        page.performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getView());
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            actions.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        assertEquals(Arrays.asList("分享", "保存", "在其它应用中查看图片", "属性", "编辑"), actions);

        // Item 1 is 保存. It copies the shown picture, under its own name, into editor/ in the
        // external cache and shows the saved path in a toast.
        list.performItemClick(null, 1, 1);
        File saved = new File(app.getExternalCacheDir(), "editor/pic1.png");
        assertTrue(saved.exists());
        assertEquals(browser.getString(R.string.picker_image_saved_to, saved.getAbsolutePath()), ShadowToast.getTextOfLatestToast());

        // An empty source list still opens, at position 0.
        GLPictureBrowserActivity.with(app).setSource(new ArrayList<>()).start();
        assertEquals(0, ((ImageViewer) start(GLPictureBrowserActivity.class, shadowOf(app).getNextStartedActivity())
                .findViewById(R.id.view_pic_browse_imagepreivew)).getCurrentPosition());
    }

    /**
     * Depth-first search of a view tree for the first ListView, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void videoPlayerOpensWithTheUrlSetUpOnThePlayer() {
        AppCompatActivity host = host();
        String url = "file:///sdcard/video_1700000000.mp4";
        // goToVideoPlayer starts GLVideoPlayerActivity. The url must reach the player view's
        // private mUrl unchanged, and once the activity is up the player is in the playing state.
        GLJumpUtils.goToVideoPlayer(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GLVideoPlayerActivity player = start(GLVideoPlayerActivity.class, intent);
        StandardGSYVideoPlayer view = player.findViewById(R.id.view_video_player);
        assertEquals(url, ReflectionHelpers.getField(view, "mUrl"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, view.getCurrentState());
    }
}
