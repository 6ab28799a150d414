/*
 * Base activity for picker screens: it defines the intent extra keys that picker classes use to
 * build and read intents. On creation it makes sure the picker's one-time setup has run. The keys
 * are package-private, so only classes in this package can refer to them.
 */
package com.syrorix.component.image.picker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GLPBasePickerActivity extends AppCompatActivity {

  static final String EXTRA_POSITION = "extra_position";
  static final String EXTRA_SOURCE = "extra_source";
  static final String EXTRA_SELECTS = "extra_selects";
  static final String EXTRA_SOURCE_IN_HOLDER = "extra_source_in_holder";
  static final String EXTRA_EDITOR_MAP = "extra_editor_map";
  static final String EXTRA_EDITOR_SAVED_PATH = "extra_editor_saved_path";
  static final String EXTRA_CAMERA_SAVED_PATH = "extra_camera_saved_path";
  static final String EXTRA_FROM_PICKER_HOME  = "extra_from_picker_home";
  static final String EXTRA_SHOW_ORIGINAL = "extra_show_original";
  static final String EXTRA_ORIGINAL = "extra_original";
  static final String EXTRA_MAX_SELECTED_PICS = "extra_max_selected_pics";
  static final String EXTRA_FROM_PREVIEW_SEND = "extra_from_preview_send";
  static final String EXTRA_ONLY_VIDEO = "extra_only_video";
  static final String EXTRA_ONLY_SHOW_PICTURE = "extra_only_show_picture";
  static final String EXTRA_VIDEO_PATH = "extra_video_path";

  static final String EXTRA_ACTION_TEXT = "extra_action_text";

  /**
   * Not assigned anywhere in this class.
   */
  String editorSavePath;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // GLPickerApp.init returns early once it has run, so calling it from every picker activity's
    // onCreate performs the setup only once; passing the application keeps the listener tied to it
    // rather than to this activity.
    GLPickerApp.get().init(getApplication());
  }
}
