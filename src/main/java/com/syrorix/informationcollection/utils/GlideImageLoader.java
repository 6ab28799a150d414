package com.syrorix.informationcollection.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.p.f_2;
import com.syrorix.informationcollection.R;
import com.lzy.imagepicker.f.a;

/**
 * 使用glide实现的图片加载器
 */
public class GlideImageLoader implements a {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Logs every requested path at debug level under the tag nfnf.
        Log.d("nfnf","gridpath:"+path);
        f_2 options = new f_2()
                .d()
                .f0(R.drawable.default_pic)
                .o(R.drawable.default_pic)
                .g0(com.bumptech.glide.f_2.HIGH)
                .e0(width, height)
                .e();
        b.t(activity).t(path).a(options).H0(imageView);
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        // The same options as the Activity overload, without the width and height call, using the
        // same placeholder drawable for both settings.
        f_2 options = new f_2()
                .d()
                .f0(R.drawable.default_pic)
                .o(R.drawable.default_pic)
                .g0(com.bumptech.glide.f_2.HIGH);
        b.u(context).t(path).a(options).H0(imageView);
    }

    public void clearMemoryCache() {

    }
}
