/*
 * Stand-in for BigImageViewer's GlideImageLoader (com.github.piasy:GlideImageLoader, not served):
 * local files are a cache hit; remote ones are downloaded to a file with Glide. Callbacks arrive on
 * the main thread.
 */
package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.ImageViewFactory;

import java.io.File;

public final class GlideImageLoader implements ImageLoader {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(int requestId, final Uri uri, final Callback callback) {
        if ("file".equals(uri.getScheme())) {
            final File file = new File(uri.getPath());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!file.exists()) {
                        callback.onFail(new java.io.FileNotFoundException(file.getPath()));
                        return;
                    }
                    callback.onCacheHit(ImageViewFactory.imageType(file), file);
                    callback.onSuccess(file);
                }
            });
            return;
        }
        // Download progress is never reported, because nothing calls onProgress between onStart
        // and onFinish; the library's Glide loader reports download progress through an OkHttp
        // interceptor.
        callback.onStart();
        Glide.with(context).downloadOnly().load(uri).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                callback.onCacheMiss(ImageViewFactory.imageType(resource), resource);
                callback.onFinish();
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onFinish();
                callback.onFail(new Exception("download failed: " + uri));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
