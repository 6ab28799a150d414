/*
 * Lets the user record how a fire alarm was handled and sends the record to the server. The alarm
 * passed in the intent under "alarm" fills the read-only header. Two groups of tabs work as
 * single-choice selectors: the strength tabs set fireDegree to 1 to 4 and the result tabs set
 * processResult to 1 to 3, by their position. The submit button refuses to send until both are
 * chosen, then posts them together with the description text. On a 200 ret the screen sends a
 * local SENSOR_REPORT_STATE_CHANGE broadcast, opens the detail screen with the alarm's id and
 * closes itself.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.SmokeSensorReportListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SmokeSensorReportProcessActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.smoke_sensor_identity)
    TextView smokeSensorIdentity;
    @BindView(R.id.receive_time)
    TextView receiveTime;
    @BindView(R.id.fire_degree1)
    TextView fireDegree1;
    @BindView(R.id.fire_degree2)
    TextView fireDegree2;
    @BindView(R.id.fire_degree3)
    TextView fireDegree3;
    @BindView(R.id.fire_degree4)
    TextView fireDegree4;
    @BindView(R.id.process_tab1)
    TextView processTab1;
    @BindView(R.id.process_tab2)
    TextView processTab2;
    @BindView(R.id.process_tab3)
    TextView processTab3;
    @BindView(R.id.accident_des)
    EditText accidentDes;
    @BindView(R.id.process_now)
    TextView processNow;

    /**
     * Array order decides the codes that are sent: the tab at index i stands for value i + 1.
     */
    TextView[] firDegreeTabs;
    TextView[] processTabs;

    /**
     * A value of 0 means nothing has been chosen yet, and the submit handler checks for it.
     */
    int processResult = 0;
    int fireDegree = 0;

    View.OnClickListener fireDegreeListener;
    View.OnClickListener processListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_sensor_report_process);
        ButterKnife.bind(this);
        title.setCenterText("消防报警处理");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setLeftImage(R.drawable.cancel);

        firDegreeTabs = new TextView[] {fireDegree1, fireDegree2, fireDegree3, fireDegree4};
        processTabs = new TextView[] {processTab1, processTab2, processTab3};

        fireDegreeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects only the clicked tab and clears the others, so at most one strength is
                // selected at a time. Clicking the third tab sets fireDegree to 3, which the
                // detail screen shows as a small open fire.
                for(int i = 0; i < firDegreeTabs.length; i++){
                    if(v.getId() == firDegreeTabs[i].getId()){
                        firDegreeTabs[i].setSelected(true);
                        fireDegree = i + 1;
                    }else {
                        firDegreeTabs[i].setSelected(false);
                    }

                }

            }
        };
        processListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way for the result. Clicking the second tab sets processResult to
                // 2, which the detail screen shows as put out locally.
                for(int i = 0; i < processTabs.length; i++){
                    if(v.getId() == processTabs[i].getId()){
                        processTabs[i].setSelected(true);
                        processResult = i + 1;
                    }else {
                        processTabs[i].setSelected(false);
                    }
                }
            }
        };

        // There is one shared listener per group, and it tells the tabs apart by view id.
        for(int i = 0; i < firDegreeTabs.length; i++){
            firDegreeTabs[i].setOnClickListener(fireDegreeListener);
        }

        for(int i = 0; i < processTabs.length; i++){
            processTabs[i].setOnClickListener(processListener);
        }
        processNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run before any request is made, so a code of 0 is never sent.
                if(fireDegree == 0){
                    Toast.makeText(SmokeSensorReportProcessActivity.this, "请选择火势强度", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(processResult == 0){
                    Toast.makeText(SmokeSensorReportProcessActivity.this, "请选择处理结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                int id = getIntent().getIntExtra("id", 0);



                process(id);
            }
        });
        // The header shows the same alarm, sensor and treatment fields as the detail screen.
        alarm = (SmokeSensorReportListResultBean.AlarmsBean) getIntent().getSerializableExtra("alarm");
        reportTime.setText("报警时间：" + alarm.getAlarmTime());
        position.setText("报警地点：" + alarm.getSmokeSensor().getBuildingNo() + "幢" + alarm.getSmokeSensor().getAddress());
        smokeSensorIdentity.setText("烟感编号：" + alarm.getSmokeSensor().getDeviceId());
        receiveTime.setText("接收时间：" + alarm.getTreatResult().getStartTime());

    }

    SmokeSensorReportListResultBean.AlarmsBean alarm;
    public void process(int id) {
        // The body carries the two chosen codes and the description text. The description may be
        // an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fireStrength", fireDegree);
            jsonObject.put("treatResult", processResult);
            jsonObject.put("alarmDes", accidentDes.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The {id} placeholder in the path is replaced with the alarm's own id, so 42 gives
        // .../alarm/42/treat.
        new SyrorixHttpClient().post(this, "/property/smokeSensor/alarm/{id}/treat".replace("{id}", "" + alarm.getId()), jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("正在处理...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog shown in onStart is closed here, after both success and failure.
                hideDialog();
            }

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
                try {
                    GeneralResultBean generalResultBean = new GeneralResultBean(responseString);
                    // On success the broadcast is sent before this screen closes, so registered
                    // receivers learn of the change. The detail screen gets only the id and loads
                    // the updated record from the server.
                    if (TextUtils.equals("200", generalResultBean.getRet())) {
                        Intent intent = new Intent("android.intent.action.SENSOR_REPORT_STATE_CHANGE");
                        LocalBroadcastManager.getInstance(SmokeSensorReportProcessActivity.this).sendBroadcast(intent);
                        startActivity(new Intent(SmokeSensorReportProcessActivity.this, SmokeSensorReportDetailActivity.class).putExtra("id", alarm.getId()));
                        finish();
                    } else {
                        // A non-200 ret keeps this screen and its selections in place and shows
                        // the server's msg.
                        Toast.makeText(SmokeSensorReportProcessActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SmokeSensorReportProcessActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
                // The failure toast shows the network error text with the status code but without
                // the response body.
                Toast.makeText(SmokeSensorReportProcessActivity.this, getResources().getString(R.string.network_error) + statusCode, Toast.LENGTH_SHORT).show();
            }

        });
    }
}
