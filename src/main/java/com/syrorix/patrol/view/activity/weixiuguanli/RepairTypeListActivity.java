/*
 * Shows the organization's repair types in a list that can refresh and load more, and opens
 * RepairTypeActivity either blank (from the fab) or with a tapped type passed as the "data" extra.
 * onCreate sets up the layout, the progress helper and the RepairTypeCompl presenter before
 * initView builds the adapter over the inherited data list and initData starts the first load.
 * Pull-to-refresh and load-more both go back to the presenter with organizationId. An
 * ACTION_REFRESH bus event addressed to this activity's TAG reloads the list the same way.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.weixiuguanli.RepairTypeCompl;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 维修类型列表
 */

public class RepairTypeListActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    private LoadMoreOrRefreshRecyclerView recyclerView;


    /**
     * Opens RepairTypeActivity with no extra, so that screen starts empty; returns early when
     * DoubleClickUtils.isDoubleClick() is true.
     */
    private void openRepairTypeAdd(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityEx(RepairTypeActivity.class);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the progress layout before asking the presenter for this organization's types;
        // both the helper and the presenter are created in onCreate before initData runs.
        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    protected void initView() {


        recyclerView = findViewById(R.id.recyclerView);
        // Adds 100dp of bottom padding and turns off clipToPadding so rows scroll through that
        // padding, leaving empty room after the last row instead of a clipped strip.
        recyclerView.getRecyclerView().setPadding(0,0,0,DensityUtils.dp2px(this,100));
        recyclerView.getRecyclerView().setClipToPadding(false);

        mAdapter = new CommonRVAdapter<RepairType>(this, data, R.layout.patrol_activity_repair_type_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairType data) {
                holder.setText(R.id.name, data.getName());
                holder.setText(R.id.remark, data.getRemark());
                // Visibility is set in both branches because holders are reused: a row that hid an
                // empty or null remark could otherwise stay hidden when rebound to a type that has
                // one.
                if (TextUtils.isEmpty(data.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                holder.setOnClickListener(v -> openRepairTypeDetail(data, v));
            }

            private void openRepairTypeDetail(RepairType data, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Passes the tapped type as the "data" extra, which is how the same
                // RepairTypeActivity is opened for an existing entry rather than a new one.
                RepairTypeListActivity.this.startActivityEx(RepairTypeActivity.class, new Extra("data", data));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);

        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(v -> openRepairTypeAdd(v));
    }

    @Override
    public void showError(String s) {
        SnackBarUtils.errorShort(recyclerView, s);
    }

    @Override
    public void onCompleted() {
        // Passes the presenter's completion signal on to the refreshable list view.
        recyclerView.onCompleted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_type_list);
        // The progress helper and presenter must exist before initData, which calls showProgress
        // and loadDataPresenter.loadData.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        loadDataPresenter = new RepairTypeCompl(this);

        setTitle("维修类型");
        initView();
        initData();


        // Events are delivered on the main thread. Only those whose tag equals this activity's TAG
        // (ignoring case) and whose action is ACTION_REFRESH reload the list, and any exception
        // there is printed and swallowed so it does not leave onNext.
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
                                onRefresh();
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
    public void onLoadMore() {
        // Load-more and refresh both delegate to the presenter with the same organizationId used
        // by the first load.
        loadDataPresenter.onLoadMore(organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId);
    }
}
