/*
 * A vertical LinearLayout that shows an optional label above a horizontal RecyclerView of picked
 * photos, ending in an "add" placeholder item while fewer than maxSize photos are held. Tapping
 * the placeholder checks permissions, creates an output file and its Uri, then starts the camera
 * or PhotoPickerActivity from the host Activity. The host must forward its onActivityResult here,
 * and readyImage then inserts each returned photo just before the placeholder. photoSize counts
 * the filled items kept at the front of photoInfos; the placeholder is dropped on reaching maxSize
 * and re-added when a deletion goes below it. Adds and deletes are reported to an optional
 * PhotoChangedListener.
 */
package com.syrorix.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.photo.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoView extends LinearLayout {
    // 默认请求码，防止冲突
    private static int CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 45672;
    // 默认请求码，防止冲突
    private static int PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE = 35672;

    // 启动摄像头的请求码
    public int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = ++CAPTURE_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;
    // 打开图库的请求码
    public int PHOTO_IMAGE_ACTIVITY_REQUEST_CODE = ++PHOTO_IMAGE_ACTIVITY_REQUEST_DEFAULT_CODE;
    // 摄像头拍照模式
    public static final int MODE_CAMERA = 0;
    // 从相册中选择图片
    public static final int MODE_PHOTOS = 1;
    private static final int DEFAULT_MAX_SIZE = 3;
    /**
     * Equals MODE_CAMERA, so an unset mode opens the camera.
     */
    private static final int DEFAULT_MODE = 0;

    /**
     * Set from the constructor's context, so constructing this view with a context that is not an
     * Activity throws ClassCastException in init.
     */
    private Activity activity = null;
    /**
     * 最少尺寸(最少需要选取的图片个数)
     */
    private int minSize = 0;
    /**
     * 最多尺寸(最多可选图片个数)
     */
    private int maxSize = DEFAULT_MAX_SIZE;
    /**
     * 获取图片方式
     */
    private int mode = DEFAULT_MODE;
    /**
     * 当前选择图片数量
     */
    private int photoSize = 0;
    /**
     * 产生图片的存储路径
     */
    private Uri fileUri = null;
    /**
     * 拍照生成的图片文件
     */
    private File photoFile = null;
    /**
     * 标题
     */
    private TextView labelTv = null;
    /**
     * 图片选择列表
     */
    private CommonRVAdapter<PhotoInfo> adapter = null;

    /**
     * The backing list passed to the adapter. Filled items always precede at most one empty
     * placeholder at the end, and much of the index arithmetic below relies on that order.
     */
    private List<PhotoInfo> photoInfos = new ArrayList<>();

    public PhotoView(Context context) {
        this(context, null);
    }

    /**
     * 图片路径改变的事件
     */
    private PhotoChangedListener photoChangedListener;

    /**
     * 标题
     */
    protected String label = null;
    protected float labelTextSize = 0;
    protected int labelTextColor = 0;

    /**
     * 存放TypeArray的变量，可最终回收
     */
    private TypedArray typedArray = null;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private RecyclerView photoRv = null;

    /**
     * Reads the XML attributes, inflates the layout, then builds the adapter whose item click
     * handlers drive all picking and deleting. The TypedArray is kept in a field and only recycled
     * on detach.
     */
    public void init(final Context context, AttributeSet attrs) {
        // 设置为纵向布局
        setOrientation(LinearLayout.VERTICAL);
        // 获取标题内容
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        CharSequence label = typedArray.getText(R.styleable.PhotoView_photo_label);
        minSize = typedArray.getInt(R.styleable.PhotoView_photo_minSize, 0);
        maxSize = typedArray.getInt(R.styleable.PhotoView_photo_maxSize, DEFAULT_MAX_SIZE);
        // 获取获取图片方式
        mode = typedArray.getInt(R.styleable.PhotoView_photo_mode, DEFAULT_MODE);
        // Any other value, such as 5, falls back to camera mode.
        if (mode != MODE_CAMERA && mode != MODE_PHOTOS) {
            // 假如设置的模式是非法的则置为0
            mode = 0;
        }
        // 16sp converted to pixels and truncated by the int cast; at a scale density of 2.0 this
        // gives 32 px. It is applied later with COMPLEX_UNIT_PX so it is not scaled twice.
        int defaultTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16F, getResources().getDisplayMetrics());
        // 获取标题字体大小
        labelTextSize = typedArray.getDimensionPixelOffset(R.styleable.PhotoView_photo_labelTextSize, defaultTextSize);
        // 获取标题字体颜色
        labelTextColor = typedArray.getColor(R.styleable.PhotoView_photo_labelTextColor, Color.parseColor("#FF999999"));

        this.activity = (Activity) context;
        // 初始化视图
        LayoutInflater.from(getContext()).inflate(R.layout.photo_activity_main, this, true);
        labelTv = (TextView) findViewById(R.id.tv_label);
        photoRv = (RecyclerView) findViewById(R.id.rv_photo);

        // 初始化控件是否可见
        labelVisibility(typedArray.getBoolean(R.styleable.PhotoView_photo_visible_label, true));
        // 设置标题字体大小
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        // 设置标题字体颜色
        labelTv.setTextColor(labelTextColor);
        //  基础属性设置
        if (label != null) {
            if (labelTv != null) {
                this.label = (String) label;
                // With defaults and a label "Photos" this shows "Photos(0~3)".
                labelTv.setText(String.format(Locale.CHINA, "%s(%d~%d)", label, minSize, maxSize));
            }
        }

        // 初始化图片列表

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        photoRv.setLayoutManager(layoutManager);
        // Seeds the list with one empty item so a fresh view shows only the add button.
        photoInfos.add(new PhotoInfo());
        adapter = new CommonRVAdapter<PhotoInfo>(getContext(), photoInfos, R.layout.photo_item_add) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final PhotoInfo info) {
                // 获取到删除图片控件
                final ImageView deleteView = (ImageView) holder.getView(R.id.iv_del);
                // 获取列表中的图片控件
                final ImageView photoImage = (ImageView) holder.getView(R.id.iv_photo);
                // 记下删除按钮原图片，复用时恢复
                if (deleteView.getTag(R.id.iv_del) == null) {
                    deleteView.setTag(R.id.iv_del, deleteView.getDrawable());
                }
                // Restoring here is needed because the delete handler clears this view's image,
                // and a recycled holder would otherwise show no delete icon.
                deleteView.setImageDrawable((Drawable) deleteView.getTag(R.id.iv_del));
                if (info.hasPhoto()) {
                    // 判断是否已设置图片
                    // 显示图片删除按钮
                    deleteView.setVisibility(View.VISIBLE);

                    RequestOptions options = (RequestOptions) new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.photo_ic_img_loading)// 设置正在加载图片
                            .error(R.drawable.photo_ic_img_load_error)// 设置加载失败图片
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    // Loads the photo from its file path; the placeholder and error drawables
                    // cover slow or failed loads.
                    Glide.with(getContext()).load(new File(info.getPath())).apply(options).into(photoImage);
                } else {
                    // 未设置图片
                    // 隐藏图片删除按钮
                    deleteView.setVisibility(View.GONE);

                    // 设置添加图片按钮
                    photoImage.setImageResource(R.drawable.photo_btn_add);
                }
                // 设置图片删除按钮监听点击事件
                deleteView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on the placeholder's delete view do nothing, though it is hidden
                        // anyway.
                        if (info.hasPhoto()) {
                            // 假如已经设置图片
                            // 删除当前对应列表项
                            adapter.remove(holder.getAdapterPosition());

                            // 设置图片删除按钮图片为null
                            deleteView.setImageBitmap(null);
                            // 设置图片控件图片为null
                            photoImage.setImageBitmap(null);

                            if (photoChangedListener != null) {
                                photoChangedListener.deletePhoto(info.getPath());
                            }
                            // 减去一个
                            --photoSize;
                            // Only true when the list was full and had no placeholder. With
                            // maxSize 3: photoSize 3 becomes 2, 2+1 == 3, so an add item is
                            // appended; from photoSize 2 the placeholder already exists and
                            // nothing is added.
                            if (photoSize + 1 == maxSize) {
                                // 假如当前长度已经为最大长度，则删除后插入添加图片列表项
                                adapter.add(new PhotoInfo());
                            }
                        }
                    }
                });
                // 设置图片控件监听点击事件
                photoImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.hasPhoto()) {
                            // 已设置图片则打开预览
                            String[] checkedPhotos = new String[photoSize];
                            for (int i = 0; i < photoSize; i++) {
                                String path = photoInfos.get(i).getPath();
                                if (path != null) {
                                    checkedPhotos[i] = path;
                                }
                            }
                            ImageActivity.newInstance(getContext(), holder.getLayoutPosition(), checkedPhotos);
                        } else {
                            // All three permissions must already be granted; this only shows a
                            // toast and returns, it does not request them.
                            if (ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(getContext(), "没有相关权限无法使用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 生成图片存储文件
                            photoFile = PhotoUtils.genOutputPhotoFile(getContext());
                            if (photoFile == null) {
                                return;
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                // 直接由文件得到Uri
                                fileUri = Uri.fromFile(photoFile);
                            } else {
                                // 通过FileProvider得到Uri
                                fileUri = FileProvider.getUriForFile(
                                        activity,
                                        activity.getPackageName() + ".fileprovider",
                                        photoFile);
                            }

                            switch (mode) {
                                case MODE_CAMERA:
                                    // 启动摄像头选择图片
                                    PhotoUtils.startCamera(activity, fileUri, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                                    break;
                                case MODE_PHOTOS:
                                    // 打开本地相册
                                    openPhotos(fileUri);
                                    break;
                            }
                        }
                    }
                });
            }
        };

        photoRv.setAdapter(adapter);
    }

    /**
     * 设置标题是否显示
     *
     * @param visible
     */
    public void labelVisibility(boolean visible) {
        if (labelTv != null) {
            if (visible) {
                labelTv.setVisibility(VISIBLE);
                findViewById(R.id.line).setVisibility(VISIBLE);
            } else {
                labelTv.setVisibility(GONE);
                findViewById(R.id.line).setVisibility(GONE);
            }
        }
    }

    /**
     * 打开相册
     */
    private void openPhotos(Uri fileUri) {
        // Sends the picker the output Uri, every current path (placeholder entry included) and the
        // remaining capacity, e.g. maxSize 3 with 1 photo gives MAX_IMAGE_COUNT 2. The result
        // returns to the host Activity under this view's request code.
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("fileUri", fileUri);

        String[] photoPaths = new String[photoInfos.size()];
        for (int i = 0; i < photoInfos.size(); i++) {
            PhotoInfo photoInfo = photoInfos.get(i);
            photoPaths[i] = photoInfo.getPath();
        }
        extras.putStringArray("photoPaths", photoPaths);
        intent.putExtras(extras);
        intent.putExtra("MAX_IMAGE_COUNT", maxSize - photoSize);
        activity.startActivityForResult(intent, PHOTO_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 接收活动结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fileUri is only set when this view starts a capture or picker, so results arriving
        // before any such tap are ignored.
        if (fileUri == null) {
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                readyImage(photoFile.getAbsolutePath());
            }
        } else if (requestCode == PHOTO_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The output file is tried first in picker mode too; readyImage skips it unless
                // something was written there. Each path chosen in the picker is then added in
                // order.
                readyImage(photoFile.getAbsolutePath());
                String[] checkedPhotos = data.getStringArrayExtra("checkedPhotos");
                if (checkedPhotos != null && checkedPhotos.length != 0) {
                    for (String checkedPhoto : checkedPhotos) {
                        readyImage(checkedPhoto);
                    }
                }

            }
        }
    }

    /**
     * 准备启动图片
     *
     * @param path 图片文件路径
     */
    private void readyImage(String path) {
        // Adds one photo if the path names an existing regular file; empty or missing paths are
        // silently skipped and the listener is not called.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            PhotoInfo info = new PhotoInfo();
            info.setHasPhoto(true);
            info.setPath(path);
            // Inserting at index photoSize places the photo just before the placeholder, keeping
            // filled items first.
            adapter.add(photoSize, info);
            ++photoSize;
            // At this point the placeholder sits at index maxSize. With maxSize 3, the list
            // [p,p,p,add] loses index 3, leaving three photos and no add button.
            if (photoSize == maxSize) {
                adapter.remove(maxSize);
            }
            // Scrolls so the newest item or the add button stays visible.
            photoRv.scrollToPosition(adapter.getItemCount() - 1);
            if (photoChangedListener != null) {
                photoChangedListener.addPhoto(path);
            }
        }
    }

    /**
     * Resets the list to a single placeholder, then deletes the files in the app's external
     * Pictures directory and the directory itself. The listener is not told about these removals.
     */
    public void clear() {
        if (adapter != null) {
            adapter.clear();
            photoSize = 0;
            adapter.add(new PhotoInfo());
        }
        File file = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            return;
        }
        // A plain file or an empty directory can be deleted directly; otherwise its entries are
        // deleted first so the directory can go.
        if (file.isFile() || file.list().length == 0) {
            file.delete();
            return;
        }
        for (File individualFile : file.listFiles()) {
            individualFile.delete();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes every photo, walking from the end so the indices still to visit stay valid after
     * each removal. In camera mode the image files are deleted from disk too; picked photos keep
     * their files.
     */
    public void delPhotos() {
        for (int i = photoSize - 1; i >= 0; i--) {
            PhotoInfo photoInfo = photoInfos.get(i);
            photoInfos.remove(i);
            if (mode == MODE_CAMERA) {
                File file = new File(photoInfo.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            --photoSize;
            // True only on the first removal when the list was full, so exactly one placeholder is
            // appended. It is appended at the end, after every remaining index i.
            if (photoSize + 1 == maxSize) {
                photoInfos.add(new PhotoInfo());
            }
            if (photoChangedListener != null) {
                photoChangedListener.deletePhoto(photoInfo.getPath());
            }
        }
        // The list was edited directly rather than through the adapter, so one full refresh
        // updates the view.
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose path matches ignoring case, and does not touch the file on
     * disk. Unknown or empty paths do nothing.
     */
    public void deletePhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        for (int i = 0; i < photoInfos.size(); i++) {
            if (path.equalsIgnoreCase(photoInfos.get(i).getPath())) {
                // 删除前记下路径，列表项移除后该位置是下一项
                String deletedPath = photoInfos.get(i).getPath();
                adapter.remove(i);
                if (photoChangedListener != null) {
                    photoChangedListener.deletePhoto(deletedPath);
                }
                --photoSize;
                // Same rule as the delete button: a placeholder returns only if the list was full
                // before this removal.
                if (photoSize + 1 == maxSize) {
                    adapter.add(new PhotoInfo());
                }
                return;
            }
        }
    }

    /**
     * 图片路径转变事件
     */
    public interface PhotoChangedListener {
        /**
         * 添加图片接口
         *
         * @param path 新插入的图片路径
         */
        void addPhoto(String path);

        /**
         * 删除图片接口
         *
         * @param path 所删除的图片路径
         * @return 是否删除成功
         */
        boolean deletePhoto(String path);
    }

    public String getLabel() {
        return label;
    }

    /**
     * 设置标题
     *
     * @param label 标题
     */
    public void setLabel(String label) {
        // A null label is ignored, and nothing happens before labelTv exists. The text also shows
        // the current min and max, so the size setters call this again.
        if (label == null) {
            return;
        }
        if (labelTv != null) {
            this.label = label;
            labelTv.setText(String.format(Locale.CHINA, "%s(%d~%d)", label, minSize, maxSize));
        }
    }

    /**
     * 设置最多可选图片数量
     *
     * @param maxSize 最多可选图片数量
     */
    public void setMaxSize(int maxSize) {
        // Only the field and label text change here; the placeholder is not added or removed to
        // match the new limit.
        this.maxSize = maxSize;
        // When no label was ever set, setLabel returns early and the shown range is not updated.
        setLabel(label);
    }

    /**
     * 设置最少起选图片数量
     *
     * @param minSize 最少起选图片数量
     */
    public void setMinSize(int minSize) {
        this.minSize = minSize;
        setLabel(label);
    }

    /**
     * 设置图片路径转变监听事件
     *
     * @param photoChangedListener 图片路径转变监听事件
     */
    public void setPhotoChangedListener(PhotoChangedListener photoChangedListener) {
        this.photoChangedListener = photoChangedListener;
    }

    /**
     * Returns the live backing list, including the placeholder item when one is present.
     */
    public List<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    /**
     * Null or empty input leaves the current state untouched. The new items are used as given, so
     * any add placeholder must be supplied by the caller.
     */
    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        if (photoInfos == null || photoInfos.size() == 0) {
            return;
        }
        // Copying first lets a caller pass the list from getPhotoInfos; without it, the clear()
        // below would empty the source before addAll.
        List<PhotoInfo> copy = new ArrayList<>(photoInfos);
        this.photoInfos.clear();
        this.photoInfos.addAll(copy);
        // photoSize is recounted from items that report a photo, regardless of where they appear
        // in the list.
        photoSize = 0;
        for (PhotoInfo info : copy) {
            if (info.hasPhoto()) {
                ++photoSize;
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取最多可选图片数量
     *
     * @return 最多可选图片数量
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * 获取当前选择图片数量
     *
     * @return 当前选择图片数量
     */
    public int getPhotoSize() {
        return photoSize;
    }

    /**
     * 获取最少起选图片数量
     *
     * @return 最少起选图片数量
     */
    public int getMinSize() {
        return minSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Nulling the field makes a second detach a no-op instead of recycling the same TypedArray
        // twice.
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }
}
