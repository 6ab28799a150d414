/*
 * Supplies what the photo screens need from the device under Robolectric. installCamera makes
 * capture intents resolve, and shoot acts as the camera by writing bytes into the file the capture
 * intent names. waitFor polls the main looper. MediaStoreProvider keeps an in-memory images table
 * under MediaStore's authority, serving rows through cursors and file contents through the shadow
 * content resolver.
 */
package com.syrorix.photo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the device gives the photo screens under Robolectric: a camera app and a media store. */
public final class Device {
    private Device() {
    }

    /**
     * Makes ACTION_IMAGE_CAPTURE resolve to a camera app. FileProvider keeps its roots in a static
     * cache, which would point at an earlier test's folders: it is emptied first.
     */
    public static void installCamera() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        Context context = RuntimeEnvironment.getApplication();
        // The resolve info is registered on the shadow package manager for a plain
        // ACTION_IMAGE_CAPTURE intent. No activity of that name ever runs; tests take the recorded
        // intent and answer it themselves.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera app's part: writes a picture where the capture intent asks for it. */
    public static void shoot(Intent capture, byte[] jpeg) throws Exception {
        // Only the URI's last segment is used, so the file lands in the app's external "photo"
        // folder under the same name. A capture intent without EXTRA_OUTPUT makes output null and
        // fails here.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // <authority>/photo/<name>
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("photo"), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds, each an idle plus a 10 ms sleep, so about five seconds of sleep
        // in all. The last idle and the assert run either way and fail the test if the condition
        // still doesn't hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The media store's images table, newest first, with files behind the rows. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The order of COLUMNS is the order of every stored row, and query maps projected names
         * back through it.
         */
        static final String[] COLUMNS = {"_id", "_data", "bucket_id", "bucket_display_name", "_size", "date_added"};
        private final List<Object[]> rows = new ArrayList<>();

        public static MediaStoreProvider install() {
            return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Keys missing from the values become null; row[0] is the id, which names the item
            // URI.
            Object[] row = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = values.get(COLUMNS[i]);
            }
            // Inserting at index 0 keeps the newest row first.
            rows.add(0, row);
            Uri item = Uri.withAppendedPath(uri, String.valueOf(row[0]));
            // Each open of the item's URI opens the file at the row's _data path anew; a missing
            // file surfaces as IllegalStateException.
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(item, () -> {
                try {
                    return new FileInputStream((String) row[1]);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are not applied, so every row is returned in
            // stored order. Projection {_data, _id} on row [7, "/a.jpg", …] gives ["/a.jpg", 7].
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    out[i] = row[java.util.Arrays.asList(COLUMNS).indexOf(projection[i])];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        /**
         * Every URI reports image/jpeg, and delete and update change nothing and report zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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
}
