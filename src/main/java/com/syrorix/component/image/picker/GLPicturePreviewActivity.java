/*
 * Shows a swipeable full-screen preview of local image and video paths, lets the user tick items
 * up to a maximum, edit still images in IMGEditActivity, and return the chosen paths. onCreate
 * reads the launch extras, then onInitForPermission runs onInit only once the storage permission
 * is held; onInit binds the views and wires the ImageViewer, the select checkbox, the edit button
 * and a horizontal strip of selected thumbnails. The shared state is the selects list, the current
 * selectedPath and editorMap, which maps an original source path to its latest edited file. The
 * viewer, the strip and the send result all read editorMap, and edits come back through
 * onActivityResult.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.syrorix.component.common.adapter.BaseViewAdapter;
import com.syrorix.component.common.adapter.CacheViewHolder;
import com.syrorix.component.common.adapter.RecyclerAdapterWithHF;
import com.syrorix.component.common.builders.ActivityBuilder;
import com.syrorix.component.common.utils.CheckUtils;
import com.syrorix.component.common.utils.GsonUtil;
import com.syrorix.component.common.utils.MediaScanner;
import com.syrorix.component.common.utils.MediaUtils;
import com.syrorix.component.common.utils.StringUtils;
import com.syrorix.component.image.editor.IMGEditActivity;
import com.syrorix.component.image.viewer.ImageLoader;
import com.syrorix.component.image.viewer.ViewData;
import com.syrorix.component.image.viewer.listener.OnImageChangedListener;
import com.syrorix.component.image.viewer.listener.OnItemClickListener;
import com.syrorix.component.image.viewer.widget.ImageViewer;
import com.syrorix.component.image.viewer.widget.ScaleImageView;

import e.f.a.d_2;
import e.f.a.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;

public class GLPicturePreviewActivity extends GLPBasePickerActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Request code shared by the permission request and the AfterPermissionGranted annotation, so
     * a later grant re-runs onInitForPermission.
     */
    private static final int RC_STORAGE_PER = 125;
    /**
     * Request code for IMGEditActivity; onActivityResult only applies an edit when this code comes
     * back with RESULT_OK.
     */
    private static final int REQ_IMAGE_EDIT = 777;

    private ImageViewer imageViewer;
    private Toolbar mToolbar;
    private View bottomLayout;
    private CheckBox selectBt;
    private TextView sendTv;
    private TextView titleView;
    private ImageView videoFileView;

    private List<String> source;
    private List<String> selects;
    /**
     * Path of the page currently on screen; the thumbnail adapter compares against it to draw the
     * highlight frame, and the video button plays it.
     */
    private String selectedPath;
    private boolean original;
    private int max;
    private String actionText;
    private boolean showOriginal;
    /**
     * When false, back just finishes without setting a result; when true, back returns the current
     * selects as RESULT_OK.
     */
    private boolean fromPickerHome;

    /**
     * Set while onImageSelected syncs the checkbox to the new page, so the checked-change listener
     * does not treat that programmatic change as a user toggle.
     */
    private boolean ignoreChange;
    /**
     * Zero-based start page read from the intent, defaulting to 0; the listener shadows this name
     * with the checkbox tag.
     */
    private int position;
    private RadioButton originalRb;
    private PreviewSelectedAdapter mAdapter;
    private Drawable videoDrawable;
    private List<ViewData> viewDatas;

    /**
     * Keys are original source paths and values are the newest edited file for that source; empty
     * unless an editor map is passed in or an edit succeeds.
     */
    private Map<String, String> editorMap = new HashMap<>();
    private View editPhotoView;
    /**
     * Output file handed to the editor; with orginEditSource it must survive until
     * onActivityResult pairs them in editorMap.
     */
    private File mImageEditFile;
    private String orginEditSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_picture_preview);
        // With this flag the list comes from GLPickerDataHolder instead of the intent; either way
        // a null or empty list becomes an empty ArrayList below.
        if (getIntent().getBooleanExtra("extra_source_in_holder", false)) {
            source = GLPickerDataHolder.get().getSource();
        } else {
            source = getIntent().getStringArrayListExtra("extra_source");
        }
        showOriginal = getIntent().getBooleanExtra("extra_show_original", true);
        position = getIntent().getIntExtra("extra_position", 0);
        // Stored on the inherited editorSavePath field; when blank, edits go to the external cache
        // and are not media-scanned.
        this.editorSavePath = getIntent().getStringExtra("extra_editor_saved_path");
        if (CheckUtils.isEmpty(source)) {
            source = new ArrayList<>();
        }
        selects = getIntent().getStringArrayListExtra("extra_selects");

        if (CheckUtils.isEmpty(selects)) {
            selects = new ArrayList<>();
        }
        original = getIntent().getBooleanExtra("extra_original", false);
        fromPickerHome = getIntent().getBooleanExtra("extra_from_picker_home", false);
        // Defaults to 9 when the caller sets no limit; arriveMaxSelected and the send label both
        // use it.
        max = getIntent().getIntExtra("extra_max_selected_pics", 9);
        actionText = getIntent().getStringExtra("extra_action_text");
        if (StringUtils.isBlank(actionText)) {
            actionText = getString(R.string.picker_send);
        }
        String mapString = getIntent().getStringExtra("extra_editor_map");
        if (!StringUtils.isBlank(mapString)) {
            // Replaces the empty default map with the JSON object from the caller, so edits made
            // in an earlier screen keep showing here.
            editorMap = (Map<String, String>) GsonUtil.fromJson(mapString, new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        // All view setup waits behind the permission check; if permission is refused, onInit never
        // runs and the view fields stay null.
        onInitForPermission();
    }


    /**
     * EasyPermissions calls this method again once every permission for RC_STORAGE_PER is granted,
     * which is why onPermissionsGranted can stay empty.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(RC_STORAGE_PER)
    void onInitForPermission() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Only the first array entry is checked, and it is the only one.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, perms[0])) {
            onInit();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this,
                    "图库需要访问你的照片及存储",
                    RC_STORAGE_PER,
                    perms);
        }
    }


    private void onInit() {
        editPhotoView = findViewById(R.id.view_edit_photo);
        viewDatas = new ArrayList<>();
        videoDrawable = getResources().getDrawable(R.drawable.picker_ic_gl_play_circle);
        // One empty ViewData per source entry keeps viewDatas the same size as the image list that
        // the viewer pages through.
        for (String src : source) {
            ViewData data = new ViewData();
            viewDatas.add(data);
        }
        imageViewer = (ImageViewer) findViewById(R.id.view_pic_preview_imagepreivew);
        mToolbar = (Toolbar) findViewById(R.id.view_pic_preview_toolbar);
        titleView = (TextView) findViewById(R.id.text_view_toolbar_title);
        sendTv = (TextView) findViewById(R.id.send_bt);
        sendTv.setText(actionText);

        bottomLayout = findViewById(R.id.bottom_layout);
        originalRb = (RadioButton) findViewById(R.id.orizge_check_bt);
        originalRb.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        selectBt = (CheckBox) findViewById(R.id.view_gl_select_ck);
        videoFileView = (ImageView) findViewById(R.id.view_gl_video_file_imageview);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.view_gl_select_recycler);
        // A single item with max 1 needs no checkbox; toggleSend also drops the count from the
        // label in this case.
        if (source.size() == 1 && max == 1) {
            selectBt.setVisibility(View.GONE);
        }
        // Assumes position is a valid index into source.
        selectedPath = source.get(position);

        originalRb.setChecked(original);
        selectBt.setChecked(selects.contains(source.get(position)));
        // Overwritten by the one-based title set after the viewer is started.
        titleView.setText(String.format(Locale.getDefault(), "%d/%d", position, source.size()));
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        mToolbar.setContentInsetStartWithNavigation(0);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result in selection order, substituting each edited file for its
                // source; for example selects [a, b] with editorMap {b: b2} returns [a, b2].
                ArrayList<String> result = new ArrayList<>();
                for (String key : selects) {
                    String newPath = editorMap.get(key);
                    if (!StringUtils.isBlank(newPath)) {
                        result.add(newPath);
                    } else {
                        result.add(key);
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("extra_selects", result);
                intent.putExtra("extra_original", originalRb.isChecked());
                // Tells the caller the user confirmed with send, as opposed to the plain RESULT_OK
                // that back can also produce.
                intent.putExtra("extra_from_preview_send", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        imageViewer.setImageData(source);

        imageViewer.setImageLoader(new ImageLoader<String>() {
            @Override
            public void displayImage(int position, final String src, ScaleImageView imageView) {
                imageView.setFailureImage(getResources().getDrawable(R.drawable.picker_ic_no_photo));
                imageView.setProgressIndicator(new com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator());
                // Shows the edited file when one exists, so a page reopened after editing shows
                // the edit.
                String path = editorMap.get(src);
                if (!StringUtils.isBlank(path)) {
                    imageView.showImage(Uri.parse("file://" + path));
                } else {
                    imageView.showImage(Uri.parse("file://" + src));
                }
                imageView.setImageViewFactory(new com.github.piasy.biv.view.ImageViewFactory() {
                    @Override
                    protected View createAnimatedImageView(Context context, int imageType, File imageFile, int width) {
                        timber.log.Timber.tag(GLPicturePreviewActivity.class.getSimpleName())
                                .d("imageType: " + imageType + "  imageFile: " + imageFile.getAbsolutePath());
                        ImageView gifImageView = new ImageView(context);
                        com.bumptech.glide.Glide.with(GLPicturePreviewActivity.this)
                                .load(Uri.parse("file://" + src))
                                .apply(new RequestOptions().error(R.drawable.picker_ic_no_photo))
                                .into(gifImageView);
                        return gifImageView;
                    }

                    @Override
                    protected View createStillImageView(Context context) {
                        //判断是否是视频
                        String mimeType = MediaUtils.extractMime(src);
                        // Video paths get a Glide-loaded frame in an ordinary ImageView; other
                        // still images fall back to the default view.
                        if (MediaUtils.isVideo(mimeType)) {
                            ImageView imageView = new ImageView(context);
                            com.bumptech.glide.Glide.with(GLPicturePreviewActivity.this)
                                    .load(Uri.parse("file://" + src))
                                    .apply(new RequestOptions().error(R.drawable.picker_ic_no_photo))
                                    .into(imageView);
                            return imageView;
                        } else {
                            return super.createStillImageView(context);
                        }
                    }
                });

            }
        });
        // Disables the viewer's index, animations and drag so this activity's toolbar and bottom
        // bar drive the chrome instead.
        imageViewer.showIndex(false);
        imageViewer.doEnterAnim(false);
        imageViewer.doExitAnim(false);
        imageViewer.doDrag(false);
        imageViewer.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(int position, View view) {
                // Returning true marks the tap as consumed after showing or hiding the toolbar and
                // bottom bar.
                toggleFullScreen();
                return true;
            }
        });
        videoFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLJumpUtils.goToVideoPlayer(GLPicturePreviewActivity.this, v, selectedPath);
            }
        });
        imageViewer.setOnImageChangedListener(new OnImageChangedListener() {
            @Override
            public void onImageSelected(int pos, ScaleImageView view) {
                // The checkbox tag is updated first so a later user toggle reads the new page
                // index; ignoreChange blocks the listener during setChecked below.
                ignoreChange = true;
                selectBt.setTag(pos);
                // pos is zero-based, so the first of 5 items shows "1/5".
                titleView.setText(String.format(Locale.getDefault(), "%d/%d", pos + 1, source.size()));
                selectBt.setChecked(selects.contains(source.get(pos)));
                selectedPath = source.get(pos);
                if (mAdapter != null) {
                    // Rebinding moves the highlight frame in the thumbnail strip to the new
                    // selectedPath.
                    mAdapter.notifyDataSetChanged();
                }
                // Videos show the play button and a centred play overlay and cannot be edited;
                // GIFs hide the edit button too; other images clear the overlay and allow editing.
                if (MediaUtils.isVideo(MediaUtils.extractMime(selectedPath))) {
                    videoFileView.setVisibility(View.VISIBLE);
                    view.setForeground(videoDrawable);
                    view.setForegroundGravity(Gravity.CENTER);
                    editPhotoView.setVisibility(View.GONE);
                } else {
                    if (MediaUtils.isGif(selectedPath)) {
                        editPhotoView.setVisibility(View.GONE);
                    } else {
                        editPhotoView.setVisibility(View.VISIBLE);
                    }
                    view.setForeground(null);
                    view.setForegroundGravity(Gravity.CENTER);
                    videoFileView.setVisibility(View.GONE);
                }
                ignoreChange = false;
            }
        });
        editPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is always the unedited source path, while the file sent to the editor is
                // the latest edit if there is one, so repeated edits build on each other.
                orginEditSource = source.get(imageViewer.getCurrentPosition());
                String path = editorMap.get(orginEditSource);
                if (StringUtils.isBlank(path)) {
                    path = orginEditSource;
                }
                // Default output directory under the external cache, replaced by editorSavePath
                // when one was given; it is created if missing.
                String dir = getExternalCacheDir().getAbsolutePath() + "/editor/";
                if (!StringUtils.isBlank(editorSavePath)) {
                    dir = editorSavePath;
                }
                File saveDir = new File(dir);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                // A millisecond timestamp names each output, so each edit writes a new file
                // instead of replacing the previous one.
                mImageEditFile = new File(dir, System.currentTimeMillis() + ".jpg");
                new ActivityBuilder(GLPicturePreviewActivity.this, IMGEditActivity.class)
                        .set("IMAGE_URI", Uri.fromFile(new File(path)))
                        .set("IMAGE_SAVE_PATH", mImageEditFile.getAbsolutePath())
                        .startForResult(GLPicturePreviewActivity.this, REQ_IMAGE_EDIT);
            }
        });
        selectBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by onImageSelected; only user taps and the onActivityResult
                // check reach the logic below.
                if (ignoreChange) {
                    return;
                }
                // The tag holds the page index, set at start and on each page change; it is read
                // instead of the viewer position.
                int position = (int) selectBt.getTag();
                String selectPath = source.get(position);
                // The contains checks keep selects free of duplicates and make repeated events
                // with the same state do nothing.
                if (isChecked && !selects.contains(selectPath)) {
                    // Over the limit, the tick is undone; the resulting unchecked event finds the
                    // path absent from selects and changes nothing.
                    if (arriveMaxSelected()) {
                        showMaxSelectedMsg();
                        buttonView.setChecked(false);
                        return;
                    }
                    selects.add(selectPath);
                    toggleSend();
                    if (mAdapter != null) {
                        mAdapter.addItemNotify(selectPath);
                    }
                } else if (!isChecked && selects.contains(selectPath)) {
                    selects.remove(selectPath);
                    toggleSend();
                    if (mAdapter != null) {
                        mAdapter.removeNotify(selectPath);
                    }
                }
            }
        });
        // Sets the initial send label and enabled state from whatever selects came in with the
        // intent.
        toggleSend();
        // Start page and view data must be set before watch() starts the viewer; getCurrentView
        // below relies on it having started.
        imageViewer.setStartPosition(position);
        imageViewer.setViewData(viewDatas);
        imageViewer.watch();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PreviewSelectedAdapter(this, selects);
        // Tapping a thumbnail jumps the viewer to that path's page; a path not found in source
        // (index -1) is ignored.
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(mAdapter) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder vh, int position) {
                String selectPath = (String) mAdapter.getItem(position);
                int pos = source.indexOf(selectPath);
                if (pos >= 0) {
                    imageViewer.setCurrentPosition(pos);
                }
            }
        };
        selectBt.setTag(position);
        // One-based title for the start page, for example start position 2 of 4 shows "3/4".
        titleView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, source.size()));
        recyclerView.setAdapter(adapterWithHF);
        // Same video, GIF and still-image handling as onImageSelected, applied once to the first
        // page, which that listener may not report.
        if (MediaUtils.isVideo(MediaUtils.extractMime(selectedPath))) {
            videoFileView.setVisibility(View.VISIBLE);
            ScaleImageView imageView = (ScaleImageView) imageViewer.getCurrentView();
            imageView.setForeground(videoDrawable);
            imageView.setForegroundGravity(Gravity.CENTER);
            editPhotoView.setVisibility(View.GONE);
        } else {
            if (MediaUtils.isGif(selectedPath)) {
                editPhotoView.setVisibility(View.GONE);
            } else {
                editPhotoView.setVisibility(View.VISIBLE);
            }
            ScaleImageView imageView = (ScaleImageView) imageViewer.getCurrentView();
            imageView.setForeground(null);
            imageView.setForegroundGravity(Gravity.CENTER);
            videoFileView.setVisibility(View.GONE);
        }
    }


    /**
     * True when one more item would exceed max; with max 9 and 9 selected, 10 > 9 blocks the tick,
     * while 8 selected allows it.
     */
    private boolean arriveMaxSelected() {
        return (selects.size() + 1) > max;
    }

    private void showMaxSelectedMsg() {
        Toast.makeText(this, getString(R.string.picker_selected_pic_arrive_max, max), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the original-size flag from a result intent, defaulting to false when absent.
     */
    public static boolean isOriginal(Intent result) {
        return result.getBooleanExtra("extra_original", false);
    }

    /**
     * Returns null when the result intent carries no selects list.
     */
    public static ArrayList<String> getSelectsPictures(Intent result) {
        return result.getStringArrayListExtra("extra_selects");
    }

    /**
     * Uses the toolbar's visibility as the state of both bars; hiding slides the toolbar up and
     * the bottom bar down by their own heights over 500 ms, and showing slides them back over 400
     * ms.
     */
    private void toggleFullScreen() {
        if (mToolbar.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            animation.setDuration(500);
            mToolbar.startAnimation(animation);
            mToolbar.setVisibility(View.GONE);

            TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            animation1.setDuration(500);
            bottomLayout.startAnimation(animation1);

            bottomLayout.setVisibility(View.GONE);
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(400);
            mToolbar.startAnimation(animation);

            mToolbar.setVisibility(View.VISIBLE);

            TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation1.setDuration(400);
            bottomLayout.startAnimation(animation1);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disabled with the plain label when nothing is selected; otherwise enabled with a count, for
     * example "Send(2/9)", except in the one-item, max-one case.
     */
    private void toggleSend() {
        if (CheckUtils.isEmpty(selects)) {
            sendTv.setText(actionText);
            sendTv.setEnabled(false);
        } else {
            if (source.size() == 1 && max == 1) {
                sendTv.setText(actionText);
            } else {
                sendTv.setText(String.format(Locale.getDefault(), "%s(%d/%d)", actionText,
                        selects.size(),
                        max));
            }
            sendTv.setEnabled(true);
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled edit, leaves editorMap and the selection
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_IMAGE_EDIT) {
            if (mImageEditFile != null) {
                // Maps the unedited source to the new file, replacing any older edit of the same
                // source, then shows the new file on the current page.
                editorMap.put(orginEditSource, mImageEditFile.getAbsolutePath());
                ((ScaleImageView) imageViewer.getCurrentView()).showImage(Uri.fromFile(mImageEditFile));
                // 添加图片到相册
                if (!StringUtils.isBlank(editorSavePath)) {
                    // Media scanning only happens for a caller-chosen save path; files in the
                    // default cache directory are not scanned.
                    MediaScanner.scanFile(this, mImageEditFile.getAbsolutePath());
                }
                if (!selectBt.isChecked()) {
                    // Ticking the box runs the checked-change listener, so an edited image is
                    // added to selects unless the limit is already reached.
                    selectBt.setChecked(true);
                }
                // Rebinds the strip so the edited thumbnail and its edited marker appear.
                mAdapter.swapItemsNotify(selects);
                // Holds the original source path first and the edited file path second; it is
                // handed to the object from d_2.a() after the tag string.
                String[] param = {orginEditSource, mImageEditFile.getAbsolutePath()};
                g_2 bus = d_2.a();
                bus.d("tag_image_editor_change");
                bus.a(param);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromPickerHome) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Unlike send, this returns the raw source paths without editorMap substitution and
        // without the from-preview-send flag.
        intent.putStringArrayListExtra("extra_selects", (ArrayList<String>) selects);
        // originalRb is null when onInit never ran because permission was not granted, so the flag
        // from the launch intent is returned instead.
        intent.putExtra("extra_original", originalRb != null ? originalRb.isChecked() : original);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; otherwise the activity stays
        // without its views set up.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls the callbacks here and the
        // AfterPermissionGranted method.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, GLPicturePreviewActivity.this);
    }

    private class PreviewSelectedAdapter extends BaseViewAdapter<String> {

        public PreviewSelectedAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public void onBindViewHolder(CacheViewHolder vh, int position) {
            String path = (String) getItem(position);
            // Frames the thumbnail of the page on screen; other thumbnails have their background
            // cleared because recycled holders may still have it.
            if (TextUtils.equals(selectedPath, path)) {
                vh.view(R.id.view_preview_selected_frame).setBackgroundResource(R.drawable.picker_gl_preview_image_selected_shape);
            } else {
                vh.view(R.id.view_preview_selected_frame).setBackgroundResource(0);
            }
            // The filter marker shows only for edited items, and the thumbnail loads the edited
            // file when there is one.
            String newPath = editorMap.get(path);
            vh.view(R.id.view_pic_filter).setVisibility(StringUtils.isBlank(newPath) ? View.GONE : View.VISIBLE);
            com.bumptech.glide.Glide.with(GLPicturePreviewActivity.this)
                    .load(Uri.parse("file://" + (!StringUtils.isBlank(newPath) ? newPath : path)))
                    .apply(new RequestOptions()
                            .error(R.drawable.picker_ic_no_photo)
                            .centerCrop())
                    .into(vh.imageView(R.id.view_preview_selected_imageview));
        }

        @Override
        public CacheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CacheViewHolder vh = new CacheViewHolder(createView(parent,
                    R.layout.picker_list_item_preview_selected));
            return vh;
        }
    }

    /**
     * Fills only some of the extras that onCreate reads; the others fall back to their defaults,
     * such as start position 0 and original false.
     */
    public static class Builder {

        private Intent intent;

        private Builder() {

        }

        /**
         * Reached only through with(context); the no-argument constructor leaves intent null.
         */
        private Builder(Context context) {
            intent = new Intent(context, GLPicturePreviewActivity.class);
        }

        public Builder setEditorSavePath(String editorSavePath) {
            intent.putExtra("extra_editor_saved_path", editorSavePath);
            return this;
        }

        public Builder setMaxSelect(int maxSelect) {
            intent.putExtra("extra_max_selected_pics", maxSelect);
            return this;
        }

        public Builder setRightActionText(String actionText) {
            intent.putExtra("extra_action_text", actionText);
            return this;
        }

        public Builder setSelects(ArrayList<String> selects) {
            intent.putExtra("extra_selects", selects);
            return this;
        }

        public Builder setShowOriginalButton(boolean showOriginal) {
            intent.putExtra("extra_show_original", showOriginal);
            return this;
        }

        public Builder setSource(ArrayList<String> source) {
            intent.putExtra("extra_source", source);
            return this;
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }

        public void startForResult(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
