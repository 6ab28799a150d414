/*
 * Records a return visit for a repair order: a satisfaction level chosen on another screen, a
 * customer opinion and a remark. Tapping the level row starts GeneralSelectActivity with request
 * code 1. The returned "degree" index picks one of four labels for display and, plus one, becomes
 * the satisfaction value sent. The right title text posts the JSON with the order ID from the
 * launching intent. On a ret of "200" it broadcasts a local repair notification, reports RESULT_OK
 * and closes.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.tips_input)
    EditText tipsInput;
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.degree_container)
    RelativeLayout degreeContainer;
    @BindView(R.id.customer_suggest)
    EditText customerSuggest;
    /**
     * Satisfaction labels, indexed by the "degree" value that onActivityResult receives. They are
     * filled in onCreate, before any result can arrive.
     */
    List<String> degreedata = new ArrayList<>();

    /**
     * Zero-based index of the chosen level. It stays 0, the first label, if nothing was picked, so
     * the request then carries satisfaction 1.
     */
    int customdegree;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            customdegree=data.getIntExtra("degree",0);
            // The same extra drives both the stored index and the shown label. For example, a
            // degree of 2 shows degreedata.get(2) and later sends satisfaction 3.
            degree.setText(degreedata.get(data.getIntExtra("degree",0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // A label's position here is the index used to show it, so changing this order changes
        // which label matches a returned degree.
        degreedata.add("非常满意");
        degreedata.add("满意");
        degreedata.add("不满意");
        degreedata.add("非常不满意");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setCenterText("备注");
        title.setRightText("确定");
        degreeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedBackActivity.this, GeneralSelectActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled during the request so it cannot be sent twice. onFinish re-enables it
                // after success or failure.
                title.setRightTextViewEnable(false);
                JSONObject jsonObject=new JSONObject();
                try {
                    // Nothing is validated before sending. A missing "id" extra gives 0, and empty
                    // inputs are posted as empty strings.
                    jsonObject.put("id",getIntent().getIntExtra("id",0));
                    // Shifted from the zero-based index to a one-based value, so the four labels
                    // are sent as 1 through 4.
                    jsonObject.put("satisfaction",customdegree+1);
                    jsonObject.put("returnVisitIdea",customerSuggest.getText().toString());
                    jsonObject.put("returnVisitRemark",tipsInput.getText().toString());
                    Log.d("nfnf",jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SyrorixHttpClient httpClient = new SyrorixHttpClient();
                httpClient.post(FeedBackActivity.this, "/property/repair/returnVisit/add", jsonObject, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(FeedBackActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                        title.setRightTextViewEnable(true);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog("正在提交数据");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("nfnf", responseString);
                        try {
                            GeneralResultBean resultBean = new GeneralResultBean(responseString);
                            // Only a ret of "200" counts as recorded. Otherwise the server's msg
                            // is shown and the screen stays open.
                            if (TextUtils.equals("200", resultBean.getRet())) {
                                Toast.makeText(FeedBackActivity.this, "回访成功", Toast.LENGTH_SHORT).show();
                                // This local broadcast carries no extras, only the action, for
                                // receivers inside this app.
                                Intent intent = new Intent("android.intent.action.REPAIR_NOTIFICATION");
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(FeedBackActivity.this).sendBroadcast(intent);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(FeedBackActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FeedBackActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }
}
