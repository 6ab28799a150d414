/*
 * Lets a user create a schedule, or view, edit and delete the one passed in under the intent extra
 * "data". The form holds a name, a rule (a week count for rule 1, or start and end dates for rule
 * 2), a list of shifts and a list of people; the shifts and people are chosen in separate picker
 * activities whose results come back through onActivityResult. Confirming validates the form, then
 * queryIsPersonScheduled asks the server which chosen people already have a schedule, and the user
 * may cancel, leave those people out, or overwrite. submitSchedule then posts to the add or update
 * endpoint, sending only people whose selected flag is set, so that flag is the state the two
 * requests share. A successful save or delete sends a local SCHEDULE_LIST_CHANGE broadcast and
 * closes the screen.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.FrequencyListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.Person;
import com.syrorix.informationcollection.beans.PersonValidResultBean;
import com.syrorix.informationcollection.beans.ScheduleManageListResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.ToastUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the four rule toggles registered in onCreate; every
 * other clickable view gets its own anonymous listener.
 */
public class AddSchedualActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    CustTitle title;

    @BindView(R.id.schedule_name
    )
    EditText scheduleName;

    @BindView(R.id.schedual_name_tips
    )
    TextView schedualNameTips;

    @BindView(R.id.schedual_rule
    )
    TextView schedualRule;

    /**
     * byWeek and byMonth form a pair whose selected state shows the current rule; onClick sets one
     * and clears the other.
     */
    @BindView(R.id.by_week)
    ImageView byWeek;

    @BindView(R.id.by_month
    )
    ImageView byMonth;

    /**
     * onClick and onCreate show this container for rule 1 and hide it for rule 2, the reverse of
     * the start and end date containers.
     */
    @BindView(R.id.week_count_container)
    RelativeLayout weekCountContainer;

    @BindView(R.id.week_count
    )
    EditText weekCount;

    @BindView(R.id.week_count_tips
    )
    TextView weekCountTips;

    @BindView(R.id.confirm
    )
    TextView confirm;

    @BindView(R.id.frequency_members)
    RelativeLayout frequencyMembers;

    @BindView(R.id.schedule)
    TextView schedule;

    @BindView(R.id.shift_container)
    RelativeLayout shiftContainer;

    @BindView(R.id.persons
    )
    TextView persons;

    @BindView(R.id.by_week_tips
    )
    TextView byWeekTips;

    @BindView(R.id.by_month_tips
    )
    TextView byMonthTips;

    @BindView(R.id.end_time_container
    )
    RelativeLayout endTimeContainer;

    @BindView(R.id.start_time_container
    )
    RelativeLayout startTimeContainer;

    @BindView(R.id.end_time_tv
    )
    TextView endTimeTv;

    @BindView(R.id.start_time_tv
    )
    TextView startTimeTv;

    @BindView(R.id.shift_tips
    )
    TextView shiftTips;




    /**
     * Shifts picked in SchedualSelelctActivity or loaded from the edited schedule; confirm refuses
     * to go on while this is null or empty, so both requests read it without a null check.
     */
    ArrayList<FrequencyListResultBean.FrequencyBean> selectedSchedules;

    /**
     * People picked in FrequencyPersonsSelectActivity or loaded from the edited schedule; may be
     * null or empty, and each Person's selected flag decides whether submitSchedule includes it.
     */
    ArrayList<Person> selectedPersons;

    int selectIndex=1;//1:按周给排班 2:按月给排班

    /**
     * Dates as yyyy-MM-dd text, set by the date pickers or taken from the edited schedule; null
     * until then, which confirm rejects for rule 2. Both requests append a midnight time part to
     * each.
     */
    String startTime,endTime;

    /**
     * The schedule being edited; null means add mode, which picks the add endpoint, omits the id
     * and offers no delete action.
     */
    ScheduleManageListResult.ScheduleListBean scheduleListBean;

    /**
     * Holds the overwrite prompt built in queryIsPersonScheduled.
     */
    protected MaterialDialog scheduleDialog;




    /**
     * Request code 1 returns people from FrequencyPersonsSelectActivity and request code 2 returns
     * shifts from SchedualSelelctActivity; either result replaces the whole list rather than
     * merging into it, and any other result code leaves both lists untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String name="";

        if (requestCode==1&&resultCode==RESULT_OK){
            selectedPersons= (ArrayList<Person>) data.getSerializableExtra("selectpersons");

            if (selectedPersons!=null){
                int personSize=selectedPersons.size();

                // Only the first three names are listed: for five people A to E the loop gives
                // "A,B,C,..." because C is not last and so gets a comma, while exactly three
                // people give "A,B,C".
                for (int i=0;i<personSize;i++){

                    if (i<3){
                        name+=selectedPersons.get(i).getName();
                        if (i<personSize-1){
                            name+=",";
                        }
                    }


                    // Reached only when there are four or more entries, so the ellipsis is added
                    // once and later entries add nothing.
                    if (i==3){
                        name+="...";
                    }
                }

                persons.setText(name);
            }else {
                persons.setText("");
            }








        }else if (requestCode==2&&resultCode==RESULT_OK){
            // A null extra clears the summary text and leaves the field null, so confirm then asks
            // for a shift.
            selectedSchedules= (ArrayList<FrequencyListResultBean.FrequencyBean>) data.getSerializableExtra("scheduledata");

            if (selectedSchedules!=null){
                int scheduleSize=selectedSchedules.size();

                for (int i=0;i<scheduleSize;i++){

                    if (i<3){
                        name+=selectedSchedules.get(i).getName();
                        if (i<scheduleSize-1){
                            name+=",";
                        }
                    }

                    if (i==3){
                        name+="...";
                    }
                }

                schedule.setText(name);
            }else {
                schedule.setText("");
            }




        }


    }

    @Override
    public void onClick(View v) {
        // Switching rule only changes visibility; values typed into the hidden fields stay, but
        // the requests read only the fields of the current rule.
        switch (v.getId()) {
            case R.id.by_week:
            case R.id.by_week_tips:
                byWeek.setSelected(true);
                byMonth.setSelected(false);

                selectIndex=1;

                weekCountContainer.setVisibility(View.VISIBLE);
                startTimeContainer.setVisibility(View.GONE);
                endTimeContainer.setVisibility(View.GONE);

                break;

            case R.id.by_month:
            case R.id.by_month_tips:
                byWeek.setSelected(false);
                byMonth.setSelected(true);
                selectIndex=2;

                weekCountContainer.setVisibility(View.GONE);
                startTimeContainer.setVisibility(View.VISIBLE);
                endTimeContainer.setVisibility(View.VISIBLE);


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_schedual);
        ButterKnife.bind(this);


        // Present only when the screen is opened on an existing schedule; its presence switches
        // the screen into edit mode.
        scheduleListBean= (ScheduleManageListResult.ScheduleListBean) getIntent().getSerializableExtra("data");




        if (scheduleListBean!=null){
            scheduleName.setText(scheduleListBean.getName());


            // A rule other than 1 or 2 leaves selectIndex at its default of 1 and neither toggle
            // selected.
            if (scheduleListBean.getRule() ==1){
                byWeek.setSelected(true);
                byMonth.setSelected(false);
                selectIndex=1;
                weekCountContainer.setVisibility(View.VISIBLE);
                startTimeContainer.setVisibility(View.GONE);
                endTimeContainer.setVisibility(View.GONE);



                // Appending an empty string turns the week number into text for
                // setText(CharSequence); passing the int directly would be read as a string
                // resource id.
                weekCount.setText(scheduleListBean.getWeek()+"");
            }else if (scheduleListBean.getRule()==2){
                byWeek.setSelected(false);
                byMonth.setSelected(true);
                selectIndex=2;

                weekCountContainer.setVisibility(View.GONE);
                startTimeContainer.setVisibility(View.VISIBLE);
                endTimeContainer.setVisibility(View.VISIBLE);

                // Keeps only the text before the first space, dropping any time part, so the value
                // matches the yyyy-MM-dd form the pickers produce and the requests can append
                // their midnight time again.
                startTime=scheduleListBean.getStartTime().split(" ")[0];
                endTime=scheduleListBean.getEndTime().split(" ")[0];

                startTimeTv.setText(startTime.split(" ")[0]);
                endTimeTv.setText(endTime.split(" ")[0]);
            }


            // These become the working lists that the pickers receive and both requests read.
            selectedPersons=scheduleListBean.getPersonnelList();
            selectedSchedules=scheduleListBean.getFrequencyList();


            String person="";

            if (selectedPersons!=null){
                int personSize=selectedPersons.size();

                for (int i=0;i<personSize;i++){

                    // Preloaded people are marked selected so that submitSchedule sends them
                    // unless the overwrite prompt clears them.
                    selectedPersons.get(i).setSelect(true);

                    if (i<3){
                        person+=selectedPersons.get(i).getName();
                        if (i<personSize-1){
                            person+=",";
                        }
                    }


                    if (i==3){
                        person+="...";
                    }
                }

                persons.setText(person);
            }else {
                persons.setText("");
            }




            String schedules="";

            if (selectedSchedules!=null){
                int scheduleSize=selectedSchedules.size();

                for (int i=0;i<scheduleSize;i++){

                    if (i<3){
                        schedules+=selectedSchedules.get(i).getName();
                        if (i<scheduleSize-1){
                            schedules+=",";
                        }
                    }

                    if (i==3){
                        schedules+="...";
                    }
                }

                schedule.setText(schedules);
            }else {
                schedule.setText("");
            }




            // Delete is offered only in edit mode: it posts the schedule id, and on a "200" ret
            // shows success, broadcasts the list change and closes; any other ret shows the
            // server's message and the screen stays open.
            title.setRightText("删除");
            title.setOnClickRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SyrorixHttpClient client = new SyrorixHttpClient();
                    JSONObject jsonObject = new JSONObject();


                    try {
                        jsonObject.put("id",scheduleListBean.getId());
                        Log.d("nfnf", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //请求网络
                    client.post(AddSchedualActivity.this, "/property/api/schedule/scheduleDel", jsonObject, new TextHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showDialog("正在处理");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Only a network-level failure reaches here; the progress dialog is
                            // closed by onFinish, not here.
                            Toast.makeText(AddSchedualActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after either success or failure, so the progress
                            // dialog is hidden on both paths.
                            hideDialog();
                            title.setRightTextViewEnable(true);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Log.d("nfnf", responseString);
                            try {
                                GeneralResultBean generalResultBean = new GeneralResultBean(responseString);

                                // ret is compared as text, so a missing ret counts as failure and
                                // shows the server message.
                                if (!TextUtils.equals("200", generalResultBean.getRet())) {
                                    Toast.makeText(AddSchedualActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddSchedualActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent("android.intent.action.SCHEDULE_LIST_CHANGE");
                                    // Sent through LocalBroadcastManager, so only receivers
                                    // registered in this app's process hear it.
                                    LocalBroadcastManager.getInstance(AddSchedualActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                // A response that GeneralResultBean cannot parse as JSON ends up
                                // here and shows the data-error text instead of a server message.
                                e.printStackTrace();
                                Toast.makeText(AddSchedualActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
            });



        }else {
            // A new schedule starts on the by-week rule, matching the initial selectIndex of 1.
            byWeek.setSelected(true);
        }

        title.setLeftImage(R.drawable.cancel);
        if (scheduleListBean==null){
            title.setCenterText("新增排班");

        }else {
            title.setCenterText("排班详情");

        }
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each picker receives the current list under "data"; its result comes back to
        // onActivityResult under request code 2 here and 1 below.
        shiftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSchedualActivity.this, SchedualSelelctActivity.class);
                intent.putExtra("data", selectedSchedules);
                startActivityForResult(intent,2);
            }
        });
        frequencyMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSchedualActivity.this, FrequencyPersonsSelectActivity.class);
                intent.putExtra("data", selectedPersons);
                startActivityForResult(intent,1);
            }
        });


        byMonth.setOnClickListener(this);
        byMonthTips.setOnClickListener(this);
        byWeek.setOnClickListener(this);
        byWeekTips.setOnClickListener(this);

        // Opens at today, and the chosen day is stored as yyyy-MM-dd text, so the time of day is
        // dropped.
        endTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jzxiang.pickerview.TimePickerDialog.Builder mDialogAll = new com.jzxiang.pickerview.TimePickerDialog.Builder();
                mDialogAll.setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {

                    @Override
                    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
                        // SimpleDateFormat uses the device's default time zone, so the stored day
                        // is the local calendar day of the picked instant.
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                        endTime=sf.format(new Date(millseconds));
                        endTimeTv.setText(endTime);
                    }
                });
                mDialogAll.setCancelStringId("取消");
                mDialogAll.setSureStringId("确定");
                mDialogAll.setTitleStringId("结束时间");
                mDialogAll.setYearText("年");
                mDialogAll.setMonthText("月");
                mDialogAll.setDayText("日");
                mDialogAll.setCyclic(false);
                mDialogAll.setMinMillseconds(0L);
                mDialogAll.setMaxMillseconds(System.currentTimeMillis() + 3153600000000L);  // 一百年
                mDialogAll.setCurrentMillseconds(System.currentTimeMillis());
                mDialogAll.setThemeColor(getResources().getColor(R.color.pinkmainthemecolor));
                mDialogAll.setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY);
                mDialogAll.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
                mDialogAll.setWheelItemTextSelectorColor(getResources().getColor(R.color.pinkmainthemecolor));
                mDialogAll.setWheelItemTextSize(12);
                mDialogAll.build().show(getSupportFragmentManager(), "all");

            }
        });

        // Same picker setup as the end date, but it writes startTime and its label.
        startTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jzxiang.pickerview.TimePickerDialog.Builder mDialogAll = new com.jzxiang.pickerview.TimePickerDialog.Builder();
                mDialogAll.setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {

                    @Override
                    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                        startTime=sf.format(new Date(millseconds));
                        startTimeTv.setText(startTime);
                    }
                });
                mDialogAll.setCancelStringId("取消");
                mDialogAll.setSureStringId("确定");
                mDialogAll.setTitleStringId("开始时间");
                mDialogAll.setYearText("年");
                mDialogAll.setMonthText("月");
                mDialogAll.setDayText("日");
                mDialogAll.setCyclic(false);
                mDialogAll.setMinMillseconds(0L);
                mDialogAll.setMaxMillseconds(System.currentTimeMillis() + 3153600000000L);  // 一百年
                mDialogAll.setCurrentMillseconds(System.currentTimeMillis());
                mDialogAll.setThemeColor(getResources().getColor(R.color.pinkmainthemecolor));
                mDialogAll.setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY);
                mDialogAll.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
                mDialogAll.setWheelItemTextSelectorColor(getResources().getColor(R.color.pinkmainthemecolor));
                mDialogAll.setWheelItemTextSize(12);
                mDialogAll.build().show(getSupportFragmentManager(), "all");

            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                // Checks run in a fixed order and stop at the first failure: name, then the
                // current rule's own input, then at least one shift. People are not required.
                if (TextUtils.isEmpty(scheduleName.getText().toString())){
                    ToastUtils.showShort(AddSchedualActivity.this,"请输入排班名称");
                    return;
                }

                if (selectIndex==1){
                    if (TextUtils.isEmpty(weekCount.getText().toString())){
                        ToastUtils.showShort(AddSchedualActivity.this,"请输入周数");
                        return;
                    }
                }else if (selectIndex==2){
                    if (TextUtils.isEmpty(startTime)){
                        ToastUtils.showShort(AddSchedualActivity.this,"请选择开始时间");
                        return;
                    }

                    if (TextUtils.isEmpty(endTime)){
                        ToastUtils.showShort(AddSchedualActivity.this,"请选择结束时间");
                        return;
                    }
                }

                if (selectedSchedules==null||selectedSchedules.size()==0){
                    ToastUtils.showShort(AddSchedualActivity.this,"请选择班次");
                    return;
                }


                // Passing validation does not save yet; the server-side duplicate check runs first
                // and decides whether to ask the user before submitting.
                queryIsPersonScheduled();


            }
        });


    }

    /**
     * Builds the same payload as submitSchedule, except that every chosen person is listed
     * whatever their selected flag, and posts it to the validation endpoint. A "200" reply carries
     * a distinct list of people who already have a schedule: an empty list leads straight to
     * submitSchedule, otherwise the user is asked first.
     */
    public void queryIsPersonScheduled(){
        SyrorixHttpClient client = new SyrorixHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {


            if (scheduleListBean != null) {
                jsonObject.put("id", scheduleListBean.getId());

            }

            // rule carries selectIndex; week is sent only for rule 1 and the two dates only for
            // rule 2.
            jsonObject.put("name", scheduleName.getText().toString());
            jsonObject.put("rule", selectIndex);


            if (selectIndex == 1) {
                jsonObject.put("week", Integer.parseInt(weekCount.getText().toString()));

            } else {
                // Midnight is appended so the server gets a full date-time: a picked day
                // yyyy-MM-dd is sent as "yyyy-MM-dd 00:00:00".
                jsonObject.put("startTime", startTime + " 00:00:00");
                jsonObject.put("endTime", endTime + " 00:00:00");
            }


            // Only ids are sent; a null person list becomes an empty array.
            JSONArray jaPersons = new JSONArray();


            if (selectedPersons != null) {
                for (int i = 0; i < selectedPersons.size(); i++) {
                    jaPersons.put(selectedPersons.get(i).getId());
                }
            }

            JSONArray jaSchedules = new JSONArray();
            for (int i = 0; i < selectedSchedules.size(); i++) {
                jaSchedules.put(selectedSchedules.get(i).getId());
            }

            jsonObject.put("personnel", jaPersons);
            jsonObject.put("frequency", jaSchedules);


            Log.d("nfnf", jsonObject.toString());

        } catch (JSONException e) {
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields were put before it.
            e.printStackTrace();
        }

        //请求网络
        client.post(this, "/property/api/schedule/schedulingValid", jsonObject, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在处理");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(AddSchedualActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
                title.setRightTextViewEnable(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    PersonValidResultBean personValidResultBean = new PersonValidResultBean(responseString);


                    // Any ret other than "200" shows the server message and stops, and the person
                    // flags are left as they were.
                    if (!TextUtils.equals("200", personValidResultBean.getRet())) {
                        Toast.makeText(AddSchedualActivity.this, personValidResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Undo the marks an earlier "不覆盖" left, so every chosen person is sent
                        // again unless this check's "不覆盖" clears them.
                        if (selectedPersons != null) {
                            for (int i = 0; i < selectedPersons.size(); i++) {
                                selectedPersons.get(i).setSelect(true);
                            }
                        }

                        // getDistinct holds the people the server reports as already scheduled;
                        // each name is followed by a space in the prompt text.
                        if (personValidResultBean.getDistinct().size() > 0) {
                            String names = "";
                            int size = personValidResultBean.getDistinct().size();
                            for (int i = 0; i < size; i++) {
                                names += ((Person) personValidResultBean.getDistinct().get(i)).getName() + " ";
                            }

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(AddSchedualActivity.this);
                            // Being cancelable, the prompt can also be closed with back or an
                            // outside tap, which, like 取消, sends nothing.
                            builder.cancelable(true);
                            builder.content("这些人员的排班信息已存在，是否覆盖？人员信息如下:\n" + names);
                            builder.neutralText("取消");
                            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.negativeText("不覆盖");
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    //不覆盖
                                    for (int i = 0; i < personValidResultBean.getDistinct().size(); i++) {
                                        // Matching by id, each reported person found in
                                        // selectedPersons has the flag cleared, so submitSchedule
                                        // leaves them out: choosing A, B and C with B reported
                                        // sends only A and C.
                                        for (int j = 0; j < selectedPersons.size(); j++) {
                                            if (((Person) personValidResultBean.getDistinct().get(i)).getId() == selectedPersons.get(j).getId()) {
                                                selectedPersons.get(j).setSelect(false);
                                            }

                                        }
                                    }

                                    submitSchedule();
                                }
                            });
                            // Overwrite submits every chosen person, since all of them were
                            // flagged just before the prompt was built.
                            builder.positiveText("覆盖");
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    submitSchedule();
                                }
                            });
                            scheduleDialog = builder.build();
                            scheduleDialog.show();
                        } else {
                            // With no conflicts, every chosen person is submitted at once.
                            submitSchedule();
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddSchedualActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Posts the final schedule, in add mode to the add endpoint and in edit mode to the update
     * endpoint with the id. The payload matches the validation request except that people whose
     * selected flag is cleared are left out; success and failure are handled as for delete.
     */
    public void submitSchedule(){
        SyrorixHttpClient client = new SyrorixHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {


            if (scheduleListBean != null) {
                jsonObject.put("id", scheduleListBean.getId());

            }

            jsonObject.put("name", scheduleName.getText().toString());
            jsonObject.put("rule", selectIndex);


            if (selectIndex == 1) {
                jsonObject.put("week", Integer.parseInt(weekCount.getText().toString()));

            } else {
                jsonObject.put("startTime", startTime + " 00:00:00");
                jsonObject.put("endTime", endTime + " 00:00:00");
            }


            JSONArray jaPersons = new JSONArray();


            if (selectedPersons != null) {
                for (int i = 0; i < selectedPersons.size(); i++) {
                    // This flag filter is what makes the 不覆盖 choice take effect.
                    if (selectedPersons.get(i).isSelect()){
                        jaPersons.put(selectedPersons.get(i).getId());
                    }

                }
            }

            JSONArray jaSchedules = new JSONArray();
            for (int i = 0; i < selectedSchedules.size(); i++) {
                jaSchedules.put(selectedSchedules.get(i).getId());
            }

            jsonObject.put("personnel", jaPersons);
            jsonObject.put("frequency", jaSchedules);


            Log.d("nfnf", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "";

        if (scheduleListBean == null) {

            //新增
            url = "/property/api/schedule/schedulingAdd";
        } else {

            //编辑
            url = "/property/api/schedule/schedulingUpdate";
        }


        //请求网络
        client.post(AddSchedualActivity.this, url, jsonObject, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在处理");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(AddSchedualActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
                title.setRightTextViewEnable(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    GeneralResultBean generalResultBean = new GeneralResultBean(responseString);

                    // ret is again compared as text, and only "200" broadcasts the change and
                    // closes the screen.
                    if (!TextUtils.equals("200", generalResultBean.getRet())) {
                        Toast.makeText(AddSchedualActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddSchedualActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent("android.intent.action.SCHEDULE_LIST_CHANGE");
                        LocalBroadcastManager.getInstance(AddSchedualActivity.this).sendBroadcast(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddSchedualActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


}
