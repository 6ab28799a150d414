/*
 * onCreate checks the permission and either calls takePicture or waits for
 * onRequestPermissionsResult. takePicture creates the target file and starts the camera app.
 * onActivityResult checks the file and ends the activity. photoFile is the only state shared
 * across these steps, and it survives recreation through the saved Bundle.
 */
package com.syrorix.facecapture.camera2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syrorix.photo.utils.PhotoUtils;

import java.io.File;

/**
 * Takes a face photo with the device's camera: asks for CAMERA, has the camera write a JPEG into
 * the app's photo folder, and returns RESULT_OK with the file's absolute path under "PHOTO".
 * A refused permission, a missing camera or a cancelled or empty shot return RESULT_CANCELED.
 */
public class CameraActivity extends AppCompatActivity {
    /**
     * The same key names the result extra and the saved-state entry for photoFile.
     */
    public static final String PHOTO = "PHOTO";
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAPTURE = 2;

    /**
     * Set by takePicture and read by onActivityResult, which may run in a recreated instance.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the permission request or camera is already pending, so the file is
        // restored and nothing new is started.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(PHOTO);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PHOTO, photoFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one request is ever made, so the code is not checked. An empty grantResults, as on
        // a cancelled dialog, also finishes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            finish();
        }
    }

    private void takePicture() {
        photoFile = PhotoUtils.genOutputPhotoFile(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Finishing without setResult here returns RESULT_CANCELED, both when no file could be
        // made and when no app handles image capture.
        if (photoFile == null || intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        // A content Uri from the provider at <package>.fileprovider. The write grant added below
        // lets the camera app write the JPEG into it.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // length() is 0 both for an empty file and a missing one. An OK result with no data
        // written is therefore treated as cancelled, and the leftover file is deleted.
        if (resultCode == RESULT_OK && photoFile.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra(PHOTO, photoFile.getAbsolutePath()));
        } else {
            photoFile.delete();
        }
        finish();
    }
}
