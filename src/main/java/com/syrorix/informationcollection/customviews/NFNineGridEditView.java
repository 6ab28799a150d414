/*
 * Builds an editable grid of picture thumbnails, three per row, where each picture carries a small
 * delete icon and, while fewer than maxPhotoNum pictures are present, a final add cell is
 * appended. init stores the width, margin, limit and callback and draws the grid. displayImgs
 * redraws it from a new list with those stored values, so init has to run first. Every redraw
 * removes all child rows and rebuilds them. Taps on pictures, the add cell and delete icons are
 * reported through NFNineGridInterface with the cell's position in the copied list.
 */
package com.syrorix.informationcollection.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.utils.GlideImageLoader;
import com.syrorix.informationcollection.utils.ImageLoader;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.lzy.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NFNineGridEditView extends LinearLayout {
    int mWidth;
    int mMargin;
    /**
     * Row being filled during a rebuild; a fresh one is started at every third cell and the
     * following cells are added to it.
     */
    LinearLayout currentLinear;
    List<String> imgUrls = null;
    Bitmap bitmap;
    int maxPhotoNum = 9;//图片最大数量；
    NFNineGridInterface inner;
    /**
     * True when the last entry of imgUrls is the add placeholder; the click handlers read it to
     * tell the add cell from a picture.
     */
    boolean isCanAdd = true;

    public NFNineGridEditView(Context context) {
        super(context);
    }

    public NFNineGridEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NFNineGridEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each callback receives the tapped ImageView. Indexes are positions in the copied list, and
     * the add cell only ever triggers OnAddClick.
     */
    public interface NFNineGridInterface {
        void OnItemClick(ImageView imageView, int index);

        void OnAddClick(ImageView imageView);
        void OnCancelClick(ImageView imageView,int index);
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the grid; a null list
     * counts as empty. Every entry is drawn as a local file path.
     */
    public void init(int width, int margin, List<String> imgUrls, int maxPhotoNum, NFNineGridInterface inner) {
            // Replaces the loader on the shared ImagePicker singleton on every call.
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
            mWidth = width;
            mMargin = margin;
            this.imgUrls = imgUrls;
            this.maxPhotoNum = maxPhotoNum;
            this.inner = inner;

            removeAllViews();
            removeAllViewsInLayout();
            this.imgUrls = new ArrayList<>();

        if (imgUrls != null) {
            int tempSize = imgUrls.size();
            for (int i = 0; i < tempSize; i++) {
                this.imgUrls.add(imgUrls.get(i));
            }
        }
            // the trailing entry is a placeholder for the "add" button
            if (this.imgUrls.size() < maxPhotoNum) {
                isCanAdd = true;
                this.imgUrls.add("drawable://2131231211");
            } else {
                isCanAdd = false;
            }
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            final int len = this.imgUrls.size();

            // getLayoutParams() is null until the view has been inflated or added to a parent, so
            // init must come after that.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = mWidth;
            // Cell side is (width - 4*margin)/4 truncated, rows are len/3 rounded up, and the gaps
            // between rows plus top and bottom are ((len-1)/3 + 2) margins. Example: width 400,
            // margin 10, len 4 gives cell 90, 2 rows = 180, plus 3*10, height 210.
            params.height = (int) ((width - margin * 4) / 4.0) * ((len + 2) / 3) + ((len - 1) / 3 + 2) * margin;

            setLayoutParams(params);

            for (int i = 0; i < len; i++) {
                // Each row is mWidth - 2*margin wide; rows after the first get a top margin of
                // mMargin.
                if (i % 3 == 0) {
                    currentLinear = new LinearLayout(getContext());
                    LayoutParams linearParams = new LayoutParams(mWidth - mMargin * 2, LayoutParams.WRAP_CONTENT);
                    if (i / 3 > 0) {
                        linearParams.setMargins(0, mMargin, 0, 0);
                    }
                    currentLinear.setLayoutParams(linearParams);
                    addView(currentLinear);
                }
                // len includes the placeholder, so position == len - 1 marks the add cell whenever
                // isCanAdd is set.
                final int position = i;
                FrameLayout rl = new FrameLayout(getContext());
                final ImageView iv = new ImageView(getContext());
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCanAdd && position == len - 1) {
                            NFNineGridEditView.this.inner.OnAddClick((ImageView) view);
                        } else {
                            NFNineGridEditView.this.inner.OnItemClick((ImageView) view, position);
                        }
                    }
                });
                ImageView cancel = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cancel.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Same truncated cell side as in the height formula, so the rows fill the height
                // set above.
                LayoutParams childParams = new LayoutParams((int) ((mWidth - margin * 4) / 4.0),
                        (int) ((mWidth - margin * 4) / 4.0));

                rl.addView(iv, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // The delete icon sits in the top-right corner over the picture; the left and
                // bottom padding push the drawn icon further toward that corner inside its box.
                FrameLayout.LayoutParams cancelParam = new FrameLayout.LayoutParams(
                        XilinUtil.dip2px(getContext(),20),
                        XilinUtil.dip2px(getContext(),20));
                cancelParam.gravity = Gravity.TOP | Gravity.RIGHT;
                cancel.setPadding(XilinUtil.dip2px(getContext(),5),0,0,XilinUtil.dip2px(getContext(),5));
                final int index = i;
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NFNineGridEditView.this.inner.OnCancelClick((ImageView) v,index);
                    }
                });
                rl.addView(cancel, cancelParam);
                cancel.setImageResource(R.drawable.picdelete);

                // Cells after the first in a row get a left margin, which separates the three
                // columns.
                if (i % 3 != 0) {
                    childParams.setMargins(mMargin, 0, 0, 0);
                }
                // The add cell shows the add drawable and hides its delete icon, so OnCancelClick
                // is never fired for the placeholder.
                if (isCanAdd && i == len - 1) {
                    iv.setImageResource(R.drawable.publish_add_picture);
                    cancel.setVisibility(GONE);
                } else {
                    // Entries go through Uri.fromFile, so here every entry must be a local path;
                    // remote URLs are handled only in displayImgs.
                    ImageLoader.displayEditGridImg(getContext(), Uri.fromFile(new File(this.imgUrls.get(i))), iv, mWidth / 3, mWidth / 3);
                }

                currentLinear.addView(rl, childParams);
        }
    }

    /**
     * Redraws from a new list, reusing mWidth, mMargin, maxPhotoNum and inner from init. Before
     * init those are zero or null, so tap callbacks would fail. The list is copied and null is
     * treated as empty.
     */
    public void displayImgs(List<String> imgUrlList) {

        removeAllViews();
        removeAllViewsInLayout();
        this.imgUrls = new ArrayList<>();

        if (imgUrlList != null) {
            int tempSize = imgUrlList.size();
            for (int i = 0; i < tempSize; i++) {
                this.imgUrls.add(imgUrlList.get(i));
            }
        }
        // the trailing entry is a placeholder for the "add" button
        if (this.imgUrls.size() < maxPhotoNum) {
            isCanAdd = true;
            this.imgUrls.add("drawable://2131231211");
        } else {
            isCanAdd = false;
        }
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        final int len = this.imgUrls.size();

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = mWidth;
        // Same height formula as init, taken from the stored width and margin.
        params.height = (int) ((mWidth - mMargin * 4) / 4.0) * ((len + 2) / 3) + ((len - 1) / 3 + 2) * mMargin;

        setLayoutParams(params);

        for (int i = 0; i < len; i++) {
            if (i % 3 == 0) {
                currentLinear = new LinearLayout(getContext());
                LayoutParams linearParams = new LayoutParams(mWidth - mMargin * 2, LayoutParams.WRAP_CONTENT);
                if (i / 3 > 0) {
                    linearParams.setMargins(0, mMargin, 0, 0);
                }
                currentLinear.setLayoutParams(linearParams);
                addView(currentLinear);
            }
            final int position = i;
            FrameLayout rl = new FrameLayout(getContext());
            final ImageView iv = new ImageView(getContext());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanAdd && position == len - 1) {
                        inner.OnAddClick((ImageView) view);
                    } else {
                        inner.OnItemClick((ImageView) view, position);
                    }
                }
            });
            ImageView cancel = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cancel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams childParams = new LayoutParams((int) ((mWidth - mMargin * 4) / 4.0),
                    (int) ((mWidth - mMargin * 4) / 4.0));

            rl.addView(iv, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams cancelParam = new FrameLayout.LayoutParams(
                    XilinUtil.dip2px(getContext(),20),
                    XilinUtil.dip2px(getContext(),20));
            cancelParam.gravity = Gravity.TOP | Gravity.RIGHT;
            cancel.setPadding(XilinUtil.dip2px(getContext(),5),0,0,XilinUtil.dip2px(getContext(),5));
            final int index = i;
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    inner.OnCancelClick((ImageView) v,index);
                }
            });
            rl.addView(cancel, cancelParam);
            cancel.setImageResource(R.drawable.picdelete);

            if (i % 3 != 0) {
                childParams.setMargins(mMargin, 0, 0, 0);
            }
            if (isCanAdd && i == len - 1) {
                iv.setImageResource(R.drawable.publish_add_picture);
                cancel.setVisibility(GONE);
            } else {
                if (this.imgUrls.get(i).startsWith("http://") || this.imgUrls.get(i).startsWith("https://")) {
                    ImageLoader.displayEditGridImg(getContext(), this.imgUrls.get(i), iv, mWidth / 3, mWidth / 3);
                } else {
                    new GlideImageLoader().displayImage(((Activity) getContext()), this.imgUrls.get(i), iv, mWidth / 3, mWidth / 3);
                }
            }

            currentLinear.addView(rl, childParams);
        }
    }
}
