/*
 * Lists the organization's patrol targets in a refreshable, paged RecyclerView and opens
 * PointTargetActivity to add or edit one. Loading is handed to a PointTargetCompl presenter, which
 * reports back through onCompleted and showError. onCreate sets up the progress helper and the
 * presenter before initData starts the first load. It then subscribes to RxBus, so that a refresh
 * event tagged with this activity's TAG reloads the list.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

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
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.jianchaguanli.PointTargetCompl;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;

public class PointTargetListActivity extends AppBaseActivity<PointTargetInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    private LoadMoreOrRefreshRecyclerView recyclerView;


    /**
     * The add screen gets no "data" extra, which PointTargetActivity treats as a new target.
     */
    private void onAddClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityEx(PointTargetActivity.class);
    }

    @Override
    protected void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.loadData(this.organizationId);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Extra 100dp bottom padding, kept scrollable by turning clipToPadding off, lets the last
        // rows scroll up clear of the list's bottom edge.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100));
        recyclerView.getRecyclerView().setClipToPadding(false);
        // The adapter is bound to the inherited data list, so the rows show whatever that list
        // holds.
        mAdapter = new CommonRVAdapter<PointTargetInfo>(this, data, R.layout.patrol_activity_point_target_list_item) {
            private void onItemClick(PointTargetInfo model, View view) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Passing the row's model as the "data" extra opens PointTargetActivity in edit
                // mode with the fields filled in.
                PointTargetListActivity.this.startActivityEx(PointTargetActivity.class, new Extra("data", model));
            }

            @Override
            public void convert(int i, CommonRVViewHolder holder, PointTargetInfo model) {
                holder.setText(R.id.name, model.getName());
                holder.setText(R.id.remark, model.getRemark());
                // Type names are joined with commas; a target with no types yields an empty
                // string, which hides the types row below.
                String typeValue = Stream.of(model.getTypes()).map(PointTypeInfo::getName).collect(com.annimon.stream.Collectors.joining(","));
                holder.setText(R.id.types, typeValue);
                // Both branches set visibility because row holders are reused; otherwise a view
                // hidden for an earlier row would stay hidden.
                if (TextUtils.isEmpty(model.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                if (TextUtils.isEmpty(typeValue)) {
                    holder.setVisibility(R.id.types, View.GONE);
                } else {
                    holder.setVisibility(R.id.types, View.VISIBLE);
                }
                holder.setOnClickListener(v -> onItemClick(model, v));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    @Override
    public void showError(String e) {
        SnackBarUtils.errorShort(recyclerView, e);
    }

    @Override
    public void onCompleted() {
        // Forwards the presenter's end-of-load signal to the list so its refresh or load-more
        // state ends.
        recyclerView.onCompleted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_acitivty_point_target_list);
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        // The presenter must exist before initData, which calls loadData on it.
        loadDataPresenter = new PointTargetCompl(this);
        setTitle("巡检项");
        initView();
        initData();
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // The try block keeps an exception in handling an event from escaping
                        // onNext; the exception is only printed.
                        try {
                            // A reload happens only when the tag equals this activity's TAG and
                            // the action is ACTION_REFRESH, both ignoring case; all other events
                            // are dropped.
                            if (TAG.equalsIgnoreCase(info.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                    onRefresh();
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
    public void onLoadMore() {
        // Paging and refresh pass the same organizationId as the first load, so every page comes
        // from one organization.
        loadDataPresenter.onLoadMore(this.organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(this.organizationId);
    }
}
