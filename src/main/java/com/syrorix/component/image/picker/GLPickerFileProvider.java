package com.syrorix.component.image.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * The picker's own FileProvider, at authority <package>.picker.fileprovider, over the roots that
 * res/xml/picker_file_paths.xml names: external storage (camera and editor folders), the external
 * cache, the cache and the files folders.
 */
public class GLPickerFileProvider extends FileProvider {

    private static String authority(Context context) {
        return context.getPackageName() + ".picker.fileprovider";
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, authority(context), file);
    }

    /**
     * The file path behind one of this provider's Uris, or null for any other Uri.
     */
    public static String parseOwnUri(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!authority(context).equals(uri.getAuthority()) || segments.size() < 2) {
            return null;
        }
        File root;
        switch (segments.get(0)) {
            case "picker_external":
                root = Environment.getExternalStorageDirectory();
                break;
            case "picker_external_cache":
                root = context.getExternalCacheDir();
                break;
            case "picker_cache":
                root = context.getCacheDir();
                break;
            case "picker_files":
                root = context.getFilesDir();
                break;
            default:
                return null;
        }
        return new File(root, uri.getPath().substring(segments.get(0).length() + 2)).getAbsolutePath();
    }
}
