/*
 * Lets the user tick patrol points grouped by area and sends the chosen points back over RxBus.
 * newInstance stores a reply tag and optional preselected points, and onCreate copies them into
 * tag and selectPoints. initData requests areas from PatrolApiService and adds them to mAdapter.
 * Each area row holds a nested list of its points, and ticking a point's checkbox toggles its
 * membership in selectPoints. Search scrolls to the first area that contains a matching point
 * name. The done action posts ACTION_SELECT with selectPoints under the saved tag, then finishes
 * the host activity.
 */
package com.syrorix.patrol.view.fragment.point;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PickPointFragment extends AppBaseFragment {

    /**
     * Set in initView and null before then, which the search listener checks.
     */
    private RecyclerView recyclerView;

    /**
     * Holds the currently ticked points. It is seeded from the arguments, toggled by checkbox
     * clicks, and the same list object is posted on done.
     */
    private ArrayList<PointInfo> selectPoints = new ArrayList<>();



    /**
     * The tag is stored even when null, but points are stored only when given; without them,
     * onCreate starts with an empty selection.
     */
    public static PickPointFragment newInstance(ArrayList<PointInfo> pointInfos, String tag) {
        Bundle args = new Bundle();
        PickPointFragment fragment = new PickPointFragment();
        args.putString("tag", tag);
        if(pointInfos != null) {
            args.putSerializable("points", pointInfos);
        }
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_pick_point;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows progress, then fetches areas; the result handler switches to the content, empty or
        // error state.
        showProgress();
        loadData();

    }

    private void loadData() {
        // Requests areas for organizationId with both other arguments null, subscribes on the io
        // scheduler and handles the Result on the main thread.
        RetrofitClient
                .getInstance()
                .create(PatrolApiService.class)
                .areas(organizationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<AreaInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked through the base fragment's markDisposable, like the other
                        // subscriptions.
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(Result<ArrayList<AreaInfo>> infoResult) {
                        // A ret of 200 means success, 404 is shown as the empty state rather than
                        // an error, and any other code shows the server message as an error. Each
                        // of these states offers a retry that calls loadData again.
                        if(infoResult.getRet() == 200) {
                            showContent();
                            // The empty state is shown when there are no areas or when no area
                            // has points.
                            if (infoResult.getData().size() == 0 || Stream.of(infoResult.getData()).allMatch(area -> area.getPoints().size() == 0)) {
                                // For example, a response with two areas that both have zero
                                // points lands here, and the retry action reloads from the server.
                                showProgressLayoutEmpty("暂无点位数据", () -> {
                                    loadData();
                                });
                                return;
                            }
                            // Each area is added to mAdapter in the order the server returned
                            // them.
                            Stream
                                    .of(infoResult.getData())
                                    .forEach(mAdapter::add);
                        } else if(infoResult.getRet() == 404) {
                            showProgressLayoutEmpty("暂无点位数据", () -> {
                                loadData();
                            });
                        }
                        else {
                            showProgressLayoutError(infoResult.getMsg(), () -> {
                                loadData();
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error layout built from the throwable, with a
                        // retry that calls loadData.
                        showProgressLayoutError(e, () -> {
                            loadData();
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // The outer adapter draws one row per AreaInfo: a name header above a nested RecyclerView
        // of that area's points.
        mAdapter = new CommonRVAdapter<AreaInfo>(getContext(), data, R.layout.patrol_fragment_pick_point_area_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, AreaInfo arg) {
                TextView nameTV = (TextView) holder.getView(R.id.name);
                holder.setText(R.id.name, arg.getName());
                RecyclerView points = (RecyclerView) holder.getView(R.id.recyclerView);
                // Visibility follows the area's own isOpen flag, so an expanded area stays
                // expanded when its row is rebound.
                if(arg.isOpen()) {
                    points.setVisibility(View.VISIBLE);
                } else {
                    points.setVisibility(View.GONE);
                }
                // Tapping the header flips both the stored flag and the nested list's visibility,
                // and swaps the arrow to up when opened or down when closed.
                holder.setOnClickListener(R.id.name, v -> {
                    if(points.getVisibility() == View.GONE) {
                        arg.setOpen(true);
                        points.setVisibility(View.VISIBLE);
                        nameTV.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.patrol_ic_keyboard_arrow_up_black_24dp, 0);
                    } else {
                        arg.setOpen(false);
                        points.setVisibility(View.GONE);
                        nameTV.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp, 0);
                    }
                });
                // A new inner adapter is created on each bind and is backed directly by the area's
                // points list.
                points.setAdapter(new CommonRVAdapter<PointInfo>(PickPointFragment.this.getContext(), arg.getPoints(), R.layout.patrol_fragment_pick_point_point_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder2, PointInfo arg2) {
                        CheckBox cb = (CheckBox) holder2.getView(R.id.checkbox);
                        // The label comes from AppUtil.getCharSequenceStr given the point name and
                        // the current filter; the search listener's notifyDataSetChanged rebinds
                        // it.
                        cb.setText(AppUtil.getCharSequenceStr(PickPointFragment.this.getContext(), arg2.getName(), filter));
                        // The listener is removed before restoring the checked state, so
                        // setChecked on a reused checkbox does not fire the old toggle and change
                        // selectPoints.
                        cb.setOnCheckedChangeListener(null);
                        // Checked state is read from selectPoints through ArrayList.contains,
                        // which compares with PointInfo.equals.
                        cb.setChecked(selectPoints.contains(arg2));
                        // Toggles by membership: a point already in the list is removed and
                        // otherwise added, so each user click flips it once.
                        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if(selectPoints.contains(arg2)) {
                                selectPoints.remove(arg2);
                            } else {
                                selectPoints.add(arg2);
                            }
                        });
                    }
                });
                points.setLayoutManager(new LinearLayoutManager(PickPointFragment.this.getContext()));
                // Rows are rebound many times, so the divider is added only when none exists,
                // which keeps dividers from stacking on the same nested list.
                if(points.getItemDecorationCount() == 0) {
                    points.addItemDecoration(
                            new HorizontalDividerItemDecoration
                                    .Builder(PickPointFragment.this.getContext())
                                    .size(1)
                                    .color(Color.parseColor("#dddddd"))
                                    .margin(
                                            DensityUtils.dp2px(PickPointFragment.this.getContext(), 16)
                                    )
                                    .showLastDivider()
                                    .build()
                    );
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The outer divider is white, size 1, inset by 16dp converted to pixels, and also drawn
        // after the last area.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(getContext())
                        .size(1)
                        .color(Color.WHITE)
                        .margin(
                                DensityUtils.dp2px(getContext(), 16)
                        )
                        .showLastDivider()
                        .build()
        );

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the reply tag and the preselected points; when there are no arguments, neither
        // is read.
        if(getArguments() != null) {
            tag = getArguments().getString("tag");
            // This cast relies on newInstance having stored an ArrayList of PointInfo under the
            // points key.
            ArrayList<PointInfo> pointInfos = (ArrayList<PointInfo>) getArguments().getSerializable("points");
            if(pointInfos != null) {
                selectPoints.addAll(pointInfos);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the done menu; onOptionsItemSelected handles action_search as well as
        // action_done.
        inflater.inflate(R.menu.patrol_menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_search) {
            // The query listener is attached when the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Ignores text changes that come before the RecyclerView exists.
                    if(recyclerView == null) {
                        return true;
                    }
                    // Null text becomes an empty filter. Because an empty filter is contained in
                    // every name, clearing the search scrolls to the first area that has any
                    // point.
                    filter = newText;
                    if(filter == null) {
                        filter = "";
                    }

                    // scroll to the first area with a point whose name contains the filter
                    for (int i = 0; i < data.size(); i++) {
                        // Example: with areas X holding point B1 and Y holding A2, filter A fails
                        // at position 0 and matches at 1, so the list scrolls to 1. Matching is
                        // case-sensitive, and when nothing matches there is no scroll and no
                        // rebind.
                        if(Stream.of(((AreaInfo) data.get(i)).getPoints()).anyMatch(point -> point.getName().contains(filter))) {
                            recyclerView.smoothScrollToPosition(i);
                            // The rebind refreshes the point labels, which are built from filter.
                            mAdapter.notifyDataSetChanged();
                            return true;
                        }
                    }
                    return true;
                }
            });
            return true;
        } else if(id == R.id.action_done) {
            // A tap caught as a double click returns early, so nothing is posted twice.
            if(DoubleClickUtils.isDoubleClick()) {
                return false;
            }

            // Posts ACTION_SELECT with the saved tag and the selectPoints list itself, for
            // whatever listens on that tag.
            RxBus.get().post(new RxBusPostInfo()
                    .setTag(tag)
                    .setAction("ACTION_SELECT")
                    .setData(selectPoints));

            // Finishes the host activity after the result is posted, and skips this when the
            // fragment is detached.
            if(getActivity() != null) {
                getActivity().finish();
            }
        }
        // The done path also falls through to return false.
        return false;
    }

    @Override
    public void showError(String errorMsg) {
        // Errors show as a short snackbar over the area list.
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }
}
