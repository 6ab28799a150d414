/*
 * Lists the points of a patrol task that arrives whole as the serializable "data" extra, marking
 * each row as completed or not, and loads the points through the presenter by the task's id.
 * Scanning follows the same flow as the line screen: when opened with a tag matching
 * PatrolActivity, tapping a point inside the task's HHmm window stores it in pointInfo and opens
 * the QR scanner. onActivityResult opens CheckActivity only if the scanned code resolves to that
 * point. An RxBus refresh action addressed to this activity's TAG reloads the points, and every
 * error is shown as a short snackbar on the list.
 */
package com.syrorix.patrol.view.activity.jinrirenwu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

/**
 * As a dialog click listener, any button of a dialog that registers this activity closes it.
 */
public class PatrolPointActivity extends AppBaseActivity<PatrolPointInfo> implements DialogInterface.OnClickListener {
    /**
     * Kept as a field because showError anchors its snackbar to it.
     */
    private RecyclerView recyclerView;

    /**
     * The task object is taken as-is from the intent and never refetched, so its id and time
     * window stay as the caller sent them.
     */
    private PatrolTaskInfo info;
    /**
     * The point tapped before the scanner was launched; the scan result must resolve to this
     * point's id.
     */
    private PatrolPointInfo pointInfo;

    @Override
    protected void initData() {
        super.initData();
        info = (PatrolTaskInfo) getIntent().getSerializableExtra("data");
        showProgress();
        loadDataPresenter.loadData(info.getId());
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Each row shows name, remark, address and a completion badge, and is clickable only in
        // the PatrolActivity context.
        mAdapter = new CommonRVAdapter<PatrolPointInfo>(this, data, R.layout.patrol_activity_patrol_point_item) {

            // Same inclusive window rule as the line screen: with 0800 to 1700, a tap at 1700
            // opens the scanner and 1701 reports that the end time has passed.
            private void onPointClick(PatrolPointInfo info, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                long startTime = Long.parseLong(DateFormat.format("HHmm", PatrolPointActivity.this.info.getStartTime()).toString());
                long endTime = Long.parseLong(DateFormat.format("HHmm", PatrolPointActivity.this.info.getEndTime()).toString());
                long current = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                if (startTime <= current && current <= endTime) {
                    // Stored first, because onActivityResult compares the scanned point against
                    // it.
                    pointInfo = info;
                    Intent intent = new Intent(PatrolPointActivity.this, CaptureActivity.class);
                    intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                    // Request code 10086 must match the value checked in onActivityResult.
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
                if (item.isCompleted()) {
                    viewHolder.setText(R.id.status, "已完成");
                    viewHolder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                } else {
                    viewHolder.setText(R.id.status, "未完成");
                    viewHolder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_yks);
                }
                // The click handler is attached only when the tag names PatrolActivity.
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
                                // The loading overlay shown here is dismissed in both onError and
                                // onComplete.
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result<ArrayList<PointInfo>> result) {
                                if (result.getRet() == 200) {
                                    // Only the first returned point is compared; a mismatch opens
                                    // a cancelable dialog naming the expected point.
                                    if (result.getData().get(0).getId().equals(pointInfo.getId())) {
                                        startActivityEx(CheckActivity.class, new Extra("qrCode", code));
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(PatrolPointActivity.this);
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
                                // Falls back to a generic message when the throwable carries none.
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
        setContentView(R.layout.patrol_activity_patrol_point);
        setTitle("巡检点");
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
                        try {
                            // Only a matching TAG together with ACTION_REFRESH, compared ignoring
                            // case, reloads the points; the task header data is not refetched
                            // here.
                            if (TAG.equalsIgnoreCase(postInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                                    loadDataPresenter.onRefresh(info.getId());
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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.errorShort(recyclerView, message);
    }


}
