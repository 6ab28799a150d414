/*
 * Static helpers for the photo picker: checking that a path exists, naming and filling files in
 * the app's external "photo" directory, turning a Uri into a file path, launching the camera, and
 * measuring the status bar. The methods are independent and share no state; genOutputPhotoFile and
 * savePhotos both write under the same directory.
 */
package com.syrorix.photo.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class PhotoUtils {

	public static boolean fileIsExists(String strFile) {
		// Null or blank paths count as missing, and any exception while checking also counts as
		// missing.
		if (null == strFile || strFile.trim().length() <= 0) return false;
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static File genOutputPhotoFile(Context context) {
		// The app's own external directory; null means external storage is not available.
		File pictureStorageDir = context.getExternalFilesDir("photo");
		if (pictureStorageDir == null) return null;
		if (!pictureStorageDir.exists()) {
			boolean mkdirs = pictureStorageDir.mkdirs();
			if (!mkdirs) {
				return null;
			}
		}
		// Gives names like IMG_ plus year, month and day, an underscore, then hours, minutes and
		// seconds, and .jpg; two calls in the same second get the same path, and the file itself
		// is not created here.
		String timeStamp = new SimpleDateFormat("yyyMMdd_HHmmss", Locale.CHINA).format(new Date());
		String fileName = pictureStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";

		File outputFile = new File(fileName);
		return outputFile;
	}

	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri) return null;
		// Below N a URI that is not a content URI gives its path as is, with no content resolver
		// query.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return uri.getPath();
		}
		final String scheme = uri.getScheme();
		String data = null;
		// Paths from a null or file scheme are used directly; content Uris are queried for the
		// DATA column; any other scheme returns null.
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[]{MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.DATA},
					null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					// A missing column or an empty result leaves data null.
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		//根据sdk 给出一个默认值
		int defaultHeart = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
		return (int) Math.ceil(defaultHeart * resources.getDisplayMetrics().density);
	}

	public static void startCamera(Activity activity, Uri follow, int requestCode) {
		String cardStatus = Environment.getExternalStorageState();

		if (cardStatus.equals(Environment.MEDIA_MOUNTED)) {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// resolveActivity checks that some app can handle the capture intent, so the call does
			// not fail when no camera app is installed.
			if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
				cameraIntent.putExtra("orientation", 0);
				// The camera app writes the full image to this Uri; the result comes back to
				// onActivityResult with requestCode.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, follow);
				activity.startActivityForResult(cameraIntent, requestCode);
			} else {
				Toast.makeText(activity, "没有安装相机程序", Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(activity, "没有储存卡", Toast.LENGTH_SHORT).show();
		}

	}

	public static String savePhotos(Context context, Uri data) {
		File pictureStorageDir = context.getExternalFilesDir("photo");
		// An empty string, not null, signals that the directory is not available.
		if (pictureStorageDir == null) return "";
		if (!pictureStorageDir.exists()) {
			pictureStorageDir.mkdirs();
		}
		//图片保存路经
		File toFile = new File(pictureStorageDir, UUID.randomUUID().toString() + ".jpg");
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			inputStream = context.getContentResolver().openInputStream(data);
			outputStream = new FileOutputStream(toFile);
			int temp = 0;
			byte[] bytes = new byte[1024];
			// Copies 1024 bytes at a time until read returns -1.
			while (-1 != (temp = inputStream.read(bytes))) {
				outputStream.write(bytes, 0, temp);
			}
			inputStream.close();
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
		// The path is returned even when the copy threw, so the file there may be partial or
		// missing.
		return toFile.getAbsolutePath();
	}

	private static void closeQuietly(Closeable closeable) {
		// Null is ignored and close errors are swallowed, so cleanup never throws.
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}
}
