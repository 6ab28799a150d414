/*
 * Turns the image rows of a loader's cursor into a list of photo folders with an "all photos"
 * folder at the front, and hands that list to a callback. getPhotoDirs starts the loader; its
 * callbacks create a PhotoDirectoryLoader and, when the cursor arrives, build the list in
 * onLoadFinished. stopLoader destroys the same loader id so that the next getPhotoDirs runs a
 * fresh load.
 */
package com.syrorix.photo.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.syrorix.photo.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreHelper {

	/**
	 * Used both as the loader id and as the list index of the all-photos folder.
	 */
	public static final int INDEX_ALL_PHOTOS = 0;


	public static void getPhotoDirs(FragmentActivity activity, final PhotosResultCallback resultCallback) {
		//init or restart loader
		activity.getSupportLoaderManager().initLoader(INDEX_ALL_PHOTOS, new Bundle(), new PhotoDirectoryLoaderCallbacks(activity, resultCallback));
	}

	public static void stopLoader(FragmentActivity activity) {
		activity.getSupportLoaderManager().destroyLoader(INDEX_ALL_PHOTOS);
	}

	private static class PhotoDirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

		private PhotosResultCallback callback;
		private Context context;

		public PhotoDirectoryLoaderCallbacks(Context context, PhotosResultCallback resultCallback) {
			this.context = context;
			this.callback = resultCallback;
		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			return new PhotoDirectoryLoader(context);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			// A null cursor ends the call without invoking the callback.
			if (null == cursor) return;
			List<PhotoDirectory> directories = new ArrayList<>();
			PhotoDirectory directoryAll = new PhotoDirectory();
			directoryAll.setName("所有图片");
			directoryAll.setId("ALL");

			while (cursor.moveToNext()) {
				int photoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				String photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
				String bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
				// Rows with a size below 1 are skipped entirely and appear in no folder.
				long size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
				if (size < 1) {
					continue;
				}
				PhotoDirectory directory = new PhotoDirectory();
				directory.setId(bucketId);
				directory.setName(bucketDisplayName);
				// Matching uses PhotoDirectory's equality through contains and indexOf. The first
				// row of a bucket sets its cover and date, so the cursor order decides them: rows
				// A and C in bucket 1 and B in bucket 2 give bucket 1 {A, C} with cover A and
				// bucket 2 {B} with cover B.
				if (!directories.contains(directory)) {
					directory.setCoverPath(photoPath);
					directory.addPhoto(photoId, photoPath);
					directory.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
					directories.add(directory);
				} else {
					directories.get(directories.indexOf(directory)).addPhoto(photoId, photoPath);
				}
				directoryAll.addPhoto(photoId, photoPath);
			}

			if (directoryAll.getPhotoPaths().size() > 0) {
				directoryAll.setCoverPath((String) directoryAll.getPhotoPaths().get(0));
			}
			// Inserted only after the loop so it lands at index 0 ahead of every bucket; in the
			// example it holds A, B and C with cover A.
			directories.add(INDEX_ALL_PHOTOS, directoryAll);

			if (callback != null) {
				callback.onResultCallback(directories);
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}
	}

	public interface PhotosResultCallback {
		void onResultCallback(List<PhotoDirectory> directories);
	}
}
