/*
 * Shows the device's images as a four-column grid with a camera tile in the first cell, lets the
 * user pick up to a maximum count, and returns the saved paths of the picked images. Folders come
 * from MediaStoreHelper into directories, which the popup list shares, and the chosen folder's
 * photos fill the static datas list behind the grid adapter. Ticks live in checkedPhotos, which
 * the tile binding, the Done button and the preview screen read and replace. onCreate must build
 * views before initData, whose callback and button update use mAdapter, listAdapter and btnTv.
 * Done copies the picks into files on an IO thread and then finishes.
 */
package com.syrorix.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.syrorix.photo.R;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.photo.adapter.PopupDirectoryListAdapter;
import com.syrorix.photo.model.Photo;
import com.syrorix.photo.model.PhotoDirectory;
import com.syrorix.photo.utils.MediaStoreHelper;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 照片选择器
 */
public class PhotoPickerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onActivityResult treats a preview result with this code as a request to replace
     * checkedPhotos with the list in its data and redraw, rather than finish.
     */
    public final static int RESULT_SNCY=-10086;
    private RecyclerView recyclerView = null;
    private Toolbar toolbar;


    /**
     * Set in initView from the screen width and column count, then used as the Glide decode size
     * so each tile is loaded at roughly its drawn size.
     */
    private int imageSize = 0;// 图片宽度
    private int columnNumber = 4;// 选择图片4列显示
    private ListPopupWindow listPopupWindow = null;
    private TextView menuTv = null;
    private TextView btnTv = null;

    /**
     * Intent key for the maximum count, read in initData and sent to the preview screen under the
     * same text.
     */
    public static final String MAX_IMAGE_COUNT = "MAX_IMAGE_COUNT";
    private int maxImageCount = 9;    //可选择图片的最大数目
    /**
     * Handed to PhotoUtils.startCamera when no custom camera screen is set.
     */
    private Uri fileUri = null;
    /**
     * Paths from the caller's photoPaths extra; photos with these paths are removed from every
     * folder before display.
     */
    private List<String> photoPaths = null;
    /**
     * Static list that backs mAdapter, so all instances of this screen share it; initData and
     * onDestroy both clear it.
     */
    public static ArrayList<Photo> datas = new ArrayList<Photo>();
    /**
     * Set only when a classPath extra is given; it then replaces the built-in camera launch on the
     * camera tile.
     */
    private OnStartCameraListener onStartCameraListener = null;

    /**
     * The same list object is handed to PopupDirectoryListAdapter, so it is cleared and refilled
     * in place rather than replaced, and the popup sees changes after notifyDataSetChanged.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();
    private PopupDirectoryListAdapter listAdapter = null;
    private CommonRVAdapter<Photo> mAdapter=null;

    /**
     * Ticked photos in the order they were ticked; cleared whenever another folder is chosen, so
     * picks never span folders.
     */
    private ArrayList<Photo> checkedPhotos = new ArrayList<Photo>();
    /**
     * Holds the running save started by Done so onDestroy can dispose it.
     */
    private Disposable disposable;
    private static final int REQUEST_IMAGE_PAGER = 10086;
    private static final int REQUEST_CAMERA = 10087;

    private void finishActivity(View v) {
        this.finish();
    }

    /**
     * With hideStatusBarBackground true the bar becomes transparent and the layout extends beneath
     * it; otherwise the system translucent bar is used. Either way the content root stops fitting
     * system windows, so the screen draws under the bar, and initToolBar and the grid padding add
     * the bar height back.
     */
    static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        // Translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (hideStatusBarBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(0);
        }
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    // update the Done button text and state
    private void updateDoneBtn() {
        // For example 3 ticked of a maximum of 9 reads 完成(3/9); the button is enabled once at
        // least one photo is ticked.
        btnTv.setText("完成(" + checkedPhotos.size() + "/" + maxImageCount + ")");
        if (checkedPhotos.size() > 0) {
            btnTv.setEnabled(true);
        } else {
            btnTv.setEnabled(false);
        }
    }

    protected void initData() {
        datas.clear();
        Intent intent = getIntent();
        photoPaths= Arrays.asList(intent.getStringArrayExtra("photoPaths"));
        // Folders arrive through the callback, which filters out the caller's paths, fills
        // directories and the grid, and then stops the loader.
        MediaStoreHelper.getPhotoDirs(PhotoPickerActivity.this, new MediaStoreHelper.PhotosResultCallback() {

            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                for(PhotoDirectory photoDirectory: dirs){
                    List<Photo> photos=photoDirectory.getPhotos();
                    // Walks from the last index down so that removing an entry does not shift the
                    // indices still to be visited.
                    for(int i=photos.size()-1;i>=0;i--){
                        if(photoPaths.contains(photos.get(i).getPath())){
                            photoDirectory.getPhotos().remove(photos.get(i));
                        }
                    }
                }
                directories.clear();
                directories.addAll(dirs);
                // An empty Photo always occupies adapter position 0 as the camera tile, even when
                // no folders are found; convert keys on position 0 rather than on this object.
                mAdapter.add(new Photo());
                if (directories.size() > 0) {
                    // The first folder starts selected and its photos are shown after the camera
                    // tile.
                    directories.get(0).setSelected(true);
                    for (Photo photo : directories.get(0).getPhotos()) {
                        mAdapter.add(photo);
                    }
                }
                listAdapter.notifyDataSetChanged();
                MediaStoreHelper.stopLoader(PhotoPickerActivity.this);
            }

        });

        // Defaults to 9; a value of zero or less closes the screen below.
        maxImageCount = intent.getIntExtra(MAX_IMAGE_COUNT, 9);    // 图片选择的的最大张数

        fileUri = intent.getParcelableExtra("fileUri");

        String className = intent.getStringExtra("classPath");
        String key = intent.getStringExtra("key");
        int value = intent.getIntExtra("value", 1);
        int mRequestCode = intent.getIntExtra("requestCode", 1);
        // With a class name given, the camera tile opens that screen with key/value as an extra
        // and the caller's request code, defaulting to 1. Its result reaches the last branch of
        // onActivityResult, so a code of 10086 or 10087 would be routed to the preview or camera
        // branch instead.
        if (!TextUtils.isEmpty(className))
            onStartCameraListener = () -> startActivityByClassName(className, key, value, mRequestCode);

        if (maxImageCount <= 0) {
            finish();
        }
        updateDoneBtn();
    }

    public void initToolBar() {
        toolbar = this.findViewById(R.id.toolbar);
        View view = findViewById(R.id.view);
        //重设view的高度为状态栏高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Sizes the spacer view to the status bar height so the toolbar sits below the bar the
        // content now draws under.
        layoutParams.height = PhotoUtils.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
    }

    protected void initView() {

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width minus three 2dp gaps, split across four columns; at 1080px wide and 6px per
        // gap this gives (1080 - 18) / 4 = 265 after integer division.
        imageSize = (outMetrics.widthPixels - DensityUtils.dp2px(this, 2) * (columnNumber - 1)) / columnNumber;

        // recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The grid also draws under the status bar, so its top padding adds that height plus 54dp.
        recyclerView.setPadding(0, PhotoUtils.getStatusBarHeight(this) + DensityUtils.dp2px(this, 54), 0, 0);
        mAdapter=new CommonRVAdapter<Photo>(this,datas,R.layout.photo_activity_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, Photo item) {
                // Position 0 binds the camera tile, drawn at half the tile size with no check box,
                // and a tap on either the image or the whole cell starts the camera.
                if (position == 0) {
                    RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                            .override(imageSize / 2, imageSize / 2)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(PhotoPickerActivity.this).load(R.drawable.photo_ic_camera).apply(options)
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.checkbox, View.GONE);
                    holder.setVisibility(R.id.checkbox_click, View.GONE);
                    // Holders are recycled, so a holder last bound as a photo must lose its check
                    // box listener here.
                    holder.setOnClickListener(R.id.checkbox_click,null);
                    holder.setOnClickListener(R.id.imageView,view -> onCameraClick(view));
                    holder.setOnClickListener(view -> onCameraItemClick(view));
                } else {
                    RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                            .override(imageSize, imageSize)
                            .placeholder(R.drawable.photo_ic_img_loading)
                            .error(R.drawable.photo_ic_img_load_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(PhotoPickerActivity.this)
                            .load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(item.getId())))
                            .apply(options)
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.checkbox, View.VISIBLE);
                    holder.setVisibility(R.id.checkbox_click, View.VISIBLE);
                    // Check box drawing comes from checkedPhotos on every bind, so
                    // notifyItemChanged redraws the right state.
                    if (checkedPhotos.contains(item)) {
                        holder.setBackgroundRes(R.id.checkbox, R.drawable.photo_checkbox_checked);
                        holder.setImageResource(R.id.checkbox,R.drawable.photo_ic_done_checkbox);
                    } else {
                        holder.setBackgroundRes(R.id.checkbox, R.drawable.photo_checkbox_defult);
                        holder.setImageResource(R.id.checkbox,0);

                    }
                    holder.setOnClickListener(R.id.checkbox_click,view -> toggleChecked(item, position, view));
                    holder.setOnClickListener(R.id.imageView,view -> openImagePager(position, view));
                    // Clears any whole-cell listener left from a holder that last showed the
                    // camera tile.
                    holder.setOnClickListener(null);
                }
            }

            private void onCameraClick(View view) {
                // The custom screen, when set, takes precedence; otherwise the system camera is
                // started with fileUri and the REQUEST_CAMERA code.
                if (onStartCameraListener != null) {
                    onStartCameraListener.onStartCamera();
                } else {
                    PhotoUtils.startCamera(PhotoPickerActivity.this, fileUri, REQUEST_CAMERA);
                }
            }

            private void onCameraItemClick(View view) {
                // Same choice as onCameraClick, for a tap on the cell outside the image.
                if (onStartCameraListener != null) {
                    onStartCameraListener.onStartCamera();
                } else {
                    PhotoUtils.startCamera(PhotoPickerActivity.this, fileUri, REQUEST_CAMERA);
                }
            }

            private void toggleChecked(Photo item, int position, View view) {
                // Unticking is always allowed; ticking stops at the maximum, e.g. with 9 of 9
                // ticked a tenth tap shows the Snackbar and changes nothing.
                if (checkedPhotos.contains(item)) {
                    checkedPhotos.remove(item);
                } else {
                    if (checkedPhotos.size() >= maxImageCount) {
                        Snackbar.make(recyclerView, "已选择" + maxImageCount + "张图片", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    checkedPhotos.add(item);
                }
                // Rebinds just this tile to redraw its check box, then refreshes the Done count.
                notifyItemChanged(position);
                updateDoneBtn();
            }

            private void openImagePager(int position, View view) {
                Intent intent = new Intent();
                intent.setClass(PhotoPickerActivity.this, ImagePagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("checkedPhotos", checkedPhotos);
                intent.putExtras(bundle);
                // This is the adapter position, which counts the camera tile, so the photo's index
                // within the folder is one less.
                intent.putExtra("position", position);
                intent.putExtra("MAX_IMAGE_COUNT", maxImageCount);
                startActivityForResult(intent, REQUEST_IMAGE_PAGER);
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnNumber));

        int padding = DensityUtils.dp2px(this, 2);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 2dp gap below every tile to space the rows.
                outRect.bottom = padding;
            }
        };
        recyclerView.addItemDecoration(decoration);

        menuTv = (TextView) findViewById(R.id.menuTv);
        menuTv.setOnClickListener(this);
        listAdapter = new PopupDirectoryListAdapter(Glide.with(this), directories);
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setAnchorView(menuTv);
        listPopupWindow.setAdapter(listAdapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(48);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a folder marks only it as selected, shows its name, drops all ticks and
                // rebuilds the grid with the camera tile first.
                listPopupWindow.dismiss();

                for (int i = 0; i < directories.size(); i++) {
                    if (i == position) {
                        directories.get(i).setSelected(true);
                    } else {
                        directories.get(i).setSelected(false);
                    }
                }
                PhotoDirectory directory = directories.get(position);
                menuTv.setText(directory.getName());
                checkedPhotos.clear();
                mAdapter.clear();
                mAdapter.add(new Photo());
                for (Photo photo : directories.get(position).getPhotos()) {
                    mAdapter.add(photo);
                }
                updateDoneBtn();
                // Jumps back to the top, since the new folder's list replaces the old one.
                recyclerView.scrollToPosition(0);
            }
        });

        btnTv = (TextView) findViewById(R.id.btnTv);
        btnTv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从图片预览页返回标志
        if(requestCode==REQUEST_IMAGE_PAGER){
            // 如果是已完成点击，直接返回数据；否则同步预览页的选中状态
            if (resultCode == RESULT_OK) {
                // The preview's done action returns paths directly; an empty or missing array
                // leaves this screen open and sets no result.
                String [] paths=data.getStringArrayExtra("checkedPhotos");
                if (paths==null||paths.length==0){//选中图片为0，不finish，也不回调
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("checkedPhotos", paths);
                setResult(RESULT_OK, intent);
                finish();
            }else if(resultCode==RESULT_SNCY){
                // Replaces the local ticks with the preview's list and redraws every tile and the
                // button.
                checkedPhotos.clear();
                checkedPhotos.addAll(data.getParcelableArrayListExtra("checkedPhotos"));
                mAdapter.notifyDataSetChanged();
                updateDoneBtn();
            }
            return;
        }
        //从相机请求返回
        if(requestCode==REQUEST_CAMERA){
            // A successful capture finishes with RESULT_OK and an empty intent; a cancelled
            // capture keeps the picker open.
            if (resultCode == RESULT_OK) {
                setResult(resultCode,new Intent());
                finish();
            }
            return;
        }
        //其他请求返回，直接转发结果
        if (resultCode == RESULT_OK) {
            // Other requests, such as the custom camera screen, pass their data straight back to
            // the caller.
            setResult(resultCode, data);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menuTv) {
            if (listPopupWindow.isShowing()) {
                listPopupWindow.dismiss();
            } else if (!PhotoPickerActivity.this.isFinishing()) {
                listPopupWindow.show();
            }
        } else if (id == R.id.btnTv) {
            // Copies the ticks so the IO thread reads a list that later main-thread changes cannot
            // alter.
            final List<Photo> picked = new ArrayList<>(checkedPhotos);
            // Saving runs on the IO scheduler and the callbacks on the main thread, so onNext sets
            // the result and onComplete finishes with it.
            Observable.fromCallable(() -> PhotoPickerActivity.this.savePickedPhotos(picked))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String[]>() {
                @Override
                public void onNext(String[] value) {
                    Intent intent = new Intent();
                    intent.putExtra("checkedPhotos", value);
                    setResult(RESULT_OK, intent);
                }
                @Override
                public void onComplete() {
                    if (disposable != null) {
                        disposable = null;
                    }
                    finish();
                }
                @Override
                public void onError(Throwable e) {
                    // On failure the message, if any, is shown and the button re-enabled so the
                    // user can retry.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        SnackBarUtils.errorShort(btnTv, e.getMessage());
                    }
                    if (disposable != null) {
                        disposable = null;
                    }
                    btnTv.setEnabled(true);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    // The button stays disabled while the save runs, so a second tap cannot start
                    // another save.
                    btnTv.setEnabled(false);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_photo_picker);
        // setStatusBarColor needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            translucentStatusBar(this, true);
        }
        initToolBar();
        setTitle("");
        // initView must run before initData, which uses the adapters and btnTv it creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposes a save still running so its callbacks do not reach a destroyed screen, then
        // clears the shared static list.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        datas.clear();
        super.onDestroy();
    }

    protected void setDisplayHomeAsUpEnabled(boolean isShowHome) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isShowHome);
        }
        // Needs toolbar already set by initToolBar; the navigation arrow closes the picker without
        // a result.
        toolbar.setNavigationOnClickListener(view -> finishActivity(view));
    }

    //=============================================拍照=======================================

    private void startActivityByClassName(String className, String key, int value, int mRequestCode) {
        Intent intent = new Intent();
        // The class name is resolved inside this app's own package.
        intent.setClassName(getPackageName(), className);
        intent.putExtra(key, value);
        startActivityForResult(intent, mRequestCode);
    }

    interface OnStartCameraListener {
        void onStartCamera();
    }

    //保存选中图片到本地，返回列表
    private String[] savePickedPhotos(List<Photo> picked) throws Exception {
        // Paths keep the order of the given list. Any exception from savePhotos ends the stream in
        // onError.
        String[] paths=new String[picked.size()];
        for(int i=0;i<picked.size();i++){
            // Each photo's content URI is built from its id and copied by PhotoUtils.savePhotos,
            // whose returned path fills the same index.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(picked.get(i).getId()));
            paths[i]=PhotoUtils.savePhotos(this,uri);
        }
        return paths;
    }
}
