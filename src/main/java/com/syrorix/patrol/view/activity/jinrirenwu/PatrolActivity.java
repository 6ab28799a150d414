/*
 * Lists the user's patrol tasks for the organization, each row showing its target, time window,
 * remark, a status badge or progress bar worked out from the current time of day, and for group
 * tasks a horizontal list of the assigned users. onCreate creates a PatrolTaskPresenterCompl, sets
 * the layout, then runs initView to bind the inherited data list to an adapter, and then initData
 * to show progress and load by organizationId and userId. Tapping a row opens PatrolLineActivity
 * with the task id and this activity's TAG. A bus subscription reloads the list when a refresh
 * post is tagged for this screen or for PatrolLineActivity.
 */
package com.syrorix.patrol.view.activity.jinrirenwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.core.view.NameImageView;
import com.syrorix.patrol.presenter.compl.jinrirenwu.PatrolTaskPresenterCompl;
import com.syrorix.util.DoubleClickUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Locale;

public class PatrolActivity extends AppBaseActivity<PatrolTaskInfo> {

    /**
     * Builds "completed/total" from the task's points, counting points whose getCompleted is true;
     * with 5 points of which 3 are completed it gives "3/5", and with a null point list it gives
     * "0/0".
     */
    private CharSequence getCountText(PatrolTaskInfo info) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d",
                info.getPoints() == null ? 0 : Stream.of(info.getPoints()).filter(PatrolTaskInfo.Point::getCompleted).count(),
                info.getPoints() == null ? 0 : info.getPoints().size()));

        // Both spans run from index 0 up to the slash, so only the completed count is enlarged by
        // 1.2 and recoloured; for "3/5" that is just "3".
        stringBuilder.setSpan(new RelativeSizeSpan(1.2f),
                0,
                stringBuilder.toString().indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        stringBuilder.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(PatrolActivity.this, R.color.patrol_textColor_sign_history_SubTitle)),
                0,
                stringBuilder.toString().indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return stringBuilder;
    }

    @Override
    protected void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.loadData(organizationId, userId);
    }

    @Override
    protected void initView() {

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_item) {

            // Skips navigation when DoubleClickUtils.isDoubleClick() is true, so a fast second tap
            // opens no second screen.
            private void onPatrolTaskClick(PatrolTaskInfo patrolTaskInfo, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PatrolActivity.this, PatrolLineActivity.class);
                // The "TAG" extra carries this activity's TAG to PatrolLineActivity, next to the
                // task id.
                intent.putExtra("TAG", PatrolActivity.this.TAG);
                intent.putExtra("id", patrolTaskInfo.getId());
                startActivity(intent);
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo item) {

                // The target is the line name with the line icon when one is set; otherwise the
                // point names joined by commas with the point icon, passed through
                // AppUtil.getCharSequenceStr with this activity's filter; with neither it is left
                // empty.
                if (!TextUtils.isEmpty(item.getLineName())) {
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjlx);
                    holder.setText(R.id.target, item.getLineName());
                } else if (item.getPoints() != null && item.getPoints().size() > 0) {
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjd);
                    String line = Stream.of(item.getPoints()).map(PatrolTaskInfo.Point::getName)
                            .collect(Collectors.joining(","));
                    holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolActivity.this, line, PatrolActivity.this.filter));
                } else {
                    holder.setText(R.id.target, "");
                }

                // Shows the window as start and end in 24-hour form, e.g. "08:00 - 17:30".
                holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s",
                        DateFormat.format("HH:mm", item.getStartTime()),
                        DateFormat.format("HH:mm", item.getEndTime())));

                // The remark view is hidden when the remark is empty and shown again otherwise, so
                // every bind sets it explicitly.
                if (TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, item.getRemark());
                }

                // Times of day compared as HHmm numbers
                long h1 = Long.parseLong(DateFormat.format("HHmm", item.getStartTime()).toString());
                long h2 = Long.parseLong(DateFormat.format("HHmm", item.getEndTime()).toString());
                // The current time goes through the same conversion, so 09:05 becomes 905 and
                // 17:30 becomes 1730; the date is dropped, so only the time of day is compared.
                long h3 = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());

                // Defaults for each bind: badge shown, progress bar and count hidden; only the
                // in-window branch below swaps them.
                holder.setVisibility(R.id.progressBar, View.GONE);
                holder.setVisibility(R.id.countTv, View.GONE);
                holder.setVisibility(R.id.status, View.VISIBLE);

                // Checked in order: a rate of exactly 1.0 means finished; before the start, e.g.
                // now 905 against start 1000, means not started; up to and including the end shows
                // progress; past the end the task is overdue unless its rate is not below 1.0.
                if (item.getRate() == 1.0f) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                } else if (h3 < h1) {
                    holder.setText(R.id.status, "未开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                } else if (h3 <= h2) {
                    holder.setVisibility(R.id.progressBar, View.VISIBLE);
                    holder.setVisibility(R.id.countTv, View.VISIBLE);
                    holder.setVisibility(R.id.status, View.GONE);
                    ProgressBar progressBar = holder.getView(R.id.progressBar);
                    // The rate is scaled to a percentage and truncated, so 0.456 sets progress 45.
                    progressBar.setProgress((int) (item.getRate() * 100));
                    holder.setText(R.id.countTv, getCountText(item));
                } else {
                    // Reached only past the end time, where a rate below 1.0 shows the overdue
                    // badge; otherwise the badge is cleared and hidden.
                    if (item.getRate() < 1.0f) {
                        holder.setText(R.id.status, "已超时");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        holder.setText(R.id.status, "");
                        holder.setVisibility(R.id.status, View.GONE);
                    }
                }

                RecyclerView userRecyclerView = holder.getView(R.id.recyclerView);

                // Only tasks whose allocateType is "group", ignoring case, and that have at least
                // one user get a horizontal list with each user's photo, name image and name.
                if ("group".equalsIgnoreCase(item.getAllocateType()) && item.getUsers().size() > 0) {
                    userRecyclerView.setVisibility(View.VISIBLE);
                    CommonRVAdapter<PatrolTaskInfo.User> adapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolActivity.this
                            , item.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo.User item) {
                            NameImageView nameImageView = holder.getView(R.id.imageView);
                            nameImageView.setText(item.getName());
                            nameImageView.setPhotoUrl(item.getPhotoUrl());
                            holder.setText(R.id.textView1, item.getName());
                        }
                    };
                    userRecyclerView.setLayoutManager(new LinearLayoutManager(PatrolActivity.this, RecyclerView.HORIZONTAL, false));
                    userRecyclerView.setAdapter(adapter);

                } else {
                    userRecyclerView.setVisibility(View.GONE);
                    // The nested adapter is cleared as well as hidden, so this row keeps no user
                    // list from an earlier bind.
                    userRecyclerView.setAdapter(null);
                }

                holder.setOnClickListener(v -> onPatrolTaskClick(item, v));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because initData calls loadData on it.
        loadDataPresenter = new PatrolTaskPresenterCompl(this);
        setContentView(R.layout.patrol_activity_patrol);
        setTitle("今日任务");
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
                        try {
                            // Refresh posts count when tagged with this activity's TAG or with
                            // PatrolLineActivity's simple class name, so a refresh posted under
                            // that name also reloads this list.
                            if (TAG.equalsIgnoreCase(result.tag) || PatrolLineActivity.class.getSimpleName().equalsIgnoreCase(result.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(result.action)) {
                                    loadDataPresenter.onRefresh(organizationId, userId);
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
}
