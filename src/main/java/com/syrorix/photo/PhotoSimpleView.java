/*
 * Provides a one-slot photo picker view that shows either an add button or a thumbnail with a
 * delete icon. Tapping the empty slot checks permissions, creates an output file and starts either
 * the camera or the photo picker from the host activity, depending on the mode attribute. The host
 * must forward onActivityResult here, and the view then loads the chosen file into a PhotoInfo and
 * redraws. clear hands the deletion to the optional listener before dropping the photo and its
 * generated file.
 */
package com.syrorix.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;

import java.io.File;

public class PhotoSimpleView extends LinearLayout {
    public PhotoSimpleView(Context context) {
        this(context, null);
    }

    public PhotoSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Static counters give each instance its own request codes. For example, the first view
     * created gets 45673 and 35673 and the second gets 45674 and 35674, so several views in one
     * activity can tell their own results apart.
     */
    private static int CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 45672;
    public int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = ++CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;
    private static int PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 35672;
    public int PHOTO_IMAGE_ACTIVITY_REQUEST_CODE = ++PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;
    /**
     * Taken by casting the constructor context in init, so the view must be inflated with an
     * Activity context or the cast fails.
     */
    private Activity activity = null;

    public static final int MODE_CAMERA = 0;
    public static final int MODE_PHOTOS = 1;
    private static final int DEFAULT_MODE = MODE_CAMERA;
    private int mode = DEFAULT_MODE;

    private ImageView ivPhoto;
    private ImageView ivDel;

    /**
     * Set only when a capture or pick is started. onActivityResult ignores results while it is
     * null, and clear resets it to null.
     */
    private Uri fileUri = null;
    private File photoFile = null;

    private PhotoInfo photoInfo = null;
    private PhotoView.PhotoChangedListener photoChangedListener;
    private TypedArray typedArray = null;

    /**
     * Redraws the slot from photoInfo and rebinds both click listeners, and it is called again
     * after every change. A thumbnail is loaded from the file path only when the flag is set and
     * the path is non-empty, and otherwise the add button is shown.
     */
    private void initPhotoView() {
        if (photoInfo != null && photoInfo.hasPhoto() && !TextUtils.isEmpty(photoInfo.getPath())) {
            ivDel.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.photo_ic_img_loading)
                    .error(R.drawable.photo_ic_img_load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(getContext())
                    .load(new File(photoInfo.getPath()))
                    .apply(options)
                    .into(ivPhoto);
        } else {
            ivDel.setVisibility(View.GONE);
            ivPhoto.setImageResource(R.drawable.photo_btn_add);
        }

        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a photo is set, a tap opens the full-screen viewer at index 0 rather than
                // starting a new capture.
                if (photoInfo != null && photoInfo.hasPhoto()) {
                    if (TextUtils.isEmpty(photoInfo.getPath())) {
                        return;
                    }
                    ImageActivity.newInstance(getContext(), 0, new String[]{photoInfo.getPath()});
                } else {
                    // All three permissions must already be granted. The view does not request
                    // them itself, and if any is missing it shows a toast and does nothing.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "没有相关权限无法使用", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A null return stops the action before any Uri or activity launch.
                    photoFile = PhotoUtils.genOutputPhotoFile(getContext());
                    if (photoFile == null) {
                        return;
                    }

                    // Below API 24 a plain file Uri is used. From 24 on, the file is shared
                    // through a FileProvider whose authority is the package name plus
                    // ".fileprovider", so the app must declare a provider with that authority.
                    if (Build.VERSION.SDK_INT < 24) {
                        fileUri = Uri.fromFile(photoFile);
                    } else {
                        if (photoFile != null) {
                            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                        }
                    }
                    // Mode is always camera or photos because init forces any other attribute
                    // value back to camera.
                    switch (mode) {
                        case MODE_CAMERA:
                            PhotoUtils.startCamera(activity, fileUri, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                            break;
                        case MODE_PHOTOS:
                            openPhotos(fileUri);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void openPhotos(Uri fileUri) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        // The picker starts with an empty preselection and a limit of one image, and the prepared
        // output Uri is passed along in the bundle.
        bundle.putStringArray("photoPaths", new String[]{});
        intent.putExtras(bundle);

        intent.putExtra("MAX_IMAGE_COUNT", 1);
        activity.startActivityForResult(intent, PHOTO_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Ignores empty paths and paths that are not existing regular files, so a failed or cancelled
     * capture leaves the current state unchanged.
     */
    private void readyImage(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        File file = new File(photoPath);
        if (file.exists() && file.isFile()) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setHasPhoto(true);
            photoInfo.setPath(photoPath);
            this.photoInfo = photoInfo;
            initPhotoView();
        }
    }


    /**
     * If a listener is set and returns false, nothing changes. Otherwise the photo is dropped, and
     * then the output file this view generated for capture, if any, is deleted.
     */
    public void clear() {
        if (photoInfo != null && photoInfo.hasPhoto()) {
            if (photoChangedListener != null) {
                if (!photoChangedListener.deletePhoto(photoInfo.getPath())) {
                    return;
                }
            }

            photoInfo = null;
            fileUri = null;
            initPhotoView();

            // This is null when this view never generated an output file.
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }


    /**
     * Returns null when no photo is set or after clear.
     */
    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public void init(Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.VERTICAL);
        // The TypedArray is kept in a field and recycled in onDetachedFromWindow.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoSimpleView);
        mode = typedArray.getInt(R.styleable.PhotoSimpleView_photo_simple_mode, DEFAULT_MODE);
        if (mode != MODE_CAMERA && mode != MODE_PHOTOS) {
            mode = DEFAULT_MODE;
        }

        activity = (Activity) context;

        // The layout is inflated into this view, so the two image views below are looked up on
        // this view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.photo_simple_item_add, this);
        ivDel = (ImageView) findViewById(R.id.iv_del);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);

        initPhotoView();
    }

    /**
     * 当activity界面改变后调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (fileUri == null) {
            return;
        }

        // Results are matched against this instance's own codes, so results meant for other views
        // fall through both branches.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // if the intent call went well (OK is -1,
            // canceled is 0)
            if (resultCode == Activity.RESULT_OK) {
                readyImage(photoFile.getAbsolutePath());
            }
        } else if (requestCode == PHOTO_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The generated output file is tried first, and a non-empty "checkedPhotos" array
                // then replaces it with its first path. readyImage skips either path if the file
                // is missing.
                readyImage(photoFile.getAbsolutePath());
                String[] paths = intent.getStringArrayExtra("checkedPhotos");
                if (paths != null && paths.length != 0) {
                    readyImage(paths[0]);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check and reset make repeated detaches recycle the array only once.
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }

    /**
     * The listener's deletePhoto can veto clear by returning false.
     */
    public void setPhotoChangedListener(PhotoView.PhotoChangedListener photoChangedListener) {
        this.photoChangedListener = photoChangedListener;
    }

    /**
     * Replaces the shown photo without checking whether the path exists, and passing null shows
     * the add button.
     */
    public void setPhotoInfos(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
        initPhotoView();
    }


}
