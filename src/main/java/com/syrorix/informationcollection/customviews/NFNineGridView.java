/*
 * Shows up to nine read-only images from URLs in a grid sized to their count, and reports taps
 * through NFNineGridInterface with the image's index. init picks a layout from gridTypes by the
 * number of images, sets this view's height to fit the rows and fills the rows with square
 * ImageViews loaded by Picasso. A separate single-image layout resizes the view to the loaded
 * bitmap's aspect ratio through setSingleImageHeight. A null or empty list only logs an error and
 * leaves the current children in place.
 */
package com.syrorix.informationcollection.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NFNineGridView extends LinearLayout {

    /**
     * Maps an image count, used as the index, to a layout: 1 is single image, 2 is two columns, 3
     * is three columns, 0 draws nothing. In this table every count from 1 to 9 maps to the
     * three-column layout.
     */
    int[] gridTypes = new int[]{0, 3, 3, 3, 3, 3, 3, 3, 3, 3};
    int mWidth;
    int mMargin;
    LinearLayout currentLinear;
    List<String> imgUrls = null;
     /**
      * Height of the view before the single image has loaded; replaced by a height derived from
      * the bitmap once it arrives.
      */
     int mDefaultSingleImageHeight;
    NFNineGridInterface inner;

    public NFNineGridView(Context context) {
        super(context);
    }

    public NFNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NFNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface NFNineGridInterface {
        void OnItemClick(ImageView imageView, int index);
    }

    /**
     * The list is kept by reference, not copied. getLayoutParams() must already be non-null, so
     * the view needs to be inflated or attached first.
     */
    public void init(int width, int margin,int DefaultSingleImageHeight, List<String> imgUrls, NFNineGridInterface inner) {
        if (imgUrls != null && imgUrls.size() > 0) {
            removeAllViews();
            setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            this.imgUrls = imgUrls;
            mWidth = width;
            mMargin = margin;
            this.inner = inner;
            mDefaultSingleImageHeight = DefaultSingleImageHeight;

            int len = this.imgUrls.size();
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = width;
            // Counts above nine are clamped, so 12 URLs draw only the first 9.
            if(len > gridTypes.length -1){
                len = gridTypes.length -1;
            }
            switch (gridTypes[len]) {
                case 0: {
                    break;
                }
                case 1: {
                    // Single image: starts at the default height and fills the width minus side
                    // margins.
                    params.height = mDefaultSingleImageHeight;

                    setLayoutParams(params);

                    ImageView iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    childParams.setMargins(margin, 0, margin, 0);
                    addView(iv, childParams);
                    // An empty URL is swapped for a fixed fallback so Picasso is never given an
                    // empty path.
                    Picasso.get().
                            load(!TextUtils.isEmpty(this.imgUrls.get(0)) ? this.imgUrls.get(0) : "http://abc")
                            .into(new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // Height follows the bitmap's aspect ratio over the usable
                                    // width. Example: an 800x600 bitmap with width 400 and margin
                                    // 10 gives 600/800*380 = 285.
                                    setSingleImageHeight((int) (1.0 * bitmap.getHeight() / bitmap.getWidth() * (width - (margin * 2)))) ;
                                    iv.setImageBitmap(bitmap);
                                }

                                // On failure the image stays empty and the view keeps the default
                                // height.
                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });
                    iv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NFNineGridView.this.inner.OnItemClick((ImageView) view, 0);
                        }
                    });
                    break;
                }
                case 2: {
                    // Two columns. Example: width 330, margin 10, len 3 gives cell 150, rows
                    // (3+1)/2 = 2, vMargin ((3-1)/2+2)*10 = 30, height 330.
                    int vMargin = ((len - 1) / 2 + 2) * margin;
                    int itemWH = (int) ((width - margin * 3) / 2.0);
                    params.height = (len + 1) / 2 * itemWH + vMargin;
                    setLayoutParams(params);
                    for (int i = 0; i < len; i++) {
                        if (i % 2 == 0) {
                            currentLinear = new LinearLayout(getContext());
                            LayoutParams linearParams = new LayoutParams(width - mMargin * 2,
                                    LayoutParams.WRAP_CONTENT);
                            if (i / 2 > 0) {
                                linearParams.setMargins(0, mMargin, 0, 0);
                            }
                            currentLinear.setLayoutParams(linearParams);
                            addView(currentLinear);
                        }

                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LayoutParams childParams = new LayoutParams(itemWH, itemWH);
                        if (i % 2 != 0) {
                            childParams.setMargins(margin, 0, 0, 0);
                        }

                        currentLinear.addView(imageView, childParams);
                        final int position = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NFNineGridView.this.inner.OnItemClick((ImageView) view, position);
                            }
                        });
                        // Images are resized to a third of the full width whatever the column
                        // count, then center-cropped into the cell.
                        Picasso.get().load(TextUtils.isEmpty(this.imgUrls.get(i)) ? "http://abc" : this.imgUrls.get(i)).resize(mWidth / 3, mWidth / 3).centerCrop()
                                .into(imageView);
                    }
                    break;
                }
                case 3: {
                    // Three columns. Example: width 330, margin 10, len 5 gives cell (330-40)/3 =
                    // 96, rows (5+2)/3 = 2 for 192, vMargin ((5-1)/3+2)*10 = 30, height 222.
                    int vMargin = ((len - 1) / 3 + 2) * margin;
                    int itemWH = (int) ((width - margin * 4) / 3.0);
                    params.height = (len + 2) / 3 * itemWH + vMargin;

                    setLayoutParams(params);
                    for (int i = 0; i < len; i++) {
                        // Every third image starts a new row; rows after the first get a top
                        // margin.
                        if (i % 3 == 0) {
                            currentLinear = new LinearLayout(getContext());
                            LayoutParams linearParams = new LayoutParams(width - mMargin * 2,
                                    LayoutParams.WRAP_CONTENT);
                            if (i / 3 > 0) {
                                linearParams.setMargins(0, mMargin, 0, 0);
                            }
                            currentLinear.setLayoutParams(linearParams);
                            addView(currentLinear);
                        }

                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LayoutParams childParams = new LayoutParams(itemWH, itemWH);
                        if (i % 3 != 0) {
                            childParams.setMargins(margin, 0, 0, 0);
                        }
                        currentLinear.addView(imageView, childParams);
                        final int position = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NFNineGridView.this.inner.OnItemClick((ImageView) view, position);
                            }
                        });
                        Picasso.get().load(TextUtils.isEmpty(this.imgUrls.get(i)) ? "http://abc" : this.imgUrls.get(i)).resize(mWidth / 3, mWidth / 3).centerCrop()
                                .into(imageView);
                    }
                    break;
                }
            }
        } else {
            Log.e("NFNineGridView", "image urls is null!!");
        }
    }

    /**
     * Changes only the height; the params are reassigned so the new size is laid out again. The
     * single-image load callback calls it.
     */
    public void setSingleImageHeight(int hight){
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = hight;
        setLayoutParams(params);
    }

    public void setSingleImageWidth(int width){
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);
    }
}
