/*
 * Asks the Android media scanner to index files so they appear in the media store. On API 19 and
 * later, scanFile builds an instance, and scanFiles stores the paths before connecting. The
 * connection callback then scans each path, and the completion callback counts the results and
 * disconnects once every path has reported. Older versions send the scan-file broadcast with a
 * file URI instead.
 */
package com.syrorix.component.common.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mediaScanConn = null;
    private String[] filePaths;
    private String[] mimeTypes;
    private int scanTimes = 0;

    private Context mContext;

    public MediaScanner(Context context) {
        mediaScanConn = new MediaScannerConnection(context, this);
        mContext = context;
    }

    /**
     * 扫描指定的SD卡文件或文件夹
     */
    public static void scanFile(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScanner mediaScanner = new MediaScanner(context);
            mediaScanner.scanFiles(new String[]{filePath}, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        }
    }

    @Override
    public void onMediaScannerConnected() {
        for (int i = 0; i < filePaths.length; i++) {
            // A MIME type is passed only when the array has an entry at this index; otherwise null
            // lets the scanner infer it.
            mediaScanConn.scanFile(filePaths[i], mimeTypes != null && mimeTypes.length > i ? mimeTypes[i] : null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanTimes += 1;
        // 扫描完成后断开和mediaScanConn的连接
        if (scanTimes == filePaths.length) {
            mediaScanConn.disconnect();
            // Resetting the count lets a later scanFiles call on this instance count from zero
            // again.
            scanTimes = 0;
        }
    }

    public void scanFiles(String[] filePaths, String[] mimeType) {
        this.filePaths = filePaths;
        this.mimeTypes = mimeType;
        mediaScanConn.connect();
    }
}
