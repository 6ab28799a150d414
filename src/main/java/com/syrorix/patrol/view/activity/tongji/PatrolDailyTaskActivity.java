/*
 * Lists one person's or one point's patrol tasks for a single day chosen on a calendar. initView
 * builds the task list adapter, and initData reads uid, pointId, uname and a LocalDate from the
 * intent. After 100 ms, initData registers the calendar listener and jumps the calendar to that
 * date. Each calendar change stores the day in localDate, calls loadData and updates the month
 * label. loadData fetches that whole day's tasks and ignores replies meant for a day that is no
 * longer selected. onCreate must call initView before initData, because initData uses nCalendar,
 * which initView assigns.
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

import com.annimon.stream.Stream;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

public class PatrolDailyTaskActivity extends AppBaseActivity {

    private String uid;
    private String pointId;
    private String uname;
    private TextView monthText;
    /**
     * The selected day. loadData uses it to build the request range, and row binding compares it
     * with today to choose each task's status. It starts as today and is replaced on each calendar
     * change.
     */
    private LocalDate localDate = LocalDate.now();

    /**
     * Tasks load only through onCalendarChanged, so the listener is registered here, before the
     * jump, to let the change of date reach loadData.
     */
    private void jumpToDate(LocalDate localDate) {
        initCalendarView();
        nCalendar.jumpDate(DateFormat.format("yyyy-MM-dd", localDate.toDate()).toString());
    }

    private CharSequence getCountText(PatrolTaskInfo taskInfo) {
        // The left side is computed from each point's getCompleted and the right side is the point
        // count, for example "3/5". A null getPoints() gives "0/0".
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d", taskInfo.getPoints() == null ? 0 : Stream.of(taskInfo.getPoints()).filter(PatrolTaskInfo.Point::getCompleted).count(), taskInfo.getPoints() == null ? 0 : taskInfo.getPoints().size()));
        // indexOf("/") ends both spans at the slash, so for "3/5" only the "3" is enlarged 1.2
        // times and colored, and for "12/20" it is "12".
        builder.setSpan(new RelativeSizeSpan(1.2f), 0, builder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, builder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void initCalendarView() {
        // Forwards every date change to onCalendarChanged. The lambda parameter is named
        // localDate1 so it does not hide the field.
        nCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate1, type) -> onCalendarChanged(baseCalendar, year, month, localDate1, type));
    }

    @Override
    protected void initData() {
        super.initData();
        uid = getIntent().getStringExtra("uid");
        pointId = getIntent().getStringExtra("pointId");
        uname = getIntent().getStringExtra("uname");
        setTitle(uname);
        LocalDate date = (LocalDate) getIntent().getSerializableExtra("date");
        // Posting to the calendar view runs the jump 100 ms later on the main thread, after
        // onCreate has returned.
        nCalendar.postDelayed(() -> jumpToDate(date), 100);
    }

    @Override
    protected void initView() {
        // The toolbar and status bar get the same color. setStatusBarColor is guarded because it
        // needs API 21 and only takes effect with the translucent flag cleared.
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        recyclerView = findViewById(R.id.recyclerView);
        nCalendar = findViewById(R.id.ncalendar);
        monthText = findViewById(R.id.show_month_view);
        // Each task row is bound by convert below. Rows are recycled, so every branch sets
        // visibility and content for all the views it touches.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_history_item) {


            private void openPatrolLine(PatrolTaskInfo data, View view) {
                // Ignores a quick second tap, so PatrolLineActivity is not started twice for one
                // task.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PatrolDailyTaskActivity.this, PatrolLineActivity.class);
                // Passes this screen's TAG along with the task id to the detail screen.
                intent.putExtra("TAG", PatrolDailyTaskActivity.this.TAG);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo data) {
                // An empty id marks the placeholder row that loadData adds on a non-200 result or a
                // failed request. That row shows the message layout and cannot be clicked.
                if (TextUtils.isEmpty(data.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    holder.setOnClickListener(null);
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);

                    //巡检任务
                    if (!TextUtils.isEmpty(data.getLineName())) {
                        // A line name takes precedence over points. Without a line name, the point
                        // names are shown, and with no points either, the target view is hidden.
                        holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjlx);
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        holder.setText(R.id.target, data.getLineName());
                    } else {
                        if (data.getPoints() != null && data.getPoints().size() > 0) {
                            holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjd);
                            holder.setVisibility(R.id.target, View.VISIBLE);
                            // Names are joined with a trailing comma that is cut off afterwards,
                            // so points A and B give "A,B," and then "A,B".
                            String targets = "";
                            for (PatrolTaskInfo.Point point : data.getPoints()) {
                                targets += point.getName() + ",";
                            }
                            if (!TextUtils.isEmpty(targets)) {
                                targets = targets.substring(0, targets.length() - 1);
                            }
                            holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolDailyTaskActivity.this, targets, PatrolDailyTaskActivity.this.filter));
                        } else {
                            holder.setVisibility(R.id.target, View.GONE);
                        }
                    }


                    //时间
                    holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", data.getStartTime()), DateFormat.format("HH:mm", data.getEndTime())));

                    //备注
                    if (TextUtils.isEmpty(data.getRemark())) {
                        holder.setVisibility(R.id.remark, View.GONE);
                    } else {
                        holder.setVisibility(R.id.remark, View.VISIBLE);
                        holder.setText(R.id.remark, data.getRemark());
                    }


                    // Only the time of day is compared, as HHmm numbers: 09:05 becomes 905 and
                    // 17:30 becomes 1730, which sort in minute order. The day itself is compared
                    // separately through localDate.
                    long startTime = Long.parseLong(DateFormat.format("HHmm", data.getStartTime()).toString());
                    long endTime = Long.parseLong(DateFormat.format("HHmm", data.getEndTime()).toString());
                    long nowTime = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());

                    final int statusButtonId = R.id.status;
                    final int progressBarId = R.id.progressBar;
                    final int countId = R.id.countTv;

                    // Every row starts with the status button shown and the progress views hidden.
                    // Only the in-progress branch swaps them, so a recycled row never keeps both.
                    holder.setVisibility(progressBarId, View.GONE);
                    holder.setVisibility(countId, View.GONE);
                    holder.setVisibility(statusButtonId, View.VISIBLE);
                    // A rate of 1 means complete and shows "已完成" whatever the day or time.
                    if (data.getRate() == 1) {
                        holder.setText(statusButtonId, "已完成");
                        holder.setBackgroundRes(statusButtonId, R.drawable.patrol_ic_icon_ywc);
                    } else {
                        // This branch is reached when the selected day is later than today, or is
                        // today and the current minute is earlier than the start minute.
                        if (localDate.isAfter(LocalDate.now()) || (LocalDate.now().isEqual(localDate) && nowTime < startTime)) {
                            holder.setText(statusButtonId, "未开始");
                            holder.setBackgroundRes(statusButtonId, R.drawable.patrol_ic_icon_wks);
                        } else if (LocalDate.now().isEqual(localDate) && nowTime <= endTime) {
                            holder.setVisibility(progressBarId, View.VISIBLE);
                            holder.setVisibility(countId, View.VISIBLE);
                            holder.setVisibility(statusButtonId, View.GONE);
                            ProgressBar progressBar = (ProgressBar) holder.getView(progressBarId);
                            progressBar.setProgress((int) (data.getRate() * 100));
                            holder.setText(countId, getCountText(data));
                        } else {
                            // A past day, or today after the end minute, shows "已超时" when the rate
                            // is below 1. Otherwise the button is hidden with empty text.
                            if (data.getRate() < 1) {
                                holder.setText(statusButtonId, "已超时");
                                holder.setBackgroundRes(statusButtonId, R.drawable.patrol_ic_icon_ycs);
                            } else {
                                holder.setText(statusButtonId, "");
                                holder.setVisibility(statusButtonId, View.GONE);
                            }
                        }
                    }

                    // Each row has its own nested horizontal list of user avatars and names. It is
                    // shown only for "group" allocation with at least one user. Otherwise its
                    // adapter is set to null, so a recycled row does not keep the previous task's
                    // users.
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    //人员列表
                    if ("group".equalsIgnoreCase(data.getAllocateType()) && data.getUsers().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        CommonRVAdapter mAdapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolDailyTaskActivity.this, data.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {

                            @Override
                            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo.User data) {
                                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                                imageView.setText(data.getName());
                                imageView.setPhotoUrl(data.getPhotoUrl());
                                holder.setText(R.id.textView1, data.getName());
                            }
                        };
                        recyclerView.setLayoutManager(new LinearLayoutManager(PatrolDailyTaskActivity.this, RecyclerView.HORIZONTAL, false));
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                    }
                    // The listener is set on every bind, so a recycled row opens the task it
                    // currently shows.
                    holder.setOnClickListener(v -> openPatrolLine(data, v));
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Does nothing while no day is selected. The Java Calendar month is 0-based and Joda's
     * getMonthOfYear is 1-based, hence the minus one. The request covers the selected day from
     * 00:00:00 to 23:59:59.
     */
    public void loadData() {
        if (localDate == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, localDate.getYear());
        calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        // Captures the day this request is for. onNext and onError compare it with the current
        // localDate and drop the reply if the user has moved to another day, so a slow answer
        // cannot overwrite a newer list.
        final LocalDate requestDate = localDate;
        RetrofitClient
                .getInstance()
                .create(PatrolApiService.class)
                .patrolTasksByUserId(organizationId, uid, pointId, startTime, endTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingProgressDismiss();
                        if (!requestDate.equals(localDate)) return;
                        mAdapter.clear();
                        mAdapter.add(new PatrolTaskInfo());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // The loading indicator shown here is dismissed in onComplete or onError,
                        // one of which ends the stream.
                        markDisposable(disposable);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> result) {
                        if (!requestDate.equals(localDate)) return;
                        // The list is cleared when a result arrives. On an error onError clears it
                        // and shows the message row.
                        mAdapter.clear();
                        // A ret of 200 adds every returned task, so an empty data list leaves the
                        // list blank with no message row. Any other ret adds a single task with an
                        // empty id, which convert renders as the message row.
                        if (result.getRet() == 200) {
                            for (PatrolTaskInfo taskInfo : result.getData()) {
                                mAdapter.add(taskInfo);
                            }
                        } else {
                            mAdapter.add(new PatrolTaskInfo());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_history);
        setTitle("巡检记录");
        initView();
        initData();
    }

    /**
     * Both are assigned in initView. The adapter and initData rely on that, so they are only valid
     * after initView has run.
     */
    private PmsCalendar nCalendar;
    private RecyclerView recyclerView;

    /**
     * The parameter hides the field, so it is copied into this.localDate first, because loadData
     * and row binding read the field. The month is zero-padded, so month 3 shows as "03月".
     */
    private void onCalendarChanged(BaseCalendar view, int year, int month, LocalDate localDate, com.necer.enumeration.DateChangeBehavior dateType) {
        this.localDate = localDate;
        loadData();
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }
}
