/*
 * Shows a pageable list of orders, each row with its own horizontal strip of photos. newInstance
 * sets a pending flag, and OrderListCompl receives it together with organizationId and userId on
 * every load, refresh and load-more call. onCreate subscribes to RxBus, and a matching
 * ACTION_REFRESH event reloads the list the same way pull-to-refresh does. Tapping a row opens
 * OrderActivity with the order id. Tapping a photo opens ImageActivity on that photo. The
 * presenter reports completion through onCompleted, which is forwarded to the list view.
 */
package com.syrorix.patrol.view.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.itemdecoration.VerticalDividerItemDecoration;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.presenter.compl.order.OrderListCompl;
import com.syrorix.patrol.view.activity.order.OrderActivity;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderListFragment extends AppBaseFragment<OrderInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    /**
     * Set once from the arguments and passed unchanged to the presenter with every load, refresh
     * and load-more request.
     */
    private boolean pending;
    private LoadMoreOrRefreshRecyclerView recyclerView;

    /**
     * Stores the flag in the arguments so it survives recreation; onCreate reads it back and uses
     * false if the key is absent.
     */
    public static OrderListFragment newInstance(boolean pending) {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        args.putBoolean("pending", pending);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pending = getArguments().getBoolean("pending", false);
        }
        loadDataPresenter = new OrderListCompl(this);
        // Listens on the shared bus on the main thread, because the refresh it triggers updates
        // the list; onSubscribe hands the subscription to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(RxBusPostInfo busPostInfo) {
                        // Events pass only if the tag equals this fragment's TAG or
                        // OrderActivity's simple class name, ignoring case, and the action is
                        // ACTION_REFRESH. For example, tag "orderactivity" with action
                        // "action_refresh" reaches the refresh, while any other tag is dropped.
                        if (!(TAG.equalsIgnoreCase(busPostInfo.tag) || OrderActivity.class.getSimpleName().equalsIgnoreCase(busPostInfo.tag))) {
                            return;
                        } else if (!"ACTION_REFRESH".equalsIgnoreCase(busPostInfo.action)) {
                            return;
                        }

                        // Uses the same arguments as onRefresh, so a bus-triggered reload behaves
                        // like pull-to-refresh.
                        loadDataPresenter.onRefresh(pending, organizationId, userId);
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
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_order_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Progress is shown before the first request so the list area is not blank while loading.
        showProgress();
        loadDataPresenter.loadData(pending, organizationId, userId);
    }

    @Override
    public void initView() {
        // The list is looked up inside progressLayout, which must already be inflated.
        recyclerView = (LoadMoreOrRefreshRecyclerView) progressLayout.findViewById(R.id.recyclerView);

        mAdapter = new CommonRVAdapter<OrderInfo>(getContext(), data, R.layout.patrol_fragment_order_list_item) {
            @Override
            public void convert(int pos, CommonRVViewHolder holder, OrderInfo item) {
                // Each text goes through AppUtil.getCharSequenceStr with the current filter; area
                // and point names are joined with "-", so area "North" and point "P3" give
                // "North-P3".
                holder.setText(R.id.targetName, AppUtil.getCharSequenceStr(OrderListFragment.this.getContext(), item.getTargetName(), OrderListFragment.this.filter));
                holder.setText(R.id.area_point, AppUtil.getCharSequenceStr(OrderListFragment.this.getContext(), item.getAreaName() + "-" + item.getPointName(), OrderListFragment.this.filter));
                holder.setText(R.id.pointAddress, AppUtil.getCharSequenceStr(OrderListFragment.this.getContext(), item.getPointAddress(), OrderListFragment.this.filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(OrderListFragment.this.getContext(), item.getRemark(), OrderListFragment.this.filter));
                // A new photo adapter is set on every bind, because a recycled row may previously
                // have shown another order's photos.
                RecyclerView rvPhoto = (RecyclerView) holder.getView(R.id.rv_photo);
                rvPhoto.setAdapter(new CommonRVAdapter<String>(OrderListFragment.this.getContext(), item.getPhotos(), R.layout.patrol_activity_order_photo_item) {
                    @Override
                    public void convert(int pos2, CommonRVViewHolder holder2, String item2) {
                        // Each photo is center-cropped, and a load-error drawable is shown if
                        // Glide fails.
                        Glide.with(OrderListFragment.this.getContext())
                                .load(item2)
                                .apply(new com.bumptech.glide.request.RequestOptions().optionalCenterCrop())
                                .error(R.drawable.base_ic_img_load_error)
                                .into((ImageView) holder2.getView(R.id.imageView));

                        holder2.setOnClickListener(v -> onPhotoClicked(pos2, item, v));
                    }

                    private void onPhotoClicked(int pos2, OrderInfo item, View v) {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        // Opens the viewer at the tapped index with all of the order's photos;
                        // tapping the second of three starts at position 1.
                        ImageActivity.newInstance(OrderListFragment.this.getContext(), pos2, item.getPhotos().toArray(new String[0]));
                    }
                });
                rvPhoto.setLayoutManager(new LinearLayoutManager(OrderListFragment.this.getContext(), RecyclerView.HORIZONTAL, false));
                // A recycled row keeps the decoration from its earlier bind. Removing the single
                // existing one before adding a new one stops the 16dp gaps from stacking on each
                // rebind.
                if (rvPhoto.getItemDecorationCount() == 1) {
                    rvPhoto.removeItemDecorationAt(0);
                }
                // Adds 16dp white spacing between photos, converted to pixels for the current
                // screen density.
                rvPhoto.addItemDecoration(new VerticalDividerItemDecoration.Builder(OrderListFragment.this.getContext()).size(DensityUtils.dp2px(OrderListFragment.this.getContext(), 16)).color(0xFFFFFFFF).build());
                holder.setOnClickListener(v -> onOrderClicked(item, v));
            }

            private void onOrderClicked(OrderInfo item, View v) {
                // A tap flagged as a double click is dropped, so one tap opens only one detail
                // screen.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens the order detail screen, passing the order id under the key "id".
                OrderListFragment.this.startActivity(OrderActivity.class, new Extra("id", item.getId()));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLinearLayout();
        // This fragment receives the list's pull-to-refresh and load-more callbacks, defined
        // below.
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onCompleted() {
        // Passes the presenter's completion on to the list view that runs the refresh and
        // load-more gestures.
        recyclerView.onCompleted();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same pending flag, organization and user as the first
        // load.
        loadDataPresenter.onRefresh(pending, organizationId, userId);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same three arguments; the presenter decides which page comes next.
        loadDataPresenter.onLoadMore(pending, organizationId, userId);
    }
}
