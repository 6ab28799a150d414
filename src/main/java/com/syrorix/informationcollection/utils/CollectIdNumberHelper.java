/*
 * When the recognition package is missing, request saves the request code and arguments and checks
 * install permission on Android O and later. It then copies the bundled APK out of assets,
 * registers a package-added receiver and starts the installer, in that order. The receiver reads
 * that saved state through the weak activity reference, unregisters itself and calls request
 * again. That second call now finds the package and starts the screen for a result with the saved
 * code. The host must forward permission results to onRequestPermissionsResult and may call
 * unregisterInstalledApkReceiver to drop a receiver that is still waiting.
 */
package com.syrorix.informationcollection.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Opens the recognition screen of package com.syrorix.ocr. If that package is missing, copies
 * the bundled APK out of assets, opens the installer, and reopens the screen once the
 * package-added broadcast arrives.
 */
public class CollectIdNumberHelper {
    public static final int RESULT_SKIP = 917;
    /**
     * onRequestPermissionsResult acts only on this code, so the caller must use it when it asks
     * for the install permission.
     */
    public static final int INSTALL_PACKAGES_REQUEST_CODE = 895;

    /**
     * Held weakly so a pending install does not keep the activity alive; it is set only in
     * installOcrApk and read by the receiver.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Extras of the pending request; the receiver retries only when these are non-null, so a
     * request made with null args is not reopened after install.
     */
    private Bundle mArgs;
    /**
     * Created lazily and reset to null on unregister, so one helper keeps at most one receiver
     * object.
     */
    private ApkInstalledReceiver mInstalledReceiver;
    /**
     * Request code of the pending request, passed again to startActivityForResult on the retry.
     */
    private int mRequestCode;
    /**
     * Serves both as the asset name and as the file name in the app's external downloads folder.
     */
    private static final String NAME_OCR_APK = "wpa_syrorix_ocr1_0.apk";

    /**
     * Returns true when at least one activity resolves the intent under MATCH_DEFAULT_ONLY, which
     * requires the default category.
     */
    private boolean containIntentActivities(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Uses an explicit component, so it resolves only if that package is installed; null args give
     * an intent without extras.
     */
    private Intent getOcrIntent(Bundle args) {
        Intent intent = new Intent();
        intent.setClassName("com.syrorix.ocr", "com.syrorix.RecognitionActivity");
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    /**
     * Copies only when the final file is absent, so later calls reuse the earlier copy.
     */
    private void installOcrApk(Activity activity) throws FileNotFoundException {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), NAME_OCR_APK);
        if (!file.exists()) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            // The copy goes to a .tmp file first and is renamed only after every byte is written,
            // so a broken copy never appears under the final name and never gets reused by the
            // existence check above.
            File outFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    NAME_OCR_APK + ".tmp");
            try {
                AssetManager assetManager = activity.getAssets();
                inputStream = assetManager.open(NAME_OCR_APK);
                fileOutputStream = new FileOutputStream(outFile);
                byte[] buffer = new byte[2048];
                int len;
                // read returns -1 at end of stream; len bytes are written each pass, so a short
                // last chunk is not padded.
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                outFile.renameTo(file);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // IOExceptions above are only printed, so this second check is what turns a failed copy or
        // rename into an error for the caller.
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.syrorix.informationcollection.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // The reference is stored and the receiver registered before the installer starts, so the
        // package-added broadcast cannot arrive before anyone listens for it.
        mActivityReference = new WeakReference<>(activity);
        registerInstalledApkReceiver(activity);
        activity.startActivity(intent);
    }

    private void registerInstalledApkReceiver(Context context) {
        if (mInstalledReceiver == null) {
            mInstalledReceiver = new ApkInstalledReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a package: URI, and a filter without this scheme would
        // not match them.
        filter.addDataScheme("package");
        try {
            context.registerReceiver(mInstalledReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the per-app unknown-sources screen on O and later, and the general security settings
     * before that. The context must be an Activity because it is cast for startActivityForResult,
     * and a null context does nothing.
     */
    public static void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        ((Activity) context).startActivityForResult(intent, 35);
        ToastUtils.showLong(context, "请开启未知应用安装权限");
    }

    /**
     * 在回调中处理申请的权限。
     *
     * @param requestCode 请求的权限
     * @param permissions 申请的权限名称
     * @param grantResults 申请权限的结果
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A grant copies and installs the APK; a denial on O and later opens the unknown-sources
        // settings list without a package URI.
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    installOcrApk(activity);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "文件系统错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 500);
                    Log.d("request", "--------------------------------------> request3");
                }
            }
        }
    }

    /**
     * Example: if the package is absent, getPackageInfo throws NameNotFoundException and install
     * stays true. The code and args are then saved, and with install permission granted the APK is
     * copied and the installer opens. Only an installed package with versionCode of at least 1 is
     * started directly.
     */
    public void request(Activity activity, int requestCode, Bundle args) {
        Intent dest = getOcrIntent(args);
        boolean install = true;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo("com.syrorix.ocr", 0);
            if (info.versionCode >= 1) {
                install = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!install) {
            activity.startActivityForResult(dest, requestCode);
        } else {
            // Saved before any install step so that the receiver's retry can rebuild the same
            // request.
            mRequestCode = requestCode;
            mArgs = args;

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = activity.getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        installOcrApk(activity);
                    } else {
                        // No install happens here; a later call after the user grants the
                        // permission has to start it.
                        startInstallPermissionSettingActivity(activity);
                    }
                } else {
                    installOcrApk(activity);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "文件系统错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the field after unregistering, so a second call does nothing; exceptions such as an
     * unregistered receiver are only printed.
     */
    public void unregisterInstalledApkReceiver(Context context) {
        if (mInstalledReceiver != null) {
            try {
                context.unregisterReceiver(mInstalledReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mInstalledReceiver = null;
        }
    }

    /**
     * Inner non-static class so it can read the helper's saved activity, args and request code.
     */
    class ApkInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    Uri uri = intent.getData();
                    // PACKAGE_ADDED fires for every installed package, so only the recognition
                    // package's name, the part after "package:", triggers the retry.
                    if (uri != null && "com.syrorix.ocr".equals(uri.getSchemeSpecificPart())) {
                        if (mActivityReference != null) {
                            final Activity activity = mActivityReference.get();
                            if (activity != null) {
                                // Unregisters on the same activity context it was registered on,
                                // before retrying, so a later install cannot trigger a second
                                // retry.
                                unregisterInstalledApkReceiver(activity);
                                if (mArgs != null) {
                                    Toast.makeText(activity, "应用安装已完成，正在跳转至采集页面...", Toast.LENGTH_LONG).show();
                                    // onReceive runs on the main thread, so this Handler posts to
                                    // the main looper; the retry runs 3000 ms later through
                                    // request.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // retry opening the OCR screen now that the app is installed
                                            request(activity, mRequestCode, mArgs);
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
