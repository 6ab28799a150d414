/*
 * Collects a repairman and a remark, then posts them to dispatch the repair order whose ID came in
 * the launching intent. Tapping the repairman row opens a search screen with request code 1, and
 * onActivityResult keeps the returned name for display and the ID for the request. Committing
 * sends both as JSON and shows a progress dialog while the call runs. On a ret of "200" it
 * broadcasts a local repair notification with cid 1, reports RESULT_OK and closes.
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
import com.syrorix.informationcollection.utils.ToastUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchOrderActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.repairman)
    TextView repairman;
    @BindView(R.id.repairman_container)
    RelativeLayout repairmanContainer;
    @BindView(R.id.tip)
    EditText tip;
    /**
     * ID of the chosen repairman, sent as "handler". It stays 0 until a search result arrives, and
     * it is also 0 when that result has no "id" extra.
     */
    int repairmanid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the repairman search (request code 1) is handled. A cancelled search leaves the
        // previous name and ID in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            repairman.setText(data.getStringExtra("name"));
            repairmanid=data.getIntExtra("id",0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_order);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setCenterText("派单");
        repairmanContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DispatchOrderActivity.this, RepairManSearchActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is the only input checked. An empty remark shows a prompt and sends
                // nothing, while repairmanid is sent as it stands, which is 0 if none was picked.
                if (!TextUtils.isEmpty(tip.getText().toString())) {
                    // Disabled so repeated taps cannot post the same dispatch while a request is
                    // pending. onFinish turns it back on.
                    commit.setEnabled(false);
                    JSONObject jsonObject = new JSONObject();
                    // If put throws, the request still goes out with whatever keys were added
                    // before the exception.
                    try {
                        jsonObject.put("handler", repairmanid);
                        jsonObject.put("remarks", tip.getText().toString());
                        Log.d("nfnf",jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SyrorixHttpClient httpClient = new SyrorixHttpClient();
                    // The intent's "id" fills the {id} placeholder. For example, 42 gives
                    // "/property/repair/42/dispatch1", and a missing extra gives 0.
                    httpClient.post(DispatchOrderActivity.this, "/property/repair/{id}/dispatch1".replace("{id}", getIntent().getIntExtra("id",0)+""), jsonObject, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(DispatchOrderActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideDialog();
                            title.setRightTextViewEnable(true);
                            commit.setEnabled(true);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showDialog("正在派单");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Log.d("nfnf",responseString);
                            try {
                                GeneralResultBean resultBean=new GeneralResultBean(responseString);
                                if (TextUtils.equals("200",resultBean.getRet())){
                                    Toast.makeText(DispatchOrderActivity.this, "派单成功", Toast.LENGTH_SHORT).show();
                                    // Sent through LocalBroadcastManager, so only receivers inside
                                    // this app registered for this action get it, with cid 1 as an
                                    // extra.
                                    Intent intent=new Intent("android.intent.action.REPAIR_NOTIFICATION");
                                    intent.putExtra("cid",1);
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DispatchOrderActivity.this).sendBroadcast(intent);
                                    Intent resultIntent =new Intent();
                                    // RESULT_OK tells a caller that used startActivityForResult
                                    // that the dispatch went through.
                                    setResult(RESULT_OK);
                                    finish();
                                }else {
                                    Toast.makeText(DispatchOrderActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(DispatchOrderActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                } else {
                    ToastUtils.showShort(DispatchOrderActivity.this, "请输入备注");
                }

            }
        });
    }
}
