/*
 * Shows a scrollable list of repair records for one status string, loaded page by page through a
 * presenter with that status and the inherited user id. onCreate reads the status from the
 * arguments and creates the presenter, and both must exist before initData asks for the first
 * load. The adapter built in initView turns each RepairInfo into a row with a photo, a status
 * badge and filter-highlighted texts. Tapping a row opens the detail activity with this fragment's
 * TAG. The fragment reloads whenever an RxBus post carries that same TAG and the refresh action.
 */
package com.syrorix.patrol.view.fragment.weixiu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.presenter.compl.weixiu.RepairConfirmListPresenterCompl;
import com.syrorix.patrol.view.activity.RepairDetailActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pull-to-refresh and load-more gestures from the list call back into onRefresh and onLoadMore,
 * which hand the same status and user id to the presenter.
 */
public class RepairConfirmListFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    private LoadMoreOrRefreshRecyclerView recyclerView;
    /**
     * Set only from the "status" argument in onCreate, and stays null if the fragment was built
     * without arguments.
     */
    private String status;

    /**
     * Android recreates fragments through this no-argument constructor, so all input must travel
     * through the arguments Bundle.
     */
    public RepairConfirmListFragment(){}

    /**
     * The status is kept in the arguments under "status", the same key onCreate reads, so it
     * survives the fragment being recreated by the system.
     */
    public static RepairConfirmListFragment newInstance(String status){
        final Bundle args = new Bundle();
        final RepairConfirmListFragment fragment = new RepairConfirmListFragment();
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

        // The progress view is shown before the first request, and the presenter is expected to
        // replace it with content or an error.
        showProgress();
        loadDataPresenter.loadData(status, this.userId);
    }

    /**
     * 初始化组件
     */
    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // A 60dp bottom padding with clipping turned off lets the last row scroll clear of the
        // bottom edge while rows still draw through the padded area.
        recyclerView.getRecyclerView().setPadding(0,0,0, DensityUtils.dp2px(getContext(),60));
        recyclerView.getRecyclerView().setClipToPadding(false);

        // Binds the inherited data list, so the presenter's loads show up through this adapter.
        mAdapter = new CommonRVAdapter<RepairInfo>(getContext(), data, R.layout.patrol_fragment_repair_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairInfo item) {
                // Only the first photo is shown, and the image view is hidden when the list is
                // null or empty so the row has no blank slot.
                if(item.getPhotos()!=null && item.getPhotos().size()>0){
                    RequestBuilder<Drawable> requestBuilder = Glide.with(RepairConfirmListFragment.this.getContext())
                            .load(item.getPhotos().get(0).getUrl())
                            .apply(RequestOptions.centerCropTransform().error(R.drawable.photo_ic_img_load_error).priority(Priority.NORMAL));
                    requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                    requestBuilder.into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.imageView, View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.imageView, View.GONE);
                }

                // A confirm record with a non-empty id marks the item as processed ("已处理"),
                // whatever its level.
                if (item.getConfirm()!=null && !TextUtils.isEmpty(item.getConfirm().getId())) {
                    holder.setText(R.id.status, "已处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_ok);
                } else {
                    // Unconfirmed items start as pending ("待处理"), and the level checks below may
                    // then replace the text and colour. For example, an unconfirmed "紧急" item
                    // shows "紧急" with the refuse colour, while an unconfirmed item with any other
                    // level keeps "待处理".
                    holder.setText(R.id.status, "待处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    if ("普通".equals(item.getLevel())) {
                        holder.setText(R.id.status, item.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    } else if ("紧急".equals(item.getLevel())) {
                        holder.setText(R.id.status, item.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_refuse);
                    }
                }
                // Each text goes through AppUtil with the inherited filter, so the same filter
                // value is applied to the point, type, remark and creator fields.
                holder.setText(R.id.point, AppUtil.getCharSequenceStr(RepairConfirmListFragment.this.getContext(), item.getPoint().getName(), RepairConfirmListFragment.this.filter));
                holder.setText(R.id.type, AppUtil.getCharSequenceStr(RepairConfirmListFragment.this.getContext(), item.getTypeName(), RepairConfirmListFragment.this.filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(RepairConfirmListFragment.this.getContext(), item.getRemark(), RepairConfirmListFragment.this.filter));
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(RepairConfirmListFragment.this.getContext(), item.getCreateByName(), RepairConfirmListFragment.this.filter));
                // Date part from AppUtil followed by the 24-hour time, for example a creation time
                // of 14:05 ends in " 14:05".
                holder.setText(R.id.time, AppUtil.getDateStr(item.getCreateTime()) + " " +  DateFormat.format("HH:mm", item.getCreateTime()).toString());

                // The listener is set on every bind, so each row opens the item it currently shows
                // even after view recycling.
                holder.setOnClickListener(v -> openDetail(item, v));

            }

            private void openDetail(RepairInfo item, View v){
                // Quick repeated taps are dropped so that one tap starts only one detail activity.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                final Intent intent = new Intent(RepairConfirmListFragment.this.getContext(), RepairDetailActivity.class);
                // The TAG is passed along with the item, which matches the tag that the RxBus
                // refresh check below compares against.
                intent.putExtra("TAG", RepairConfirmListFragment.this.TAG);
                intent.putExtra("DATA", item);
                RepairConfirmListFragment.this.startActivity(intent);
            }
        };

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    /*
     *****************************************************
     * 基类使用代码
     *****************************************************
     */

    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar anchored on the list instead of replacing its content.
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void onCompleted() {
        // Lets the list view end its refresh or load-more state once the presenter finishes a
        // request.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the status stays null and is passed to the presenter as null.
        if(getArguments()!=null)
            this.status  = getArguments().getString("status");

        loadDataPresenter = new RepairConfirmListPresenterCompl(this);
        // Listens on the shared bus for refresh posts, subscribing on the io scheduler and
        // delivering on the main thread so that onRefresh runs on the UI thread.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the inherited markDisposable instead of
                        // being stored in this class.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        try {
                            // Both the tag and the action are compared ignoring case, and posts
                            // for other tags are skipped, so one post refreshes only fragments
                            // sharing that TAG.
                            if (TAG.equalsIgnoreCase(info.tag) && "ACTION_REFRESH".equalsIgnoreCase(info.action)) {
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
        // Paging state is kept by the presenter, so this passes only the status and user id.
        loadDataPresenter.onLoadMore(status, this.userId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(status, this.userId);
    }
}
