/*
 * Loads one bitmap from the content URI extra and keeps it unchanged, while rotation and mirrored
 * hold the edits. Each button changes one of them and redraws the preview. edited() builds a fresh
 * bitmap from the untouched source each time, so repeated turns do not compound resampling. Done
 * writes that bitmap to the save path and finishes with RESULT_OK; an unreadable source or a
 * failed write shows a toast.
 */
package com.syrorix.component.image.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syrorix.component.image.picker.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the picture at IMAGE_URI: it turns it by quarter turns and mirrors it; done writes the
 * result as a JPEG to IMAGE_SAVE_PATH and returns RESULT_OK; cancel returns RESULT_CANCELED.
 */
public class IMGEditActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    /**
     * Decoded once in onCreate and never modified; every preview and the saved file are derived
     * from it.
     */
    private Bitmap source;
    private int rotation;
    private boolean mirrored;
    private ImageView canvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_image_edit);
        canvas = findViewById(R.id.image_edit_canvas);
        source = decode((Uri) getIntent().getParcelableExtra(EXTRA_IMAGE_URI));
        // A missing URI, an unreadable stream or data that is not an image all leave null; the
        // activity then finishes without setting a result, so the caller gets RESULT_CANCELED.
        if (source == null) {
            Toast.makeText(this, R.string.picker_image_operation_failed_due_to_invalid_src, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        findViewById(R.id.image_edit_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through 0, 90, 180 and 270, then back to 0.
                rotation = (rotation + 90) % 360;
                show();
            }
        });
        findViewById(R.id.image_edit_mirror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirrored = !mirrored;
                show();
            }
        });
        findViewById(R.id.image_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        findViewById(R.id.image_edit_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        show();
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private Bitmap edited() {
        Matrix matrix = new Matrix();
        if (mirrored) {
            // The flip is applied before the turn, so it mirrors the original image, not the
            // turned one.
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        // Filtering is on. At 90 or 270 degrees the output swaps its sides, so a 400 by 300 source
        // becomes 300 by 400.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void show() {
        canvas.setImageBitmap(edited());
    }

    private void save() {
        String path = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 90; a false return from compress becomes an IOException, so it takes the
            // same failure path.
            if (!edited().compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("not written: " + path);
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.picker_image_operation_failed_due_to_invalid_src, Toast.LENGTH_LONG).show();
            return;
        }
        // Only reached after a complete write.
        setResult(RESULT_OK);
        finish();
    }
}
