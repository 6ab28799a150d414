package com.syrorix.component.common.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME types by file extension, for the picture and video kinds that the picker shows.
 */
public class MediaUtils {
    private static final Map<String, String> MIMES = new HashMap<>();

    static {
        String[][] types = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
                {"gif", "image/gif"}, {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"heic", "image/heic"},
                {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"},
                {"webm", "video/webm"}, {"avi", "video/avi"}, {"mov", "video/quicktime"},
                {"ts", "video/mp2ts"}, {"m4v", "video/mp4"}};
        for (String[] type : types) {
            MIMES.put(type[0], type[1]);
        }
    }

    private MediaUtils() {
    }

    /** The MIME type of the path's extension, or null when it is not known. */
    public static String extractMime(String path) {
        if (path == null) {
            return null;
        }
        return MIMES.get(FileUtils.getExtensionName(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isVideo(String mime) {
        return mime != null && mime.startsWith("video/");
    }

    public static boolean isPhoto(String mime) {
        return mime != null && mime.startsWith("image/");
    }

    public static boolean isGif(String path) {
        return "image/gif".equals(extractMime(path));
    }
}
