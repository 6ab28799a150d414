/*
 * Exposes the picker's background state through a read-only content provider. onCreate registers
 * the single path background under the authority packageName + .imagepicker.provider. A query on
 * that URI returns a one-row, one-column cursor whose background field is the string true or false
 * taken from GLPickerApp.isBackground. Other URIs return a null cursor, and insert, delete and
 * update change nothing.
 */
package com.syrorix.component.image.picker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class GLPickerContentProvider extends ContentProvider {
  private static final String TAG = "GLPickerContentProvider";
  /**
   * Instance field built in onCreate, because the authority depends on the context's package name.
   */
  private UriMatcher sUriMatcher;
  private static final String FIELD_BACKGROUND = "background";
  private static final int URI_CODE_BACKGROUND = 1;

  private Cursor queryIsBackground(final Uri uri) {
    final String[] columns = new String[]{FIELD_BACKGROUND};
    final MatrixCursor cursor = new MatrixCursor(columns);
    // If GLPickerApp.init has not run in this process, the value is the string true.
    cursor.addRow(new String[]{String.valueOf(GLPickerApp.get().isBackground())});
    return cursor;
  }

  @Override
  public boolean onCreate() {
    final String authority = getContext().getPackageName() + ".imagepicker.provider";
    sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    sUriMatcher.addURI(authority, "background", URI_CODE_BACKGROUND);
    return true;
  }

  @Override
  public Cursor query(Uri uri,
                      String[] projection,
                      String selection,
                      String[] selectionArgs,
                      String sortOrder) {
    // Unregistered URIs match NO_MATCH, skip the switch and return null.
    switch (sUriMatcher.match(uri)) {
      case URI_CODE_BACKGROUND:
        return queryIsBackground(uri);
    }
    return null;
  }

  @Override
  public String getType(Uri uri) {
    // The same type is returned for every URI, matched or not.
    return "text/plain";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri,
                    ContentValues values,
                    String selection,
                    String[] selectionArgs) {
    return 0;
  }
}
