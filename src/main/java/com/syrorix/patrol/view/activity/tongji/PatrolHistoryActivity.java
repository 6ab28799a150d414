/*
 * Shows the patrol tasks of one chosen day under a calendar and lets the user open any task's
 * route. When the calendar date changes, the new day is stored in localDate, that day's tasks are
 * requested for the current user, and the month header is rewritten. The list adapter reads the
 * same localDate, together with the device clock, to choose each task's status badge. Tapping a
 * real task opens PatrolLineActivity with its id. When the response is not 200 or the request
 * fails, a single placeholder row with an empty id shows a message instead.
 */
package com.syrorix.patrol.view.activity.tongji;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.core.view.NameImageView;
import com.syrorix.patrol.core.view.PmsCalendar;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * 历史任务
 */
public class PatrolHistoryActivity extends AppBaseActivity<PatrolTaskInfo> {


    /**
     * Month header, rewritten in the form "year年MM月" each time the calendar date changes.
     */
    private TextView monthText;

    private PmsCalendar nCalendar;

    /**
     * Selected day, starting at today. loadData uses it for the request range, and the adapter
     * compares it with today to pick each task's status.
     */
    private LocalDate localDate = LocalDate.now();


    /**
     * Runs on every calendar date change. The date is stored before loadData runs, so the request
     * and the later row binds use the new day. The month is zero-padded, so May shows as 05.
     */
    private void onCalendarDateChanged(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior localDateSelectType) {
        this.localDate = localDate;
        loadData();
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }

    /**
     * Builds "completed/total" from the task's points. For example, 5 points with 3 completed
     * gives "3/5", and a null point list gives "0/0".
     */
    private CharSequence getCountText(PatrolTaskInfo record) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d", record.getPoints() == null ? 0 : com.annimon.stream.Stream.of(record.getPoints()).filter(PatrolTaskInfo.Point::getCompleted).count(), record.getPoints() == null ? 0 : record.getPoints().size()));
        // Both spans run from index 0 up to the slash, which is exclusive, so only the completed
        // count is enlarged 1.2× and colored.
        spannableBuilder.setSpan(new RelativeSizeSpan(1.2f), 0, spannableBuilder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, spannableBuilder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableBuilder;
    }

