package com.syrorix.informationcollection.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.informationcollection.R;

/**
 * Loads the app's images with Glide: round user heads and grid cells of a given size.
 */
public class ImageLoader {

    /** A user's head picture, round; an empty url shows the default head. */
    public static void displayHeaderImg(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_header);
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_header).error(R.drawable.default_header))
                .into(imageView);
    }

    /** A local picture of the edit grid, decoded at width x height. */
    public static void displayEditGridImg(Context context, Uri uri, ImageView imageView, int width, int height) {
        Glide.with(context).load(uri).apply(gridOptions(width, height)).into(imageView);
    }

    /** A picture of the edit grid by its url, decoded at width x height. */
    public static void displayEditGridImg(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).apply(gridOptions(width, height)).into(imageView);
    }

    private static RequestOptions gridOptions(int width, int height) {
        return new RequestOptions().centerCrop().override(width, height)
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic);
    }
}
