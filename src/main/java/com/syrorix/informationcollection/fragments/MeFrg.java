/*
 * Shows the signed-in user's profile (avatar, name, community and app version), a logout action
 * and a month calendar marked with that user's duty schedule. onCreateView binds the views, fills
 * the profile from the UserResult singleton, wires the buttons and loads the current month through
 * getdata. A month change updates selectYear and selectMonth and reloads; a local
 * SCHEDULE_LIST_CHANGE broadcast reloads the month last stored there. getdata fills the calendar
 * marks and a per-shift day summary from the response. The receiver registered in onCreateView is
 * unregistered in onDestroyView, so the two must stay paired.
 */
package com.syrorix.informationcollection.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.AboutXilinActivity;
import com.syrorix.informationcollection.BaseActivity;
import com.syrorix.informationcollection.LoginActivity;
import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.PersonScheduleListResultBean;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.utils.CircleTransform;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;

public class MeFrg extends Fragment {
    @BindView(R.id.user_header)
    ImageView userHeader;              //用户的头像
    @BindView(R.id.user_name)
    TextView userName;                 //用户姓名
    @BindView(R.id.community_name)
    TextView communityName;       //用户所在的小区
    @BindView(R.id.logout)
    TextView logout;                    //退出当前用户
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.outer_container)
    LinearLayout outerContainer;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.float_userinfo_cotainer)
    RelativeLayout floatUserinfoCotainer;
    /**
     * Receives one scheme mark per scheduled day from getdata and fires the month change listener
     * that drives reloading.
     */
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.pre_month)
    ImageView preMonth;
    @BindView(R.id.now_month)
    TextView nowMonth;
    /**
     * Shows the summary built in getdata as shift name plus day count with "天", with entries
     * joined by "/".
     */
    @BindView(R.id.duty_detail)
    TextView dutyDetail;
    @BindView(R.id.next_month)
    ImageView nextMonth;

    /**
     * Set to the current month at start, then by the month change listener.
     */
    int selectYear;

    /**
     * Paired with selectYear; together they pick the month that a broadcast refresh reloads.
     */
    int selectMonth;

    /**
     * Replaced by each successful response before its ret code is checked, so it may hold a failed
     * reply.
     */
    PersonScheduleListResultBean personScheduleListResultBean = null;

    /**
     * Created and registered in onCreateView and unregistered in onDestroyView.
     */
    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;

    /**
     * 获取当前人员的排班信息
     */
    public void getdata(String personnelName, String startTime, String endTime, int personnelId) {
        // Only non-empty values are sent, so a null or blank argument leaves that parameter out of
        // the query entirely.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(personnelName)) {
            params.put("personnelName", personnelName);
        }
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // An id of 0 counts as "not given" and is not sent.
        if (personnelId != 0) {
            params.put("personnelId", personnelId);
        }
        Log.d("nfnf", params.toString());
        // Sends a GET with the built query; the callbacks below show and hide a loading dialog and
        // update the calendar and summary views.
        new SyrorixHttpClient().get(getActivity(), "https://api.service.example/property/api/schedule/schedulingList", params, 0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response, Throwable throwable) {
                // isAdded guards the toast, because getResources needs the fragment to be attached
                // to its activity.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is hidden only while attached; the host activity must be a
                // BaseActivity, or these casts fail.
                if (isAdded()) {
                    ((BaseActivity) getActivity()).hideDialog();
                }
            }

            @Override
            public void onStart() {
                // Unlike the other callbacks this one has no isAdded check, so it relies on the
                // fragment being attached when the request starts.
                super.onStart();
                ((BaseActivity) getActivity()).showDialog("正在加载排班...");
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response) {
                Log.d("nfnf", response);
                try {
                    personScheduleListResultBean = new PersonScheduleListResultBean(response);
                    // Only a ret of "200" counts as success; any other value shows the server's
                    // msg.
                    if (TextUtils.equals("200", personScheduleListResultBean.getRet())) {
                        // Only the first datalist entry is read. A null or empty list leaves the
                        // calendar as it was and clears the duty text.
                        if (personScheduleListResultBean.getDatalist() != null && personScheduleListResultBean.getDatalist().size() > 0) {
                            // Each scheduling entry of the first list item becomes one marked day
                            // on the calendar.
                            for (int index = 0; index < personScheduleListResultBean.getDatalist().get(0).getScheduling().size(); index++) {
                                PersonScheduleListResultBean.DatalistBean.SchedulingBean schedulingBean = personScheduleListResultBean.getDatalist().get(0).getScheduling().get(index);
                                Calendar calendar = new Calendar();
                                // The date splits on "-" or a space, so "YYYY-MM-DD hh:mm" gives
                                // parts [YYYY, MM, DD, hh:mm], and index 0, 1 and 2 become year,
                                // month and day.
                                calendar.setYear(Integer.parseInt(schedulingBean.getFrequencyDate().split("-| ")[0]));
                                calendar.setMonth(Integer.parseInt(schedulingBean.getFrequencyDate().split("-| ")[1]));
                                calendar.setDay(Integer.parseInt(schedulingBean.getFrequencyDate().split("-| ")[2]));
                                // The scheme string is "label:colour". An empty shift name becomes
                                // "未排班" in a fixed colour, and a name longer than two characters
                                // is cut to two plus "...", so "ABCD" with colour "#112233" gives
                                // "AB...:#112233".
                                if (TextUtils.isEmpty(schedulingBean.getFrequencyName())) {
                                    calendar.setScheme("未排班" + ":#FFC544");
                                } else if (schedulingBean.getFrequencyName().length() > 2) {
                                    calendar.setScheme(schedulingBean.getFrequencyName().substring(0, 2) + "..." + ":" + schedulingBean.getColor());
                                } else {
                                    calendar.setScheme(schedulingBean.getFrequencyName() + ":" + schedulingBean.getColor());
                                }
                                calendarView.addSchemeDate(calendar);
                            }

                            // The calendar is redrawn once, after all marks for this response have
                            // been added.
                            calendarView.update();
                            // Built from frequencyCount, so counts A=3 and B=2 give "A3天/B2天".
                            String dutyDetailS = "";
                            for (int index = 0; index < personScheduleListResultBean.getDatalist().get(0).getFrequencyCount().size(); index++) {
                                dutyDetailS += personScheduleListResultBean.getDatalist().get(0).getFrequencyCount().get(index).getFrequencyName() + personScheduleListResultBean.getDatalist().get(0).getFrequencyCount().get(index).getCount() + "天";
                                // A slash is added only between entries, never after the last one.
                                if (index < personScheduleListResultBean.getDatalist().get(0).getFrequencyCount().size() - 1) {
                                    dutyDetailS = dutyDetailS + "/";
                                }
                            }
                            dutyDetail.setText(dutyDetailS);
                        } else {
                            dutyDetail.setText("");
                        }

                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), personScheduleListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed as the expected JSON shows a data error
                    // toast and leaves the calendar and summary unchanged.
                    e.printStackTrace();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by ButterKnife right after inflation; every binding field used below
        // depends on this call coming first.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        // The status bar height becomes top padding on API 23 and above only.
        if (Build.VERSION.SDK_INT >= 23) { // 在API23版本及以上才对状态栏进行处理
            outerContainer.setPadding(0, XilinUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutXilinActivity.class);
                startActivity(intent);
            }
        });
        version.setText("版本号：" + XilinUtil.getVersion(getActivity()));
        // The avatar is loaded asynchronously; the default photo shows while loading or on error,
        // and the image is cropped to a circle.
        RequestCreator requestCreator = Picasso.get()
                .load(UserResult.getInstance().getUser().getAvator());
        requestCreator.placeholder(R.drawable.photo);
        requestCreator.error(R.drawable.photo);
        requestCreator.transform(new CircleTransform());
        requestCreator.into(userHeader);
        userName.setText(UserResult.getInstance().getUser().getName());
        communityName.setText(UserResult.getInstance().getPropertyInfo().getCommunity().getName());
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout stores an empty string under the token key, opens the login screen and
                // finishes the host activity.
                SharedPreferencesUtil.saveData(getActivity(), "xilinwuyetocken", "");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
        preMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling to another month fires the month change listener below, which reloads
                // that month's schedule.
                calendarView.scrollToPre(true);
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext(true);
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Storing the new month here lets a later broadcast refresh reload the month now
                // on screen.
                selectYear = year;
                selectMonth = month;
                nowMonth.setText(selectYear + "年" + selectMonth + "月");
                getdata(null, XilinUtil.getFirstDayOfMonth(selectYear, selectMonth), XilinUtil.getLastDayOfMonth(selectYear, selectMonth), UserResult.getInstance().getUser().getId());
            }
        });
        // Weeks in the calendar start on Monday.
        calendarView.setWeekStarWithMon();
        // These are set before any broadcast can arrive, so a refresh always has a valid month to
        // reload.
        selectYear = calendarView.getCurYear(); selectMonth = calendarView.getCurMonth();
        // The first load reads the calendar's current year and month directly.
        getdata(null, XilinUtil.getFirstDayOfMonth(calendarView.getCurYear(), calendarView.getCurMonth()), XilinUtil.getLastDayOfMonth(calendarView.getCurYear(), calendarView.getCurMonth()), UserResult.getInstance().getUser().getId());
        nowMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");

        broadcastManager=androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity());
        intentFilter=new IntentFilter();
        // Only this action is delivered to the receiver, and only through the local broadcast
        // manager, so broadcasts from other apps never reach it.
        intentFilter.addAction("android.intent.action.SCHEDULE_LIST_CHANGE");
        mReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.SCHEDULE_LIST_CHANGE".equals(intent.getAction())) {
                    // Reloads the stored month using the signed-in user's id, the same way a month
                    // change does.
                    getdata(null, XilinUtil.getFirstDayOfMonth(selectYear, selectMonth), XilinUtil.getLastDayOfMonth(selectYear, selectMonth), UserResult.getInstance().getUser().getId());
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver,intentFilter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering when the view is destroyed matters because each onCreateView call
        // registers a new receiver; without this, old receivers would keep calling getdata.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
