/*
 * page() makes each page view the first time it is needed and caches it by position. It sets the
 * listeners and view data, then calls the loader once. The adapter that watch() installs adds
 * these views to the pager and drops them from the cache when the pager destroys them, so a page
 * that is revisited is rebuilt and loaded again. Call the setters before watch(), because a cached
 * view keeps the loader, listeners and view data it was built with. The "n/total" index is
 * refreshed on every page selection and once by watch().
 */
package com.syrorix.component.image.viewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.component.image.viewer.ImageLoader;
import com.syrorix.component.image.viewer.ViewData;
import com.syrorix.component.image.viewer.listener.OnImageChangedListener;
import com.syrorix.component.image.viewer.listener.OnItemClickListener;
import com.syrorix.component.image.viewer.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages through images, one ScaleImageView a page, loaded by the ImageLoader; watch() shows it at
 * the start position. A page's view is made when it is first needed, so the current one exists as
 * soon as watch() returns. Every caller turns the enter and exit animations and drag-to-close
 * off; this viewer has none of them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ImageViewer extends FrameLayout {
    private final ViewPager pager;
    private final TextView indexView;
    // Holds only pages the pager currently holds or page() has made since. It is emptied by
    // watch() and by destroyItem.
    private final SparseArray<ScaleImageView> pages = new SparseArray<>();
    // Raw list, so any source type can reach the loader; its size is the page count for the
    // adapter, the index and the range check in page().
    private List imageData = new ArrayList();
    private List<ViewData> viewData = new ArrayList<>();
    private ImageLoader imageLoader;
    private int startPosition;
    // Read only inside updateIndex, so a change shows at the next page selection or watch().
    private boolean showIndex = true;
    private OnImageChangedListener imageChangedListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(0xFFFFFFFF);
        indexView.setVisibility(GONE);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // page(position) may build the view here if the pager has not instantiated it yet.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
                if (imageChangedListener != null) {
                    imageChangedListener.onImageSelected(position, page(position));
                }
            }
        });
    }

    public void setImageData(List data) {
        // Null becomes an empty list so that size() calls elsewhere never meet null.
        imageData = data == null ? new ArrayList() : data;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setViewData(List<ViewData> data) {
        viewData = data == null ? new ArrayList<ViewData>() : data;
    }

    public void setStartPosition(int position) {
        startPosition = position;
    }

    public void showIndex(boolean show) {
        showIndex = show;
    }

    public void doEnterAnim(boolean enable) {
    }

    public void doExitAnim(boolean enable) {
    }

    public void doDrag(boolean enable) {
    }

    public void setOnImageChangedListener(OnImageChangedListener listener) {
        imageChangedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        // The false turns off the smooth scroll, so the page jumps straight to the position.
        pager.setCurrentItem(position, false);
    }

    public View getCurrentView() {
        // This is null when the position is outside the data, for example while the data is empty.
        return page(getCurrentPosition());
    }

    private void updateIndex(int position) {
        indexView.setVisibility(showIndex ? VISIBLE : GONE);
        // Position 0 of 5 images shows "1/5".
        indexView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, imageData.size()));
    }

    private ScaleImageView page(int position) {
        if (position < 0 || position >= imageData.size()) {
            return null;
        }
        ScaleImageView view = pages.get(position);
        if (view == null) {
            view = new ScaleImageView(getContext());
            view.setPosition(position);
            // A viewData list shorter than imageData gives null for the extra pages.
            view.setViewData(position < viewData.size() ? viewData.get(position) : null);
            view.setOnViewClickListener(itemClickListener);
            view.setOnItemLongClickListener(itemLongClickListener);
            pages.put(position, view);
            // The loader runs only when the view is created. A cached page is not reloaded on
            // reselection, and with no loader the page stays empty.
            if (imageLoader != null) {
                imageLoader.displayImage(position, imageData.get(position), view);
            }
        }
        return view;
    }

    /** Shows the images, starting at the start position. */
    public void watch() {
        // Dropping the old views makes pages from an earlier watch() get rebuilt with the current
        // data, loader and listeners.
        pages.clear();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ScaleImageView view = page(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Removing the cache entry makes page() create and load a new view if this
                // position is shown again.
                pages.remove(position);
            }
        });
        pager.setCurrentItem(startPosition, false);
        // Called directly because onPageSelected may not fire when the pager is already at this
        // position, for example start 0 on a new adapter.
        updateIndex(startPosition);
    }
}
