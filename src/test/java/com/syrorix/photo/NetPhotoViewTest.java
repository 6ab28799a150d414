/*
 * Tests NetPhotoView through Host, an activity that embeds the view, forwards activity results to
 * it and holds add and delete requests until a test calls the stored callbacks. The flow under
 * test runs from a tap on the add tile through the permission request, the capture intent and the
 * result back into the view, then to the listener's addPhoto. Only the answering callback changes
 * the tiles, for adding as for deleting. A reflective reset of the double-tap gate and a
 * two-second idle before each tile lookup keep successive taps from being treated as double taps.
 */
package com.syrorix.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetPhotoViewTest {
    /** A patrol screen's part: holds the view and forwards its results. */
    public static class Host extends AppCompatActivity implements NetPhotoView.NetPhotoChangedListener {
        NetPhotoView photos;
        /**
         * Each list keeps requests in the order the view made them, so index 0 is the first
         * photo's info or pending answer.
         */
        final List<NetPhotoInfo> added = new ArrayList<>();
        final List<NetPhotoView.NetPhotoAddCallBack> addCallBacks = new ArrayList<>();
        final List<NetPhotoView.NetPhotoDeleteCallBack> deleteCallBacks = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            photos = new NetPhotoView(this);
            photos.setPhotoChangedListener(this);
            setContentView(photos);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results come to the activity, so the view sees the capture result only through this
            // forward.
            photos.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void addPhoto(NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
            added.add(info);
            addCallBacks.add(callBack);
        }

        @Override
        public void deletePhoto(NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack callBack) {
            deleteCallBacks.add(callBack);
        }
    }

    /** The double-tap gate is static and the clock starts again in every test. */
    @org.junit.Before
    public void forgetEarlierTaps() throws ReflectiveOperationException {
        // The private static field is written through reflection, so the first tap of each test is
        // judged as a single tap.
        java.lang.reflect.Field last = com.syrorix.util.DoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1);
    }

    private static View tile(Host host, int position, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap window
        RecyclerView list = host.findViewById(R.id.rv_photo);
        // getChildAt returns null for a position with no tile, and the findViewById call then
        // throws.
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void addTileAsksShootsAndAddsOnCallbackThenDeletesAndOpensTheViewer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Device.installCamera();
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        ShadowActivity shadow = shadowOf(host);

        // With no photos, the only tile, position 0, is the add tile.
        tile(host, 0, R.id.iv_photo).performClick();
        Device.waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(host.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        // Every permission is answered PERMISSION_GRANTED, both in the shadow application and in
        // the result passed to the activity.
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        Device.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture must use the view's own request code, which its onActivityResult matches.
        assertEquals(host.photos.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, capture.requestCode);
        // The bytes only need to exist as a file; the test checks the file, not the image.
        Device.shoot(capture.intent, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadow.receiveResult(capture.intent, AppCompatActivity.RESULT_OK, null);

        // The forwarded result reaches addPhoto once, carrying the path of the file shoot wrote.
        assertEquals(1, host.added.size());
        String path = host.added.get(0).getFilePath();
        assertTrue(new File(path).isFile());
        assertEquals("no tile before the listener calls back", 0, host.photos.getPhotoSize());
        // Answering with a URL adds the tile, and the adapter then counts the photo plus the add
        // tile, 2.
        host.addCallBacks.get(0).addPhoto(host.added.get(0).setPhotoUrl("http://127.0.0.1/photo.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.photos.getPhotoSize());
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.rv_photo)).getAdapter().getItemCount());

        // Tapping a photo opens ImageActivity with the photo URLs in the "paths" extra.
        tile(host, 0, R.id.iv_photo).performClick();
        Intent viewer = shadow.getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://127.0.0.1/photo.jpg"}, viewer.getStringArrayExtra("paths"));

        // Deleting also waits for the listener: only after deletePhoto is answered does the photo
        // count fall to 0 and the add tile stand alone.
        tile(host, 0, R.id.iv_del).performClick();
        assertEquals(1, host.deleteCallBacks.size());
        host.deleteCallBacks.get(0).deletePhoto(host.added.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.photos.getPhotoSize());
        assertNotNull(tile(host, 0, R.id.iv_photo));
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }

    @Test
    public void deletingFromAFullViewBringsTheAddTileBack() {
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        // With max size 1 and one photo, the list holds just that photo and no add tile, so it has
        // one child.
        host.photos.setMaxSize(1);
        host.photos.setPhotoInfos(java.util.Collections.singletonList(new NetPhotoInfo().setHasPhoto(true).setPhotoUrl("http://127.0.0.1/1.jpg")));
        RecyclerView list = host.findViewById(R.id.rv_photo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());

        tile(host, 0, R.id.iv_del).performClick();
        host.deleteCallBacks.get(0).deletePhoto(host.photos.getPhotoInfos().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // There is still one child after the delete, but it is now the add tile, whose delete icon
        // is hidden.
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, tile(host, 0, R.id.iv_del).getVisibility());
    }
}
