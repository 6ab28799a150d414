/*
 * Builds a daily-report screen with two tabs, "人员" and "点位", each a fragment in a ViewPager, and
 * gives the toolbar and status bar the same color. Once the view is set up, it asks for
 * phone-state and storage permissions through RxPermissions. If they are refused, a dialog either
 * opens this app's system settings page or finishes the activity. Coming back from that settings
 * page with request code 0 asks again, so the dialog keeps returning until the permissions are
 * granted or the user leaves.
 */
package com.syrorix.patrol.view.activity.tongji;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.tongji.PatrolDailyFragment;
import com.syrorix.patrol.view.fragment.tongji.PointDailyFragment;
import com.syrorix.util.KeyBoardUtils;

import io.reactivex.Observer;

public class PatrolDailyActivity extends AppBaseActivity {

    /**
     * Used as the filter predicate in request. It returns true to let the value pass, or false to
     * drop it and show the dialog. The dialog is not cancelable, so back or an outside tap cannot
     * dismiss it and the user must pick one of the two buttons. The throws clause matches the
     * RxJava predicate that the lambda implements.
     */
    private boolean checkPermission(Boolean granted) throws Exception {
        if (!granted) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setMessage("相关权限没有授权，请在设置中打开");
            builder.setPositiveButton("设置", (dialog, which) -> openAppSettings(dialog, which));
            builder.setNegativeButton("退出", (dialog, which) -> exitOnCancel(dialog, which));
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Bound to the "退出" button, so refusing to go to settings closes this screen.
     */
    private void exitOnCancel(DialogInterface dialog, int which) {
        finish();
    }

    private void request() {
        // RxPermissions emits a single Boolean that is true only when all three permissions are
        // granted, so one refusal is enough to raise the dialog. Granted values reach an observer
        // that ignores them, so nothing in this screen waits on the grant.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(granted -> checkPermission(granted))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        markDisposable(disposable);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        final ViewPager viewPager = findViewById(R.id.viewPager);

        // Linking before setAdapter works because TabLayout rebuilds its tabs when the pager
        // receives an adapter later.
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment("人员", PatrolDailyFragment.newInstance());
        pagerAdapter.addFragment("点位", PointDailyFragment.newInstance());

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two pages, so both fragments stay alive and switching tabs
        // never recreates either one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides the keyboard on every page switch, so typing started in one tab does not
                // leave it open over the other.
                KeyBoardUtils.closeKeyboard(PatrolDailyActivity.this, viewPager);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_daily);
        setTitle("日报");
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        // setStatusBarColor needs API 21, and it only shows once the translucent flag is cleared
        // and the window draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // initView and initData run before the permission request, so the tabs already exist when
        // any dialog appears.
        initView();
        initData();
        // This is where this class first asks for permissions. Coming back from the
        // settings screen asks again.
        request();
    }

    /**
     * Opens this package's page in system settings. Request code 0 is the value onActivityResult
     * checks before asking again.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so permissions are requested again whatever happened on the
        // settings page.
        if (requestCode == 0) {
            request();
        }
    }
}
