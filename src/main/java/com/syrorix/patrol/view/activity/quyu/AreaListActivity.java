/*
 * Lists the areas of the current organization in a refreshable, paged list and routes taps either
 * to an area's point list or, when the activity has a tag, back to the requester as a selection.
 * Loading goes through the AreaCompl presenter, which onCreate creates before initData issues the
 * first load. Pull-to-refresh, load-more and matching RxBus events all call back into that
 * presenter with organizationId. Long-pressing a row offers editing in AreaActivity, and the
 * floating button opens AreaActivity empty to create a new area.
 */
package com.syrorix.patrol.view.activity.quyu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.PopupMenu;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.quyu.AreaCompl;
import com.syrorix.patrol.view.activity.point.PointListActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;

import java.util.Locale;

public class AreaListActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    private LoadMoreOrRefreshRecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_acitivty_garbages_list);
        // The progress helper and presenter must exist before initData, which shows progress and
        // starts the first load.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        loadDataPresenter = new AreaCompl(this);
        setTitle("区域管理");
        initView();
        initData();

        // Events are delivered on the main thread because onRefresh drives the list's presenter;
        // the subscription's disposable is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Only posts whose tag matches this activity's TAG or
                            // PointListActivity's simple name, ignoring case, and whose action is
                            // ACTION_REFRESH trigger a reload; all others are ignored.
                            if(TAG.equalsIgnoreCase(rxBusPostInfo.tag)||PointListActivity.class.getSimpleName().equalsIgnoreCase(rxBusPostInfo.tag)) {
                                if("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                    onRefresh();
                                }
                            }
                        } catch (Exception e) {
                            // Catching here keeps an exception thrown during the refresh from
                            // escaping onNext.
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
        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The 100dp bottom padding, with clipToPadding off, lets the last rows scroll up out of
        // the bottom margin while rows still draw across it.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100));
        recyclerView.getRecyclerView().setClipToPadding(false);
        mAdapter = new CommonRVAdapter<AreaInfo>(this, data, R.layout.patrol_activity_area_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, AreaInfo areaInfo) {
                holder.setText(R.id.name, areaInfo.getName());
                if (areaInfo.getPoints().size() == 0) {
                    holder.setText(R.id.points, "0个点位");
                } else {
                    // Shows up to three point names followed by the total count: points A, B, C,
                    // D, E give "A,B,C等5个点位", and a single point P gives "P等1个点位".
                    holder.setText(R.id.points, Stream.of(areaInfo.getPoints()).limit(3).map(PointInfo::getName).collect(com.annimon.stream.Collectors.joining(",", "", String.format(Locale.CHINA, "等%d个点位", areaInfo.getPoints().size()))));
                }

                // showPopupMenu returns true, which consumes the long press so the row's normal
                // click does not also fire.
                holder.itemView.setOnLongClickListener(v -> showPopupMenu(holder, areaInfo, v));
                holder.setOnClickListener(v -> onItemClick(areaInfo, v));
            }

            private boolean showPopupMenu(CommonRVViewHolder holder, AreaInfo areaInfo, View v) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(AreaListActivity.this, holder.itemView);//第二个参数是绑定的那个view
                Menu menu = popup.getMenu();
                menu.add(Menu.NONE, Menu.FIRST, 2, "编辑");
                popup.setOnMenuItemClickListener(item -> onMenuItemClick(areaInfo, item));
                popup.show();
                return true;
            }

            private boolean onMenuItemClick(AreaInfo areaInfo, MenuItem item) {
                if (item.getItemId() == Menu.FIRST) {
                    // Passing the area as "DATA" opens AreaActivity in edit mode with its name
                    // filled in.
                    AreaListActivity.this.startActivityNoDoubleCLick(AreaActivity.class, new EduExtra("DATA", areaInfo));
                }
                return true;
            }

            private void onItemClick(AreaInfo areaInfo, View v) {
                // An empty tag means plain browsing, so the tap opens the area's points. A
                // non-empty tag means another screen asked for a choice, so the area is posted
                // back under that tag with ACTION_SELECT and this screen closes.
                if (TextUtils.isEmpty(AreaListActivity.this.tag)) {
                    AreaListActivity.this.startActivityNoDoubleCLick(PointListActivity.class, new EduExtra("DATA", areaInfo));
                } else {
                    RxBus.get().post(new RxBusPostInfo().setTag(AreaListActivity.this.tag).setAction("ACTION_SELECT").setData(areaInfo));
                    AreaListActivity.this.finish();
                }


            }
        };

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View v) {
        // No "DATA" extra is sent, so AreaActivity starts in create mode.
        Intent intent = new Intent(AreaListActivity.this, AreaActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void onLoadMore() {
        // Paging and refresh are delegated to the presenter, scoped by organizationId.
        loadDataPresenter.onLoadMore(organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }
}
