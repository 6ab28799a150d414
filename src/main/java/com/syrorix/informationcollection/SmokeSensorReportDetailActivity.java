/*
 * Shows one fire alarm and how it was handled, in read-only text views. If the launching intent
 * carries a serialized alarm under "alarm", it is shown right away. Otherwise the int extra "id"
 * is used to fetch the alarm from the server, and the parsed alarm goes to the same
 * setDataToViews. A progress dialog covers the request. A non-200 ret, unparsable JSON or a
 * transport failure is reported with a toast.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.beans.SmokeSensorReportDetailResultBean;
import com.syrorix.informationcollection.beans.SmokeSensorReportListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class SmokeSensorReportDetailActivity extends BaseActivity {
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
    @BindView(R.id.fire_degree)
    TextView fireDegree;
    @BindView(R.id.treat_result)
    TextView treatResult;
    @BindView(R.id.accident_des)
    TextView accidentDes;
    @BindView(R.id.treat_time)
    TextView treatTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_sensor_report_detail);
        ButterKnife.bind(this);
        title.setCenterText("消防报警详情");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setLeftImage(R.drawable.cancel);
        // An alarm in the intent takes priority over a network request. The process screen passes
        // only an id, so it lands in the else branch. A missing id becomes 0 and is still
        // requested.
        alarmsBean = (SmokeSensorReportListResultBean.AlarmsBean) getIntent().getSerializableExtra("alarm");
        if(alarmsBean != null){
            setDataToViews(alarmsBean);
        }else {
            int id = getIntent().getIntExtra("id", 0);
            getDetail(id);
        }
    }

    SmokeSensorReportDetailResultBean smokeSensorReportDetailResultBean;
    SmokeSensorReportListResultBean.AlarmsBean alarmsBean;
    /**
     * Builds the request path by replacing the {id} placeholder with the number, so id 42 gives
     * .../alarm/42/detail. The params object sent with it is empty.
     */
    public void getDetail(int id) {
        RequestParams params = new RequestParams();
        new SyrorixHttpClient().get(this, "https://api.example" + "/property/smokeSensor/alarm/{id}/detail".replace("{id}", "" + id), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("正在查询...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The bean constructor parses the body and throws JSONException on malformed
                    // JSON. That case is caught below and shown as the data error toast.
                    smokeSensorReportDetailResultBean = new SmokeSensorReportDetailResultBean(responseString);
                    // Only a ret equal to the string "200" counts as success. Any other value
                    // shows the server's msg and leaves the views empty.
                    if (TextUtils.equals("200", smokeSensorReportDetailResultBean.getRet())) {

                        setDataToViews(smokeSensorReportDetailResultBean.getAlarm());

                    } else {
                        Toast.makeText(SmokeSensorReportDetailActivity.this, smokeSensorReportDetailResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SmokeSensorReportDetailActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
                // The failure toast appends the status code and the raw response body to the
                // network error text.
                Toast.makeText(SmokeSensorReportDetailActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fills every text view from the alarm, its sensor and its treatment record. A null alarm
     * returns before any view is touched.
     */
    public void setDataToViews(SmokeSensorReportListResultBean.AlarmsBean alarmsBean){
        if(alarmsBean == null){
            return;
        }
        reportTime.setText("报警时间：" + alarmsBean.getAlarmTime());
        // The location joins the building number, the building suffix and the address. For
        // example, building 3 and address X give "3幢X".
        position.setText("报警地点：" + alarmsBean.getSmokeSensor().getBuildingNo() + "幢" + alarmsBean.getSmokeSensor().getAddress());
        smokeSensorIdentity.setText("烟感编号：" + alarmsBean.getSmokeSensor().getDeviceId());
        receiveTime.setText("接收时间：" + alarmsBean.getTreatResult().getStartTime());
        String fireDegreeStr = "未知";
        // Strength codes 1 to 4 run from a large open fire down to no open flame. Code 0 and any
        // other value show unknown.
        switch (alarmsBean.getTreatResult().getFireStrength()) {
            case 0:
                fireDegreeStr = "未知";
                break;
            case 1:
                fireDegreeStr = "有明火，火势大";
                break;
            case 2:
                fireDegreeStr = "有明火，火势中等";
                break;
            case 3:
                fireDegreeStr = "有明火，火势小";
                break;
            case 4:
                fireDegreeStr = "没有明火";
                break;
            default:
                fireDegreeStr = "未知";
                break;
        }
        String treatResultStr = "未知";
        fireDegree.setText(fireDegreeStr);
        // Result codes 1, 2 and 3 mean the fire service was notified, the fire was put out
        // locally, or no extinguishing was needed. Codes 0, 4, 5 and any other value show unknown.
        switch (alarmsBean.getTreatResult().getTreatResult()) {
            case 0:
            case 4:
            case 5:
                treatResultStr = "未知";
                break;
            case 1:
                treatResultStr = "已通知消防";
                break;
            case 2:
                treatResultStr = "自行灭火";
                break;
            case 3:
                treatResultStr = "无需灭火";
                break;
            default:
                treatResultStr = "未知";
                break;
        }
        treatResult.setText(treatResultStr);
        accidentDes.setText(alarmsBean.getTreatResult().getAlarmDes());
        treatTime.setText(alarmsBean.getTreatResult().getEndTime());
    }
}
