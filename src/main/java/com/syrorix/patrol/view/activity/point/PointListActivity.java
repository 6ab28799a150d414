/*
 * Lists an organization's patrol points, optionally narrowed to the area passed in the DATA extra,
 * and routes into AddPointActivity. Loading is delegated to the PointCompl presenter, whose
 * results fill the inherited data list that the adapter shows; an ACTION_REFRESH bus event
 * addressed to this TAG reloads it. Tapping a row opens that point for editing. The floating
 * button scans a QR code, which is looked up with points: an existing point opens for editing, and
 * a ret of 404 opens a new point prefilled with the code and this area.
 */
package com.syrorix.patrol.view.activity.point;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.point.PointCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 点位管理
 */
public class PointListActivity extends AppBaseActivity {

    private RecyclerView recyclerView;
    /**
     * Optional area filter; when it is null, no area id is passed to the presenter.
     */
    private AreaInfo areaInfo;
    /**
     * Public list that loadDateCommit fills from data.
     */
    public List<PointInfo> points = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pint_list);
        // The progress helper and the presenter are created before initView and initData, because
        // initData shows progress and calls loadData on the presenter.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        loadDataPresenter = new PointCompl(this);
        setTitle("点位管理");
        initView();
        initData();

        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                try {
                    // Matches this activity's TAG and ACTION_REFRESH case-insensitively, then
                    // reruns the presenter with the same organization, area and filter used on the
                    // first load.
                    if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                        loadDataPresenter.onRefresh(organizationId, areaInfo != null ? areaInfo.getId() : null, filter);
                    }
                } catch (Exception e) {
                    // Errors during a refresh are printed here instead of leaving onNext.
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
    protected void initData() {
        super.initData();
        areaInfo = (AreaInfo) getIntent().getSerializableExtra("DATA");
        showProgress();
        loadDataPresenter.loadData(organizationId, areaInfo != null ? areaInfo.getId() : null, filter);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Binds the inherited data list; each row shows the name, the address, the unencrypted QR
        // code and the point's type names.
        mAdapter = new CommonRVAdapter<PointInfo>(this, data, R.layout.patrol_activity_point_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo item) {
                holder.setText(R.id.pointName, item.getName());
                holder.setText(R.id.address, item.getAddress());
                holder.setText(R.id.qrCode, item.getUnencryptedQrCode());
                // An empty type list shows a no-type label; otherwise the names are joined with
                // commas, so types named A and B show as A,B.
                if (item.getTypes().size() == 0) {
                    holder.setText(R.id.types, "无类型");
                } else {
                    holder.setText(R.id.types, Stream.of(item.getTypes()).map(PointTypeInfo::getName).collect(Collectors.joining(",")));
                }
                holder.setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(PointInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Opens the editor with the row's point under the data extra, which
                // AddPointActivity reads as edit mode.
                PointListActivity.this.startActivityEx(AddPointActivity.class, new Extra("data", item));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.fab).setOnClickListener(this::onScanClick);
    }

    private void onScanClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        // Request code 10086 ties the scan result back to the check in onActivityResult.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void loadDateCommit() {
        // Appends every entry of the inherited data list to points.
        points.addAll(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for the scan request; a cancelled scan is ignored.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // The scanned text arrives under ENCODE_DATA; an empty code shows a prompt to scan a
            // point QR code.
            final String qrCode = data.getStringExtra("ENCODE_DATA");
            if (TextUtils.isEmpty(qrCode)) {
                showError("请扫描点位二维码");
                return;
            }
            RetrofitClient.getInstance().create(PatrolApiService.class)
                    .points(qrCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                            showLoadingProgress();
                        }

                        @Override
                        public void onNext(Result<ArrayList<PointInfo>> result) {
                            // With ret 200, the first returned point opens for editing. A ret of
                            // 404 is treated as no point for this code and opens the editor in
                            // create mode with the scanned code and the current area. Any other
                            // ret shows the server message.
                            if (result.getRet() == HttpURLConnection.HTTP_OK) {
                                final PointInfo pointInfo = result.getData().get(0);
                                Intent intent = new Intent(PointListActivity.this, AddPointActivity.class);
                                intent.putExtra("data", pointInfo);
                                intent.putExtra("TAG", TAG);
                                startActivity(intent);
                            } else if (result.getRet() == 404) {
                                Intent intent = new Intent(PointListActivity.this, AddPointActivity.class);
                                intent.putExtra("QR_CODE", qrCode);
                                intent.putExtra("AREA_DATA", areaInfo);
                                intent.putExtra("TAG", TAG);
                                startActivity(intent);
                            } else {
                                showError(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingProgressDismiss();
                            // Unlike type loading in AddPointActivity, this shows the raw
                            // throwable message, falling back to a generic text when it is empty.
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

    @Override
    public void showError(String msg) {
        // Snackbars are anchored on the list.
        SnackBarUtils.errorShort(recyclerView, msg);
    }

}
