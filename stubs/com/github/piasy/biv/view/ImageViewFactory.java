/*
 * Stand-in for BigImageViewer's ImageViewFactory (com.github.piasy:BigImageViewer, not served):
 * makes the view that shows a loaded file, an animated one for GIFs and a subsampling one else.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageViewFactory {
    public static final int TYPE_STILL = 0;
    public static final int TYPE_GIF = 1;

    /** The type from the file's first bytes: GIF8 marks an animated image. */
    public static int imageType(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) == 4 && "GIF8".equals(new String(head, "US-ASCII"))) {
                return TYPE_GIF;
            }
        } catch (IOException ignored) {
        }
        return TYPE_STILL;
    }

    final View createMainView(Context context, int imageType, File imageFile, int initScaleType) {
        return imageType == TYPE_GIF ? createAnimatedImageView(context, imageType, imageFile, initScaleType)
                : createStillImageView(context);
    }

    protected View createStillImageView(Context context) {
        return new SubsamplingScaleImageView(context);
    }

    protected View createAnimatedImageView(Context context, int imageType, File imageFile, int initScaleType) {
        return null;
    }
}
