/*
 * Adapts Glide to the image picker's ImageLoader interface. The picker's call passes a target
 * size, and the two-argument overload serves other callers. Both show default_pic while loading
 * and on error, and request high priority.
 */
package com.syrorix.informationcollection.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.informationcollection.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 使用glide实现的图片加载器
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Log.d("nfnf","gridpath:"+path);
        // override makes Glide decode to the width and height the picker asks for, not to the size
        // of the view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .priority(com.bumptech.glide.Priority.HIGH)
                .override(width, height)
                .centerInside();
        Glide.with(activity).load(path).apply(options).into(imageView);
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .priority(com.bumptech.glide.Priority.HIGH);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public void clearMemoryCache() {

    }
}
