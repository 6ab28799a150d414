package com.syrorix.facecapture.camera2;

/**
 * The resident's face photo: the same capture as the visitor's, with the same "PHOTO" result.
 */
public class CaptureActivity extends CameraActivity {
}
