/*
 * Hosts a two-tab screen that swaps between two fragments inside one frame, and on start asks a
 * server whether a newer app build exists. onCreate binds views, starts the version request, marks
 * the first tab and adds the first fragment; onClick then hides and shows fragments by tab. When
 * the server reports a higher version code, a dialog leads to downloadApkFile, which installs a
 * cached package whose MD5 matches or downloads it again, checks the MD5 and hands it to the
 * installer. The version result, the update dialog builder and the two tab indices are fields
 * shared across these callbacks; under a forced update each dialog on this path swallows keys and
 * cannot be cancelled.
 */
package com.syrorix.informationcollection;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.VersionResultBean;
import com.syrorix.informationcollection.fragments.HomeFrg;
import com.syrorix.informationcollection.fragments.MeFrg;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.MD5Util;
import com.syrorix.informationcollection.utils.XilinUtil;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainActivityOld extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the write-storage request made from the update dialog;
     * onRequestPermissionsResult matches on it to resume the download.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    @BindView(R.id.main_fl_contentholder)
    FrameLayout mainFlContentholder;
    @BindView(R.id.main_view_tabsaperator)
    View mainViewTabsaperator;
    @BindView(R.id.main_rb_tab1_img)
    ImageView mainRbTab1Img;
    @BindView(R.id.main_rb_tab1)
    LinearLayout mainRbTab1;
    @BindView(R.id.main_rb_tab2_img)
    ImageView mainRbTab2Img;
    @BindView(R.id.main_rb_tab2)
    LinearLayout mainRbTab2;
    @BindView(R.id.main_rg_tabs)
    LinearLayout mainRgTabs;
    @BindView(R.id.content)
    RelativeLayout content;


    /**
     * Both fragments are created once with the activity; index 0 pairs with the first tab and
     * index 1 with the second, and onClick reuses these same instances on every switch.
     */
    private Fragment[] fragments = {new HomeFrg(), new MeFrg()};
    /**
     * Filled in onCreate only after view binding, since the tab fields are null before it; onClick
     * walks it by the same indices as fragments.
     */
    LinearLayout[] tabs = null;
    /**
     * Latest parsed server reply from getUploadInfo; the download and dialog callbacks all read
     * the version entry from it, so they must run after a successful version check.
     */
    VersionResultBean versionResultBean;
    /**
     * Index of the fragment now shown; starts at 0 to match the first tab selected in initTabs and
     * the first fragment added in onCreate.
     */
    int lastIndex = 0;
    int currentIndex = 0;
    /**
     * Update dialog builder kept from getUploadInfo so the permission callback can pass it to
     * downloadApkFile after the user grants storage access.
     */
    MaterialDialog.Builder builder;


    public MainActivityOld() {
    }

    /**
     * 检测权限
     */
    public boolean checkPermission(String permission) {
        // True only when the permission is already granted; the update dialog uses it to choose
        // between downloading now and asking first.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Created in the download's onStart and updated by onProgress; success and failure both
     * dismiss it.
     */
    MaterialDialog downloadProgressDialog;

    /**
     * Installs the update package, first trying the copy left by an earlier download and otherwise
     * fetching it into the app's external cache. builder is the update dialog to reconfigure;
     * retries pass null to skip that step. Needs versionResultBean to hold a version entry.
     */
    public void downloadApkFile(MaterialDialog.Builder builder) {
        File apkFile = new File(getExternalCacheDir(), "xilinUpdate.apk");
        Log.d("nfnf", "install apk file:" + apkFile.getPath());
        if (apkFile.exists()) {
            // A cached file is installed only when its MD5 equals the server's; the extra null
            // check matters because TextUtils.equals treats two nulls as equal, so a file with no
            // readable hash and a reply with no hash would otherwise pass.
            if (TextUtils.equals(MD5Util.getFileMD5(apkFile), versionResultBean.getVersion().getMd5Print())) {
                if (MD5Util.getFileMD5(apkFile) != null) {
                    XilinUtil.insallApk(MainActivityOld.this, apkFile);
                    return;
                }
            }
        }

        // Makes the update dialog follow the forced flag: forced swallows every key, back
        // included, and blocks cancelling; optional lets keys through and allows cancelling.
        if (builder != null) {
            if (versionResultBean.getVersion().isForceUpdate()) {
                builder.keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return true;
                    }
                });
                builder.cancelable(false);
            } else {
                builder.keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return false;
                    }
                });
                builder.cancelable(true);
            }
        }

        RequestParams requestParams = new RequestParams();
        Log.d("nfnf", "apkurl:" + versionResultBean.getVersion().getUrl());
        // The handler writes the body into the same cache file the check above reads, so a good
        // download is found and installed next time without fetching again.
        new SyrorixHttpClient().get(MainActivityOld.this,
                versionResultBean.getVersion().getUrl(),
                requestParams, new FileAsyncHttpResponseHandler(new File(getExternalCacheDir(), "xilinUpdate.apk")) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The bar's maximum is the size the server announced, in bytes, so
                        // onProgress can pass raw byte counts to setProgress.
                        downloadProgressDialog =
                                new MaterialDialog.Builder(MainActivityOld.this).title("版本升级").content("正在下载")
                                        .cancelable(false).contentGravity(GravityEnum.CENTER).cancelable(false)
                                        .keyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                                return true;
                                            }
                                        }).progress(false, versionResultBean.getVersion().getSize(), true).build();
                        // Shows the starting text before any bytes arrive; for example a size of
                        // 5,242,880 bytes gives 5,242,880 / 1,048,576 = 5.00, so the text reads
                        // 0M/5.00M.
                        downloadProgressDialog.setContent(String.format("0M/" + String.format("%.2fM", versionResultBean.getVersion().getSize() * 1.0 / (1024 * 1024))));
                        downloadProgressDialog.show();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        super.onProgress(currentBytes, totalBytes);
                        // Converts both byte counts to megabytes with two decimals, e.g. 1,572,864
                        // of 5,242,880 bytes reads 1.50M/5.00M.
                        downloadProgressDialog.setContent(String.format("%.2fM",
                                currentBytes * 1.0 / (1024 * 1024))
                                + "/" +
                                String.format("%.2fM", totalBytes * 1.0 / (1024 * 1024)));
                        // The cast to int keeps the bar in the same byte units as the maximum set
                        // in onStart.
                        downloadProgressDialog.setProgress((int) currentBytes);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File responseBody) {
                        downloadProgressDialog.dismiss();

                        // The downloaded file must match the server's MD5 before it is installed;
                        // a mismatch leads to the retry dialog instead.
                        if (TextUtils.equals(versionResultBean.getVersion().getMd5Print(), MD5Util.getFileMD5(responseBody))
                        ) {
                            XilinUtil.insallApk(MainActivityOld.this, responseBody);
                            // autoDismiss(false) keeps this prompt up after the install button is
                            // pressed, so the user can start the installer again if they back out
                            // of it.
                            MaterialDialog.Builder installDialogBuilder = new MaterialDialog.Builder(MainActivityOld.this).title("提示").content("升级包下载完成，是否安装？").autoDismiss(false)
                                    .positiveText("安装").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    XilinUtil.insallApk(MainActivityOld.this, responseBody);

                                }
                            });
                            // For a forced update the prompt cannot be cancelled and every key is
                            // consumed.
                            if (versionResultBean.getVersion().isForceUpdate()) {
                                installDialogBuilder.cancelable(false)
                                        .keyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                                return true;
                                            }
                                        });
                            }
                            installDialogBuilder.show();
                        } else {
                            MaterialDialog.Builder retryDialogBuilder = new MaterialDialog.Builder(MainActivityOld.this).title("提示").content("下载文件已经损坏！请重试")
                                    .positiveText("重试").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    // Passing null skips the builder step, so only the cache check
                                    // and the download run again.
                                    downloadApkFile(null);
                                }
                            });
                            // Under a forced update the only ways out are retrying or leaving the
                            // activity through finish.
                            if (versionResultBean.getVersion().isForceUpdate()) {
                                retryDialogBuilder.negativeText("退出").onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).keyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                        return true;
                                    }
                                }).cancelable(false);
                            } else {
                                retryDialogBuilder.negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            retryDialogBuilder.show();
                        }
                    }

                    // A failed request closes the progress dialog and offers the same retry
                    // choices as a bad checksum, with wording for a failed download.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, File response) {
                        downloadProgressDialog.dismiss();
                        MaterialDialog.Builder retryDialogBuilder = new MaterialDialog.Builder(MainActivityOld.this).title("提示").content("文件下载失败！请重试")
                                .positiveText("重试").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                downloadApkFile(null);
                            }
                        });
                        if (versionResultBean.getVersion().isForceUpdate()) {
                            retryDialogBuilder.negativeText("退出").onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).keyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                    return true;
                                }
                            }).cancelable(false);
                        } else {
                            retryDialogBuilder.negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        retryDialogBuilder.show();
                    }
                });
    }

    /**
     * Asks the server for the latest Android version, sending the installed version code, and
     * shows the update dialog only when the server's code is higher. Runs asynchronously; its
     * result lands in versionResultBean and builder.
     */
    public void getUploadInfo() {
        RequestParams requestParams = new RequestParams();
        String url = "https://api.infocollect.example" + "/property/version/{platform}/";
        // The path placeholder is filled with the platform name before the request is sent.
        url = url.replace("{platform}", "android");
        requestParams.put("versionCode", XilinUtil.getVersionCode(this) + "");
        new SyrorixHttpClient().get(this, url,
                requestParams, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        Log.d("nfnf", responseBody);
                        try {
                            versionResultBean = new VersionResultBean(responseBody);
                            // Any ret other than the string 200 is shown to the user as the
                            // server's message, and no dialog appears.
                            if (!TextUtils.equals("200", versionResultBean.getRet())) {
                                Toast.makeText(MainActivityOld.this, versionResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {

                                // Compares numerically: a server code of 12 against an installed
                                // 11 shows the dialog, while 11 against 11 does not.
                                if (versionResultBean.getVersion() != null && versionResultBean.getVersion().getVersionCode() != null
                                        && Integer.parseInt(versionResultBean.getVersion().getVersionCode()) > XilinUtil.getVersionCode(MainActivityOld.this)) {
                                    // autoDismiss(false) means no button closes the dialog by
                                    // itself; each negative callback dismisses explicitly and the
                                    // positive one leaves it open while the download starts.
                                    builder = new MaterialDialog.Builder(MainActivityOld.this).title("版本更新").content(versionResultBean.getVersion().getMessage() + "\n升级包大小：" + String.format("%.2fM", versionResultBean.getVersion().getSize() * 1.0 / (1024 * 1024)))
                                            .positiveText("立即升级").negativeText("暂不升级").autoDismiss(false)
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // Above API 16 the write-storage grant is checked
                                            // first; if missing, it is requested and
                                            // onRequestPermissionsResult continues the download
                                            // once granted. Lower levels go straight to the
                                            // download.
                                            if (Build.VERSION.SDK_INT > 16) {
                                                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    downloadApkFile(builder);
                                                } else {
                                                    ActivityCompat.requestPermissions(MainActivityOld.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                                                }
                                            } else {
                                                downloadApkFile(builder);
                                            }
                                        }
                                    });

                                    // Forced update: keys are swallowed, the dialog cannot be
                                    // cancelled, and the negative callback set above is replaced
                                    // by one that also closes the activity.
                                    if (versionResultBean.getVersion().isForceUpdate()) {
                                        builder.cancelable(false).keyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                                return true;
                                            }
                                        });
                                        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                    } else {
                                        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                    builder.show();
                                }
                            }

                        } catch (JSONException e) {
                            // A reply that fails JSON parsing ends with a generic network-data
                            // error toast and no dialog.
                            e.printStackTrace();
                            Toast.makeText(MainActivityOld.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                        }

                    }

                    // A failed request shows nothing, so the screen carries on without any update
                    // prompt.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

                    }
                });
    }

    /**
     * Marks the first tab as selected to agree with lastIndex 0, and routes both tab clicks to
     * onClick.
     */
    public void initTabs() {
        mainRbTab1.setSelected(true);
        mainRbTab1.setOnClickListener(this);
        mainRbTab2.setOnClickListener(this);
    }

    /**
     * The clicked tab's id sets currentIndex; when it equals lastIndex nothing changes, so tapping
     * the open tab does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_rb_tab1:
                currentIndex = 0;
                break;
            case R.id.main_rb_tab2:
                currentIndex = 1;
                break;
        }
        if (currentIndex != lastIndex) {
            // The chosen tab gets the selected state and separator color; every other tab reverts
            // to the theme color.
            for (int i = 0; i < tabs.length; i++) {
                if (currentIndex == i) {
                    tabs[i].setSelected(true);
                    tabs[i].setBackgroundColor(getResources().getColor(R.color.sepcolor));
                } else {
                    tabs[i].setSelected(false);
                    tabs[i].setBackgroundColor(getResources().getColor(R.color.mainthemecolor));
                }
            }

            Fragment currentFragment = fragments[currentIndex];
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added to the container only on its first visit; later switches just
            // hide and show, so each fragment keeps its view and state.
            if (!getSupportFragmentManager().getFragments().contains(currentFragment)) {
                fragmentTransaction.add(R.id.main_fl_contentholder, currentFragment);
            }

            fragmentTransaction.hide(fragments[lastIndex]);
            fragmentTransaction.show(currentFragment);
            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved, at the cost of that change not being kept in the saved state.
            fragmentTransaction.commitAllowingStateLoss();

            // Remembering the shown index tells the next click which fragment to hide.
            lastIndex = currentIndex;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before anything reads the view fields, including building the tabs
        // array below.
        ButterKnife.bind(this);
        getUploadInfo();

        tabs = new LinearLayout[]{mainRbTab1, mainRbTab2};
        initTabs();


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments the manager restored from saved state are removed first, so the fresh first
        // fragment is the only one in the container instead of sitting over an old copy.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(restored);
        }
        fragmentTransaction.add(R.id.main_fl_contentholder, fragments[0]);
        fragmentTransaction.commit();

        // Asks for read and write storage at start; if either is missing the whole pair is
        // requested. Request code 0x89 falls to the default branch of onRequestPermissionsResult,
        // so the answer only changes the grant state.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        int mRequestCode = 0x89;
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {//没有权限,加入列表
                mPermissionList.add(permissions[i]);
            }
        }

        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);//请求权限方法
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the request made from the update dialog leads anywhere: if the first result, write
     * storage, is granted the download resumes with the saved builder, otherwise a toast says the
     * package cannot be downloaded. An empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        switch (requestCode) {
            case REQUEST_PERMISSION_STORAGE:
                if (grantResults.length >= 1) {
                    int writeResult = grantResults[0];
                    //读写内存权限
                    boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                    if (writeGranted) {
                        downloadApkFile(builder);
                    } else {
                        Toast.makeText(this, "权限被禁止，无法下载安装包！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
