package com.syrorix.component.image.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.component.common.builders.ActivityBuilder;
import com.syrorix.component.common.utils.CheckUtils;
import com.syrorix.component.common.utils.FileUtils;
import com.syrorix.component.common.utils.MediaScanner;
import com.syrorix.component.common.utils.MediaUtils;
import com.syrorix.component.common.utils.NumberUtils;
import com.syrorix.component.common.utils.StringUtils;
import com.syrorix.component.image.editor.IMGEditActivity;
import com.syrorix.component.image.viewer.ImageLoader;
import com.syrorix.component.image.viewer.ViewData;
import com.syrorix.component.image.viewer.listener.OnImageChangedListener;
import com.syrorix.component.image.viewer.listener.OnItemLongClickListener;
import com.syrorix.component.image.viewer.widget.ImageViewer;
import com.syrorix.component.image.viewer.widget.ScaleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Started through with(context) and Builder, which fill EXTRA_POSITION and EXTRA_SOURCE in the
 * intent that setUpData reads.
 */
public class GLPictureBrowserActivity extends AppCompatActivity {

    private static final String TAG = "GLPictureBrowserActivity";

    /**
     * Extra keys read from the launch intent and from download or delete broadcasts; senders must
     * use the same strings.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_STATUS = "extra_status";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_SOURCE = "extra_source";
    private static final String EXTRA_URI = "extra_uri";
    private static final String EXTRA_PATH = "extra_path";
    private static final String EXTRA_PROGRESS = "extra_progress";

    private static final String EXTRA_EDITOR_SAVED_PATH = "extra_editor_saved_path";
    private static final String EXTENT_LTFILE_PROTOCOL = "ltfile://";
    /**
     * Attachment status values compared as strings against the provider's status column and the
     * broadcast EXTRA_STATUS; DOWNLOAD_STATUS_NONE marks an attachment whose download has not been
     * requested yet.
     */
    private static final String DOWNLOAD_STATUS_PROGRESS = "0";
    private static final String DOWNLOAD_STATUS_SUCCESS = "1";
    private static final String DOWNLOAD_STATUS_FAILED = "-1";
    private static final String DOWNLOAD_STATUS_NONE = "99";
    /**
     * Built in onCreate from the package name before the receiver is registered, so two apps
     * sharing this code do not hear each other's broadcasts.
     */
    private String BROADCAST_DOWNLOAD;
    private String BROADCAST_FILEDELETE;

    /**
     * Maps an attachment id to the page index that asked for it; displayImage adds entries, and
     * onExtendUriFileChanged uses them to drop broadcasts for pages not on screen.
     */
    private SparseArray<Integer> posRefs = new SparseArray<>();
    private List<ViewData> viewDatas;
    private List<String> sources;
    /**
     * Index of the selected page, set in setUpData from EXTRA_POSITION and updated by
     * onImageSelected.
     */
    private int position;
    private ImageViewer imageViewer;
    private MaterialDialog materialDialog;
    private ImageView videoImageView;
    private ImageView videoFileView;
    private Drawable videoDrawable;
    /**
     * Folder from EXTRA_EDITOR_SAVED_PATH; when blank, getSavedFolder falls back to the cache
     * folder, and save skips the media scan.
     */
    private String editorSavedPath;
    private GLBrowserBroadcastReceiver receiver;

