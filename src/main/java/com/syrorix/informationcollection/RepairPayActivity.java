/*
 * Form for adding a charge to a repair. The user picks a fee type from three fixed labels in a
 * MaterialDialog list, enters an amount and confirms. The confirm button posts JSON with the
 * repair id from the intent, the amount text and the chosen label. On a ret of "200" it broadcasts
 * REPAIR_NOTIFICATION locally, returns RESULT_OK and finishes; otherwise the server message is
 * shown. Confirm stays disabled while the request is in flight.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.PermisionUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairPayActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pay_type_container)
    LinearLayout payTypeContainer;
    /**
     * The dialog position chosen is used as an index into this list, so its order decides which
     * label is sent.
     */
    List<String> repairPayType = new ArrayList<>();
    @BindView(R.id.car_type_tips)
    TextView carTypeTips;
    @BindView(R.id.pay_acount)
    EditText payAcount;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * It starts at 0, so confirming without ever opening the dialog sends the first label.
     */
    int repairPayTypeIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_pay);
        ButterKnife.bind(this);
        PermisionUtils.verifyStoragePermissions(RepairPayActivity.this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("收费详情");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        repairPayType.add("清洁费");
        repairPayType.add("上门维修费");
        repairPayType.add("上门改装费");
        payTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(RepairPayActivity.this);
                builder.items(repairPayType);

                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int type, CharSequence charSequence) {
                        // The dialog shows repairPayType in order, so the position maps straight
                        // back to a label.
                        repairPayTypeIndex = type;
                        payType.setText(repairPayType.get(type));
                    }
                });
                builder.itemsColor(getResources().getColor(R.color.new_font_color));
                builder.show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitPay();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
    }

    public void commitPay() {
        // Disabling confirm blocks duplicate posts until onFinish turns it back on, after both
        // success and failure.
        confirm.setEnabled(false);

        JSONObject requestParam = new JSONObject();
        try {
            // A missing "id" extra sends 0.
            requestParam.put("id",getIntent().getIntExtra("id",0));
            // The amount goes out as the raw text without parsing, so an empty field sends "".
            requestParam.put("totalFee",payAcount.getText().toString());
            requestParam.put("detail",repairPayType.get(repairPayTypeIndex));
            Log.d("nfnf", requestParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SyrorixHttpClient client = new SyrorixHttpClient();


        client.post(this, "/property/repair/charge/add", requestParam, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog shown here is closed by hideDialog in onFinish.
                showDialog("正在发布");

            }
            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
                title.setRightTextViewEnable(true);
                confirm.setEnabled(true);

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    GeneralResultBean repairPersonResultBean = new GeneralResultBean(responseString);

                    if (TextUtils.equals("200", repairPersonResultBean.getRet())) {

                        //告诉详情页更新数据
                        Intent intent = new Intent("android.intent.action.REPAIR_NOTIFICATION");
                        // A local broadcast reaches only receivers in this app that are registered
                        // for this action.
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RepairPayActivity.this).sendBroadcast(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(RepairPayActivity.this, repairPersonResultBean.getMsg(), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RepairPayActivity.this, RepairPayActivity.this.getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only a toast here; onFinish still closes the dialog and re-enables confirm.
                Toast.makeText(RepairPayActivity.this, RepairPayActivity.this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
