/*
 * Lists patrol lines for the current organization, marks each as scheduled or not, and opens
 * PMListActivity for a tapped line. A LineCompl presenter is built in onCreate. initData then
 * starts the first load with the inherited organizationId and filter. Later, the same presenter's
 * onRefresh reloads when the search text changes or when a matching refresh event arrives on
 * RxBus. Rows are drawn from the inherited data list through mAdapter, so the presenter set in
 * onCreate has to exist before initData calls it.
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

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.xianlu.LineCompl;
import com.syrorix.patrol.view.activity.paiban.PMListActivity;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 线路界面
 */
public class PMLineFragment extends AppBaseFragment {
    private RecyclerView recyclerView;
    /**
     * Arguments are an empty Bundle, because the line list depends only on the inherited
     * organizationId and filter.
     */
    public static PMLineFragment newInstance() {
        Bundle args = new Bundle();
        PMLineFragment fragment = new PMLineFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_pm_line;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the progress state first, then asks the presenter for lines, passing the search
        // text currently held in filter.
        showProgress();
        loadDataPresenter.loadData(organizationId, filter);
    }

    @Override
    public void initView() {
        // The RecyclerView is looked up inside progressLayout, so it stays null until initView
        // runs, and the search listener checks for that.
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // Binds each LineInfo in the inherited data list to one row of the list item layout.
        mAdapter = new CommonRVAdapter<LineInfo>(getContext(), data, R.layout.patrol_activity_pm_line_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, LineInfo arg) {
                holder.setText(R.id.name, arg.getName());
                holder.setText(R.id.remark, arg.getRemark());
                // isAssigned chooses both the label and its background: assigned lines read 已排班
                // (scheduled) on the jxz icon, and the rest read 未排班 (unscheduled) on the ywc
                // icon.
                if(arg.isAssigned()) {
                    holder.setText(R.id.tag, "已排班");
                    holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_jxz);
                } else {
                    holder.setText(R.id.tag, "未排班");
                    holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_ywc);
                }
                // A click anywhere on the row opens the detail for that row's LineInfo.
                holder.setOnClickListener(v -> openDetail(arg, v));
            }

            private void openDetail(LineInfo arg, View v) {
                // Hands the whole LineInfo to PMListActivity under the extra key lineData.
                startActivityNoDoubleCLick(PMListActivity.class, new EduExtra("lineData", arg));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created here so that it is ready before initData and the bus handler
        // use it.
        loadDataPresenter = new LineCompl(this);
        // Listens for RxBusPostInfo events from the bus and moves delivery to the main thread, so
        // the presenter is called on the UI thread.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the Disposable to the base fragment's markDisposable so the
                        // subscription is tracked there.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo infos) {
                        try {
                            // Refreshes only when the tag equals this fragment's TAG or
                            // PMListActivity's simple class name and the action is ACTION_REFRESH,
                            // all compared ignoring case. For example, tag pmlistactivity with
                            // action action_refresh reloads, while the same tag with ACTION_SELECT
                            // is ignored.
                            if ((TAG.equalsIgnoreCase(infos.tag) || PMListActivity.class.getSimpleName().equalsIgnoreCase(infos.tag))
                                    && "ACTION_REFRESH".equalsIgnoreCase(infos.action)) {
                                // Reloads with the current filter, so an active search is kept
                                // across the refresh.
                                loadDataPresenter.onRefresh(organizationId, filter);
                            }
                        } catch (Exception e) {
                            // An exception from the check or the reload is printed and swallowed
                            // inside onNext.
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
        // Adds the search menu, then calls the base implementation.
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        if (itemid == R.id.action_search) {
            // The query listener is attached only once the search item is selected, so typing has
            // no effect before that.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra, because results are reloaded on each text
                    // change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Ignores text changes that arrive before initView has found the RecyclerView.
                    if (recyclerView == null) {
                        return true;
                    }
                    // A null query becomes the empty string, so this path never hands null to the
                    // presenter.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // Each text change reloads through the presenter with the new filter.
                    loadDataPresenter.onRefresh(organizationId, filter);
                    return true;
                }
            });
            // True marks the search item as handled, and any other item returns false.
            return true;
        }
        return false;
    }

    @Override
    public void showError(String errorMsg) {
        // Errors appear as a short snackbar anchored on the list.
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }
}
