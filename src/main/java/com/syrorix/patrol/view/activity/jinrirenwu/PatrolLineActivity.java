/*
 * Shows one patrol task, found by the id passed as the "id" intent extra. The screen has a header
 * with the line or point name, time window, remark, status badge, progress bar and completed
 * count, plus a list of the task's points filled through the presenter. initData seeds info with
 * the id and calls refreshTaskInfo; on success that replaces info and calls refreshRateView, which
 * in turn asks the presenter to refresh the point list. When the list is opened with a tag
 * matching PatrolActivity, tapping a point inside the task's time window stores it in pointInfo
 * and opens the QR scanner, and onActivityResult opens CheckActivity only if the scanned code
 * resolves to that same point. An RxBus refresh action addressed to this activity's TAG reloads
 * both the task and the points.
 */
package com.syrorix.patrol.view.activity.jinrirenwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PatrolPointInfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.jinrirenwu.PatrolPointPresenterCompl;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.util.DoubleClickUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * The PatrolPointInfo type argument matches the row type of the adapter built over the inherited
 * data list in initView.
 */
public class PatrolLineActivity extends AppBaseActivity<PatrolPointInfo> {

    private ImageView imageView;
    private TextView target;
    private TextView time;
    private TextView remark;
    private TextView countTv;
    private TextView status;
    private ProgressBar progressBar;
    /**
     * Current task: initData creates it holding only the id, and each successful fetch replaces it
     * with the first task returned, so every header field after the first fetch comes from the
     * server.
     */
    private PatrolTaskInfo info;
    /**
     * The point tapped just before the scanner was launched; the scan result is accepted only when
     * it resolves to this point's id.
     */
    private PatrolPointInfo pointInfo;


