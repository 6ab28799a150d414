/*
 * Lets the user pick the execution cycle for a patrol schedule: either a set of weekdays or a
 * single date, held in one CycleInfo that every listener writes into. onCreate runs initView,
 * which finds the views and wires the chip group, calendar and weekday list, before initData,
 * which reads the incoming "day" or "days" extra, checks the matching chip and fills the list with
 * the seven weekdays numbered 0 for Monday to 6 for Sunday. The done action checks the CycleInfo,
 * posts it on RxBus under this activity's tag with action ACTION_SELECT, then closes.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.CycleInfo;
import com.syrorix.patrol.core.model.DayInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 巡更排班：选择执行周期
 */

public class CycleActivity extends AppBaseActivity {
    /**
     * Single result object changed by the chip, calendar and checkbox listeners and posted as it
     * stands by the done action; its type is "week", "day" or null.
     */
    private CycleInfo cycleInfo = new CycleInfo();
    /**
     * Turns the calendar's year, month and day back into a Date at the start of that day in the
     * default time zone; see onDateSelected.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private ViewSwitcher viewSwitcher;
    private CalendarView calendarView;
    private Chip chip1, chip2;

    /**
     * Keeps the cycle type and the visible ViewSwitcher child in step with the chip group: chip1
     * means week and shows child 0, chip2 means day and shows child 1. Any other id, as when the
     * selection is cleared, nulls the type so the done action refuses to finish, and the displayed
     * child is left as it was.
     */
    private void onChipGroupChecked(ChipGroup group, int checkedId) {
        if (checkedId == R.id.chip1) {
            cycleInfo.setType("week");
            viewSwitcher.setDisplayedChild(0);
        } else if (checkedId == R.id.chip2) {
            cycleInfo.setType("day");
            viewSwitcher.setDisplayedChild(1);
        } else {
            cycleInfo.setType(null);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are optional; a "day" extra wins over "days" when both are present.
        Date day = (Date) getIntent().getSerializableExtra("day");
        ArrayList<Integer> days = (ArrayList<Integer>) getIntent().getSerializableExtra("days");
        if (day != null) {
            cycleInfo.setType("day");
            cycleInfo.setDay(day);
            // Checking the chip fires onChipGroupChecked, which sets the type again and switches
            // the ViewSwitcher to child 1.
            chip2.setChecked(true);
        } else if (days != null) {
            cycleInfo.setType("week");
            // Maps weekday numbers 0 to 6 to the Monday to Sunday names; any other number is
            // skipped without error.
            for (int d : days) {
                if (d == 0) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期一"));
                } else if (d == 1) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期二"));
                } else if (d == 2) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期三"));
                } else if (d == 3) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期四"));
                } else if (d == 4) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期五"));
                } else if (d == 5) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期六"));
                } else if (d == 6) {
                    cycleInfo.getDays().add(new DayInfo().setNumber(d).setName("星期日"));
                }
            }
            chip1.setChecked(true);
        } else {
            // With neither extra, the screen opens in week mode with no weekday selected.
            chip1.setChecked(true);
        }
        // Runs in every branch, so in week mode the calendar still shows whatever day CycleInfo
        // holds.
        calendarView.setDate(cycleInfo.getDay().getTime());
        // The list always offers the same seven rows in Monday-first order; a row shows as checked
        // when cycleInfo's day list contains its DayInfo.
        mAdapter.add(new DayInfo().setNumber(0).setName("星期一"));
        mAdapter.add(new DayInfo().setNumber(1).setName("星期二"));
        mAdapter.add(new DayInfo().setNumber(2).setName("星期三"));
        mAdapter.add(new DayInfo().setNumber(3).setName("星期四"));
        mAdapter.add(new DayInfo().setNumber(4).setName("星期五"));
        mAdapter.add(new DayInfo().setNumber(5).setName("星期六"));
        mAdapter.add(new DayInfo().setNumber(6).setName("星期日"));
    }

    @Override
    protected void initView() {
        ChipGroup chipGroup = findViewById(R.id.chipGroup);
        chip1 = findViewById(R.id.chip1);
        chip2 = findViewById(R.id.chip2);
        viewSwitcher = findViewById(R.id.viewSwitcher);
        RecyclerView recyclerView1 = findViewById(R.id.recyclerView1);

        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        in.setDuration(200);
        out.setDuration(200);
        viewSwitcher.setInAnimation(in);
        viewSwitcher.setOutAnimation(out);

        // Starts on child 0, the week page, before any chip is checked; initData then checks a
        // chip, which may switch it.
        viewSwitcher.setDisplayedChild(0);
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> onChipGroupChecked(group, checkedId));

        calendarView = findViewById(R.id.calendarView);
        // Dates before the current moment cannot be picked.
        calendarView.setMinDate(new Date().getTime());
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> onDateSelected(view, year, month, dayOfMonth));

        // Binding reads and writes cycleInfo's day list directly, so that list is the only record
        // of which weekdays are checked.
        mAdapter = new CommonRVAdapter<DayInfo>(this, data, R.layout.patrol_activity_cycle_list_item) {
            private void setDayChecked(DayInfo dayInfo, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cycleInfo.getDays().add(dayInfo);
                } else {
                    cycleInfo.getDays().remove(dayInfo);
                }
            }

            // A row tap only flips the checkbox; the checkbox listener set in convert then adds or
            // removes the day, so the list is changed in one place.
            private void toggleDay(DayInfo dayInfo, CheckBox checkbox, View view) {
                if (cycleInfo.getDays().contains(dayInfo)) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, DayInfo dayInfo) {
                holder.setText(R.id.name, dayInfo.getName());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // The listener is bound on every convert call because a recycled holder still
                // carries the CheckBox of another row.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setDayChecked(dayInfo, buttonView, isChecked));
                if (cycleInfo.getDays().contains(dayInfo)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                holder.setOnClickListener(v -> toggleDay(dayInfo, checkBox, v));
            }
        };
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel light grey divider, inset 16dp on both sides and also drawn after the last
        // row.
        recyclerView1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).color(Color.parseColor("#FFDDDDDD")).margin(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 16)).showLastDivider().build());
        recyclerView1.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_cycle);
        setTitle("选择执行周期");
        // initView must run first, because initData checks chips, sets the calendar date and fills
        // mAdapter, all of which are created there.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patrol_menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // Failed checks return false and keep the screen open; only the week type needs a
            // further check, requiring at least one weekday.
            if (TextUtils.isEmpty(cycleInfo.getType())) {
                SnackBarUtils.errorShort(viewSwitcher, "请选择周期类型");
                return false;
            } else if ("week".equalsIgnoreCase(cycleInfo.getType()) && cycleInfo.getDays().size() == 0) {
                SnackBarUtils.errorShort(viewSwitcher, "请选择每周执行日");
                return false;
            }
            // Receivers pick up the result by this activity's tag and the ACTION_SELECT action;
            // the posted object is the same CycleInfo the listeners changed.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(cycleInfo));
            finish();
        } else {
            return false;
        }
        return true;
    }

    private void onDateSelected(CalendarView view, int year, int month, int dayOfMonth) {
        try {
            // CalendarView months are zero-based, hence month + 1; for month 11 and day 5 the text
            // ends in -12-5, which the "yyyy-MM-dd" parser accepts without leading zeros.
            Date date = sdf.parse(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth));
            cycleInfo.setDay(date);
        } catch (ParseException e) {
            // A parse failure only prints the trace and leaves the previously stored day
            // unchanged.
            e.printStackTrace();
        }
    }

}
