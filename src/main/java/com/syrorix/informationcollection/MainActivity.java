/*
 * Hosts three tab fragments in one container and switches them by hiding the previous one and
 * showing the chosen one, so each keeps its state. Only the first fragment is added at start; the
 * others are added on their first selection. onCreate binds views, drops any fragments the manager
 * restored, starts the push service, registers two local receivers (both unregistered in
 * onDestroy) and fires the version check. The parsed version reply is kept in versionResultBean,
 * and downloadApkFile later reads its URL and checksum from it, so a download can only follow a
 * parsed reply.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syrorix.informationcollection.beans.PushMessageManager;
import com.syrorix.informationcollection.beans.VersionResultBean;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;
import com.syrorix.informationcollection.fragments.HomeFrg;
import com.syrorix.informationcollection.fragments.MeFrg;
import com.syrorix.informationcollection.fragments.XiaoxiNewFrg;
import com.syrorix.informationcollection.services.DemoIntentService;
import com.syrorix.informationcollection.utils.Global;
import com.syrorix.informationcollection.utils.MD5Util;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

/**
 * The tab host that Welcome and Login open: home, messages (with the unread badge) and me, switched
 * in main_fl_contentholder by hide/show as MainActivityOld does. It also takes the scan results
 * that HomeFrg asks for, starts the push service, opens the alarm list for a smoke alarm pushed
 * while it is open, and checks for a newer version as MainActivityOld does.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.main_rb_tab3)
    LinearLayout mainRbTab3;
    @BindView(R.id.main_rg_tabs)
    LinearLayout mainRgTabs;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.xiaoxi_tips_dot)
    MaterialBadgeTextView xiaoxiTipsDot;

    /**
     * Indexed by tab position 0 to 2, in the same order as tabs. The same instances are reused for
     * the life of the activity, so each fragment is added at most once and afterwards is only
     * hidden or shown.
     */
    private Fragment[] fragments = {new HomeFrg(), new XiaoxiNewFrg(), new MeFrg()};
    BroadcastReceiver badgeReceiver;
    BroadcastReceiver alarmReceiver;
    VersionResultBean versionResultBean;
    /**
     * Filled in onCreate after binding, in the same order as fragments, so one index selects both
     * a tab and its fragment.
     */
    LinearLayout[] tabs = null;
    /**
     * lastIndex is the tab on screen and currentIndex the one just tapped. Both start at 0 because
     * tab 0 is selected and its fragment is added in onCreate.
     */
    int lastIndex = 0;
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Built only after ButterKnife.bind, because the bound fields are null before that call.
        tabs = new LinearLayout[]{mainRbTab1, mainRbTab2, mainRbTab3};
        mainRbTab1.setSelected(true);
        for (LinearLayout tab : tabs) {
            tab.setOnClickListener(this);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After a process restart the manager re-attaches old fragment instances to the holder.
        // Removing them keeps only the fresh fragments array in the container; otherwise the old
        // copies would stay beside the new ones, and onClick never hides them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(restored);
        }
        fragmentTransaction.add(R.id.main_fl_contentholder, fragments[0]);
        fragmentTransaction.commit();
        // The service class that receives push callbacks is registered before initialize starts
        // the push client.
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
        PushManager.getInstance().initialize(this);
        // XiaoxiNewFrg announces the unread total; a pushed message leaves it to PushMessageManager.
        badgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the broadcast has no unreadCount extra, the badge shows PushMessageManager's
                // total. For example, a broadcast that carries only the action shows that total.
                xiaoxiTipsDot.setBadgeCount(intent.getIntExtra("unreadCount", PushMessageManager.getInstance().getTotalUnreadCount()));
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver, new IntentFilter("android.intent.action.PUSH_MESSAGE_DATA_CHANGED"));
        // A smoke alarm pushed while the app is open opens the alarm list, as its notification would.
        alarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The alarm list opens only when the stored alarmCount is exactly 1; a count of 0,
                // or 2 and more, leaves the screen as it is. CLEAR_TOP drops any activities above
                // an alarm list that is already running.
                if ((int) SharedPreferencesUtil.getData(MainActivity.this, "alarmCount", 0) == 1) {
                    startActivity(new Intent(MainActivity.this, SmokeSensorListActivity.class).putExtra("isPushMessage", true)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(alarmReceiver, new IntentFilter(Global.ALARM_COUNT_CHANGE));
        getUploadInfo();
    }

    @Override
    protected void onDestroy() {
        // Both receivers are registered in every onCreate, so both are unregistered here to stop
        // callbacks into a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmReceiver);
        super.onDestroy();
    }

    /** HomeFrg's scans report here: 852 an ID card (name, number), 853 a plate. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 carries the ID-card fields as a list. Index 1 is read as the name and
        // index 6 as the number, so the list needs at least seven entries.
        if (requestCode == 852 && resultCode == 3) {
            ArrayList<String> result = data.getStringArrayListExtra("ZJSB_VALUE");
            Intent intent = new Intent(this, IdcarNumInputActivity.class);
            intent.putExtra("name", result.get(1));
            intent.putExtra("idnum", result.get(6));
            startActivity(intent);
        } else if (requestCode == 853 && resultCode == 2) {
            ArrayList<String> hphms = data.getStringArrayListExtra("HPHMS");
            if (hphms != null && hphms.size() > 0) {
                startActivity(new Intent(this, QueryPersonByCarActivity.class).putExtra("carNum", hphms.get(0)));
            }
        }
    }

    /** Asks for the newest version; a newer one is offered, downloaded and installed once its MD5 matches. */
    public void getUploadInfo() {
        RequestParams requestParams = new RequestParams();
        // The installed versionCode is sent as a string.
        requestParams.put("versionCode", XilinUtil.getVersionCode(this) + "");
        new SyrorixHttpClient().get(this, "https://api.infocollect.example/property/version/android/", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                try {
                    // A reply that is not valid JSON ends the check without any message.
                    versionResultBean = new VersionResultBean(responseBody);
                } catch (org.json.JSONException e) {
                    return;
                }
                VersionResultBean.VersionBean version = versionResultBean.getVersion();
                // The dialog appears only when ret is "200", a versionCode is present and it is
                // greater than the installed one. For example, with 12 installed, a reply of "13"
                // shows it and "12" does not.
                if (!TextUtils.equals("200", versionResultBean.getRet()) || version.getVersionCode() == null
                        || Integer.parseInt(version.getVersionCode()) <= XilinUtil.getVersionCode(MainActivity.this)) {
                    return;
                }
                // The size arrives in bytes and is shown in megabytes to two decimals, so 5242880
                // bytes reads "5.00M". A forced update makes the dialog impossible to cancel, and
                // declining it closes this activity.
                new MaterialDialog.Builder(MainActivity.this).title("版本更新")
                        .content(version.getMessage() + "\n升级包大小：" + String.format("%.2fM", version.getSize() * 1.0 / (1024 * 1024)))
                        .positiveText("立即升级").negativeText("暂不升级").cancelable(!version.isForceUpdate())
                        .onPositive((dialog, which) -> downloadApkFile())
                        .onNegative((dialog, which) -> {
                            if (version.isForceUpdate()) {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }
        });
    }

    /**
     * The URL comes from versionResultBean, so this runs only after getUploadInfo has stored a
     * reply. The file is written to the app's external cache as xilinUpdate.apk.
     */
    public void downloadApkFile() {
        showDialog("正在下载");
        new SyrorixHttpClient().get(this, versionResultBean.getVersion().getUrl(), new RequestParams(),
                new FileAsyncHttpResponseHandler(new File(getExternalCacheDir(), "xilinUpdate.apk")) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        hideDialog();
                        // The installer is started only when the file's MD5 equals the reply's
                        // md5Print. On a mismatch the user gets a toast and nothing is installed.
                        if (TextUtils.equals(versionResultBean.getVersion().getMd5Print(), MD5Util.getFileMD5(file))) {
                            XilinUtil.insallApk(MainActivity.this, file);
                        } else {
                            Toast.makeText(MainActivity.this, "下载文件已经损坏！请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                        // The progress dialog shown at the start is closed on success and on
                        // failure.
                        hideDialog();
                        Toast.makeText(MainActivity.this, "文件下载失败！请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // A tap on any other view leaves currentIndex unchanged, so the check below does nothing.
        switch (view.getId()) {
            case R.id.main_rb_tab1:
                currentIndex = 0;
                break;
            case R.id.main_rb_tab2:
                currentIndex = 1;
                break;
            case R.id.main_rb_tab3:
                currentIndex = 2;
                break;
        }
        // Tapping the tab that is already shown does nothing.
        if (currentIndex != lastIndex) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(currentIndex == i);
                // The chosen tab gets sepcolor and the selected state; every other tab gets
                // mainthemecolor.
                tabs[i].setBackgroundColor(getResources().getColor(currentIndex == i ? R.color.sepcolor : R.color.mainthemecolor));
            }
            Fragment currentFragment = fragments[currentIndex];
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added only on its first selection; later selections just show it.
            if (!getSupportFragmentManager().getFragments().contains(currentFragment)) {
                fragmentTransaction.add(R.id.main_fl_contentholder, currentFragment);
            }
            fragmentTransaction.hide(fragments[lastIndex]);
            fragmentTransaction.show(currentFragment);
            // commitAllowingStateLoss lets a tap that arrives after onSaveInstanceState still
            // switch tabs instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
            // Records the new tab so the next switch hides it.
            lastIndex = currentIndex;
        }
    }
}