    /**
     * Counts points whose getCompleted is true against the list size, so 3 of 5 done gives "3/5".
     * The size and colour spans run from 0 to the index of the slash, so only the completed count
     * "3" is enlarged 1.3 times and tinted.
     */
    private CharSequence getCountText(PatrolTaskInfo info) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d", Stream.of(info.getPoints()).filter((it) -> {
            return it.getCompleted();
        }).count(), info.getPoints().size()));
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.3f), 0, spannableStringBuilder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, spannableStringBuilder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Fills the header from info and then triggers the point reload, so it must run only after
     * info has been replaced by fetched data, because it reads the times, rate and points.
     */
    private void refreshRateView() {
        // A non-empty line name means a route and gets the route icon. Otherwise the first point's
        // name is shown, and an empty Point is the fallback so an empty points list does not fail.
        if (!TextUtils.isEmpty(info.getLineName())) {
            imageView.setImageResource(R.drawable.patrol_icon_xjlx);
            target.setText(info.getLineName());
        } else {
            imageView.setImageResource(R.drawable.patrol_icon_xjd);
            target.setText(Stream.of(info.getPoints()).findFirst().orElse(new PatrolTaskInfo.Point()).getName());
        }
        time.setText(String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", info.getStartTime()), DateFormat.format("HH:mm", info.getEndTime())));
        if (TextUtils.isEmpty(info.getRemark())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setText(info.getRemark());
        }
        // The not-started, pending and in-progress states apply only when the task was created
        // today. A missing create time falls back to now, which counts as today.
        LocalDate newDate = LocalDate.now();
        LocalDate createTime = LocalDate.fromDateFields(Optional.ofNullable(info.getCreateTime()).orElse(new Date()));
        // Times are compared as HHmm integers, for example 09:05 becomes 905 and 18:30 becomes
        // 1830. Numeric order then matches clock order within one day, and the date part is
        // ignored.
        long startTime = Long.parseLong(DateFormat.format("HHmm", info.getStartTime()).toString());
        long endTime = Long.parseLong(DateFormat.format("HHmm", info.getEndTime()).toString());
        long current = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
        // A rate of exactly 1 wins regardless of the clock, and is checked before any time branch.
        if (info.getRate() == 1.0f) {
            status.setText("已完成");
            status.setBackgroundResource(R.drawable.patrol_ic_icon_ywc);
        } else if (newDate.isEqual(createTime) && current < startTime) {
            status.setText("未开始");
            status.setBackgroundResource(R.drawable.patrol_ic_icon_wks);
        } else if (newDate.isEqual(createTime) && current <= endTime) {
            if (info.getRate() == 0) {
                status.setText("待处理");
                status.setBackgroundResource(R.drawable.patrol_ic_icon_yks);
            } else if (info.getRate() > 0 && info.getRate() < 1) {
                status.setText("进行中");
                status.setBackgroundResource(R.drawable.patrol_ic_icon_jxz);
            }
        } else {
            if (info.getRate() < 1) {
                status.setText("已超时");
                status.setBackgroundResource(R.drawable.patrol_ic_icon_ycs);
            } else {
                status.setVisibility(View.GONE);
            }
        }
        // The rate is a 0 to 1 fraction scaled to a percent, so 0.456 gives 45 after the int cast
        // truncates.
        progressBar.setProgress((int) (info.getRate() * 100));
        countTv.setText(getCountText(info));
        // The point reload is chained here so it always uses the id of the task just fetched.
        loadDataPresenter.onRefresh(info.getId());
    }

    /**
     * Fetches the task by info's id on the io scheduler and handles the result on the main thread.
     * The empty and error layouts take this method as their retry action, so a retry repeats the
     * same request.
     */
    private void refreshTaskInfo() {
        RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .patrolTasksById(info.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Each subscription in this class is handed to markDisposable at subscribe
                        // time.
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> result) {
                        if (result.getRet() == 200) {
                            showContent();
                            // Only the first task in the list is used. An empty list yields a
                            // blank PatrolTaskInfo, which replaces the one holding the id.
                            info = Stream.of(result.getData()).findFirst().orElse(new PatrolTaskInfo());
                            refreshRateView();
                        } else if (result.getRet() == 404) {
                            // A ret of 404 shows the empty layout. Any other non-200 ret shows the
                            // server message, and network errors show the throwable; both offer a
                            // retry.
                            showProgressLayoutEmpty("未检索到任务", PatrolLineActivity.this::refreshTaskInfo);
                        } else {
                            showProgressLayoutError(result.getMsg(), PatrolLineActivity.this::refreshTaskInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgressLayoutError(e, PatrolLineActivity.this::refreshTaskInfo);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            showProgressLayoutError("没有ID", this::initData);
            return;
        }
        // Seeding info with just the id lets refreshTaskInfo build its request before any task
        // data exists.
        info = new PatrolTaskInfo().setId(id);
        // The progress layout stays until the fetch callback swaps in content, empty or error.
        showProgress();
        refreshTaskInfo();
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.imageView);
        target = (TextView) findViewById(R.id.target);
        time = (TextView) findViewById(R.id.time);
        remark = (TextView) findViewById(R.id.remark);
        countTv = (TextView) findViewById(R.id.countTv);
        status = (TextView) findViewById(R.id.status);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolPointInfo>(this, data, R.layout.patrol_activity_patrol_task_line_item) {

            // Uses the same inclusive HHmm window as the header. With a window of 0800 to 1700,
            // taps at 800 and at 1700 open the scanner, 759 reports too early, and 1701 reports
            // too late.
            private void onPointClick(PatrolPointInfo info, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                long startTime = Long.parseLong(DateFormat.format("HHmm", PatrolLineActivity.this.info.getStartTime()).toString());
                long endTime = Long.parseLong(DateFormat.format("HHmm", PatrolLineActivity.this.info.getEndTime()).toString());
                long current = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                if (startTime <= current && current <= endTime) {
                    // Stored before launching because the result callback receives only the
                    // scanned code, not the tapped row.
                    pointInfo = info;
                    Intent intent = new Intent(PatrolLineActivity.this, CaptureActivity.class);
                    intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                    // Request code 10086 must stay equal to the value checked in onActivityResult.
                    startActivityForResult(intent, 10086);
                } else if (startTime > current) {
                    showError("未到任务开始时间");
                } else {
                    showError("已超过任务结束时间");
                }
            }

            @Override
            public void convert(int position, CommonRVViewHolder viewHolder, PatrolPointInfo item) {
                viewHolder.setText(R.id.name, item.getName());
                if (TextUtils.isEmpty(item.getRemark())) {
                    viewHolder.setVisibility(R.id.remark, View.GONE);
                    viewHolder.setText(R.id.remark, "");
                } else {
                    viewHolder.setText(R.id.remark, item.getRemark());
                    viewHolder.setVisibility(R.id.remark, View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getAddress())) {
                    viewHolder.setVisibility(R.id.address, View.GONE);
                    viewHolder.setText(R.id.address, "");
                } else {
                    viewHolder.setText(R.id.address, item.getAddress());
                    viewHolder.setVisibility(R.id.address, View.VISIBLE);
                }
                // Completed rows show the done icon, the completion time and both connector lines.
                if (item.isCompleted()) {
                    viewHolder.setImageResource(R.id.statusImg, R.drawable.patrol_ic_baseline_done_24);
                    viewHolder.setImageResource(R.id.circle, R.drawable.patrol_task_line_item_ywc_bg);
                    viewHolder.setText(R.id.time, DateFormat.format("HH:mm", item.getCompletedTime()));
                    viewHolder.setVisibility(R.id.time, View.VISIBLE);
                    viewHolder.setVisibility(R.id.line, View.VISIBLE);
                    viewHolder.setVisibility(R.id.statusImg, View.VISIBLE);
                    viewHolder.setVisibility(R.id.line1, View.VISIBLE);
                } else {
                    viewHolder.setImageResource(R.id.circle, R.drawable.patrol_task_line_item_wwc_bg);
                    viewHolder.setVisibility(R.id.time, View.GONE);
                    viewHolder.setVisibility(R.id.line, View.GONE);
                    if (PatrolActivity.class.getSimpleName().equalsIgnoreCase(tag)) {
                        viewHolder.setImageResource(R.id.statusImg, R.drawable.patrol_ic_saoyisao1);
                        viewHolder.setVisibility(R.id.statusImg, View.VISIBLE);
                        viewHolder.setVisibility(R.id.line1, View.VISIBLE);
                    } else {
                        viewHolder.setVisibility(R.id.statusImg, View.GONE);
                        viewHolder.setVisibility(R.id.line1, View.GONE);
                    }
                }
                // The click listener is attached only in the PatrolActivity context, so lists
                // opened with any other tag do not react to taps.
                if (PatrolActivity.class.getSimpleName().equalsIgnoreCase(tag)) {
                    viewHolder.setOnClickListener((view) -> {
                        onPointClick(item, view);
                    });
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("ENCODE_DATA");
                // An empty scan result is rejected before any request is made.
                if (TextUtils.isEmpty(code)) {
                    showError("请扫描点位二维码");
                    return;
                }
                RetrofitClient.getInstance()
                        .create(PatrolApiService.class)
                        .points(code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                markDisposable(disposable);
                                // The loading overlay is shown at subscribe time and dismissed in
                                // both onError and onComplete, so it clears on either ending.
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result<ArrayList<PointInfo>> result) {
                                if (result.getRet() == 200) {
                                    // Only the first returned point is compared with pointInfo. A
                                    // different point opens a cancelable dialog naming the
                                    // expected point instead of continuing.
                                    if (result.getData().get(0).getId().equals(pointInfo.getId())) {
                                        startActivityEx(CheckActivity.class, new Extra("qrCode", code));
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(PatrolLineActivity.this);
                                        builder.setMessage("请扫描巡检点" + pointInfo.getName() + "的二维码");
                                        builder.setNegativeButton("取消", null);
                                        builder.setCancelable(true);
                                        builder.show();
                                    }
                                } else if (result.getRet() == 404) {
                                    showError("该点位还未被添加");
                                } else {
                                    showError(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingProgressDismiss();
                                // Falls back to a generic message when the throwable has no
                                // message.
                                if (TextUtils.isEmpty(e.getMessage())) {
                                    showError("未知错误");
                                } else {
                                    showError(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();
                            }
                        });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDataPresenter = new PatrolPointPresenterCompl(this);
        setContentView(R.layout.patrol_activity_patrol_task_line);
        setTitle("巡检路线");
        initView();
        initData();
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // Exceptions raised while refreshing are caught and printed here instead
                        // of escaping onNext.
                        try {
                            // Reacts only when both the tag (against TAG) and the action (against
                            // ACTION_REFRESH) match, ignoring case. It then reloads the point list
                            // and refetches the task, and the refetch reloads the points once more
                            // through refreshRateView.
                            if (TAG.equalsIgnoreCase(postInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                                    loadDataPresenter.onRefresh(info.getId());
                                    refreshTaskInfo();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