    /**
     * Returns the local file behind the current page, or null when an attachment has no id, no
     * cursor row, is not fully downloaded or has a blank path.
     */
    private File getCurrentImageFile() {
        String imageSource = sources.get(imageViewer.getCurrentPosition());
        // Attachment links are looked up in the provider; the file is returned only when status
        // equals DOWNLOAD_STATUS_SUCCESS and the path is not blank, and it may still not exist,
        // which the long-click handler checks.
        if (imageSource.startsWith(EXTENT_LTFILE_PROTOCOL)) {
            Uri uri = Uri.parse(imageSource);
            String id = uri.getQueryParameter("id");
            if (StringUtils.isBlank(id)) {
                return null;
            }
            // query info from data base
            Cursor cursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/status/%s", getPackageName(), id)), null, null, null, null);
            if (cursor == null) {
                return null;
            }

            // parse query result
            String status;
            String path;
            try {
                // An empty cursor means the provider knows no such attachment; the finally block
                // still closes the cursor on this early return.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                status = cursor.getString(cursor.getColumnIndex("status"));
                path = cursor.getString(cursor.getColumnIndex("path"));
            } finally {
                cursor.close();
            }
            if (!TextUtils.equals(DOWNLOAD_STATUS_SUCCESS, status) || StringUtils.isBlank(path)) {
                return null;
            }
            return new File(path);
        } else if (imageSource.startsWith("http://") || imageSource.startsWith("https://")) {
            // Remote URLs have no path of their own, so the file cached by the current
            // ScaleImageView is used instead.
            return ((ScaleImageView) imageViewer.getCurrentView()).getCurrentImageFile();

        } else {
            Uri currentUri = Uri.parse(imageSource);
            return new File(currentUri.getPath());
        }
    }

    /**
     * Decodes only the header, so no pixel memory is allocated; for a file that cannot be decoded,
     * BitmapFactory leaves outWidth and outHeight at -1.
     */
    private static Pair<Integer, Integer> getImageResolution(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        return new Pair<>(opts.outWidth, opts.outHeight);
    }

