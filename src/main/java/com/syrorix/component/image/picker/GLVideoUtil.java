/*
 * Records a video with the system camera and passes the result to GLVideoEditActivity, using two
 * fixed request codes to route activity results. captureVideo names a timestamped mp4 in the
 * external cache directory, stores its path in currentVideoPath and launches the recorder.
 * onCaptureVideoResult then finds the recorded file and starts the editor, and getVideoPath reads
 * the edited file's path from the editor's result. Because the path is held in a single static
 * field, a capture must come before its result is handled, and only one capture is tracked at a
 * time.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.syrorix.component.common.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class GLVideoUtil {

    /**
     * Set by captureVideo; read, and sometimes cleared, by onCaptureVideoResult.
     */
    private static String currentVideoPath;
    private static final String TAG = "GLVideoUtil";
    private static final int REQUEST_VIDEO = 10010;
    private static final int REQUEST_VIDEO_EDIT = 10011;

    public static void captureVideo(Activity context, long sizeLimit) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Date date = new Date();
        // Millisecond precision keeps names distinct, giving "VID_", then date, time and
        // milliseconds, then ".mp4".
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
        String timeStamp = sf.format(date);
        String fileName = "VID_" + timeStamp + ".mp4";
        File videoFile = new File(context.getExternalCacheDir(), fileName);
        // API 24 and later need a content URI from the file provider plus grant flags. From API 18
        // to 23 a file URI is used. Below API 18 no output is set, so the recorder chooses where
        // to save.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, GLPickerFileProvider.getUri(context, videoFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        }
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit);
        // A quality value of 1 requests high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        currentVideoPath = videoFile.getAbsolutePath();
        context.startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * Handles only a successful REQUEST_VIDEO_EDIT result, and returns the URI's path only when it
     * is non-blank and the file exists; otherwise it returns null.
     */
    public static String getVideoPath(int resultCode, int requestCode, Intent data) {
        if (requestCode == REQUEST_VIDEO_EDIT && resultCode == Activity.RESULT_OK) {
            Uri videoUri = data.getData();
            if (videoUri == null) {
                Timber.tag("GLVideoUtil").d("video uri is null");
                return null;
            }
            String videoPath = videoUri.getPath();
            Timber.tag(TAG).d("video path: " + videoPath);
            if (StringUtils.isBlank(videoPath)) {
                Timber.tag(TAG).d("video path is null");
                return null;
            }
            if (!new File(videoPath).exists()) {
                Timber.tag(TAG).d("video file not exist");
                return null;
            }
            return videoPath;
        }
        return null;
    }

    public static boolean isCaptureVideoRequest(int requestCode) {
        return requestCode == REQUEST_VIDEO;
    }

    public static boolean isVideoEditRequest(int requestCode) {
        return requestCode == REQUEST_VIDEO_EDIT;
    }

    /**
     * Ignores other request codes and does nothing unless the result is RESULT_OK.
     */
    public static void onCaptureVideoResult(Activity context, String title, int resultCode, int requestCode, Intent data) {
        if (!isCaptureVideoRequest(requestCode)) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            Timber.tag(TAG).d("video path " + currentVideoPath);
            // When the planned file is missing, the returned URI is resolved with parseOwnUri; an
            // unresolved or missing path falls back to currentVideoPath, which is then cleared. If
            // data is null, path stays null.
            if (currentVideoPath == null || !new File(currentVideoPath).exists()) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Timber.tag(TAG).d("video record uri " + uri.toString());
                        path = GLPickerFileProvider.parseOwnUri(context, uri);
                        Timber.tag(TAG).d("resolved path = " + path);
                        if (path == null || !new File(path).exists()) {
                            path = currentVideoPath;
                        }
                    } else {
                        path = currentVideoPath;
                    }
                    currentVideoPath = null;
                }
            }

            // Usual case: the recorder wrote to the planned file, so the block above was skipped
            // and path is still null.
            if (path == null && currentVideoPath != null && new File(currentVideoPath).exists()) {
                path = currentVideoPath;
            }

            // Starting the editor with REQUEST_VIDEO_EDIT is what lets isVideoEditRequest and
            // getVideoPath recognise its result.
            GLVideoEditActivity.with(context).setVideoSource(path).setEditorTitle(title).startForResult(context, REQUEST_VIDEO_EDIT);
        }
    }
}
