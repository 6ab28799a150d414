/*
 * Lists the organization's patrol lines and opens AddLineActivity either without an extra, for a
 * new line from the fab, or with the tapped LineInfo as "data" for editing. onCreate sets up the
 * layout, the progress helper and the LineCompl presenter. initView then binds the adapter to the
 * inherited data list, and initData starts the first load with organizationId and filter. An
 * ACTION_REFRESH bus event addressed to this activity's TAG reloads through the presenter's
 * onRefresh with the same two arguments.
 */
package com.syrorix.patrol.view.activity.xianlu;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.xianlu.LineCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 线路列表
 */

public class LineListActivity extends AppBaseActivity {
    private RecyclerView recyclerView;

    /**
     * Opens AddLineActivity with no "data" extra, which that screen treats as a new line; returns
     * early when DoubleClickUtils.isDoubleClick() is true.
     */
    private void openAddLine(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityEx(AddLineActivity.class);
    }

    @Override
    protected void initData() {
        super.initData();
        showProgress();
        // The presenter and progress helper used here are created in onCreate before initData is
        // called.
        loadDataPresenter.loadData(organizationId, filter);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<LineInfo>(this, data, R.layout.patrol_activity_line_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, LineInfo data) {
                holder.setText(R.id.name, data.getName());
                holder.setText(R.id.remark, data.getRemark());
                // The row click carries this row's LineInfo, so AddLineActivity opens in edit mode
                // with its name, remark and points filled in.
                holder.setOnClickListener(v -> openLineDetail(data, v));
            }

            private void openLineDetail(LineInfo data, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                LineListActivity.this.startActivityEx(AddLineActivity.class, new Extra("data", data));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.fab).setOnClickListener(v -> openAddLine(v));
    }

    @Override
    public void showError(String s) {
        SnackBarUtils.errorShort(recyclerView, s);
    }

    @Override
    public void onCompleted() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_line_list);
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        // Must be set before initData, which calls loadDataPresenter.loadData.
        loadDataPresenter = new LineCompl(this);

        setTitle("线路管理");
        initView();
        initData();


        // Bus events are observed on the main thread. Only those for this TAG with action
        // ACTION_REFRESH reload the list, and exceptions are printed and swallowed so they do not
        // leave onNext.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        try {
                            if (TAG.equalsIgnoreCase(info.tag)
                                    && "ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                loadDataPresenter.onRefresh(organizationId, filter);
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
