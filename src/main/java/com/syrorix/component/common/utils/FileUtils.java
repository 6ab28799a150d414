/*
 * Static helpers for files: the extension from a name, the image kind from a file's first bytes, a
 * channel copy that cleans up on failure, and a readable size. The methods that read or copy files
 * report an IOException through their return value instead of throwing.
 */
package com.syrorix.component.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Locale;

public class FileUtils {
    private FileUtils() {
    }

    /** The text after the last dot of the name ("mp4" for "video_1.mp4"), or "" when it has none. */
    public static String getExtensionName(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "dir.v2/file" gives "" and
        // "a/b.tar.gz" gives "gz"; a trailing dot also gives "".
        int slash = name.lastIndexOf('/');
        return dot > slash && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    /** The extension that the file's first bytes tell (png, jpg, gif, bmp, webp), or "". */
    public static String getFileExtensionFromHeader(String path) {
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            // One read of up to 12 bytes; n is the count read, or -1 for an empty file, which
            // fails every length check below.
            n = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (n >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (n >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B') {
            return "webp";
        }
        return "";
    }

    /** Copies the file; a failed copy leaves no partial target. Returns whether it was copied. */
    public static boolean fileChannelCopy(File source, File target) {
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(target);
             FileChannel from = in.getChannel()) {
            FileChannel to = out.getChannel();
            // transferTo may move fewer bytes than asked, so this loops until the whole size is
            // copied; an empty source skips the loop and leaves an empty target.
            for (long pos = 0, size = from.size(); pos < size; ) {
                long n = from.transferTo(pos, size - pos, to);
                // A transfer that makes no progress is treated as a failure, so the loop cannot
                // spin forever.
                if (n <= 0) {
                    throw new IOException("Incomplete copy");
                }
                pos += n;
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** 512 is "512B", 2048 is "2.00KB", 3 MB is "3.00MB". */
    public static String formatFileSizeToString(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // Locale.US keeps the dot as decimal separator on every device: 1536 gives "1.50KB".
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        // Covers sizes from 1 GiB upward: 5368709120 gives "5.00GB".
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
