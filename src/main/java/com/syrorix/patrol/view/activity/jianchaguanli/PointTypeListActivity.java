/*
 * Shows the organization's point types as a list and opens PointTypeActivity, either with the
 * tapped item as the "data" extra or with no extra from the add button. onCreate sets the layout,
 * the progress helper and a PointTypeCompl presenter, then runs initView, which binds the
 * inherited data list to an adapter, and then initData, which shows progress and asks the
 * presenter to load by organizationId. A bus subscription, registered through markDisposable,
 * calls onRefresh on the presenter when a post carries this activity's TAG and the ACTION_REFRESH
 * action.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.presenter.compl.jianchaguanli.PointTypeCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PointTypeListActivity extends AppBaseActivity<PointTypeInfo> {

    /**
     * Kept as a field because showError anchors its snackbar on it; it is only set in initView.
     */
    private RecyclerView recyclerView;

    @Override
    protected void initData() {
        super.initData();
        showProgress();
        // Needs loadDataPresenter, which onCreate creates before it calls initData.
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    protected void initView() {

        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PointTypeInfo>(this, data, R.layout.patrol_activity_point_type_list_item) {

            // Returns early when DoubleClickUtils.isDoubleClick() is true, so a quick second tap
            // opens no second screen; the tapped item is passed under the "data" key.
            private void onPointTypeClick(PointTypeInfo patrolPointInfo, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivityEx(PointTypeActivity.class, new Extra("data", patrolPointInfo));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, PointTypeInfo item) {
                holder.setText(R.id.name, item.getName());

                // Only users whose isManager is true are listed. With none, the row shows the
                // fixed no-manager label; otherwise their names are joined by commas after the
                // label prefix, so managers A and B give the prefix followed by "A,B".
                if (Stream.of(item.getUsers()).filter(TreeInfo::isManager).count() == 0) {
                    holder.setText(R.id.users, "负责人：无");
                } else {
                    String str = Stream.of(item.getUsers()).filter(TreeInfo::isManager).map(TreeInfo::getName)
                            .collect(Collectors.joining(",", "负责人：", ""));
                    holder.setText(R.id.users, str);
                }

                holder.setOnClickListener(v -> onPointTypeClick(item, v));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The floating button starts PointTypeActivity with no extra, unlike a row tap.
        findViewById(R.id.fab).setOnClickListener(v -> onAddClick(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_type_list);
        // The helper wraps the frameLayout container, so it has to come after setContentView.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        // The presenter must exist before initData below calls loadData on it.
        loadDataPresenter = new PointTypeCompl(this);
        setTitle("巡检类型");
        initView();
        initData();

        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo result) {
                        // Exceptions thrown by the refresh are printed here instead of escaping
                        // onNext.
                        try {
                            // Posts tagged for other screens are ignored; both the tag and the
                            // action are compared without regard to case.
                            if (TAG.equalsIgnoreCase(result.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(result.action)) {
                                    loadDataPresenter.onRefresh(organizationId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onAddClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityEx(PointTypeActivity.class);
    }

    @Override
    public void showError(String error) {
        // Uses the recyclerView set in initView as the snackbar's anchor.
        SnackBarUtils.errorShort(recyclerView, error);
    }

}
