package com.syrorix.pickphoto;

import android.app.Activity;
import android.content.Intent;

import com.syrorix.component.image.picker.GLPicturePickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's way into the picture picker: pictures only, no original button.
 */
public class PickUtils {
    private PickUtils() {
    }

    public static void start(Activity activity, int maxCount, int requestCode) {
        GLPicturePickerActivity.with(activity)
                .setMaxSelect(maxCount)
                .setOnlyShowPicture(true)
                .setShowOriginalButton(false)
                .startForResult(activity, requestCode);
    }

    /** The picked local paths; empty, never null, when there are none. */
    public static List<String> get(Intent data) {
        List<String> paths = data == null ? null : GLPicturePickerActivity.getSelectsPictures(data);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
