/*
 * Screen for creating, editing or deleting a shift, which has a name, start and end times as
 * HH:mm, a length in hours and one of four colours. When the intent carries a bean under "data",
 * onCreate fills the form from it and adds a delete action to the title; without one the form
 * starts empty and saving adds a new shift. The two time pickers store the chosen times as today's
 * millis, and once both are set they recompute timeHours, which the hours field's text watcher
 * then uses as its upper limit. Confirm checks four fields and posts the form as JSON, and a reply
 * with ret "200" from a save or a delete sends a local SHIFT_LIST_CHANGE broadcast and closes the
 * screen.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.syrorix.informationcollection.beans.FrequencyListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.ToastUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddShiftActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.title)
  CustTitle title;
  @BindView(R.id.frequency_name)
  EditText frequencyName;
  @BindView(R.id.schedual_name_tips)
  TextView schedualNameTips;
  @BindView(R.id.shift_start_time_tips)
  TextView shiftStartTimeTips;
  @BindView(R.id.start_time)
  TextView startTime;
  @BindView(R.id.start_time_container)
  RelativeLayout startTimeContainer;
  @BindView(R.id.shift_end_time_tips)
  TextView shiftEndTimeTips;
  @BindView(R.id.end_time)
  TextView endTime;
  @BindView(R.id.end_time_container)
  RelativeLayout endTimeContainer;
  @BindView(R.id.time)
  EditText time;
  @BindView(R.id.shift_color)
  TextView shiftColor;
  @BindView(R.id.color1)
  ImageView color1;
  @BindView(R.id.color2)
  ImageView color2;
  @BindView(R.id.color3)
  ImageView color3;
  @BindView(R.id.color4)
  ImageView color4;
  @BindView(R.id.confirm)
  TextView confirm;
  /**
   * Swatch views in the same index order as colors, filled in onCreate after ButterKnife has bound
   * the fields.
   */
  ImageView[] imgColors;
  /**
   * colors[i] is the value stored when imgColors[i] is chosen, and onClick uses the same values;
   * this table is read only when the ticked swatch is restored for an edited shift.
   */
  String[] colors;
  /**
   * Colour sent as "color"; its default is the value of the fourth swatch, and both onClick and
   * the loaded bean replace it.
   */
  String selectColor = "#4CC76A";
  /**
   * Upper limit on what the hours field accepts. It starts at 24 when no shift is loaded and no
   * times are picked, and later takes the bean's hours or the computed span.
   */
  double timeHours = 24.000;
  /**
   * Start time as epoch millis on today's date. 0 means not chosen yet, which blocks the length
   * from being recomputed; selectEndTime follows the same rule.
   */
  long selectStartTime;
  long selectEndTime;
  /**
   * Non-null means editing an existing shift, which decides whether the title gets a delete
   * action, whether "id" goes into the body and which URL confirm posts to.
   */
  FrequencyListResultBean.FrequencyBean frequencyBean;

  /**
   * Shared handler for the four swatches: every tick is cleared first, so only the tapped swatch
   * ends up ticked, and selectColor gets that swatch's value.
   */
  @Override
  public void onClick(View v) {
    color1.setImageDrawable(null);
    color2.setImageDrawable(null);
    color3.setImageDrawable(null);
    color4.setImageDrawable(null);

    switch (v.getId()) {
      case R.id.color1:
        color1.setImageResource(R.drawable.select_banci_icon);
        selectColor = "#FFBF31";
        break;
      case R.id.color2:
        color2.setImageResource(R.drawable.select_banci_icon);
        selectColor = "#2993FF";
        break;
      case R.id.color3:
        color3.setImageResource(R.drawable.select_banci_icon);
        selectColor = "#844EFE";
        break;
      case R.id.color4:
        color4.setImageResource(R.drawable.select_banci_icon);
        selectColor = "#4CC76A";
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_shift);
    ButterKnife.bind(this);
    imgColors = new ImageView[]{color1, color2, color3, color4};
    colors = new String[]{"#FFBF31", "#2993FF", "#844EFE", "#4CC76A"};
    // A missing extra leaves this null, and the screen then works as an add form.
    frequencyBean = (FrequencyListResultBean.FrequencyBean) getIntent().getSerializableExtra("data");
    if (frequencyBean != null) {
      // The bean's start and end must be "H:mm" strings, since the part after ':' is read. They
      // are rebuilt on today's date with seconds and millis zeroed, the same way the pickers do
      // it, so loaded and picked times can be subtracted from one another.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(frequencyBean.getStartTime().split(":")[0]));
      calendar.set(Calendar.MINUTE, Integer.parseInt(frequencyBean.getStartTime().split(":")[1]));
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      Date date1 = calendar.getTime();
      Calendar calendar1 = Calendar.getInstance();
      calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(frequencyBean.getEndTime().split(":")[0]));
      calendar1.set(Calendar.MINUTE, Integer.parseInt(frequencyBean.getEndTime().split(":")[1]));
      calendar1.set(Calendar.SECOND, 0);
      calendar1.set(Calendar.MILLISECOND, 0);
      Date date2 = calendar1.getTime();
      selectStartTime = date1.getTime();
      selectEndTime = date2.getTime();
      frequencyName.setText(frequencyBean.getName());
      startTime.setText(frequencyBean.getStartTime());
      endTime.setText(frequencyBean.getEndTime());
      // The stored length is shown in the field and also becomes the cap, so the loaded value
      // passes the watcher unchanged.
      time.setText("" + frequencyBean.getHours());
      timeHours = frequencyBean.getHours();
      selectColor = frequencyBean.getColor();
      // Ticks the swatch whose value equals the bean's colour. If no value matches, no swatch is
      // ticked, but selectColor still keeps the bean's colour, so a save sends it back unchanged.
      for (int i = 0; i < colors.length; i++) {
        if (TextUtils.equals(frequencyBean.getColor(), colors[i])) {
          imgColors[i].setImageResource(R.drawable.select_banci_icon);
        } else {
          imgColors[i].setImageDrawable(null);
        }
      }
      // The delete action exists only in edit mode, because it needs the loaded id.
      title.setRightText("删除");
      title.setOnClickRightListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Delete runs the same four form checks as confirm, although only the id is sent.
          if (TextUtils.isEmpty(frequencyName.getText().toString())) {
            ToastUtils.showShort(AddShiftActivity.this, "请输入班次名称");
            return;
          }
          if (TextUtils.isEmpty(startTime.getText().toString())) {
            ToastUtils.showShort(AddShiftActivity.this, "请选择开始时间");
            return;
          }
          if (TextUtils.isEmpty(endTime.getText().toString())) {
            ToastUtils.showShort(AddShiftActivity.this, "请选择结束时间");
            return;
          }
          if (TextUtils.isEmpty(time.getText().toString())) {
            ToastUtils.showShort(AddShiftActivity.this, "请输入班次时长");
            return;
          }
          // The delete body holds just the bean's id.
          JSONObject advertisingDeleteJsonObject = new JSONObject();
          try {
            advertisingDeleteJsonObject.put("id", frequencyBean.getId());
            Log.d("nfnf", advertisingDeleteJsonObject.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }

          SyrorixHttpClient syrorixHttpClient1 = new SyrorixHttpClient();
          // Posts the delete. The handler shows a progress dialog on start and hides it on finish,
          // whatever the outcome.
          syrorixHttpClient1.post(AddShiftActivity.this, "/property/api/schedule/frequencyDel", advertisingDeleteJsonObject, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
              super.onStart();
              showDialog("正在处理");
            }


            @Override
            public void onFinish() {
              super.onFinish();
              hideDialog();
              // Re-enables the title's right text view once each request has ended.
              title.setRightTextViewEnable(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
              Log.d("nfnf", responseString);
              try {
                GeneralResultBean generalResultBean = new GeneralResultBean(responseString);
                // The server signals success with ret "200"; any other value shows the server's
                // own message and keeps the screen open.
                if (!TextUtils.equals("200", generalResultBean.getRet())) {
                  Toast.makeText(AddShiftActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                  Toast.makeText(AddShiftActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                  // The local broadcast lets receivers in this app refresh the shift list before
                  // this screen finishes.
                  Intent intent = new Intent("android.intent.action.SHIFT_LIST_CHANGE");
                  LocalBroadcastManager.getInstance(AddShiftActivity.this).sendBroadcast(intent);
                  finish();
                }
              } catch (JSONException e) {
                // Reached when GeneralResultBean cannot parse the reply, which is reported as a
                // data error and not a network error.
                e.printStackTrace();
                Toast.makeText(AddShiftActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
              }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
              // Transport or HTTP failures only show a toast, and the form stays as it was so the
              // user can retry.
              Toast.makeText(AddShiftActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
          });
        }
      });
    }
    // The left button closes the screen without saving.
    title.setLeftImage(R.drawable.cancel);
    title.setCenterText("班次详情");
    title.setOnClickLeftListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // All four swatches route to this activity's onClick.
    color1.setOnClickListener(this);
    color2.setOnClickListener(this);
    color3.setOnClickListener(this);
    color4.setOnClickListener(this);
    startTimeContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The start-time picker shows only hours and minutes, per the HOURS_MINS type set below.
        com.jzxiang.pickerview.TimePickerDialog.Builder mDialogAll = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        mDialogAll.setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
          @Override
          public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
            // The picked millis are formatted as HH:mm and then rebuilt on today's date, so the
            // picker's own date never reaches selectStartTime.
            String text = new SimpleDateFormat("HH:mm").format(Long.valueOf(millseconds));
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text.split(":")[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(text.split(":")[1]));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            selectStartTime = date.getTime();
            startTime.setText(text);
            // The length is recomputed only when both times are set, which means a shift loaded
            // for editing recomputes on its first pick.
            if (selectStartTime != 0 && selectEndTime != 0) {
              // An end at or before the start counts as crossing midnight, so one day is added:
              // 22:00 to 06:00 gives -16h + 24h = 8.0, and equal times give 24.0.
              if (selectEndTime <= selectStartTime) {
                BigDecimal bigDecimal = new BigDecimal(((selectEndTime - selectStartTime) + 24 * 60 * 60 * 1000) / 1000L / 3600.0);
                // Rounds up to one decimal, so 7h20m (7.333…) becomes 7.4.
                bigDecimal = bigDecimal.setScale(1, RoundingMode.UP);
                timeHours = bigDecimal.doubleValue();
              } else {
                // Same-day span: the millis are cut to whole seconds before dividing by 3600.0, so
                // 09:00 to 17:30 gives 30600 / 3600 = 8.5, which stays 8.5 after rounding.
                BigDecimal bigDecimal = new BigDecimal(((selectEndTime - selectStartTime) / 1000L) / 3600.0);
                bigDecimal = bigDecimal.setScale(1, RoundingMode.UP);
                timeHours = bigDecimal.doubleValue();
              }
              // Writing here fires the watcher, which now compares against the new timeHours, so
              // the computed value passes.
              time.setText("" + timeHours);
            }
          }
        });
        mDialogAll.setCancelStringId("取消");
        mDialogAll.setSureStringId("确定");
        mDialogAll.setTitleStringId("选择时间");
        mDialogAll.setHourText("时");
        mDialogAll.setMinuteText("分");
        mDialogAll.setCyclic(false);
        // The range runs from the epoch to a hundred years from now and opens on the current time;
        // only the hour and minute of the result are used.
        mDialogAll.setMinMillseconds(0L);
        mDialogAll.setMaxMillseconds(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365 * 100);
        mDialogAll.setCurrentMillseconds(System.currentTimeMillis());
        mDialogAll.setThemeColor(getResources().getColor(R.color.pinkmainthemecolor));
        mDialogAll.setType(com.jzxiang.pickerview.data.Type.HOURS_MINS);
        mDialogAll.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        mDialogAll.setWheelItemTextSelectorColor(getResources().getColor(R.color.pinkmainthemecolor));
        mDialogAll.setWheelItemTextSize(12);
        // Shows the picker through the fragment manager under tag "all", the same tag the end
        // picker uses.
        mDialogAll.build().show(getSupportFragmentManager(), "all");
      }
    });
    // Mirrors the start picker, but sets selectEndTime and endTime and recomputes the length with
    // the same midnight rule.
    endTimeContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.jzxiang.pickerview.TimePickerDialog.Builder mDialogAll = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        mDialogAll.setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
          @Override
          public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
            String text = new SimpleDateFormat("HH:mm").format(Long.valueOf(millseconds));
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text.split(":")[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(text.split(":")[1]));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            // The end time is stored on today's date, like the start, so the subtraction below
            // compares times of day.
            selectEndTime = date.getTime();
            endTime.setText(text);
            if (selectStartTime != 0 && selectEndTime != 0) {
              if (selectEndTime <= selectStartTime) {
                BigDecimal bigDecimal = new BigDecimal(((selectEndTime - selectStartTime) + 24 * 60 * 60 * 1000) / 1000L / 3600.0);
                bigDecimal = bigDecimal.setScale(1, RoundingMode.UP);
                timeHours = bigDecimal.doubleValue();
              } else {
                BigDecimal bigDecimal = new BigDecimal(((selectEndTime - selectStartTime) / 1000L) / 3600.0);
                bigDecimal = bigDecimal.setScale(1, RoundingMode.UP);
                timeHours = bigDecimal.doubleValue();
              }
              time.setText("" + timeHours);
            }
          }
        });
        mDialogAll.setCancelStringId("取消");
        mDialogAll.setSureStringId("确定");
        mDialogAll.setTitleStringId("选择时间");
        mDialogAll.setHourText("时");
        mDialogAll.setMinuteText("分");
        mDialogAll.setCyclic(false);
        mDialogAll.setMinMillseconds(0L);
        mDialogAll.setMaxMillseconds(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365 * 100);//1000L * 60 * 60 * 24 * 365 表示一年，100年
        mDialogAll.setCurrentMillseconds(System.currentTimeMillis());
        mDialogAll.setThemeColor(getResources().getColor(R.color.pinkmainthemecolor));
        mDialogAll.setType(com.jzxiang.pickerview.data.Type.HOURS_MINS);
        mDialogAll.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        mDialogAll.setWheelItemTextSelectorColor(getResources().getColor(R.color.pinkmainthemecolor));
        mDialogAll.setWheelItemTextSize(12);
        mDialogAll.build().show(getSupportFragmentManager(), "all");
      }
    });
    // Saves the form. The same click makes an add or an update, depending on frequencyBean.
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The checks run in form order and stop at the first empty field, showing one toast only.
        if (TextUtils.isEmpty(frequencyName.getText().toString())) {
          ToastUtils.showShort(AddShiftActivity.this, "请输入班次名称");
          return;
        }
        if (TextUtils.isEmpty(startTime.getText().toString())) {
          ToastUtils.showShort(AddShiftActivity.this, "请选择开始时间");
          return;
        }
        if (TextUtils.isEmpty(endTime.getText().toString())) {
          ToastUtils.showShort(AddShiftActivity.this, "请选择结束时间");
          return;
        }
        if (TextUtils.isEmpty(time.getText().toString())) {
          ToastUtils.showShort(AddShiftActivity.this, "请输入班次时长");
          return;
        }
        JSONObject advertisingDeleteJsonObject = new JSONObject();
        try {
          // "id" is included only when editing; a new shift has no id.
          if (frequencyBean != null)
            advertisingDeleteJsonObject.put("id", frequencyBean.getId());
          advertisingDeleteJsonObject.put("name", frequencyName.getText().toString());
          advertisingDeleteJsonObject.put("startTime", startTime.getText().toString());
          advertisingDeleteJsonObject.put("endTime", endTime.getText().toString());
          // hours is the text in the hours field, which timeHours caps.
          advertisingDeleteJsonObject.put("hours", time.getText().toString());
          advertisingDeleteJsonObject.put("color", selectColor);
          Log.d("nfnf", advertisingDeleteJsonObject.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // The URL is chosen from frequencyBean, and the reply handling is the same for add and
        // update.
        SyrorixHttpClient syrorixHttpClient1 = new SyrorixHttpClient();
        String url;
        if (frequencyBean != null) {
          url = "/property/api/schedule/frequencyUpdate";
        } else {
          url = "/property/api/schedule/frequencyAdd";
        }
        // Handles the reply just as delete does: a dialog while busy, then broadcast and finish on
        // ret "200".
        syrorixHttpClient1.post(AddShiftActivity.this, url, advertisingDeleteJsonObject, new TextHttpResponseHandler() {
          @Override
          public void onStart() {
            super.onStart();
            showDialog("正在处理");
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
              // On a non-"200" reply the form stays filled, so the user can correct it and confirm
              // again.
              if (!TextUtils.equals("200", generalResultBean.getRet())) {
                Toast.makeText(AddShiftActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
              } else {
                Toast.makeText(AddShiftActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("android.intent.action.SHIFT_LIST_CHANGE");
                LocalBroadcastManager.getInstance(AddShiftActivity.this).sendBroadcast(intent);
                finish();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              Toast.makeText(AddShiftActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(AddShiftActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
          }
        });
      }
    });
    // Limits the hours field to one decimal place and to timeHours.
    time.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming example: "7.25" has its point at 1, and 1 + 2 < 4, so it becomes "7.2". That
        // setText runs this method again, and the second pass finds nothing to trim.
        String contents = s.toString();
        // Keep at most one digit after the decimal point
        if (contents.contains(".")) {
          int indexOfPoint = contents.indexOf(".");
          if (indexOfPoint + 2 < contents.length()) {
            contents = contents.substring(0, indexOfPoint + 2);
            time.setText(contents);
          }
        }
        // An empty field or a lone "." would make parseDouble throw, so these are left alone until
        // more is typed.
        if (TextUtils.isEmpty(time.getText().toString()) || TextUtils.equals(".", time.getText().toString())) {
          return;
        }
        // A value above the cap is replaced by the cap: with timeHours 8.5, typing "9" turns into
        // "8.5". The rewrite calls this method again, and it passes because it equals timeHours.
        if (Double.parseDouble(time.getText().toString()) > timeHours) {
          time.setText("" + timeHours);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

}
