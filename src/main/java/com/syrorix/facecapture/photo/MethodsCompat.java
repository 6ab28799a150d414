/*
 * Wraps framework calls that exist only from certain API levels so callers reach them through one
 * place. setLayerType, recreate and setUiOptions check Build.VERSION.SDK_INT at runtime and do
 * nothing on older devices. The other three call straight through, and @TargetApi only silences
 * lint, so their callers must ensure the device level themselves.
 */
package com.syrorix.facecapture.photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

public class MethodsCompat {
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void overridePendingTransition(Activity act, int enterAnim, int exitAnim) {
        act.overridePendingTransition(enterAnim, exitAnim);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setLayerType(View view, int layerType, Paint paint) {
        // Below Honeycomb the call is skipped, so the view keeps its current layer type and paint
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            view.setLayerType(layerType, paint);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void recreate(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            activity.recreate();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setUiOptions(Window window, int uiOptions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            window.setUiOptions(uiOptions);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        // Reads the media store thumbnail of the image with id origId; kind selects the thumbnail
        // size and options are passed to bitmap decoding.
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }
}
