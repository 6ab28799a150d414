/*
 * Lists patrol points for the current organization, showing each point's address, its type names
 * and whether it is scheduled, and opens PMListActivity for a tapped point. A PointCompl presenter
 * built in onCreate does the loading. initData starts it with organizationId, a null second
 * argument and filter. Search text changes and matching RxBus refresh events call onRefresh with
 * those same three arguments. Rows come from the inherited data list through mAdapter, inside a
 * layout shared with the line screen that supplies the recyclerView id.
 */
package com.syrorix.patrol.view.fragment.paiban;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.point.PointCompl;
import com.syrorix.patrol.view.activity.paiban.PMListActivity;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 点位
 */
public class PMPointFragment extends AppBaseFragment<PointInfo> {
    private RecyclerView recyclerView;

    /**
     * No arguments are stored, because the point list depends only on the inherited organizationId
     * and filter.
     */
    public static PMPointFragment newInstance() {
        Bundle args = new Bundle();
        PMPointFragment fragment = new PMPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        // Uses the same layout as PMLineFragment; only the recyclerView id inside it is looked up
        // here.
        return R.layout.patrol_fragment_pm_line;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows progress first, then loads points with the same three arguments that onRefresh
        // uses later.
        showProgress();
        loadDataPresenter.loadData(organizationId, null, filter);
    }

    @Override
    public void initView() {
        // Found inside progressLayout, so it is null until initView runs, which the search
        // listener guards against.
        recyclerView = progressLayout.findViewById(R.id.recyclerView);

        mAdapter = new CommonRVAdapter<PointInfo>(getContext(), data, R.layout.patrol_activity_pm_point_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo arg) {
                holder.setText(R.id.pointName, arg.getName());
                holder.setText(R.id.address, arg.getAddress());

                // A point with an empty type list shows 无类型 (no type) instead of a blank label.
                if (arg.getTypes().size() == 0) {
                    holder.setText(R.id.types, "无类型");
                } else {
                    // Otherwise the type names are joined with commas; for example, types named A
                    // and B give A,B.
                    holder.setText(R.id.types, Stream
                            .of(arg.getTypes())
                            .map(PointTypeInfo::getName)
                            .collect(Collectors.joining(","))
                    );
                }
                // Assigned points get 已排班 on the jxz background and the rest get 未排班 on ywc,
                // matching the line list.
                if (arg.isAssigned()) {
                    holder.setText(R.id.tag, "已排班");
                    holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_jxz);
                } else {
                    holder.setText(R.id.tag, "未排班");
                    holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_ywc);
                }
                holder.setOnClickListener(v -> openDetail(arg, v));
            }

            private void openDetail(PointInfo arg, View v) {
                // The tapped PointInfo is sent to PMListActivity under the pointData key, whereas
                // lines use lineData.
                startActivityNoDoubleCLick(PMListActivity.class, new EduExtra("pointData", arg));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here so that initData and the bus handler below can call it.
        loadDataPresenter = new PointCompl(this);
        // RxBusPostInfo events are received here on the main thread and filtered in onNext.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked through the base fragment's markDisposable.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo infos) {
                        try {
                            // Matches ignoring case: the tag must equal this fragment's TAG or
                            // PMListActivity's simple name, and the action must be ACTION_REFRESH;
                            // other events fall through.
                            if ((TAG.equalsIgnoreCase(infos.tag) || PMListActivity.class.getSimpleName().equalsIgnoreCase(infos.tag))
                                    && "ACTION_REFRESH".equalsIgnoreCase(infos.action)) {
                                // Keeps the null middle argument and the current filter, the same
                                // as initData.
                                loadDataPresenter.onRefresh(organizationId, null, filter);
                            }
                        } catch (Exception e) {
                            // Failures during the refresh are printed instead of being thrown out
                            // of onNext.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the search menu, then defers to the base implementation.
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        if (itemid == R.id.action_search) {
            // The query listener is set up only after the search item has been selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is consumed with no action, since the list reloads while the user
                    // types.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Text changes that arrive before initView are ignored.
                    if (recyclerView == null) {
                        return true;
                    }
                    // Null text is stored as an empty filter before the reload.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // Each text change triggers a reload with the new filter.
                    loadDataPresenter.onRefresh(organizationId, null, filter);
                    return true;
                }
            });
            return true;
        }
        // Items other than search are reported as not handled.
        return false;
    }

    @Override
    public void showError(String errorMsg) {
        // Shows the error as a short snackbar on the list.
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }
}