    private void initCalendarView() {
        nCalendar.setOnCalendarChangedListener(this::onCalendarDateChanged);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        // setStatusBarColor exists from API 21. Clearing the translucent flag and letting the
        // window draw the system bar background are what make the color visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            //保持稳定的布局
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        nCalendar = findViewById(R.id.ncalendar);
        monthText = findViewById(R.id.show_month_view);

        initCalendarView();

        // Binds to the base class's data list, which loadData clears and refills through mAdapter.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_history_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo item) {
                // A row with an empty id is the placeholder that loadData() adds on a non-200
                // response or a failed request. It shows the message layout and removes the click
                // listener.
                if (TextUtils.isEmpty(item.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    holder.setOnClickListener(null);
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);
                    // The target line shows the line name if there is one. Otherwise it shows the
                    // joined point names, and with neither it is hidden. Each case sets its own
                    // icon.
                    if (!TextUtils.isEmpty(item.getLineName())) {
                        holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjlx);
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        holder.setText(R.id.target, item.getLineName());
                    } else if (item.getPoints() != null && item.getPoints().size() > 0) {
                        holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjd);
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        String targetPoints = "";
                        // For points A and B this builds "A,B,", and the last character is then
                        // cut to give "A,B".
                        for (PatrolTaskInfo.Point p : item.getPoints()) {
                            targetPoints += p.getName() + ",";
                        }
                        if (!TextUtils.isEmpty(targetPoints)) {
                            targetPoints = targetPoints.substring(0, targetPoints.length() - 1);
                        }
                        holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolHistoryActivity.this, targetPoints, filter));
                    } else {
                        holder.setVisibility(R.id.target, View.GONE);
                    }
                    holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", item.getStartTime()), DateFormat.format("HH:mm", item.getEndTime())));
                    if (TextUtils.isEmpty(item.getRemark())) {
                        holder.setVisibility(R.id.remark, View.GONE);
                    } else {
                        holder.setVisibility(R.id.remark, View.VISIBLE);
                        holder.setText(R.id.remark, item.getRemark());
                    }


                    // Times become HHmm numbers so clock times compare as integers, for example
                    // 09:05 → 905 and 17:30 → 1730. The date part is dropped, which is why the
                    // branches below also compare localDate with today.
                    long startTime = Long.parseLong(DateFormat.format("HHmm", item.getStartTime()).toString());
                    long endTime = Long.parseLong(DateFormat.format("HHmm", item.getEndTime()).toString());
                    long now = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());

                    // Rows are recycled, so the defaults are reset first, and the in-progress
                    // branch turns them back.
                    holder.setVisibility(R.id.progressBar, View.GONE);
                    holder.setVisibility(R.id.countTv, View.GONE);
                    holder.setVisibility(R.id.status, View.VISIBLE);
                    // Branches are checked in order. A rate of exactly 1.0 means completed. A
                    // future day, or today before the start time, means not started. Today up to
                    // and including the end time shows a progress bar. Any other rate below 1
                    // means overtime. For example, today at 1000 with start 900, end 1200 and rate
                    // 0.4 shows 40% and the count text.
                    if (item.getRate() == 1.0f) {
                        holder.setText(R.id.status, "已完成");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                    } else if (localDate.isAfter(LocalDate.now()) || (LocalDate.now().isEqual(localDate) && now < startTime)) {
                        holder.setText(R.id.status, "未开始");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                    } else if (LocalDate.now().isEqual(localDate) && now <= endTime) {
                        holder.setVisibility(R.id.progressBar, View.VISIBLE);
                        holder.setVisibility(R.id.countTv, View.VISIBLE);
                        holder.setVisibility(R.id.status, View.GONE);
                        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
                        // Rate is a fraction scaled to percent, and the cast truncates, so 0.456
                        // becomes 45.
                        progressBar.setProgress((int) (item.getRate() * 100));
                        holder.setText(R.id.countTv, getCountText(item));
                    } else if (item.getRate() < 1) {
                        holder.setText(R.id.status, "已超时");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        // Reached only for a rate above 1 on a past day, or past the end time
                        // today. The badge is then hidden.
                        holder.setText(R.id.status, "");
                        holder.setVisibility(R.id.status, View.GONE);
                    }
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    // Member avatars appear only for tasks whose allocate type is "group",
                    // compared ignoring case, and that have at least one user.
                    if ("group".equalsIgnoreCase(item.getAllocateType()) && item.getUsers().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new horizontal adapter is built on each bind for this row's own user
                        // list.
                        CommonRVAdapter adapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolHistoryActivity.this, item.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                            @Override
                            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo.User item) {
                                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                                imageView.setText(item.getName());
                                imageView.setPhotoUrl(item.getPhotoUrl());
                                holder.setText(R.id.textView1, item.getName());
                            }
                        };

                        recyclerView.setLayoutManager(new LinearLayoutManager(PatrolHistoryActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setAdapter(adapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        // Removing the adapter stops a recycled row from showing the previous
                        // task's members.
                        recyclerView.setAdapter(null);
                    }

                    // Placeholder rows set the listener to null, so a recycled holder never keeps
                    // a stale click target.
                    holder.setOnClickListener(v -> {
                        startPatrolLine(item, v);
                    });
                }
            }

            // Opens the task's route screen, passing this screen's TAG and the task id as extras.
            private void startPatrolLine(PatrolTaskInfo item, View v) {
                // 防止重复点击打开两次页面
                if (DoubleClickUtils.isDoubleClick()) return;
                Intent intent = new Intent();
                intent.setClass(PatrolHistoryActivity.this, PatrolLineActivity.class);
                intent.putExtra("TAG", TAG);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 历史任务需要查询当天的
     */
    public void loadData() {
        if (localDate == null) return;

        // The request covers the whole selected day, from its midnight to the next day's midnight.
        // Calendar.add rolls over month and year ends, so the last day of a month ends at the
        // first of the next.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(localDate.toDate());

        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        // The date this request was made for. Responses for a day that is no longer selected are
        // dropped, so a slow earlier reply cannot overwrite a newer one.
        final LocalDate requestDate = localDate;

        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasksByUserId(organizationId, userId, "", startTime, endTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // On failure for the current day, the list is replaced by one empty-id
                        // placeholder, which convert shows as the message layout.
                        if (!requestDate.equals(localDate)) return;
                        mAdapter.clear();
                        mAdapter.add(new PatrolTaskInfo());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> records) {
                        if (!requestDate.equals(localDate)) return;
                        mAdapter.clear();
                        // Ret 200 replaces the list with the returned tasks, so an empty list
                        // leaves no rows at all. Any other ret shows the single placeholder.
                        if (records.getRet() == 200) {
                            for (PatrolTaskInfo record : records.getData()) {
                                mAdapter.add(record);
                            }
                        } else {
                            mAdapter.add(new PatrolTaskInfo());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks its views up with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_history);
        setTitle("历史任务");

        initData();
        initView();
    }
}
