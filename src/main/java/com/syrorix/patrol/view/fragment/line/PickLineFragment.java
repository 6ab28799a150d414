/*
 * Lets the user choose a line from a searchable list and hands the choice back over RxBus instead
 * of through an activity result. newInstance stores a tag, and onCreate reads it back, so the
 * posted event names the picker that produced it. onCreate builds a LineCompl presenter that
 * receives this fragment as its view. initData then loads with the inherited organizationId and
 * filter. Each text change in the search box stores a new filter and asks the presenter to
 * refresh. Tapping a row posts the LineInfo with action ACTION_SELECT and finishes the host
 * activity.
 */
package com.syrorix.patrol.view.fragment.line;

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
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.xianlu.LineCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

public class PickLineFragment extends AppBaseFragment {

    /**
     * Line passed to newInstance and read back from the arguments in onCreate.
     */
    private LineInfo selectLine;
    private RecyclerView recyclerView;

    /**
     * Puts the values in the argument Bundle, so they are restored when Android recreates the
     * fragment; onCreate reads them under the same keys "tag" and "selectLine", and LineInfo must
     * be Serializable for putSerializable.
     */
    public static PickLineFragment newInstance(LineInfo selectedLine, String tag) {

        Bundle args = new Bundle();
        PickLineFragment fragment = new PickLineFragment();
        args.putString("tag", tag);
        args.putSerializable("selectLine", selectedLine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tag is copied into the selection event later, letting receivers on the bus tell
            // which picker answered.
            tag = getArguments().getString("tag");
        }
        if (getArguments() != null) {
            selectLine = (LineInfo) getArguments().getSerializable("selectLine");
        }
        // initData and the search listener both call this presenter, so it has to exist before
        // either runs.
        loadDataPresenter = new LineCompl(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_pick_line;
    }

    @Override
    public void initData() {
        super.initData();
        // Progress is shown before the request starts, so the list area is not left blank while
        // loading.
        showProgress();
        loadDataPresenter.loadData(organizationId, filter);
    }

    @Override
    public void initView() {
        // The list is looked up inside progressLayout, so that layout must already be inflated
        // when initView runs.
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // Binds the inherited data list; each row shows a line's name and remark and reacts to
        // taps.
        mAdapter = new CommonRVAdapter<LineInfo>(getContext(), data, R.layout.patrol_activity_line_list_item) {
            @Override
            public void convert(int pos, CommonRVViewHolder holder, LineInfo item) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.remark, item.getRemark());
                holder.setOnClickListener(v -> onLineClicked(item, v));
            }

            private void onLineClicked(LineInfo item, View v) {
                // A tap flagged as a double click is dropped, so one row cannot post two selection
                // events.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The result goes out as an RxBusPostInfo that carries this fragment's tag, the
                // action ACTION_SELECT and the chosen LineInfo.
                RxBus.get().post(new RxBusPostInfo().setTag(PickLineFragment.this.tag).setAction("ACTION_SELECT").setData(item));
                // getActivity() is null once the fragment is detached, and finish is skipped in
                // that case.
                if (PickLineFragment.this.getActivity() != null) {
                    PickLineFragment.this.getActivity().finish();
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The query listener is set each time the search item is selected; SearchView keeps
            // one listener, so the new one replaces the old.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit needs no work because each text change already refreshes; returning
                    // true marks it handled.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // recyclerView is null until initView runs, so text changes that come earlier
                    // are ignored rather than sent to the presenter.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    // A null query becomes an empty string, so the presenter never receives a null
                    // filter.
                    if (filter == null) {
                        filter = "";
                    }
                    // Each keystroke refreshes; typing "ab" sends two requests, first for "a" and
                    // then for "ab".
                    loadDataPresenter.onRefresh(organizationId, filter);
                    return true;
                }
            });
            return true;
        }
        // Other menu items are not handled here; returning false passes them on.
        return false;
    }


    @Override
    public void showError(String msg) {
        // Errors appear as a short Snackbar anchored to the list.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
