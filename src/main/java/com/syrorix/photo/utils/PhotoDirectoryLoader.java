/*
 * A CursorLoader over the external images table with a fixed projection, no selection and no
 * arguments, so every row comes back, sorted on DATE_ADDED descending.
 */
package com.syrorix.photo.utils;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * The device's images, newest first, with the columns that MediaStoreHelper reads.
 */
public class PhotoDirectoryLoader extends CursorLoader {
    /**
     * The two bucket columns are named as plain strings, and the cursor returns the columns in
     * this order.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            "bucket_id",
            "bucket_display_name",
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED
    };

    public PhotoDirectoryLoader(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
