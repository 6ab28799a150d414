// Stand-in for advancedluban's Luban (me.shaohui:advancedluban, not served): compresses a batch of
// pictures to JPEG files in the cache folder on a worker thread and reports on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final File cacheDir;
    private final List<File> files;
    private int gear = 3;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), "luban");
        this.files = new ArrayList<>(files);
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    /** The compression level: 1 keeps the most, 3 (the default) shrinks the most. */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> out = new ArrayList<>();
                    cacheDir.mkdirs();
                    for (File file : files) {
                        out.add(compressOne(file));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /** A picture is scaled down and written as JPEG; a file that is no picture is copied as it is. */
    private File compressOne(File file) throws Exception {
        File target = new File(cacheDir, System.nanoTime() + "_" + file.getName() + ".jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = gear >= 3 ? 2 : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            Files.copy(file.toPath(), target.toPath());
            return target;
        }
        try (OutputStream stream = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, gear >= 3 ? 60 : 85, stream);
        }
        return target;
    }
}
