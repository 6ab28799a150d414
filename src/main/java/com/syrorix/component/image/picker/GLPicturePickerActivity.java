/*
 * Lets the user pick images, and optionally videos, from device storage and returns the chosen
 * file paths to the caller. onCreate reads the launch extras, builds the views, then asks for
 * storage permission; once it is granted, queryPics scans the media store on an io thread, groups
 * the items by parent folder, and setData hands the current group to the grid adapter. The
 * adapter's checkboxes, the preview screen and the send button all read and change the shared
 * selectPics list. editorMap swaps original paths for edited ones in thumbnails and in the result.
 * Preview and camera both go through toPreviewActivity and come back in onActivityResult.
 */
package com.syrorix.component.image.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;
import com.syrorix.component.common.builders.ActivityBuilder;
import com.syrorix.component.common.utils.CheckUtils;
import com.syrorix.component.common.utils.DimenUtils;
import com.syrorix.component.common.utils.FileUtils;
import com.syrorix.component.common.utils.GsonUtil;
import com.syrorix.component.common.utils.MediaUtils;
import com.syrorix.component.common.utils.NumberUtils;
import com.syrorix.component.common.utils.ScreenUtils;
import com.syrorix.component.common.utils.StringUtils;

import e.f.a.e_2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import pub.devrel.easypermissions.AppSettingsDialog;

