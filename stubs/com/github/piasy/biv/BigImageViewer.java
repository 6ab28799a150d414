/*
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer, not served): holds the image
 * loader that every BigImageView uses.
 */
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public final class BigImageViewer {
    private static ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader imageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before using it!");
        }
        return imageLoader;
    }
}
