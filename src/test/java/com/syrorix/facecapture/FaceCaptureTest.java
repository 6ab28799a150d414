/*
 * Drives the two photo screens with a fake camera under Robolectric. Each screen asks for the
 * camera permission and starts an image-capture intent. On a good shot it finishes with RESULT_OK
 * and an absolute JPEG path in the "PHOTO" extra. A cancelled shot or a refused permission
 * finishes it with RESULT_CANCELED. Device.installCamera runs before each screen is built, and
 * Device.shoot fills the capture target before its result is delivered, so the file exists when
 * the screen reads it.
 */
package com.syrorix.facecapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.syrorix.facecapture.camera2.CameraActivity;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.photo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FaceCaptureTest {
    /**
     * Five bytes: the JPEG start and end markers around one body byte. The first test checks that
     * the saved file has exactly this length.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9};

    @Test
    public void visitorCameraAsksForTheCameraAndReturnsTheJpegPath() throws Exception {
        Device.installCamera();
        // setup() runs create, start and resume, so the permission request is already recorded
        // when get() returns.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(camera);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The permission is granted in the shadow first, then the callback is fed the recorded
        // request code and names, as a real grant would do.
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Must come before receiveResult: the screen reads the photo file as soon as the result
        // arrives.
        Device.shoot(capture.intent, JPEG);
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File photo = new File(shadow.getResultIntent().getStringExtra("PHOTO"));
        assertTrue(photo.isAbsolute());
        // The photo goes into the app's external "photo" directory, not into the media store.
        assertEquals(camera.getExternalFilesDir("photo"), photo.getParentFile());
        assertEquals(JPEG.length, Files.readAllBytes(photo.toPath()).length);
    }

    @Test
    public void residentCaptureReturnsThePathAndCancelsWithoutAPicture() throws Exception {
        Device.installCamera();
        // The permission is granted before the screen is built, so the first started activity is
        // already the capture intent.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowActivity.IntentForResult shot = shadowOf(capture).getNextStartedActivityForResult();
        Device.shoot(shot.intent, JPEG);
        shadowOf(capture).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertTrue(new File(shadowOf(capture).getResultIntent().getStringExtra("PHOTO")).isFile());

        // No shoot here: a cancelled capture leaves no file and must still finish the screen.
        CaptureActivity cancelled = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowActivity.IntentForResult none = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(none.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity refused = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Request code 1 and a denial are fed in directly. The screen must give up with
        // RESULT_CANCELED instead of starting a capture.
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }
}