    /**
     * Returns the save folder, creating it if absent: the editor subfolder of the external cache,
     * or editorSavedPath when that is set.
     */
    private String getSavedFolder() {
        String path = getExternalCacheDir().getAbsolutePath() + "/editor/";
        if (!StringUtils.isBlank(editorSavedPath)) {
            path = editorSavedPath;
        }

        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    /**
     * Tells whether the page at the given index still holds a remote URL, so share and save copy
     * the cached file under a new name.
     */
    private boolean isExtendHttpFile(int currentPosition) {
        String imageSource = sources.get(currentPosition);
        return imageSource.startsWith("http://") || imageSource.startsWith("https://");
    }

    /**
     * 通知单个文件状态改变
     *
     * @param id       额外文件标记uri中的ID
     * @param status   文件下载状态
     * @param path     文件下载路径
     * @param progress 下载进度
     */
    private void onExtendUriFileChanged(String id, String status, String path, int progress) {
        // -1 is the fallback passed for ids that cannot be converted; ids never recorded in
        // posRefs are ignored.
        int extraId = NumberUtils.convertToint(id, -1);
        if (posRefs.indexOfKey(extraId) < 0) {
            return;
        }

        // 当前浏览的图片并不是Action的请求图
        if (posRefs.get(extraId) != imageViewer.getCurrentPosition()) {
            return;
        }
        ScaleImageView imageView = (ScaleImageView) imageViewer.getCurrentView();
        // Status routing, e.g. status DOWNLOAD_STATUS_PROGRESS with progress 30 only moves the
        // indicator, while DOWNLOAD_STATUS_SUCCESS shows the downloaded file.
        if (TextUtils.equals(status, DOWNLOAD_STATUS_FAILED)) {
            imageView.onFail(new Exception());
            imageView.onFinish();
        } else if (TextUtils.equals(status, DOWNLOAD_STATUS_PROGRESS)) {
            imageView.onProgress(progress);
        } else if (TextUtils.equals(status, DOWNLOAD_STATUS_SUCCESS)) {
            imageView.onFinish();
            // Rewriting the source lets getCurrentImageFile and toggleVideo read the local file;
            // it uses the field position, which the check above has matched to the current page.
            sources.set(position, "file://" + path);
            imageView.showImage(Uri.fromFile(new File(path)));
            toggleVideo(position);
        }
    }

    private void setUpData() {
        // A missing or empty source list becomes an empty list, so the pager and the
        // sources.isEmpty() guard in toggleVideo see zero pages rather than null.
        sources = getIntent().getStringArrayListExtra(EXTRA_SOURCE);
        editorSavedPath = getIntent().getStringExtra(EXTRA_EDITOR_SAVED_PATH);
        if (CheckUtils.isEmpty(sources)) {
            sources = new ArrayList<>();
        }

        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        viewDatas = new ArrayList<>();
        // One empty ViewData per source keeps setViewData the same size as the image data.
        for (@SuppressWarnings("unused") String str : sources) {
            ViewData viewData = new ViewData();
            viewDatas.add(viewData);
        }

        videoFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play icon opens the video player with the selected page's source; blank
                // entries are ignored.
                if (StringUtils.isBlank(sources.get(position))) {
                    return;
                }
                GLJumpUtils.goToVideoPlayer(GLPictureBrowserActivity.this, view, sources.get(position));
            }
        });
        imageViewer.setImageData(sources);
        imageViewer.setImageLoader(new ImageLoader<String>() {
            @Override
            public void displayImage(final int position, String imageSource, ScaleImageView imageView) {
                imageView.setFailureImage(getResources().getDrawable(R.drawable.picker_ic_no_photo));
                imageView.setProgressIndicator(new com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator());
                imageView.setImageViewFactory(new com.github.piasy.biv.view.ImageViewFactory());

                // Attachment flow: show the local file if it is already downloaded, otherwise
                // record the id in posRefs and let broadcasts drive the indicator.
                if (imageSource.startsWith(EXTENT_LTFILE_PROTOCOL)) {
                    try {
                        Uri uri = Uri.parse(imageSource);
                        String id = uri.getQueryParameter("id");
                        if (StringUtils.isBlank(id)) {
                            imageView.onFail(new Exception());
                            return;
                        }

                        // query info from data base
                        Cursor cursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/status/%s", getPackageName(), id)), null, null, null, null);
                        if (cursor == null) {
                            imageView.onFail(new Exception());
                            return;
                        }

                        // parse query result
                        // check download status and invoke onStart callback or onFailed callback
                        String status;
                        String path;
                        try {
                            if (!cursor.moveToFirst()) {
                                imageView.onFail(new Exception());
                                return;
                            }
                            status = cursor.getString(cursor.getColumnIndex("status"));
                            path = cursor.getString(cursor.getColumnIndex("path"));
                        } finally {
                            cursor.close();
                        }
                        // A success status alone is not enough; the file must also exist, or the
                        // code falls through and records the id as if the file were still pending.
                        if (TextUtils.equals(DOWNLOAD_STATUS_SUCCESS, status) && !StringUtils.isBlank(path)) {
                            File f = new File(path);
                            if (f.exists()) {
                                // replace the source with the downloaded local file
                                sources.set(position, "file://" + f.getAbsolutePath());

                                toggleVideo(position);
                                imageView.showImage(Uri.fromFile(f));
                                return;
                            }
                        }

                        // An id already in posRefs has been recorded by an earlier call, so
                        // nothing more is done here.
                        int extraId = NumberUtils.convertToint(id, -1);
                        if (posRefs.indexOfKey(extraId) >= 0) {
                            return;
                        }

                        // For DOWNLOAD_STATUS_NONE the download is requested by querying the
                        // provider's download URI; the cursor is closed unread, so only the query
                        // itself matters.
                        if (TextUtils.equals(DOWNLOAD_STATUS_NONE, status)) {
                            // start query do not query result check
                            imageView.onStart();
                            Cursor downloadCursor = getContentResolver().query(Uri.parse(String.format("content://%s.im.core.provider/attachment/download/%s", getPackageName(), id)), null, null, null, null);
                            if (downloadCursor != null) {
                                downloadCursor.close();
                            }
                            // Both branches record the id so that later download broadcasts can
                            // reach this page.
                            posRefs.put(extraId, position);
                        } else {
                            posRefs.put(extraId, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        imageView.onFail(e);
                    }
                } else if (imageSource.startsWith("http://") || imageSource.startsWith("https://")) {
                    imageView.showImage(Uri.parse(imageSource));
                } else {
                    // Local sources may be videos, so the overlay is refreshed; toggleVideo
                    // ignores pages other than the selected one.
                    toggleVideo(position);
                    imageView.showImage(Uri.parse(imageSource));
                }
                // A tap closes the browser; the early returns in the attachment branch skip this
                // step for those pages.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        });
        imageViewer.setOnImageChangedListener(new OnImageChangedListener() {

            @Override
            public void onImageSelected(int position, ScaleImageView imageView) {
                // Keeps position in step with the pager so toggleVideo, the edit target and the
                // broadcast checks use the visible page.
                GLPictureBrowserActivity.this.position = position;
                toggleVideo(position);
            }
        });
        imageViewer.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int pos, View view) {

                // Actions need a real file; the menu is not shown for a pending download or
                // missing file.
                final File file = getCurrentImageFile();
                if (file == null || !file.exists()) {
                    return;
                }

                final List<String> options = new ArrayList<>();
                options.add("分享");
                options.add("保存");
                options.add("在其它应用中查看图片");
                options.add("属性");
                final String imagePath = file.getAbsolutePath();
                // Edit is added last and only for files that are neither video nor GIF, so it is
                // matched by its text, while the first four items are matched by index 0 to 3.
                if (!MediaUtils.isVideo(MediaUtils.extractMime(imagePath)) && !MediaUtils.isGif(imagePath)) {
                    options.add("编辑");
                }

                materialDialog = new MaterialDialog.Builder(GLPictureBrowserActivity.this)
                        .items(options)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                if (position == 0) {
                                    share(file, isExtendHttpFile(pos));
                                } else if (position == 1) {
                                    save(file, isExtendHttpFile(pos));
                                } else if (position == 2) {
                                    viewWithOtherApp(file);
                                } else if (position == 3) {
                                    viewImageProperties(file);
                                } else if (TextUtils.equals("编辑", text.toString())) {
                                    // The output file is named by the current time in
                                    // milliseconds, e.g. 1700000000000.jpg in the save folder, and
                                    // is kept in a field for onActivityResult.
                                    mImageEditFile = new File(getSavedFolder(), System.currentTimeMillis() + ".jpg");
                                    new ActivityBuilder(GLPictureBrowserActivity.this, IMGEditActivity.class)
                                            .set("IMAGE_URI", Uri.fromFile(file))
                                            .set("IMAGE_SAVE_PATH", mImageEditFile.getAbsolutePath())
                                            .startForResult(GLPictureBrowserActivity.this, REQ_IMAGE_EDIT);
                                }
                            }
                        }).show();
            }
        });
        // Turns off the index label and the enter, exit and drag effects; the start position and
        // view data are then set before watch() shows the pager.
        imageViewer.showIndex(false);
        imageViewer.doEnterAnim(false);
        imageViewer.doExitAnim(false);
        imageViewer.doDrag(false);

        imageViewer.setStartPosition(position);
        imageViewer.setViewData(viewDatas);
        imageViewer.watch();

        // Shows the overlay for the start page when it is a local video.
        toggleVideo(position);
    }

    private void share(File file, boolean isExtendFile) {

        File shareFile;
        // Cached remote files are copied to the external cache under a time-stamped name, with the
        // extension read from the file header, or .png if none is found.
        if (isExtendFile) {
            String mime = FileUtils.getFileExtensionFromHeader(file.getAbsolutePath());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss", Locale.CHINA);
            shareFile = new File(getExternalCacheDir(), formatter.format(System.currentTimeMillis())
                    + (StringUtils.isBlank(mime) ? ".png" : "." + mime));
            FileUtils.fileChannelCopy(file, shareFile);
        } else {
            shareFile = file;
        }

        // The read grant lets the receiving app open the FileProvider URI, and NEW_TASK matches
        // how the chooser is started elsewhere in this class.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Intent.EXTRA_STREAM, GLPickerFileProvider.getUri(this, shareFile));
        if (MediaUtils.isPhoto(MediaUtils.extractMime(file.getAbsolutePath()))) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        startActivity(intent);
    }

    /**
     * 显示一个video标志，如果图片是video，则显示。
     */
    private void toggleVideo(int pos) {
        // displayImage and the broadcast path pass their own page index, so only the page stored
        // in position may change the overlay.
        if (position != pos || sources.isEmpty()) {
            return;
        }

        String path = sources.get(position);
        // Videos get the play icon plus a Glide-loaded preview in videoImageView; other sources
        // hide both views.
        if (MediaUtils.isVideo(MediaUtils.extractMime(path))) {
            videoFileView.setVisibility(View.VISIBLE);
            videoFileView.setImageDrawable(videoDrawable);
            videoImageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).load(Uri.parse(path)).into(videoImageView);
        } else {
            videoFileView.setVisibility(View.GONE);
            videoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for callers: with(context).setSource(list).setPosition(i).start().
     */
    public static GLPictureBrowserActivity.Builder with(Context context) {
        return new GLPictureBrowserActivity.Builder(context);
    }

    public static class Builder {
        private Context mContext;
        private Intent intent;

        private Builder(Context context) {
            mContext = context;
            intent = new Intent(context, GLPictureBrowserActivity.class);
            // NEW_TASK allows starting from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        private Builder() {
        }

        public Builder setPosition(int position) {
            intent.putExtra(EXTRA_POSITION, position);
            return this;
        }

        public Builder setSource(ArrayList<String> source) {
            intent.putExtra(EXTRA_SOURCE, source);
            return this;
        }

        public void start() {
            mContext.startActivity(intent);
        }
    }

    /**
     * Request code for IMGEditActivity, checked in onActivityResult.
     */
    private final static int REQ_IMAGE_EDIT = 0x2ff;
    /**
     * Target file of the running edit, set just before the editor starts.
     */
    private File mImageEditFile;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits are ignored; a saved edit is shared straight from its file and then
        // scanned so it shows up in the media store.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQ_IMAGE_EDIT:
                    if (mImageEditFile != null) {
                        share(mImageEditFile, false);
                        MediaScanner.scanFile(GLPictureBrowserActivity.this, mImageEditFile.getAbsolutePath());
                    }
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_picture_browse);


        // Action names must be ready before setUpData and the receiver use them.
        BROADCAST_DOWNLOAD = getPackageName() + ".file.DOWNLOAD";
        BROADCAST_FILEDELETE = getPackageName() + ".file.DELETE";

        imageViewer = findViewById(R.id.view_pic_browse_imagepreivew);
        videoFileView = findViewById(R.id.view_pic_browse_video_file_imageview);
        videoImageView = findViewById(R.id.view_pic_browse_video);
        videoDrawable = getResources().getDrawable(R.drawable.picker_ic_gl_play_circle);

        // setUpData needs the views found above, since it wires listeners onto them.
        setUpData();
        IntentFilter intentFilter = new IntentFilter(BROADCAST_DOWNLOAD);
        receiver = new GLBrowserBroadcastReceiver();
        // Not exported, so only broadcasts sent within the app reach the receiver; the filter
        // lists the download action alone.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so any exception is
        // ignored and destruction goes on.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    public void save(File file, boolean isExtend) {

        if (file == null || !file.exists()) {
            Toast.makeText(this, getString(R.string.picker_image_operation_failed_due_to_invalid_src), Toast.LENGTH_LONG).show();
            return;
        }

        String filename = file.getName();

        // Plain files keep their own name; remote files get a time-stamped name like share, with
        // .png when the header gives no extension.
        File saveFile = new File(getSavedFolder(), filename);
        if (isExtend) {
            String mime = FileUtils.getFileExtensionFromHeader(file.getAbsolutePath());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss", Locale.CHINA);
            saveFile = new File(getSavedFolder(), formatter.format(System.currentTimeMillis())
                    + (StringUtils.isBlank(mime) ? ".png" : "." + mime));
        }
        FileUtils.fileChannelCopy(file, saveFile);
        // Scanned only when a custom folder was given, because the default folder is inside the
        // app's external cache.
        if (!StringUtils.isBlank(editorSavedPath)) {
            MediaScanner.scanFile(this, saveFile.getAbsolutePath());
        }
        Toast.makeText(this, getString(R.string.picker_image_saved_to, saveFile), Toast.LENGTH_LONG).show();
    }

    protected void viewImageProperties(File imageFile) {

        if (imageFile == null || !imageFile.exists()) {
            Toast.makeText(this, getString(R.string.picker_image_operation_failed_due_to_invalid_src, imageFile == null ? "null" : imageFile.getAbsoluteFile()), Toast.LENGTH_LONG).show();
            return;
        }

        String imagePath = imageFile.getAbsolutePath();
        // Size comes from the file length and resolution from the header decode, so unreadable
        // images show -1x-1.
        String imageSize = FileUtils.formatFileSizeToString(new File(imagePath).length());
        Pair<Integer, Integer> p = getImageResolution(imagePath);
        String imageWidth = String.valueOf(p.first);
        String imageHeight = String.valueOf(p.second);

        new MaterialDialog.Builder(this)
                .title(R.string.picker_image_properties)
                .content(imagePath + "\n\nSize:" + imageSize + "\nResolution:" + imageWidth + "x" + imageHeight + "\n")
                .show();
    }

    protected void viewWithOtherApp(File file) {

        if (file == null || !file.exists()) {
            Toast.makeText(this, getString(R.string.picker_image_operation_failed_due_to_invalid_src), Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setDataAndType(GLPickerFileProvider.getUri(GLPictureBrowserActivity.this, file), "image/*");
        startActivity(Intent.createChooser(intent, null));
    }

    private class GLBrowserBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Download broadcasts carry id, status, path and progress; progress defaults to 100
            // when absent.
            if (TextUtils.equals(action, BROADCAST_DOWNLOAD)) {
                String id = intent.getStringExtra(EXTRA_ID);
                String status = intent.getStringExtra(EXTRA_STATUS);
                String path = intent.getStringExtra(EXTRA_PATH);
                int progress = intent.getIntExtra(EXTRA_PROGRESS, 100);
                timber.log.Timber.tag(TAG).v("GLBrowserBroadcastReceiver action[%s], id[%s], status[%s], path[%s], progress[%d]", action, id, status, path, progress);
                onExtendUriFileChanged(id, status, path, progress);
            } else if (TextUtils.equals(action, BROADCAST_FILEDELETE)) {
                String path = intent.getStringExtra(EXTRA_PATH);
                String uri = intent.getStringExtra(EXTRA_URI);
                String message = intent.getStringExtra("extra_message");
                // The delete notice applies only when the deleted path or URI equals the current
                // page's source; dismissing the dialog closes the browser.
                String im = sources.get(imageViewer.getCurrentPosition());
                timber.log.Timber.tag(TAG).v("GLBrowserBroadcastReceiver action[%s], path[%s], uri[%s], url[%s], message[%d]", action, path, uri, im, message);
                if (!TextUtils.equals(im, path) && !TextUtils.equals(uri, im)) {
                    return;
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(GLPictureBrowserActivity.this);
                builder.title("提示");
                builder.content(message);
                builder.positiveText("关闭");
                builder.dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });
                builder.show();
            }
        }
    }
}
