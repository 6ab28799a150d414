/*
 * Shows the patrol home screen: three counters and a progress ring for today's statistics, plus
 * two four-column grids of module shortcuts chosen from the user's permissions, each opening
 * another screen. onCreate runs initView, which creates the views and both adapters, and then
 * initData. initData either binds a login service and waits for the login result on the RxBus, or,
 * when no credentials were passed, builds the grids at once for the current userId. A successful
 * login rebuilds the grids and fetches the statistics, and onResume fetches them again whenever
 * the screen returns. A floating button starts a QR scan whose result opens a check screen.
 */
package com.syrorix.patrol.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.aidl.LoginServer;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.ModuleInfo;
import com.syrorix.patrol.core.model.StatisticInfo;
import com.syrorix.patrol.core.service.LoginCallBackInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.core.view.PatrolCircleProgressBar;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeListActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;
import com.syrorix.patrol.view.activity.order.OrderListActivity;
import com.syrorix.patrol.view.activity.paiban.PatrolManageActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairListActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolHistoryActivity;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeListActivity;
import com.syrorix.patrol.view.activity.xianlu.LineListActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class HomeActivity extends AppBaseActivity {

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private PatrolCircleProgressBar circleProgressBar;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    /**
     * Credentials from the launching Intent, kept in fields so that login() can be repeated on
     * retry.
     */
    private String username;
    private String password;
    private TextView label1;
    private TextView label2;
    /**
     * Section containers that reLoadData makes visible each time it runs.
     */
    private View linearLayout;
    private View linearLayout1;


    /**
     * Back the first (repair) and second (patrol) grids. Both are created in initView and must
     * exist before initData calls reLoadData.
     */
    private CommonRVAdapter<ModuleInfo> mAdapter1 = null;
    private CommonRVAdapter<ModuleInfo> mAdapter2 = null;
    /**
     * Runs the entry's own click action; the clicked view is not used.
     */
    private static void invokeItemClick(ModuleInfo info, View view) { info.click(); }

    private void openRepairList() { startModel(RepairListActivity.class); }

    private void openRepairConfirmList() { startModel(RepairConfirmListActivity.class); }

    private void openLineList() { startModel(LineListActivity.class); }

    /**
     * Binds one cell for either adapter: the icon is loaded through Glide with center crop and a
     * cross-fade, then the name and the entry's click action are set.
     */
    private void convert(CommonRVViewHolder holder, ModuleInfo monitorItem) {
        RequestBuilder load = com.bumptech.glide.Glide.with(this).load(monitorItem.getIconRes()).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().priority(Priority.NORMAL));
        load.transition(DrawableTransitionOptions.withCrossFade());
        load.into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.name, monitorItem.getName());

        holder.setOnClickListener(v -> invokeItemClick(monitorItem, v));
        // The badge is forced to a 12 dp square and its text is cleared, so it shows as a plain
        // dot. It is visible only when the entry's count is above zero and is removed from layout
        // otherwise.
        TextView tv = (TextView) holder.getView(R.id.countImg);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
        lp.height = lp.width = DensityUtils.dp2px(this, 12);
        tv.setText("");
        if (monitorItem.getCount() > 0) tv.setVisibility(View.VISIBLE); else tv.setVisibility(View.GONE);
    }

    private void openPointTypeList() {
        startModel(PointTypeListActivity.class);
    }

    private void openPointTargetList() {
        startModel(PointTargetListActivity.class);
    }

    private void openPatrolDaily() {
        startModel(PatrolDailyActivity.class);
    }

    private void openRepairTypeList() {
        startModel(RepairTypeListActivity.class);
    }

    private void openRepairTargetList() {
        startModel(RepairTargetListActivity.class);
    }

    private void openPatrolTask() {
        startModel(PatrolActivity.class);
    }

    private void openPatrolHistory() {
        startModel(PatrolHistoryActivity.class);
    }

    private void openCheckList() {
        startModel(CheckListActivity.class);
    }

    private void openOrderList() {
        startModel(OrderListActivity.class);
    }

    /**
     * Requests the statistics for the current organization and user over today's range, from local
     * midnight to the next midnight. For example, at 14:30 on the 31st of a month the range runs
     * from that day at 00:00:00 to the 1st of the next month at 00:00:00.
     */
    private void loadData() {
        Calendar calendar = Calendar.getInstance();
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        // Calendar.add rolls the month or year over, so the end time is always the following day.
        calendar.add(Calendar.DATE,1);
        String endTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();

        // No request is sent while userId is empty.
        if (!TextUtils.isEmpty(userId))
        RetrofitClient
                .getInstance()
                .create(PatrolApiService.class)
                .statistic(organizationId, userId, startTime, endTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<StatisticInfo>>() {

                    // Failures are only printed, so the counters keep whatever they last showed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Hands the subscription to the base class's markDisposable.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<StatisticInfo> statisticInfoResult) {
                        // Only ret 200 updates the counters; any other code prints the server
                        // message and leaves the counters as they were.
                        if (statisticInfoResult.getRet() == 200) {
                            reLoadCounts(statisticInfoResult.getData());
                        } else {
                            System.out.println(statisticInfoResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void openPatrolManage() {
        startModel(PatrolManageActivity.class);
    }

    private void openAreaList() {
        startModel(AreaListActivity.class);
    }

    /**
     * Writes three two-line counters, each a number above a label. The label is shrunk to 70% and
     * tinted white at alpha B3, about 70% opacity.
     */
    private void reLoadCounts(StatisticInfo statisticInfo) {
        SpannableStringBuilder builder;
        // 我的异常数/总异常数 漏检点
        builder = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d\n异常记录", statisticInfo.getMyExceptionCount(), statisticInfo.getTotalExceptionCount()));
        // The span covers the last four characters, which are the label. With 2 of 5 exceptions
        // the text is "2/5", a newline and the label, eight characters in all, so the span runs
        // from 4 to 8.
        builder.setSpan(new RelativeSizeSpan(0.7f), builder.length() - 4, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), builder.length() - 4, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder builder1;
        builder1 = new SpannableStringBuilder(String.format(Locale.CHINA, "%d\n漏检点", statisticInfo.getUncheckedPointCount()));
        // The label here has three characters, so the span starts three from the end.
        builder1.setSpan(new RelativeSizeSpan(0.7f), builder1.length() - 3, builder1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), builder1.length() - 3, builder1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder builder2;
        builder2 = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d\n今日任务", statisticInfo.getCompletedTaskCount(), statisticInfo.getTotalTaskCount()));
        // This span starts five from the end, one more than the four-character label, so it also
        // takes in the newline. For 3 of 8 tasks the text is eight characters and the span runs
        // from 3 to 8.
        builder2.setSpan(new RelativeSizeSpan(0.7f), builder2.length() - 5, builder2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), builder2.length() - 5, builder2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Skipped when there are no tasks, so the division never runs on zero and the ring keeps
        // its previous value. With 3 of 8 done, the ratio 0.375 becomes 37.5, and the cast
        // truncates that to 37.
        if (statisticInfo.getTotalTaskCount() != 0)
            circleProgressBar.setProgress((int) ((float) statisticInfo.getCompletedTaskCount() / statisticInfo.getTotalTaskCount() * 100f), true);


        textView1.setText(builder);
        textView2.setText(builder1);
        textView3.setText(builder2);
    }

    /**
     * Builds both grids from the permission set: repair modules in the first, patrol modules in
     * the second, in the order written here. Both grids are emptied first, so a repeated call
     * shows each permitted entry once.
     */
    private void reLoadData() {
        mAdapter1.clear();
        mAdapter2.clear();
        // 上报
        if(permissions.contains("repair-report") || permissions.contains("repair-admin"))
            mAdapter1.add(new ModuleInfo().setName("上报").setIconRes(R.drawable.patrol_ic_icon_sb).setClick(this::openRepairList));
        // 维修
        if(permissions.contains("repair-confirm"))
            mAdapter1.add(new ModuleInfo().setName("维修").setIconRes(R.drawable.patrol_ic_icon_wx).setClick(this::openRepairConfirmList));
        // The two admin entries come after report and confirm. Admin rights alone therefore give
        // three repair entries: report, type and target.
        if (permissions.contains("repair-admin")) {
            mAdapter1.add(new ModuleInfo().setName("维修类型").setIconRes(R.drawable.patrol_ic_icon_wxlx).setClick(this::openRepairTypeList));
            mAdapter1.add(new ModuleInfo().setName("维修项").setIconRes(R.drawable.patrol_ic_icon_wxx).setClick(this::openRepairTargetList));
        }
        // 今日任务
        if (permissions.contains("patrol:task:mobile:today")) {
            mAdapter2.add(new ModuleInfo().setName("今日任务").setIconRes(R.drawable.patrol_ic_icon_jrrw).setClick(this::openPatrolTask));
        }
        // 历史记录
        if (permissions.contains("patrol:task:mobile:history")) {
            mAdapter2.add(new ModuleInfo().setName("历史任务").setIconRes(R.drawable.patrol_ic_icon_xgjl).setClick(this::openPatrolHistory));
        }
        // 巡检记录
        if (permissions.contains("patrol:record:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("巡检记录").setIconRes(R.drawable.patrol_ic_icon_jc).setClick(this::openCheckList));
        }
        // 工单
        if (permissions.contains("patrol:order:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("工单").setIconRes(R.drawable.patrol_icon_gd).setClick(this::openOrderList));
        }
        // 排班管理
        if (permissions.contains("patrol:schedule:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("排班管理").setIconRes(R.drawable.patrol_ic_icon_pbgl).setClick(this::openPatrolManage));
        }
        // 区域管理
        if (permissions.contains("patrol:area:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("区域管理").setIconRes(R.drawable.patrol_ic_icon_qy).setClick(this::openAreaList));
        }
        // 线路管理
        if (permissions.contains("patrol:line:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("线路管理").setIconRes(R.drawable.patrol_ic_icon_xgxl).setClick(this::openLineList));
        }
        // 巡检类型
        if (permissions.contains("patrol:type:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("巡检类型").setIconRes(R.drawable.patrol_ic_icon_xglx).setClick(this::openPointTypeList));
        }
        // 巡检项
        if (permissions.contains("patrol:target:mobile")) {
            mAdapter2.add(new ModuleInfo().setName("巡检项").setIconRes(R.drawable.patrol_ic_icon_xgx).setClick(this::openPointTargetList));
        }
        // 日报
        if (permissions.contains("patrol:daily:mobile")) mAdapter2.add(new ModuleInfo().setName("日报").setIconRes(R.drawable.patrol_ic_icon_rb).setClick(this::openPatrolDaily));

        // Section labels appear only when both grids have entries. If one grid is empty, it and
        // its label are hidden, and the other grid shows without a label. For example, no repair
        // entries and three patrol entries leave only the second grid, unlabeled.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout1.setVisibility(View.VISIBLE);
        if (mAdapter1.getItemCount() == 0) {
            label1.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        } else {
            if(mAdapter2.getItemCount()==0) label1.setVisibility(View.GONE); else label1.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.VISIBLE);
        }
        if (mAdapter2.getItemCount() == 0) {
            label2.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            if(mAdapter1.getItemCount()==0) label2.setVisibility(View.GONE); else label2.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the given screen with no extras; every module entry's action goes through here.
     */
    private void startModel(Class activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    protected void initData() {
        super.initData();
        reLoadCounts(new StatisticInfo());
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // 需要登录
            RxBus.get().toObservable(LoginCallBackInfo.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<LoginCallBackInfo>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    markDisposable(d);
                }

                @Override
                public void onNext(LoginCallBackInfo loginCallBackInfo) {
                    // Logout events on the same bus are ignored here.
                    if (loginCallBackInfo.logout) {
                        return;
                    }
                    if (loginCallBackInfo.success) {
                        // On success the base initData is run again before reLoadData and
                        // loadData, which read the base-class permissions, userId and
                        // organizationId fields.
                        showContent();
                        HomeActivity.super.initData();
                        reLoadData();
                        loadData();
                    } else {
                        // On failure the message is shown with a retry that calls login() again on
                        // the bound service.
                        showProgressLayoutError(loginCallBackInfo.msg, this::retryLogin);
                    }
                }



                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
                private void retryLogin() {
                    // Calls the activity's login() with the stored credentials.
                    login();
                }
            });
            // The progress view stays up until a LoginCallBackInfo arrives.
            showProgress();
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.syrorix.usermodel.service.LoginService");

            // AppUtil turns the class-name intent into an explicit one. A null result ends the
            // method with nothing bound and the progress view still showing.
            Intent intent1 = AppUtil.getExplicitIntent(this, intent);
            if (intent1 == null) return;
            // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected then calls
            // login().
            bindService(intent1, serviceConnection, BIND_AUTO_CREATE);

        } else {
            // Without credentials this path relies on an existing userId. When userId is empty,
            // the error offers a retry that reruns initData. Otherwise the grids are built now,
            // and the statistics come from onResume.
            if (TextUtils.isEmpty(userId))
                showProgressLayoutError("缺少用户名", this::initData);
            else {
                reLoadData();
            }
        }
    }

    /**
     * Set and cleared by serviceConnection; it is null before binding completes and after a
     * disconnect.
     */
    private LoginServer loginServer = null;
    /**
     * Called from onServiceConnected and from the retry. The result arrives through the
     * LoginCallBackInfo subscription, not from this call. Exceptions are printed and shown as an
     * error that offers a retry.
     */
    private void login() {
        try {
            loginServer.login(username, password);
        } catch (Exception e) {
            e.printStackTrace();
            showProgressLayoutError("登录失败", this::login);
        }
    }

    @Override
    protected void initView() {

        // Looks up the views used later. initData writes to these views and to the adapters below,
        // so onCreate must call initView first.
        linearLayout1 = findViewById(R.id.linearLayout1);
        linearLayout = findViewById(R.id.linearLayout);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        circleProgressBar = (PatrolCircleProgressBar) findViewById(R.id.circleProgressBar);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        label1 = (TextView) findViewById(R.id.label1);
        label2 = (TextView) findViewById(R.id.label2);

        // Disabled, so the ring only reflects what reLoadCounts sets.
        circleProgressBar.setEnabled(false);

        findViewById(R.id.fab).setOnClickListener(this::startQrScan);

        // Both adapters use the same item layout, delegate binding to the shared convert method
        // and start from empty lists that reLoadData fills.
        mAdapter1 = new CommonRVAdapter<ModuleInfo>(this, new ArrayList<>(), R.layout.patrol_activity_home_item) {
            @Override
            public void convert(int i, CommonRVViewHolder commonRVViewHolder, ModuleInfo moduleInfo) {
                HomeActivity.this.convert(commonRVViewHolder, moduleInfo);
            }
        };
        mAdapter2 = new CommonRVAdapter<ModuleInfo>(this, new ArrayList<>(), R.layout.patrol_activity_home_item) {
            @Override
            public void convert(int i, CommonRVViewHolder commonRVViewHolder, ModuleInfo moduleInfo) {
                HomeActivity.this.convert(commonRVViewHolder, moduleInfo);
            }
        };
        recyclerView1.setAdapter(mAdapter1);
        // Four cells per row in each grid.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 4));

        recyclerView2.setAdapter(mAdapter2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code that startQrScan uses. Canceled scans and other requests fall
        // through untouched.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            // 扫描结果回调
            String result = data.getStringExtra("ENCODE_DATA");
            if (TextUtils.isEmpty(result)) showError("请扫描点位二维码");
            else startActivityEx(CheckActivity.class, new Extra("qrCode", result));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_home);
        // For these two package names the screen acts as the app's top level: a logo, the app name
        // as title with two leading spaces, and no up arrow. Any other package gets a plain title
        // with an up arrow.
        if (getPackageName().equals("com.syrorix.com") || getPackageName().equals("cn.zhihuixunjian")) {
            setDisplayHomeAsUpEnabled(false);
            toolbar.setLogo(R.drawable.patrol_logo);
            setTitle("  " + getString(R.string.app_name));
        } else {
            setTitle("巡检");
            setDisplayHomeAsUpEnabled(true);
        }

        // initView must run before initData, which writes to the views and adapters that initView
        // creates.
        initView();
        initData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu is inflated only for the same two packages checked in onCreate.
        if (getPackageName().equals("com.syrorix.com") || getPackageName().equals("cn.zhihuixunjian"))
            getMenuInflater().inflate(R.menu.patrol_pms_menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        try {
            // unbindService throws IllegalArgumentException when nothing was bound, as on the
            // no-credentials path or when no explicit intent was found, so any exception here is
            // swallowed.
            unbindService(serviceConnection);
        } catch (Exception e) {}
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap that DoubleClickUtils reports as a repeat is dropped and reported as unhandled.
        if (DoubleClickUtils.isDoubleClick(500)) return false;
        if (item.getItemId() == R.id.action_p) {
            Intent intent = new Intent();
            // The detail screen is started by class name within this package rather than by class
            // reference.
            intent.setClassName(getPackageName(), "com.wisdomit.app.core.MyDetailActivity");
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the statistics each time the screen returns to the foreground; loadData itself
        // skips the request while userId is empty.
        loadData();
    }

    private void startQrScan(View v) {
        // Repeated taps are dropped. The scan result comes back through onActivityResult with
        // request code 10086.
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(HomeActivity.this, CaptureActivity.class);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        HomeActivity.this.startActivityForResult(intent, 10086);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the AIDL proxy and sends the login at once. The reply arrives
            // through the RxBus subscription set up in initData.
            loginServer = LoginServer.Stub.asInterface(service);
            login();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Once this is cleared, a later login() call ends in its catch block and shows the
            // retry error.
            loginServer = null;
        }
    };
}
