/*
 * Looks up vehicle owners by license plate. The plate is typed into a PlateEditText or filled from
 * a recognizer launched through CollectIdNumberHelper, and the query sends it as vehicleNumber in
 * a GET request. A reply whose ret is "200" goes whole, with the plate text, to
 * QueryPersonByCarResultActivity. Any other reply shows its msg, and a parse error or network
 * failure shows a string resource. A "carNum" extra pre-fills the plate and runs the query
 * automatically.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.obmenix.input.PlateEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.MemberListResultBean;
import com.syrorix.informationcollection.beans.QueryVehicleDetailByVehicleNumResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * @decrption 通过车牌号查询车主
 */
public class QueryPersonByCarActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.car_num)
    PlateEditText carNum;
    @BindView(R.id.car_num_tips)
    TextView carNumTips;
    @BindView(R.id.recgnize_car_num)
    ImageView recgnizeCarNum;
    @BindView(R.id.query_now)
    TextView queryNow;
    /**
     * Starts plate recognition and sends its answer back through onActivityResult. onDestroy calls
     * its unregister method with this activity.
     */
    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();

    RecyclerView housePersonList;
    MaterialDialog materialDialog;
    QueryVehicleDetailByVehicleNumResult queryVehicleDetailByVehicleNumResult;
    View customDialogView=null;
    /**
     * Sends the plate as the vehicleNumber query parameter. The loading dialog is shown in the
     * handler's onStart and hidden in onFinish, which runs after either onSuccess or onFailure.
     */
    public void loadData(String vehicleNumber){
        RequestParams requestParams=new RequestParams();
        requestParams.add("vehicleNumber",vehicleNumber);
        SyrorixHttpClient syrorixHttpClient=new SyrorixHttpClient();
        syrorixHttpClient.get(this, "https://api.property-service.example/property/vehicle/pass/list", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf",responseString);
                try {
                    // The result is parsed straight from the response text and throws
                    // JSONException on malformed JSON, which is caught below. The parsed result is
                    // also kept in a field.
                    queryVehicleDetailByVehicleNumResult=new QueryVehicleDetailByVehicleNumResult(responseString);
                    // The status is compared as a string. A ret of "200" opens the result screen;
                    // anything else, including null, shows the server's msg as a toast.
                    if (TextUtils.equals("200",queryVehicleDetailByVehicleNumResult.getRet())){
                        Intent intent = new Intent(QueryPersonByCarActivity.this,QueryPersonByCarResultActivity.class);
                        // The whole parsed result travels as an extra, so its class must implement
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("carinfo", queryVehicleDetailByVehicleNumResult);
                        // The plate is read from the input when the reply arrives, not when the
                        // request was sent. An edit made during the request changes the plate that
                        // is passed on.
                        intent.putExtra("carnum", carNum.getText().toString());
                        startActivity(intent);
                    }else{
                        Toast.makeText(QueryPersonByCarActivity.this,queryVehicleDetailByVehicleNumResult.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QueryPersonByCarActivity.this,QueryPersonByCarActivity.this.getResources().getString(R.string.network_data_error),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                showDialog("查询中");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(QueryPersonByCarActivity.this,QueryPersonByCarActivity.this.getResources().getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            }


        });
    }
    MemberListResultBean memberListResultBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recognizer's reply is handled: it needs request code 853, the one passed to
        // mCollectHelper.request, and result code 2. The recognizer returns candidate plates in
        // the HPHMS list and only the first is used. For example, ["A12345", "A12346"] sets the
        // input to "A12345", while an empty list leaves the field unchanged.
        if (requestCode == 853 && resultCode == 2) {
            ArrayList<String> hphms = data.getStringArrayListExtra("HPHMS");
            if (hphms == null) {
                Toast.makeText(QueryPersonByCarActivity.this, "识别异常", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hphms.size() > 0) {
                carNum.setText(hphms.get(0));
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_person_by_car);
        ButterKnife.bind(this);
        // The dialog layout is inflated with no parent, so its root layout params are not applied
        // until it is attached somewhere.
        customDialogView = LayoutInflater.from(this).inflate(R.layout.member_in_house_list, null,false);
        housePersonList = (RecyclerView) customDialogView.findViewById(R.id.house_person_list);
        housePersonList.setLayoutManager(new LinearLayoutManager(this));
        title.setCenterText("车主查询");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QueryPersonByCarActivity.this.finish();
            }
        });
        recgnizeCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle is empty, so the helper is started with no extra options.
                Bundle bundle = new Bundle();
                mCollectHelper.request(QueryPersonByCarActivity.this, 853, bundle);
            }
        });

        queryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input shorter than 7 characters is rejected before any request. For example, a
                // 6-character entry only shows the toast, while a 7- or 8-character entry goes on
                // to loadData.
                if (carNum.getText().toString().length() < 7){
                    Toast.makeText(QueryPersonByCarActivity.this, "请输入正确的车牌号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadData(carNum.getText().toString());
            }
        });
        carNum.setText(getIntent().getStringExtra("carNum"));

        // Posting the click to the view's queue defers it until the view is attached, so the query
        // runs with the pre-filled plate. It still has to pass the 7-character check.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carNum"))){
            queryNow.post(new Runnable() {
                @Override
                public void run() {
                    queryNow.performClick();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the activity can still be passed to the helper as a
        // Context.
        mCollectHelper.unregisterInstalledApkReceiver(this);
        super.onDestroy();
    }
}