@SuppressWarnings("ALL")
public class GLPicturePickerActivity extends GLPBasePickerActivity implements GLPictureGroupWindows.GroupCoverListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * 外部文件的存储获取权限的请求码
     */
    private static final int RC_STORAGE_PER = 124;
    private static final int RC_CAMERA_PER = 125;
    /**
     * Used when the launch intent has no extra_max_selected_pics.
     */
    private static final int MAX_SELECTED_PICS = 9;
    private static final String TAG = "GLPicturePickerActivity";
    /**
     * The two request codes tell preview results apart from camera results in onActivityResult.
     */
    static final int REQ_PREVIEW = 1000;
    static final int REQ_CAMERA = 1001;

    private RadioButton originalRb;
    private GridView autoGridView;
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * Paths are returned in the order of this list, which is the order of selection, except after
     * a preview round trip rebuilds it.
     */
    private List<GLPictureData> selectPics = new ArrayList<>();
    private Toolbar mToolbar;
    private Button groupBt;
    private TextView titleView;
    private RelativeLayout bottomLayout;
    private TextView sendTv;
    private TextView previewBt;
    /**
     * Every media item found by queryPics, newest first once sorted; onActivityResult matches
     * returned paths against it to rebuild the selection.
     */
    private List<GLPictureData> allSources = new ArrayList<>();
    /**
     * Name of the group the grid shows. queryPics uses its value at that moment as the key of the
     * combined group and as the first group name.
     */
    private String picStr = "全部图片";
    /**
     * Keyed by the bare parent folder name, so folders with the same name under different paths
     * share one group.
     */
    private Map<String, List<GLPictureData>> groupUrisMap = new HashMap<>();
    /**
     * The combined group comes first, then folder names in the order they first appear in the
     * newest-first list.
     */
    private List<String> groupNameList = new ArrayList<>();
    private FrameLayout pickerFrame;
    private GLPictureGroupWindows picPopup;
    private FrameLayout coverFrame;
    private int maxSelectCount = MAX_SELECTED_PICS;
    private boolean showOriginalBt;
    private String videoParentPath;
    private boolean onlyShowPic;
    /**
     * Original path to edited path, filled by the listener set up in onCreate.
     */
    private Map<String, String> editorMap = new HashMap<>();
    private String actionStr;
    private GLPAutoGridAdapter mAdapter;
    /**
     * When blank, showCamera stays false and the grid has no camera cell.
     */
    private String cameraSavedPath;
    private boolean showCamera;
    /**
     * Set just before the camera is launched and read back when its result arrives.
     */
    String currentPicturePath;

    /**
     * True when one more selection would pass the limit: with a limit of 9, 9 selected gives 10 >
     * 9 (full), while 8 selected gives 9 > 9 (false).
     */
    private boolean arriveMaxSelected() {
        return selectPics.size() + 1 > maxSelectCount;
    }

    /**
     * Integer division splits the total, then the remainders give the fields: 3725000 ms is 3725
     * s, 62 min, 1 h, which gives "01:02:05". 65000 ms has no hours and gives "01:05".
     */
    private static String formatDuration(int millis) {
        int secondTotal = millis / 1000;
        int minuteTotal = secondTotal / 60;
        int hourTotal = minuteTotal / 60;
        int second = secondTotal % 60;
        int minute = minuteTotal % 60;

        if (hourTotal > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hourTotal, minute, second);
        }

        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * Reads the result of this picker; the list is either built by the send button or passed
     * through unchanged from the preview screen.
     */
    public static ArrayList<String> getSelectsPictures(Intent data) {
        return data.getStringArrayListExtra("extra_selects");
    }

    /**
     * Must run after onCreate has read showOriginalBt and actionStr, because both are applied to
     * views here.
     */
    private void initUI() {
        autoGridView = findViewById(R.id.pic_grid);
        pickerFrame = findViewById(R.id.picker_frame);
        coverFrame = findViewById(R.id.cover_frame);
        bottomLayout = findViewById(R.id.bottom_layout);
        groupBt = findViewById(R.id.group_bt);
        originalRb = findViewById(R.id.orizge_check_bt);
        originalRb.setVisibility(showOriginalBt ? View.VISIBLE : View.GONE);
        previewBt = findViewById(R.id.preview_bt);
        mToolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.text_view_toolbar_title);
        sendTv = findViewById(R.id.send_bt);
        sendTv.setText(actionStr);
        titleView.setText(picStr);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        // 顶部导航栏返回等操作
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        mToolbar.setContentInsetStartWithNavigation(0);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter is set up before onCreate asks for permission, so setData always finds it
        // when the query finishes.
        mAdapter = new GLPAutoGridAdapter();
        autoGridView.setAdapter(mAdapter);
        groupBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picPopup != null && picPopup.isShowing()) {
                    picPopup.dismiss();
                } else {
                    showPicPopup();
                }
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selected path is replaced by its edited version when editorMap has one: if
                // a.jpg was edited into b.jpg, b.jpg is returned.
                ArrayList<String> result = new ArrayList<>();
                for (GLPictureData item : selectPics) {
                    String path = editorMap.get(item.getPath());
                    if (StringUtils.isBlank(path)) {
                        path = item.getPath();
                    }
                    result.add(path);
                }
                Intent data = new Intent();
                // These keys are the ones read by getSelectsPictures and isOriginal.
                data.putStringArrayListExtra("extra_selects", result);
                data.putExtra("extra_original", originalRb.isChecked());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        autoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter.getItemViewType(position) == GLPAutoGridAdapter.VIEW_TYPE_CAMERA) {
                    onCamera();
                    return;
                }
                // Previews the whole current group. getRealPosition removes the camera cell
                // offset, so grid position 3 with a camera cell opens item 2.
                List<GLPictureData> data = groupUrisMap.get(picStr);
                ArrayList<String> list = new ArrayList<>();
                for (GLPictureData item : data) {
                    list.add(item.getPath());
                }
                ArrayList<String> selects = new ArrayList<>();
                for (GLPictureData item : selectPics) {
                    selects.add(item.getPath());
                }
                toPreviewActivity(list, selects, mAdapter.getRealPosition(position));
            }
        });
        // Previews only the selected items, starting at the first.
        previewBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                ArrayList<String> selects = new ArrayList<>();
                for (GLPictureData item : selectPics) {
                    list.add(item.getPath());
                    selects.add(item.getPath());
                }
                toPreviewActivity(list, selects, 0);
            }
        });
    }

    public static boolean isOriginal(Intent data) {
        return data.getBooleanExtra("extra_original", false);
    }

    /**
     * Membership uses GLPictureData equality, the same test onPicture relies on.
     */
    private boolean isPictureSelected(GLPictureData data) {
        return selectPics.contains(data);
    }

    /**
     * Returns false only when a selection is refused at the limit, so the checkbox listener can
     * uncheck the box. Deselecting always succeeds, and the contains check stops an item from
     * being added twice.
     */
    private boolean onPicture(GLPictureData data, boolean selected) {
        if (selected) {
            if (arriveMaxSelected()) {
                showMaxSelectedMsg();
                return false;
            }
            if (!selectPics.contains(data)) {
                selectPics.add(data);
            }
        } else {
            selectPics.remove(data);
        }
        // Runs after every accepted change so the button counts stay in step with selectPics.
        toggleSend();
        return true;
    }

    /**
     * Runs the whole scan and grouping inside a Callable on the io scheduler and delivers the
     * single result on the main thread, where setData refreshes the grid.
     */
    private void queryPics() {
        Observable.fromCallable(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                // This ordering is overridden by the sort below, which also places videos among
                // the images.
                Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED}, null, null, "date_added desc");
                allSources = new ArrayList<>();
                try {
                    // Checking for null on each pass also covers a null cursor, which leaves
                    // allSources empty.
                    while (query != null && query.moveToNext()) {
                        String path = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA));
                        long time = query.getLong(query.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        if (StringUtils.isBlank(path)) {
                            continue;
                        }
                        File file = new File(path);
                        // Entries whose file is missing or has zero length are skipped, so every
                        // kept item has a real size.
                        if (!file.exists() || file.length() == 0) {
                            continue;
                        }
                        GLPictureData data = new GLPictureData();
                        data.path = path;
                        data.size = file.length();
                        data.time = time;
                        allSources.add(data);
                    }
                } finally {
                    if (query != null) {
                        query.close();
                    }
                }
                // Videos are added only when the caller did not ask for pictures alone.
                if (!onlyShowPic) {
                    Cursor videoQuery = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION}, null, null, "date_added desc");
                    try {
                        while (videoQuery != null && videoQuery.moveToNext()) {
                            String path = videoQuery.getString(videoQuery.getColumnIndex(MediaStore.Video.Media.DATA));
                            long time = videoQuery.getLong(videoQuery.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                            int duration = videoQuery.getInt(videoQuery.getColumnIndex(MediaStore.Video.Media.DURATION));

                            // Unlike images, videos with a zero date are skipped as well.
                            if (time == 0 || StringUtils.isBlank(path)) {
                                continue;
                            }
                            File file = new File(path);
                            if (!file.exists() || file.length() == 0) {
                                continue;
                            }
                            GLPictureData data = new GLPictureData();
                            data.path = path;
                            data.size = file.length();
                            data.time = time;
                            data.duration = duration;
                            data.video = true;
                            allSources.add(data);
                        }
                    } finally {
                        if (videoQuery != null) {
                            videoQuery.close();
                        }
                    }

                    // Also scans one folder for video files that the media store may not list.
                    if (!StringUtils.isBlank(videoParentPath)) {
                        File videoFile = new File(videoParentPath);
                        if (videoFile.isDirectory()) {
                            // 扫描 video_<时间戳> 命名的视频文件
                            videoFile.list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    String extensionName = FileUtils.getExtensionName(name);
                                    String filenameNoExt;
                                    if (!StringUtils.isBlank(extensionName)) {
                                        // The extension and its dot are removed:
                                        // "video_12345678901.mp4" gives "video_12345678901".
                                        filenameNoExt = name.substring(0, name.length() - extensionName.length() - 1);
                                    } else {
                                        filenameNoExt = name;
                                    }
                                    String[] split = filenameNoExt.split("_");
                                    // The name must contain exactly one underscore and start with
                                    // "video", so "video_1_2" and "clip_123" are rejected.
                                    if (split.length != 2 || !TextUtils.equals("video", split[0])) {
                                        return false;
                                    }
                                    long timestamp;
                                    // Only the first 10 characters are kept: "12345678901" becomes
                                    // "1234567890", which becomes the item's time for sorting.
                                    if (split[1].length() > 10) {
                                        split[1] = split[1].substring(0, 10);
                                    }
                                    timestamp = NumberUtils.convertTolong(split[1], -1);
                                    if (timestamp == -1) {
                                        return false;
                                    }
                                    File file = new File(videoParentPath, name);
                                    String mime = MediaUtils.extractMime(file.getAbsolutePath());
                                    if (MediaUtils.isVideo(mime)) {
                                        // MediaPlayer.create returns null when the file cannot be
                                        // prepared, so such files are skipped; otherwise it
                                        // supplies the duration and is released right away.
                                        MediaPlayer mediaPlayer = MediaPlayer.create(GLPicturePickerActivity.this, Uri.fromFile(file));
                                        if (mediaPlayer == null) {
                                            return false;
                                        }
                                        GLPictureData data = new GLPictureData();
                                        data.path = file.getAbsolutePath();
                                        data.size = file.length();
                                        data.time = timestamp;
                                        data.duration = mediaPlayer.getDuration();
                                        data.video = true;
                                        mediaPlayer.release();
                                        allSources.add(data);
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                }
                // Sorts newest first. Comparing the sign of the long difference avoids the
                // overflow that casting it to int could cause.
                Collections.sort(allSources, new Comparator<GLPictureData>() {
                    @Override
                    public int compare(GLPictureData dataA, GLPictureData dataB) {
                        long different = dataB.time - dataA.time;
                        if (different > 0) {
                            return 1;
                        } else if (different < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                List<GLPictureData> allList = new ArrayList<>();
                // The combined group name goes in first so it heads the group list.
                groupNameList.add(picStr);
                for (GLPictureData item : allSources) {
                    if (StringUtils.isBlank(item.path)) {
                        continue;
                    }
                    // The folder's bare name becomes the group key; items without a parent are
                    // left out of every group.
                    File parentFile = new File(item.path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String name = parentFile.getName();
                    if (!groupUrisMap.containsKey(name)) {
                        List<GLPictureData> group = new ArrayList<>();
                        group.add(item);
                        groupUrisMap.put(name, group);
                        groupNameList.add(name);
                    } else {
                        groupUrisMap.get(name).add(item);
                    }
                    allList.add(item);
                }
                // The combined group holds the same newest-first items as the folders, registered
                // after the loop under the current picStr.
                groupUrisMap.put(picStr, allList);

                return true;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // Kept so that onDestroy can cancel a scan that is still running.
                mDisposable = disposable;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                setData();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the grid stays empty.
                timber.log.Timber.tag(TAG).e(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows whichever group picStr currently names.
     */
    private void setData() {
        mAdapter.setSource(groupUrisMap.get(picStr));
    }

    private void showMaxSelectedMsg() {
        Toast.makeText(this, getString(R.string.picker_selected_pic_arrive_max, maxSelectCount), Toast.LENGTH_SHORT).show();
    }

    /**
     * The popup is built once, on first open, from groupNameList as it is then. It fills the
     * window height minus 170dp and sits 45dp above the bottom. coverFrame is shown with it and
     * hidden again in onDismiss.
     */
    private void showPicPopup() {
        if (picPopup == null) {
            picPopup = new GLPictureGroupWindows(this, this, groupNameList);
            picPopup.setHeight(ScreenUtils.getWindowHeight(this) - DimenUtils.dpToPxInt(this, 170));
            picPopup.setOutsideTouchable(false);
            picPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    coverFrame.setVisibility(View.GONE);
                }
            });
        }
        picPopup.showAtLocation(pickerFrame, Gravity.BOTTOM, 0, DimenUtils.dpToPxInt(this, 45));
        coverFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The full source list goes through GLPickerDataHolder instead of the intent, and
     * extra_source_in_holder tells the preview to read it there. editorMap travels as JSON. The
     * answer comes back under REQ_PREVIEW.
     */
    private void toPreviewActivity(ArrayList<String> source, ArrayList<String> selects, int position) {
        GLPickerDataHolder.get().setSource(source);
        new ActivityBuilder(this, GLPicturePreviewActivity.class)
                .set("extra_source_in_holder", Boolean.TRUE)
                .setStringList("extra_selects", selects)
                .set("extra_max_selected_pics", Integer.valueOf(maxSelectCount))
                .set("extra_show_original", Boolean.valueOf(showOriginalBt))
                .set("extra_original", Boolean.valueOf(originalRb.isChecked()))
                .set("extra_position", Integer.valueOf(position))
                .set("extra_editor_map", GsonUtil.toJson(editorMap))
                .set("extra_from_picker_home", Boolean.TRUE)
                .set("extra_editor_saved_path", editorSavePath)
                .set("extra_action_text", actionStr)
                .startForResult(this, REQ_PREVIEW);
    }

    /**
     * With no selection both buttons are disabled and show plain text. Otherwise they show counts:
     * with action text "Send", 3 selected and a limit of 9, the send button reads "Send(3/9)".
     */
    private void toggleSend() {
        if (CheckUtils.isEmpty(selectPics)) {
            previewBt.setEnabled(false);
            sendTv.setText(actionStr);
            sendTv.setEnabled(false);
            previewBt.setText(R.string.picker_preview);
        } else {
            previewBt.setEnabled(true);
            sendTv.setText(String.format(Locale.getDefault(), "%s(%d/%d)", actionStr, selectPics.size(), maxSelectCount));
            sendTv.setEnabled(true);
            previewBt.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.picker_preview), selectPics.size()));
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Called by the group popup; switches picStr and reloads the grid with that group.
     */
    @Override
    public void changePicGroup(String group) {
        picStr = group;
        groupBt.setText(picStr);
        setData();
    }

    /**
     * Groups are filled from the newest-first list, so the cover is the newest item in the group.
     */
    @Override
    public String getCoverPicture(String group) {
        List<GLPictureData> data = groupUrisMap.get(group);
        return data.get(0).getPath();
    }

    @Override
    public int getPicsInGroup(String group) {
        List<GLPictureData> data = groupUrisMap.get(group);
        return data.size();
    }

    @Override
    public String getSelectedGroup() {
        return picStr;
    }

    /**
     * Any result other than RESULT_OK is ignored for both request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_PREVIEW) {
            // When the user sent from the preview, its intent is passed on unchanged as this
            // picker's result.
            if (data.getBooleanExtra("extra_from_preview_send", false)) {
                setResult(Activity.RESULT_OK, data);
                finish();
                return;
            }
            // Otherwise the selection is rebuilt by matching the returned paths against
            // allSources, so its order becomes newest first rather than the order returned.
            ArrayList<String> selects = data.getStringArrayListExtra("extra_selects");
            boolean original = data.getBooleanExtra("extra_original", false);
            originalRb.setChecked(original);
            selectPics.clear();
            for (GLPictureData item : allSources) {
                if (selects.contains(item.getPath())) {
                    selectPics.add(item);
                }
            }
            mAdapter.notifyDataSetChanged();
            toggleSend();
        } else if (requestCode == REQ_CAMERA) {
            String path = null;
            timber.log.Timber.tag(TAG).d("picture path " + currentPicturePath);
            if (currentPicturePath != null && new File(currentPicturePath).exists()) {
                path = currentPicturePath;
            } else if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Log.d("MainActivity", "video record uri " + uri.toString());
                    String s = GLPickerFileProvider.parseOwnUri(this, uri);
                    timber.log.Timber.tag(TAG).d("resolved path = " + s);
                    if (s != null && new File(s).exists()) {
                        path = s;
                    } else {
                        path = currentPicturePath;
                    }
                } else {
                    path = currentPicturePath;
                }
                currentPicturePath = null;
            }
            // This covers the case where data was null but the expected file exists.
            if (path == null && currentPicturePath != null && new File(currentPicturePath).exists()) {
                path = currentPicturePath;
            }
            if (StringUtils.isBlank(path)) {
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> selects = new ArrayList<>();
            list.add(path);
            selects.add(path);
            // The captured photo is previewed alone and already selected.
            toPreviewActivity(list, selects, 0);
        }
    }

    /**
     * After the camera permission is granted through EasyPermissions, this method runs again
     * because of the annotation.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(RC_CAMERA_PER)
    void onCamera() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Files are named by the current time in milliseconds and saved as .png under the
                // caller's camera folder.
                File file = new File(cameraSavedPath, System.currentTimeMillis() + ".png");
                // From Android N on, a content URI from GLPickerFileProvider with read and write
                // grants is used; older versions take a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, GLPickerFileProvider.getUri(this, file));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    Uri takePhotoURI = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoURI);
                }
                // Saved before launching, so onActivityResult can find the file even if the camera
                // returns no data.
                currentPicturePath = file.getAbsolutePath();
                startActivityForResult(intent, REQ_CAMERA);
            } catch (Exception e) {
                timber.log.Timber.tag(TAG).i(e);
            }
        } else {
            String[] perms = {Manifest.permission.CAMERA};
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "图库需要拍照权限",
                    RC_CAMERA_PER, perms);
        }
    }

    /**
     * The order matters: the extras are read first, then initUI applies them, then the permission
     * check starts the media scan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_picture_picker);
        onlyShowPic = getIntent().getBooleanExtra("extra_only_show_picture", false);
        showOriginalBt = getIntent().getBooleanExtra("extra_show_original", true);
        videoParentPath = getIntent().getStringExtra("extra_video_path");
        maxSelectCount = getIntent().getIntExtra("extra_max_selected_pics", MAX_SELECTED_PICS);
        actionStr = getIntent().getStringExtra("extra_action_text");
        editorSavePath = getIntent().getStringExtra("extra_editor_saved_path");
        cameraSavedPath = getIntent().getStringExtra("extra_camera_saved_path");
        if (StringUtils.isBlank(actionStr)) {
            actionStr = getString(R.string.picker_send);
        }
        // The grid shows a camera cell only when a save folder was given.
        showCamera = !StringUtils.isBlank(cameraSavedPath);
        initUI();
        onInitForPermission();
        // 监听图片编辑结果：param[0] 为原图路径，param[1] 为编辑后路径
        e_2 bus = e_2.c(String[].class);
        bus.j("tag_image_editor_change");
        bus.k(e.f.a.k.a.Main);
        bus.i(this);
        bus.g(new Consumer<String[]>() {
            @Override
            public void accept(String[] param) {
                timber.log.Timber.tag(TAG).d("tag_image_editor_change: " + Arrays.toString(param));
                // A later edit of the same original overwrites the earlier entry; the refresh
                // redraws thumbnails with the edited file and its marker.
                editorMap.put(param[0], param[1]);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the scan subscription so its result cannot reach the views after destruction.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
        // Releases the list handed to the preview through the holder.
        GLPickerDataHolder.get().clear();
        e.f.a.k.b.e(this);
    }

    /**
     * Runs again after the storage permission is granted, so the scan starts without reopening the
     * screen.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(RC_STORAGE_PER)
    void onInitForPermission() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            queryPics();
        } else {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "图库需要访问你的照片及存储",
                    RC_STORAGE_PER, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; otherwise the grid just stays
        // empty.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call back and run the annotated methods.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * When showCamera is set, position 0 is the camera cell and every media item sits one position
     * later.
     */
    private class GLPAutoGridAdapter extends BaseAdapter {

        private static final int VIEW_TYPE_PIC = 0;
        private static final int VIEW_TYPE_CAMERA = 1;
        private List<GLPictureData> mImageList;
        /**
         * Side of each square cell: a quarter of the window width minus 6dp. On a 1080px-wide
         * window where 6dp is 18px, that is (1080 - 18) / 4 = 265px.
         */
        private final int IMAGE_SIZE;
        private int cameraColorBg;
        /**
         * Set while getView restores a checkbox state, so that restoring does not count as a user
         * selection.
         */
        private boolean ignoreChange;

        public GLPAutoGridAdapter() {
            cameraColorBg = getResources().getColor(R.color.picker_pic_camera_bg);
            IMAGE_SIZE = (ScreenUtils.getWindowWidth(GLPicturePickerActivity.this) - DimenUtils.dpToPxInt(GLPicturePickerActivity.this, 6)) / 4;
        }

        @Override
        public int getViewTypeCount() {
            return showCamera ? 2 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? VIEW_TYPE_CAMERA : VIEW_TYPE_PIC;
        }

        int getRealPosition(int position) {
            return showCamera ? position - 1 : position;
        }

        public void setSource(List<GLPictureData> source) {
            mImageList = source;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With camera and 10 items the count is 11; without items it is still 1, the camera
            // cell alone.
            return showCamera ? (mImageList == null ? 0 : mImageList.size()) + 1 : (mImageList == null ? 0 : mImageList.size());
        }

        @Override
        public Object getItem(int position) {
            // Shifts back by one past the camera cell, matching getRealPosition.
            return showCamera ? mImageList.get(position - 1) : mImageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their ViewHolder from the view tag rather than looking up views
            // again.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(GLPicturePickerActivity.this, R.layout.picker_list_item_gl_pic, null);
                holder = new ViewHolder();
                holder.pic = convertView.findViewById(R.id.pic);
                holder.ck = convertView.findViewById(R.id.ck);
                holder.descTv = convertView.findViewById(R.id.desc_tv);
                holder.durationTv = convertView.findViewById(R.id.duration_tv);
                holder.lin = convertView.findViewById(R.id.lin_);
                holder.lin.setLayoutParams(new FrameLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE));
                holder.ckView = convertView.findViewById(R.id.ck_layout);
                holder.filterPic = convertView.findViewById(R.id.view_pic_filter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int vt = getItemViewType(position);
            if (vt == VIEW_TYPE_CAMERA) {
                holder.pic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.pic.setBackgroundResource(R.drawable.picker_pic_camera);
                holder.ck.setVisibility(View.GONE);
                holder.ck.setChecked(false);
                holder.descTv.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(cameraColorBg);
                return convertView;
            } else {
                convertView.setBackgroundColor(Color.BLACK);
            }
            holder.ck.setVisibility(View.VISIBLE);
            holder.descTv.setVisibility(View.GONE);
            final GLPictureData data = (GLPictureData) getItem(position);
            // An edited version, if any, is shown instead of the original, along with the filter
            // marker.
            String editor = editorMap.get(data.getPath());
            holder.filterPic.setVisibility(StringUtils.isBlank(editor) ? View.GONE : View.VISIBLE);
            com.bumptech.glide.Glide.with(GLPicturePickerActivity.this).load(Uri.parse("file://" + (StringUtils.isBlank(editor) ? data.getPath() : editor))).apply(new RequestOptions().placeholder(R.drawable.picker_aot).error(R.drawable.picker_aot)).into(holder.pic);
            if (data.video) {
                holder.durationTv.setVisibility(View.VISIBLE);
                holder.durationTv.setText(formatDuration(data.duration));
            } else {
                holder.durationTv.setVisibility(View.GONE);
            }
            final CheckBox checkbox = holder.ck;
            // The larger ckView area toggles the checkbox, which then fires the listener below.
            holder.ckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkbox.setChecked(!checkbox.isChecked());
                }
            });
            // The checkbox carries its thumbnail so the listener can tint it without the holder.
            holder.ck.setTag(holder.pic);
            // Set again on every bind because rows are recycled, so the listener always acts on
            // the data of the current position.
            holder.ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (ignoreChange) {
                        return;
                    }
                    boolean result = onPicture(data, isChecked);
                    // At the limit the box is unchecked again; that nested call deselects an item
                    // that was never added and clears the tint.
                    if (isChecked && !result) {
                        buttonView.setChecked(false);
                        return;
                    }
                    ImageView pic = (ImageView) buttonView.getTag();
                    if (pic != null) {
                        pic.setColorFilter(isChecked ? getResources().getColor(R.color.picker_pic_pic_select_ft) : 0);
                    }
                }
            });
            // Restoring the stored state with the guard raised keeps it from reaching onPicture.
            ignoreChange = true;
            boolean pictureSelected = isPictureSelected(data);
            holder.ck.setChecked(pictureSelected);
            ignoreChange = false;
            holder.pic.setColorFilter(pictureSelected ? getResources().getColor(R.color.picker_pic_pic_select_ft) : 0);
            return convertView;
        }

        private class ViewHolder {
            ImageView pic;
            CheckBox ck;
            TextView durationTv;
            TextView descTv;
            LinearLayout lin;
            View ckView;
            ImageView filterPic;
        }
    }

    /**
     * Collects the launch options into extras whose keys match the ones onCreate reads.
     */
    public static class Builder {
        private Intent intent;

        private Builder(Context context) {
            intent = new Intent(context, GLPicturePickerActivity.class);
        }

        public Builder setMaxSelect(int max) {
            intent.putExtra("extra_max_selected_pics", max);
            return this;
        }

        public Builder setOnlyShowPicture(boolean onlyPicture) {
            intent.putExtra("extra_only_show_picture", onlyPicture);
            return this;
        }

        public Builder setShowOriginalButton(boolean show) {
            intent.putExtra("extra_show_original", show);
            return this;
        }

        /**
         * The folder given here is scanned for files named video_ followed by digits.
         */
        public Builder setVideoFloders(String floderPaths) {
            intent.putExtra("extra_video_path", floderPaths);
            return this;
        }

        public Builder setEditorSavePath(String savedPath) {
            intent.putExtra("extra_editor_saved_path", savedPath);
            return this;
        }

        public Builder setRightActionText(String action) {
            intent.putExtra("extra_action_text", action);
            return this;
        }

        public Builder setCameraSavedPath(String cameraSavingPath) {
            intent.putExtra("extra_camera_saved_path", cameraSavingPath);
            return this;
        }

        /**
         * The picked paths arrive in the caller's onActivityResult under this request code; read
         * them with getSelectsPictures and isOriginal.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }

        public void startForResult(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }

    }
}
