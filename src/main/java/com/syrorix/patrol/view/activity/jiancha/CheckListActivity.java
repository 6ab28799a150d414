/*
 * Lists the current user's patrol records for the day picked in a calendar and marks the days of
 * the visible calendar page that have records. Picking a day stores it in localDate, reloads that
 * day's list through loadData and the page marks through loadPoints. A calendar state change
 * reloads only the marks. An RxBus refresh event addressed to this screen's TAG reloads the list,
 * and tapping a record opens CheckActivity with that record, which shows it read-only.
 */
package com.syrorix.patrol.view.activity.jiancha;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PatrolInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.view.PmsCalendar;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

public class CheckListActivity extends AppBaseActivity<PatrolInfo> {

    private PmsCalendar nCalendar;
    private TextView monthText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_check_list);
        setTitle("巡检记录");
        initData();
        initView();

        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo value) {
                        try {
                            // Only refresh actions tagged for this screen trigger a reload. An
                            // exception thrown while handling an event is caught and printed here.
                            if (TAG.equalsIgnoreCase(value.tag) && "ACTION_REFRESH".equalsIgnoreCase(value.action)) {
                                loadData();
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

    /**
     * Reloads only the marks, for the dates of the calendar's current page.
     */
    private void onCalendarStateChanged(com.necer.enumeration.CalendarState state) {
        loadPoints();
    }


    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior type) {

        // Stored first because loadData reads it for the query range and for its stale-response
        // check.
        this.localDate = localDate;

        loadData();
        loadPoints();
        // The month is padded to two digits, so month 3 shows as 03月.
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }


    private void initCalendarView() {
        nCalendar.setOnCalendarStateChangedListener(state -> onCalendarStateChanged(state));
        nCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, type) -> onCalendarChanged(baseCalendar, year, month, localDate, type));
    }

    @Override
    protected void initView() {
        // Toolbar and status bar share one colour, and the toolbar casts no shadow.
        // setStatusBarColor needs API 21, hence the version check.
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        nCalendar = findViewById(R.id.ncalendar);
        monthText = findViewById(R.id.show_month_view);

        initCalendarView();


        mAdapter = new CommonRVAdapter<PatrolInfo>(this, data, R.layout.patrol_activity_check_list_item) {


            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolInfo item) {
                // An empty id marks the placeholder that loadData adds for a non-200 result or a
                // failed request. It shows msgLayout instead of a card and takes no clicks.
                if (TextUtils.isEmpty(item.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    holder.setOnClickListener(null);
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);
                    holder.setText(R.id.pointName, item.getPoint().getName());
                    holder.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                    // Any exception marks the record 异常; otherwise it shows 正常, each with its own
                    // background.
                    if (item.getExceptions().size() > 0) {
                        holder.setText(R.id.tag, "异常");
                        holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        holder.setText(R.id.tag, "正常");
                        holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_jxz);
                    }
                    holder.setOnClickListener(view -> onItemClick(item, view));
                }

            }

            private void onItemClick(PatrolInfo item, View view) {

                // A rapid repeat tap is ignored so only one detail screen opens.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;

                }

                // Passing the record as "data" opens CheckActivity in read-only mode with a delete
                // menu.
                startActivityEx(CheckActivity.class, new Extra("qrCode", item.getPoint().getQrCode()), new Extra("data", item));
            }

        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Selected day, starting as today. Both loaders do nothing while it is null.
     */
    private LocalDate localDate = org.joda.time.LocalDate.now();

    public void loadData() {
        if (this.localDate == null) return;

        // The query covers one day, from midnight of the selected date to midnight of the next. A
        // day D gives D 00:00:00 to D+1 00:00:00, and adding to DAY_OF_MONTH rolls over month and
        // year ends.
        Calendar c = Calendar.getInstance();
        c.setTime(localDate.toDate());
        String start = DateFormat.format("yyyy-MM-dd 00:00:00", c.getTime()).toString();
        c.add(Calendar.DAY_OF_MONTH, 1);
        String end = DateFormat.format("yyyy-MM-dd 00:00:00", c.getTime()).toString();
        // Captured so a response for a day the user has already left is dropped instead of
        // replacing the list.
        final LocalDate requestDate = localDate;
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolList(userId, start, end)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolInfo>>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolInfo>> result) {
                        if (!requestDate.equals(localDate)) return;
                        mAdapter.clear();
                        // A non-200 result leaves only the single placeholder row.
                        if (result.getRet() == 200) {
                            for (PatrolInfo item : result.getData()) {
                                mAdapter.add(item);
                            }
                        } else {
                            mAdapter.add(new PatrolInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loader is dismissed and, unless another day has been
                        // selected since, only the placeholder row remains.
                        loadingProgressDismiss();
                        if (!requestDate.equals(localDate)) return;
                        mAdapter.clear();
                        mAdapter.add(new PatrolInfo());
                    }

                    @Override
                    public void onComplete() {
                        // The loader closes here, so it also closes when onNext returned early for
                        // a stale day.
                        loadingProgressDismiss();
                    }

                });
    }

    public void loadPoints() {
        if (this.localDate == null) return;

        // The range spans the dates on the current calendar page from first to last. The end uses
        // 23:59:59 so the last day is included, and an empty page falls back to the current time.
        com.annimon.stream.Stream javaDates = com.annimon.stream.Stream.of(nCalendar.getCurrPagerDateList()).map(LocalDate::toDate);
        String start = DateFormat.format("yyyy-MM-dd 00:00:00", (Date) javaDates.findFirst().orElse(new Date())).toString();
        String end = DateFormat.format("yyyy-MM-dd 23:59:59", (Date) javaDates.findLast().orElse(new Date())).toString();

        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolPoints(organizationId, userId, start, end)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<Date>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<Date>> listResult) {
                        // A non-200 result leaves the existing marks unchanged. Otherwise each
                        // returned date is turned into a yyyy-MM-dd string, and that list marks
                        // the calendar days.
                        if (listResult.getRet() != 200) return;
                        ((InnerPainter) nCalendar.getCalendarPainter())
                                .setPointList(com.annimon.stream.Stream.of(listResult.getData()).map(d -> formatDate(d)).toList());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only printed, and the marks stay as they were.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    private String formatDate(Date d) {
                        return DateFormat.format("yyyy-MM-dd", d).toString();
                    }
                });
    }

}
