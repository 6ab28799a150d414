/*
 * Lets the user browse the photo picker's photos full screen and tick or untick them, up to a
 * maximum count. It copies the picker's static photo list, minus its first entry, and takes the
 * already-ticked photos, start position and limit from the launch Intent. Ticking goes through a
 * horizontal RecyclerView adapter built on checkedPhotos, and updateDoneBtn redraws the button,
 * checkbox and strip after each change. Back or the title returns the ticked Photo list. The done
 * button saves each ticked image on an RxJava io thread and returns the resulting path strings
 * before finishing.
 */
package com.syrorix.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.syrorix.photo.R;
import com.syrorix.photo.model.Photo;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends AppCompatActivity implements View.OnClickListener {
    //图片
    private ViewPager viewPager = null;
    private PhotoPagerAdapter adapter = null;
    /**
     * Local copy of the picker's photos; pager indices and currentItem refer to this list, not to
     * the picker's.
     */
    private List<Photo> datas = new ArrayList<>();

    //数据传递
    private ArrayList<Photo> checkedPhotos = new ArrayList<>();
    /**
     * position arrives in the picker's indexing and is shifted in initData; maxImageCount defaults
     * to 9 when the Intent lacks "MAX_IMAGE_COUNT".
     */
    private int position = 0, maxImageCount = 9;

    private View topBar = null, bottomBar = null;
    private TextView title = null, countTv = null, btnTv = null, checkbox = null;
    private View checkbox_click = null;

    //已选中的图片
    private com.syrorix.base.adapter.CommonRVAdapter<Photo> mAdapter = null;
    private RecyclerView recyclerView = null;
    private int lineSize = 0;

    /**
     * Held only while a save is running, so onDestroy can cancel it.
     */
    private io.reactivex.disposables.Disposable disposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_image_pager);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw under a transparent status bar, which is why initView grows the
            // top bar by the status bar height.
            translucentStatusBar(this, true);
        }
        initData();
        initView();
    }

    protected void initData() {
        datas.addAll(PhotoPickerActivity.datas);
        // Drops the picker's first entry, so every later index is one lower than in the picker.
        datas.remove(0);

        checkedPhotos = getIntent().getParcelableArrayListExtra("checkedPhotos");
        position = getIntent().getIntExtra("position", 0);
        maxImageCount = getIntent().getIntExtra("MAX_IMAGE_COUNT", 9);

        // Matches the dropped first entry; for example, picker position 3 becomes pager index 2.
        // Position 0 stays 0.
        if (position > 0) {
            position--;
        }

        // Without this, a launch with no "checkedPhotos" extra would leave the list null for the
        // adapter and every contains call.
        if (checkedPhotos == null) {
            checkedPhotos = new ArrayList<>();
        }
    }

    /**
     * Returns the ticked Photo objects themselves with the result code -10086 and closes. Back and
     * the title both end here.
     */
    private void syncPhotos() {
        Intent intent = new Intent();
        intent.putExtra("checkedPhotos", checkedPhotos);
        setResult(-10086, intent);
        finish();
    }

    protected void initView() {
        if (datas == null) return;
        topBar = findViewById(R.id.view);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        // 50dp of bar plus the status bar height, because the content is laid out under the status
        // bar.
        params.height = DensityUtils.dp2px(this, 50) + PhotoUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(params);

        bottomBar = findViewById(R.id.view1);
        recyclerView = findViewById(R.id.recyclerView);
        title = findViewById(R.id.title);
        viewPager = findViewById(R.id.viewPager);
        countTv = findViewById(R.id.countTv);
        btnTv = findViewById(R.id.btnTv);
        checkbox = findViewById(R.id.checkbox);
        checkbox_click = findViewById(R.id.checkbox_click);

        adapter = new PhotoPagerAdapter(this, datas);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                countTv.setText(((viewPager.getCurrentItem() + 1) + "/" + datas.size()));
                updateDoneBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Set after the listener is attached; the counter line below still sets the first label
        // itself.
        viewPager.setCurrentItem(position);

        countTv.setText((viewPager.getCurrentItem() + 1) + "/" + datas.size());

        topBar.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        title.setOnClickListener(this);
        btnTv.setOnClickListener(this);
        checkbox_click.setOnClickListener(this);

        // The adapter is given checkedPhotos itself, and onClick changes the selection only
        // through mAdapter.add and remove. updateDoneBtn then reads checkedPhotos, so the count it
        // shows relies on those calls acting on that same list.
        mAdapter = new com.syrorix.base.adapter.CommonRVAdapter<Photo>(this, checkedPhotos, R.layout.photo_activity_image_pager_recyclerview_item) {
            @Override
            public void convert(int position, com.syrorix.base.adapter.CommonRVViewHolder holder, Photo photo) {
                com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.drawable.photo_ic_img_loading).error(R.drawable.photo_ic_img_load_error).diskCacheStrategy(DiskCacheStrategy.ALL);

                com.bumptech.glide.Glide.with(ImagePagerActivity.this)
                        .load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photo.getId())))
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a thumbnail jumps the pager to that photo's index in datas; this
                        // relies on Photo equality matching the picker's objects.
                        viewPager.setCurrentItem(datas.indexOf(photo));
                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        lineSize = DensityUtils.dp2px(this, 8);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8dp of space to the right of each thumbnail; lineSize is set just before,
                // in pixels.
                outRect.right = lineSize;
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        updateDoneBtn();
    }

    @Override
    public void onBackPressed() {
        syncPhotos();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.checkbox_click) {
            // Toggles the photo on the current page. Removing uses its index in checkedPhotos;
            // adding is refused with a Snackbar once the limit is reached. For example, with a
            // limit of 9 and 9 ticked, a tenth tap returns early and skips updateDoneBtn.
            Photo photo = datas.get(viewPager.getCurrentItem());
            if (checkedPhotos.contains(photo)) {
                mAdapter.remove(checkedPhotos.indexOf(photo));
            } else {
                if (checkedPhotos.size() >= maxImageCount) {
                    Snackbar.make(viewPager, "已选择" + maxImageCount + "张图片", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                mAdapter.add(photo);
            }

            updateDoneBtn();
        } else if (id == R.id.title) {
            syncPhotos();
        } else if (id == R.id.btnTv) {
            // Snapshot of the selection, so the background save works on a fixed list even if
            // checkedPhotos changes meanwhile.
            final List<Photo> picked = new ArrayList<>(checkedPhotos);
            // The save runs on the io scheduler and the results arrive on the main thread.
            // onSubscribe disables the button so it cannot start a second save. onNext sets
            // RESULT_OK with the path array, and onComplete then finishes. onError shows any
            // non-empty message and re-enables the button.
            Observable.fromCallable(() -> saveCheckedPhotos(picked))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<String[]>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposable = d;
                            btnTv.setEnabled(false);
                        }

                        @Override
                        public void onNext(String[] paths) {
                            Intent intent = new Intent();
                            intent.putExtra("checkedPhotos", paths);
                            setResult(Activity.RESULT_OK, intent);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                SnackBarUtils.errorShort(btnTv, e.getMessage());
                            }
                            disposable = null;
                            btnTv.setEnabled(true);
                        }

                        @Override
                        public void onComplete() {
                            disposable = null;
                            finish();
                        }
                    });
        }
    }


    /**
     * Builds one content URI per photo by appending its MediaStore id to the external images URI,
     * then saves each one in order. The first exception aborts the whole array and reaches
     * onError.
     */
    private String[] saveCheckedPhotos(List<Photo> picked) throws Exception {
        String[] paths = new String[picked.size()];
        for (int index = 0; index < picked.size(); index++) {
            paths[index] = PhotoUtils.savePhotos(this,
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(picked.get(index).getId())));
        }
        return paths;
    }

    /**
     * With hideStatusBarBackground set, it swaps the translucent flag for a transparent status bar
     * colour and a layout that extends under it. Otherwise it uses the translucent flag and clears
     * the UI flags.
     */
    static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (hideStatusBarBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(0);
        }

        // Turns off fitsSystemWindows on the content root and reapplies insets, so the layout is
        // not padded below the status bar.
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Refreshes everything that depends on the selection. The button reads "完成(n/max)" and is
     * enabled only when n > 0. The checkbox shows the current page's ticked state, and the
     * thumbnail strip shows only when something is ticked. It indexes datas by currentItem, so
     * datas must not be empty.
     */
    private void updateDoneBtn() {
        btnTv.setText("完成(" + checkedPhotos.size() + "/" + maxImageCount + ")");
        if (checkedPhotos.size() > 0) {
            btnTv.setEnabled(true);
        } else {
            btnTv.setEnabled(false);
        }

        Photo currentPhoto = datas.get(viewPager.getCurrentItem());
        if (checkedPhotos.contains(currentPhoto)) {
            checkbox.setBackgroundResource(R.drawable.photo_checkbox_viewpager_checked);
            // The checked checkbox shows the total number ticked; for example, with 3 ticked it
            // shows "3" on any ticked page.
            checkbox.setText(String.valueOf(checkedPhotos.size()));
        } else {
            checkbox.setBackgroundResource(R.drawable.photo_checkbox_viewpager_unchecked);
            checkbox.setText("");
        }

        if (checkedPhotos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one inflated page per position and caches it by position. A page removed by
     * destroyItem is reused and re-added when its position comes back, and the Glide load and
     * click listener are reapplied each time.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private Context context;
        private List<Photo> photos;
        private androidx.collection.ArrayMap<Integer, View> viewCache = new androidx.collection.ArrayMap<>();

        public PhotoPagerAdapter(Context context, List<Photo> photos) {
            this.context = context;
            this.photos = photos;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cached view is also the page's key object, which is why isViewFromObject
            // compares by identity.
            View _view = viewCache.get(position);
            if (_view == null) {
                _view = LayoutInflater.from(context).inflate(R.layout.photo_activity_image_pager_item, null);
                viewCache.put(position, _view);
            }
            ImageView imageView = _view.findViewById(R.id.imageView);
            Photo photo = photos.get(position);

            com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().fitCenter().dontAnimate()
                    .placeholder(R.drawable.photo_ic_img_loading).error(R.drawable.photo_ic_img_load_error).diskCacheStrategy(DiskCacheStrategy.ALL);
            com.bumptech.glide.Glide.with(context)
                    .load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photo.getId())))
                    .apply(options)
                    .into(imageView);

            // A tap on the image toggles all the top and bottom controls together, using topBar's
            // visibility as the current state.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topBar.getVisibility() == View.VISIBLE) {
                        topBar.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                        countTv.setVisibility(View.GONE);
                        btnTv.setVisibility(View.GONE);
                        checkbox.setVisibility(View.GONE);
                        checkbox_click.setVisibility(View.GONE);
                        // topBar was just hidden, so this hides the strip too.
                        recyclerView.setVisibility(topBar.getVisibility());
                    } else {
                        topBar.setVisibility(View.VISIBLE);
                        bottomBar.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);
                        countTv.setVisibility(View.VISIBLE);
                        btnTv.setVisibility(View.VISIBLE);
                        checkbox.setVisibility(View.VISIBLE);
                        checkbox_click.setVisibility(View.VISIBLE);
                        // On showing, the strip returns only if something is ticked, which keeps
                        // the rule updateDoneBtn applies.
                        if (checkedPhotos.size() > 0) {
                            recyclerView.setVisibility(topBar.getVisibility());
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            container.addView(_view);
            return viewCache.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished save so its callbacks do not call setResult or finish on a
        // destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
