/*
 * Lists the organisation's repair items, each row showing the item name and its type names joined
 * by commas. Loading, refresh and load-more are delegated to a presenter, and the base activity
 * keeps the shared data list and adapter. Tapping a row opens the detail screen in edit mode with
 * that item; the add button opens it in create mode. An RxBus subscription reloads the list when a
 * message carrying this activity's TAG and the refresh action arrives.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.weixiuguanli.RepairTargetCompl;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RepairTargetListActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    /**
     * Wrapper view that provides the inner RecyclerView and reports refresh and load-more gestures
     * to this activity.
     */
    private LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_target_list);

        // Progress overlay drawn inside the frameLayout container; showProgress() in initData()
        // relies on it being set first.
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));

        // Presenter is created before initData(), which immediately calls loadData on it.
        loadDataPresenter = new RepairTargetCompl(this);

        setTitle("维修项");

        initView();
        initData();

        // Only a message whose tag matches this activity's TAG and whose action is ACTION_REFRESH
        // triggers a reload; any other message is ignored.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo t) {
                        // Catching here keeps one failing message from ending the subscription, so
                        // later refresh messages are still handled.
                        try {
                            if (RepairTargetListActivity.this.TAG.equalsIgnoreCase(t.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(t.action)) {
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
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Adds 100dp of bottom padding without clipping, so the last row can scroll up past the
        // bottom edge of the list.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100));
        recyclerView.getRecyclerView().setClipToPadding(false);

        // The adapter is backed by the shared data list, which the presenter fills.
        mAdapter = new CommonRVAdapter<RepairTargetInfo>(this, data, R.layout.patrol_activity_repair_target_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairTargetInfo repairTargetInfo) {
                holder.setText(R.id.name, repairTargetInfo.getName());

                // Joins the type names with a trailing comma, then strips the last character. For
                // example, types "X" and "Y" give "X,Y," and then "X,Y".
                String remark = "";
                for (RepairType repairType : repairTargetInfo.getTypes()) {
                    remark += repairType.getName() + ",";
                }
                if (!TextUtils.isEmpty(remark)) {
                    remark = remark.substring(0, remark.length() - 1);
                }
                holder.setText(R.id.remark, remark);
                // The remark line is hidden for items that have no types.
                if (TextUtils.isEmpty(remark)) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }

                holder.setOnClickListener(v -> onItemClick(repairTargetInfo, v));
            }

            private void onItemClick(RepairTargetInfo info, View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Passing the item as "data" makes the detail screen open in edit mode.
                startActivityEx(RepairTargetActivity.class, new Extra("data", info));
            }

        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the progress overlay before the first load starts.
        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    private void onAddClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // No extra is passed, so the detail screen opens in create mode with the delete button
        // hidden.
        startActivityEx(RepairTargetActivity.class);
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void onCompleted() {
        // Ends the refresh or load-more indicator once the presenter finishes.
        recyclerView.onCompleted();
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh both pass the same organizationId as the first load.
        loadDataPresenter.onLoadMore(organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId);
    }

}
