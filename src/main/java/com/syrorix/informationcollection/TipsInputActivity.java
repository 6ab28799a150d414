/*
 * Lets the user edit a remark for a repair record and close that record on the server with it. The
 * input is prefilled from the "tips" extra, and the title's right button sends the remark as JSON
 * to a close endpoint built from the "id" extra. A server ret of "200" sends a local broadcast and
 * ends the screen with RESULT_OK; any other outcome leaves the screen open with a toast. The right
 * button stays disabled while a request is in flight.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class TipsInputActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.tips_input)
    EditText tipsInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_input);
        // ButterKnife.bind must follow setContentView so that title and tipsInput exist before
        // they are used below.
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setCenterText("备注");
        tipsInput.setHint("请输入备注");
        title.setRightText("确定");
        // A missing "tips" extra yields null, which the text view shows as empty.
        tipsInput.setText(getIntent().getStringExtra("tips"));
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays disabled until the handler's onFinish, so repeated taps cannot start a
                // second close request.
                title.setRightTextViewEnable(false);
                JSONObject params = new JSONObject();
                try {
                    params.put("handlerRemarks", tipsInput.getText().toString());
                    Log.d("nfnf", params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SyrorixHttpClient client = new SyrorixHttpClient();
                // The id placeholder is replaced by the "id" extra, e.g. 42 gives
                // /property/repair/42/close; without that extra the default 0 is used.
                client.post(TipsInputActivity.this, "/property/repair/{id}/close".replace("{id}", getIntent().getIntExtra("id", 0) + ""), params, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog("正在关闭");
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
                            // Parsing may throw JSONException, which the catch below reports as a
                            // data error toast; a null or non-"200" ret shows the server's message
                            // and keeps the screen open.
                            GeneralResultBean generalResultBean = new GeneralResultBean(responseString);
                            if (!TextUtils.equals("200", generalResultBean.getRet())) {
                                Toast.makeText(TipsInputActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TipsInputActivity.this, "关闭成功", Toast.LENGTH_SHORT).show();
                                // Any receiver registered locally for this action is notified of
                                // the closed record before this screen finishes.
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(TipsInputActivity.this).sendBroadcast(new Intent("android.intent.action.REPAIR_NOTIFICATION"));
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(TipsInputActivity.this, TipsInputActivity.this.getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(TipsInputActivity.this, TipsInputActivity.this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
