/*
 * Shows a paged, refreshable list of repair reports for one status, loaded for the current user
 * through a RepairListPresenterCompl. onCreate reads the status argument, builds the presenter and
 * subscribes to RxBus before any load can run. initView binds each RepairInfo to a row and sends
 * taps to a detail screen or a handling screen. Initial load, pull-to-refresh, load-more and
 * matching bus messages all go through the same presenter with the stored status and userId, and
 * onCompleted ends the loading state on the list.
 */
package com.syrorix.patrol.view.fragment.shangbao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.presenter.compl.shangbao.RepairListPresenterCompl;
import com.syrorix.patrol.view.activity.RepairDetailActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RepairListFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    private String status;
    private LoadMoreOrRefreshRecyclerView recyclerView;

    /**
     * Keeps status in the arguments Bundle so it survives fragment recreation; onCreate reads it
     * back into the field.
     */
    public static RepairListFragment newInstance(String status) {
        Bundle args = new Bundle();
        RepairListFragment fragment = new RepairListFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_repair_list;
    }

    @Override
    public void initData() {
        super.initData();
        // The progress view is shown before the first request.
        showProgress();
        loadDataPresenter.loadData(status, userId);
    }

    @Override
    public void initView() {

        recyclerView = (LoadMoreOrRefreshRecyclerView) progressLayout.findViewById(R.id.recyclerView);
        // A 60dp bottom padding with clipToPadding off lets the last row scroll clear of whatever
        // sits over the list bottom instead of being cut by the padding.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 60));
        recyclerView.getRecyclerView().setClipToPadding(false);


        mAdapter = new CommonRVAdapter<RepairInfo>(getContext(), data, R.layout.patrol_fragment_repair_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairInfo item) {

                // Only the first photo is loaded. With no photos the image is hidden, and both
                // branches set visibility because recycled rows keep the previous item's state.
                if (item.getPhotos() != null && item.getPhotos().size() > 0) {
                    Glide.with(RepairListFragment.this.getContext()).load(item.getPhotos().get(0).getUrl())
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().error( R.drawable.photo_ic_img_load_error).priority(com.bumptech.glide.Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.imageView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageView, View.GONE);
                }

                //状态
                if (item.getConfirm() != null && !TextUtils.isEmpty(item.getConfirm().getId())) {
                    // A report counts as handled only when it has a confirm object with a
                    // non-empty id; the same test picks the target screen in onItemClick.
                    holder.setText(R.id.status, "已处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_ok);
                } else {
                    holder.setText(R.id.status, "待处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    // An unhandled report first gets the pending label. A level of "普通" shows the
                    // level text on the same colour, and "紧急" shows it on the refuse colour. Any
                    // other level, or null, keeps the pending label.
                    if ("普通".equals(item.getLevel())) {
                        holder.setText(R.id.status, item.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    } else if ("紧急".equals(item.getLevel())) {
                        holder.setText(R.id.status, item.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_refuse);
                    }
                }

                holder.setText(R.id.point, AppUtil.getCharSequenceStr(RepairListFragment.this.getContext(), item.getPoint().getName(), filter));
                holder.setText(R.id.type, AppUtil.getCharSequenceStr(RepairListFragment.this.getContext(), item.getTypeName(), filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(RepairListFragment.this.getContext(), item.getRemark(), filter));
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(RepairListFragment.this.getContext(), item.getCreateByName(), filter));
                // Date text from AppUtil plus a 24-hour time, so a report created at 2:05 PM ends
                // with "14:05".
                holder.setText(R.id.time, AppUtil.getDateStr(item.getCreateTime()) + " " + DateFormat.format("HH:mm", item.getCreateTime()).toString());

                // The listener is set again on every bind so a recycled row opens the item now
                // shown, not the one it held before.
                holder.setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(RepairInfo item, View v) {
                // A second tap that DoubleClickUtils reports as a double click is dropped, so one
                // tap opens only one screen.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (item.getConfirm() != null && !TextUtils.isEmpty(item.getConfirm().getId())) {
                    Intent intent = new Intent(RepairListFragment.this.getContext(), RepairDetailActivity.class);
                    // Both screens receive this fragment's TAG, the same value the bus filter in
                    // onCreate matches, so a refresh posted with that tag reloads this list.
                    intent.putExtra("TAG", RepairListFragment.this.TAG);
                    intent.putExtra("DATA", item);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RepairListFragment.this.getContext(), RepairActivity.class);
                    intent.putExtra("TAG", RepairListFragment.this.TAG);
                    intent.putExtra("DATA", item);
                    startActivity(intent);
                }
            }

        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);

    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

        loadDataPresenter = new RepairListPresenterCompl(this);

        // Subscribed in onCreate and handed to markDisposable. Events are observed on the main
        // thread because onRefresh leads to view updates.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Only a message whose tag equals this fragment's TAG and whose action
                            // is ACTION_REFRESH, both ignoring case, triggers a reload; every
                            // other message is ignored. Exceptions are printed and kept out of the
                            // stream.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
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
        // Passes the same status and userId as the first load, so further pages extend the same
        // filtered list.
        loadDataPresenter.onLoadMore(status, userId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(status, userId);
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar on the list itself.
        SnackBarUtils.errorShort(recyclerView, msg);
    }


}
