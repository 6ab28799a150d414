/*
 * A horizontal strip of photo thumbnails that grows through camera capture or a gallery picker and
 * shrinks through delete icons, with a trailing add row while there is room. init reads the count
 * limit and mode from XML attributes and builds an adapter over photoInfos. Tapping the add row
 * requests permissions, prepares an output file and starts the camera or PhotoPickerActivity with
 * this instance's request code. The host activity must forward its onActivityResult here, where
 * returned files become NetPhotoInfo items. Adding and deleting both pass through
 * NetPhotoChangedListener, and rows change only when the listener invokes the supplied callback,
 * with photoSize counting the photo rows kept ahead of the add row.
 */
package com.syrorix.photo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.photo.R;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DoubleClickUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class NetPhotoView extends LinearLayout {
    /**
     * Values of the photo_mode attribute; init falls back to MODE_CAMERA for anything else.
     */
    public static final int MODE_CAMERA = 0;
    public static final int MODE_PHOTOS = 1;
    private static final int DEFAULT_MODE = MODE_CAMERA;
    private static final int DEFAULT_MAX_SIZE = 3;

    /**
     * Shared across instances and pre-incremented by each new view, so the first view in a process
     * gets capture code 45673 and the second 45674, letting two views on one screen tell their
     * results apart.
     */
    private static int CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 45672;
    /*
     * 拍照请求的requestCode
     * */
    public int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = ++CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;

    /**
     * Same per-instance scheme for the picker: the first view gets 35673, the next 35674.
     */
    private static int PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 35672;
    /*
     * 选择照片请求的requestCode
     * */
    public int PHOTO_IMAGE_ACTIVITY_REQUEST_CODE = ++PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;

    /**
     * Taken from the constructor context; used for permission requests, the FileProvider authority
     * and launching the camera, picker and settings screens.
     */
    private Activity activity = null;
    /**
     * 最小照片数
     */
    private int minSize = 0;
    /**
     * 最大照片数
     */
    private int maxSize = DEFAULT_MAX_SIZE;
    /**
     * 照片获取方式：
     * 0：拍照
     * 1：图库选择
     */
    private int mode = DEFAULT_MODE;
    /**
     * 照片数量
     */
    private int photoSize = 0;
    /*
     * 拍照获取图片的路径
     * */
    private Uri fileUri = null;
    /**
     * The capture target created just before the camera or picker is launched; onActivityResult
     * reads its path when the result arrives.
     */
    private File photoFile = null;

    private CommonRVAdapter<NetPhotoInfo> adapter = null;
    /**
     * The same list is handed to the adapter, so its order is the row order: photos at indices
     * 0..photoSize-1, then the add row if one is shown.
     */
    private List<NetPhotoInfo> photoInfos = new ArrayList<>();

    private TypedArray typedArray = null;
    private RecyclerView photoRv = null;

    private NetPhotoChangedListener photoChangedListener;

    /**
     * Editing switch set by setEnable, separate from View.setEnabled; the delete icon shows only
     * when both are on.
     */
    private boolean enable = true;

    public NetPhotoView(Context context) {
        this(context, null);
    }

    public NetPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 向列表中添加图片
     *
     * @param netPhotoInfo
     */
    private void insertPhoto(NetPhotoInfo netPhotoInfo) {
        // The new photo goes at index photoSize, just before the add row. With maxSize 3 and rows
        // [p0, p1, add] it lands at 2, giving [p0, p1, p2, add]; photoSize becomes 3, equal to
        // maxSize, so row 3, the add row, is removed.
        adapter.add(photoSize, netPhotoInfo);

        photoSize += 1;
        if (photoSize == maxSize) {
            adapter.remove(maxSize);
        }
        //将列表滚动到最后
        photoRv.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 清空全部图片
     */
    public void clear() {
        // Guards calls made before init built the adapter; afterwards the list holds only a fresh
        // add row, whether or not the view is enabled.
        if (adapter != null) {
            adapter.clear();

            photoSize = 0;

            adapter.add(new NetPhotoInfo());
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public List<NetPhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public int getPhotoSize() {
        return photoSize;
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    public void init(Context context, AttributeSet attrs) {
        //设置排布方向
        setOrientation(LinearLayout.VERTICAL);
        //获取参数，设置最小图片数和最大图片数以及照片获取方式
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        // With no attributes set, minSize is 0, maxSize 3 and the mode is camera.
        minSize = typedArray.getInt(R.styleable.PhotoView_photo_minSize, 0);
        maxSize = typedArray.getInt(R.styleable.PhotoView_photo_maxSize, DEFAULT_MAX_SIZE);
        mode = typedArray.getInt(R.styleable.PhotoView_photo_mode, DEFAULT_MODE);
        // Recycled and nulled right here, so the check in onDetachedFromWindow normally finds
        // nothing to release.
        typedArray.recycle();
        typedArray = null;
        if (mode != MODE_CAMERA && mode != MODE_PHOTOS) {
            mode = MODE_CAMERA;
        }
        // The cast throws ClassCastException if the view is created with a context that is not an
        // Activity, such as the application context.
        activity = (Activity) context;

        LayoutInflater.from(getContext()).inflate(R.layout.photo_net_activity_main, this, true);
        photoRv = findViewById(R.id.rv_photo);

        //设置RecyclerView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        photoRv.setLayoutManager(layoutManager);

        // A freshly constructed NetPhotoInfo serves as the add row; it is only seeded when the
        // view starts enabled.
        if (isEnabled()) {
            photoInfos.add(new NetPhotoInfo());
        }
        //创建并设置Adapter
        adapter = new CommonRVAdapter<NetPhotoInfo>(
                getContext(),
                photoInfos,
                R.layout.photo_item_add) {
            /**
             * 设置照片、删除按钮、添加按钮
             *
             * @param viewHolder
             * @param photoInfo
             */
            @Override
            public void convert(int position, final CommonRVViewHolder viewHolder, final NetPhotoInfo photoInfo) {
                // Runs on every bind, so visibility and both click listeners are reset each time a
                // recycled holder is reused.
                final ImageView deleteView = (ImageView) viewHolder.getView(R.id.iv_del);
                final ImageView photoView = (ImageView) viewHolder.getView(R.id.iv_photo);

                if (photoInfo.hasPhoto()) {
                    if (enable) {
                        deleteView.setVisibility(VISIBLE);
                    } else {
                        deleteView.setVisibility(GONE);
                    }

                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.photo_ic_img_loading)
                            .error(R.drawable.photo_ic_img_load_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // A non-empty remote URL is preferred over the local file path.
                    Glide.with(NetPhotoView.this.getContext())
                            .load(TextUtils.isEmpty(photoInfo.getPhotoUrl()) ? photoInfo.getFilePath() : photoInfo.getPhotoUrl())
                            .apply(options)
                            .into(photoView);
                    // Even with editing on, a disabled view hides the delete icon.
                    if (!NetPhotoView.this.isEnabled()) {
                        deleteView.setVisibility(GONE);
                    }
                } else {
                    // The add row has no delete icon and shows the add drawable instead of a
                    // thumbnail.
                    deleteView.setVisibility(GONE);
                    photoView.setImageResource(R.drawable.photo_btn_add);
                }

                //删除事件
                deleteView.setOnClickListener(v -> deleteItem(photoInfo, viewHolder, v));

                //点击事件
                photoView.setOnClickListener(v -> onPhotoClick(photoInfo, viewHolder, v));
            }

            /**
             * 删除图片
             *
             * @param photoInfo
             * @param viewHolder
             * @param v
             */
            private void deleteItem(final NetPhotoInfo photoInfo, final CommonRVViewHolder viewHolder, View v) {
                // Repeated taps inside DoubleClickUtils' window are dropped; tapping the add row's
                // hidden delete does nothing either.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (!photoInfo.hasPhoto()) {
                    return;
                }

                // Nothing is removed unless a listener is set and it calls the callback.
                if (photoChangedListener != null) {
                    photoChangedListener.deletePhoto(photoInfo, new NetPhotoDeleteCallBack() {
                        @Override
                        public void deletePhoto(NetPhotoInfo netPhotoInfo) {
                            // The photo is looked up when the callback runs, so a recycled or
                            // shifted row still removes the photo that was chosen.
                            int index = photoInfos.indexOf(photoInfo);
                            if (index < 0) {
                                return;
                            }
                            adapter.remove(index);

                            // With maxSize 3 and three photos there is no add row; after this
                            // removal photoSize is 2, and 2 + 1 equals 3, so an add row is
                            // appended again. Below the limit an add row already exists and none
                            // is added.
                            photoSize -= 1;
                            if (photoSize + 1 == maxSize && NetPhotoView.this.isEnabled()) {
                                adapter.add(new NetPhotoInfo());
                            }
                        }
                    });
                }

            }

            /**
             * 图片点击事件
             *
             * @param photoInfo
             * @param viewHolder
             * @param v
             */
            private void onPhotoClick(final NetPhotoInfo photoInfo, final CommonRVViewHolder viewHolder, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //如果有图片，跳转至图片界面
                if (photoInfo.hasPhoto()) {
                    // Rows 0..photoSize-1 are the photos, so the viewer gets one path each, URL
                    // preferred over file path, and a null path leaves a null entry. The tapped
                    // row's layout position is passed as the starting index.
                    String[] paths = new String[photoSize];
                    for (int i = 0; i < photoSize; i++) {
                        NetPhotoInfo info = photoInfos.get(i);
                        String path = TextUtils.isEmpty(info.getPhotoUrl()) ? info.getFilePath() : info.getPhotoUrl();
                        if (path != null) {
                            paths[i] = path;
                        }
                    }
                    ImageActivity.newInstance(NetPhotoView.this.getContext(), viewHolder.getLayoutPosition(), paths);

                    //没有图片时跳转至选择图片或启动手机拍照
                } else {
                    // request emits a single Boolean that is true only when all four permissions
                    // are granted.
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(READ_PHONE_STATE,
                            CAMERA,
                            WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(this::checkPermission)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // Without an output file nothing is launched and fileUri
                                        // keeps its previous value.
                                        photoFile = PhotoUtils.genOutputPhotoFile(NetPhotoView.this.getContext());
                                        if (photoFile == null) {
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N) {
                                            fileUri = Uri.fromFile(photoFile);
                                        } else {
                                            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", photoFile);
                                        }

                                        switch (mode) {
                                            case MODE_CAMERA:
                                                //启动发送intent 以获取Camera的返回结果照片结果。
                                                PhotoUtils.startCamera(activity, fileUri, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                                                break;
                                            case MODE_PHOTOS:
                                                // Picker mode also receives the prepared Uri so the
                                                // picker can offer capture into the same file.
                                                openPhotos(fileUri);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }

            /**
             * 检查权限，如果没有权限，弹窗提示跳转设置页面
             *
             * @param granted
             * @throws Exception
             */
            private boolean checkPermission(Boolean granted) throws Exception {
                // The dialog is not cancelable, so only its two buttons close it; the negative
                // button just dismisses.
                if (!granted) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("相关权限没有授权，请在设置中打开");
                    builder.setPositiveButton("设置", this::openAppSettings);
                    builder.setNegativeButton("取消", null);

                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                return granted;
            }

            /**
             * 跳转设置页面
             *
             * @param dialog
             * @param which
             */
            private void openAppSettings(DialogInterface dialog, int which) {
                // Opens this app's detail page in system settings so the user can grant the
                // permissions by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        };
        photoRv.setAdapter(adapter);
    }


    /**
     * 拍照/选取照片的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fileUri is set only after this view has prepared a capture or picker launch, so results
        // arriving before that are ignored.
        if (fileUri == null) {
            return;
        }

        // Request codes are per instance, so a result meant for another view falls through both
        // branches.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 如果拍照成功，加载缩略图
            if (resultCode == Activity.RESULT_OK) {
                readyImage(photoFile.getAbsolutePath());
            }
        } else if (requestCode == PHOTO_IMAGE_ACTIVITY_REQUEST_CODE) {
            //设置显示所选择的图片
            if (resultCode == Activity.RESULT_OK) {
                // The prepared output file is offered first and readyImage skips it unless it
                // exists as a file; the picker's selection then arrives as the string array extra
                // checkedPhotos.
                readyImage(photoFile.getAbsolutePath());
                String[] paths = data.getStringArrayExtra("checkedPhotos");
                if (paths == null || paths.length == 0) {
                    return;
                }

                for (String s : paths) {
                    readyImage(s);
                }
            }

        }
    }

    /**
     * 打开图库，进行图片选择
     *
     * @param fileUri
     */
    private void openPhotos(Uri fileUri) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", fileUri);
        // photoPaths is sent empty, and MAX_IMAGE_COUNT is the room left: maxSize 3 with one photo
        // allows 2.
        String[] paths = {};
        bundle.putStringArray("photoPaths", paths);
        intent.putExtras(bundle);
        intent.putExtra("MAX_IMAGE_COUNT", maxSize - photoSize);

        activity.startActivityForResult(intent, PHOTO_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 获取照片路径，添加至列表
     *
     * @param path
     */
    private void readyImage(String path) {
        // Empty paths, missing files and directories are all skipped.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // 将图片显示到界面上
        File photoFile = new File(path);
        if (photoFile.exists() && photoFile.isFile()) {
            final NetPhotoInfo info = new NetPhotoInfo();
            info.setHasPhoto(true);
            info.setFilePath(path);
            if (photoChangedListener != null) {
                // The row is added only when a listener is set and it calls the callback, which
                // inserts through insertPhoto; with no listener the photo is dropped.
                photoChangedListener.addPhoto(info, netPhotoInfo -> insertPhoto(netPhotoInfo));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }

    /**
     * 设置是否可被编辑。若为true：可添加删除图片；若为false：不可显示删除按钮，无添加按钮
     *
     * @param enabled
     */
    public void setEnable(boolean enabled) {
        // convert reads enable to show or hide the delete icon, so notifyDataSetChanged at the end
        // rebinds every row to apply the change.
        enable = enabled;
        boolean isFull;

        if (enabled) {
            // An add row is appended only when every current row is a photo, there is still room
            // and the view itself is enabled.
            isFull = true;
            for (NetPhotoInfo info : photoInfos) {
                if (!info.hasPhoto()) {
                    isFull = false;
                    break;
                }
            }

            if (isFull && photoSize < maxSize && isEnabled()) {
                adapter.add(new NetPhotoInfo());
            }
        } else {
            // Scanning from the end removes only the last add row found, then stops.
            for (int i = photoInfos.size() - 1; i >= 0; i--) {
                if (!photoInfos.get(i).hasPhoto()) {
                    adapter.remove(i);
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // Disabling removes every add row, walking backwards so indices stay valid after each
            // removal. Re-enabling adds nothing back here; setEnable(true), setMaxSize or
            // setPhotoInfos can restore the add row.
            for (int i = photoInfos.size() - 1; i >= 0; i--) {
                if (!photoInfos.get(i).hasPhoto()) {
                    adapter.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 调整最大图片数
     *
     * @param maxSize
     */
    public void setMaxSize(int maxSize) {
        // Only adds an add row, when the new limit leaves room and every row is a photo; rows
        // beyond a lowered limit are kept.
        this.maxSize = maxSize;
        boolean isFull = true;
        for (NetPhotoInfo info : photoInfos) {
            if (!info.hasPhoto()) {
                isFull = false;
                break;
            }
        }

        if (isFull && photoSize < maxSize && isEnabled()) {
            adapter.add(new NetPhotoInfo());
        }
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setPhotoChangedListener(NetPhotoChangedListener photoChangedListener) {
        this.photoChangedListener = photoChangedListener;
    }

    public void setPhotoInfos(List<NetPhotoInfo> photoInfos) {
        // A null list is ignored and leaves the current rows in place.
        if (photoInfos == null) {
            return;
        }

        adapter.clear();
        for (NetPhotoInfo info : photoInfos) {
            adapter.add(info);
        }

        // photoSize becomes the whole list's size, so every supplied item is counted as a photo
        // and sits ahead of the add row appended below.
        photoSize = photoInfos.size();
        if (photoSize < maxSize && isEnabled()) {
            adapter.add(new NetPhotoInfo());
        }
    }

    /**
     * Gate for both changes: the view passes the candidate item with a callback and alters its
     * rows only when that callback is invoked.
     */
    public interface NetPhotoChangedListener {
        void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoAddCallBack callBack);

        void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoDeleteCallBack callBack);
    }

    public interface NetPhotoAddCallBack {
        void addPhoto(NetPhotoInfo netPhotoInfo);
    }

    public interface NetPhotoDeleteCallBack {
        void deletePhoto(NetPhotoInfo netPhotoInfo);
    }
}
