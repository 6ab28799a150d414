/*
 * A caller builds the launch intent through with() and the Builder setters, then starts it for a
 * result. onCreate reads the same two extras back, shows them, and enables send only when the
 * source path is non-blank and names an existing file. A tap on send returns that file to the
 * caller. Leaving by back ends with the default RESULT_CANCELED and no data.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrorix.component.common.utils.StringUtils;

import java.io.File;

/**
 * Confirms a recorded video: shows the title and the file; send returns the file's Uri as the
 * result's data, back cancels.
 */
public class GLVideoEditActivity extends AppCompatActivity {
    /**
     * The Builder writes these extra keys and onCreate reads them, so the two must stay equal.
     */
    private static final String EXTRA_VIDEO_SOURCE = "extra_video_source";
    private static final String EXTRA_EDITOR_TITLE = "extra_editor_title";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_video_edit);
        final String source = getIntent().getStringExtra(EXTRA_VIDEO_SOURCE);
        ((TextView) findViewById(R.id.text_view_toolbar_title)).setText(getIntent().getStringExtra(EXTRA_EDITOR_TITLE));
        ((TextView) findViewById(R.id.view_video_edit_source)).setText(source);
        TextView send = findViewById(R.id.send_bt);
        // A disabled view does not perform clicks, so the listener below only runs for a path that
        // existed when the screen opened.
        send.setEnabled(!StringUtils.isBlank(source) && new File(source).exists());
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.fromFile gives a file: Uri of the same path, which the caller reads back
                // from the result Intent's data.
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(source))));
                finish();
            }
        });
    }

    public static class Builder {
        private final Intent intent;

        private Builder(Activity activity) {
            intent = new Intent(activity, GLVideoEditActivity.class);
        }

        public Builder setVideoSource(String path) {
            intent.putExtra(EXTRA_VIDEO_SOURCE, path);
            return this;
        }

        public Builder setEditorTitle(String title) {
            intent.putExtra(EXTRA_EDITOR_TITLE, title);
            return this;
        }

        /**
         * The result comes back to that activity's onActivityResult under requestCode.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
