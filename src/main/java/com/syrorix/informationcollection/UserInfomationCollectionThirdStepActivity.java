/*
 * Third step of the registration flow: it lists the person's vehicles, lets the user add more
 * through CarAddActivity, and submits the whole record. The list data always ends with one type 2
 * add entry. Every vehicle, as a type 1 entry, is inserted just before it, whether it comes from
 * personalInfoDetail in onCreate or from CarAddActivity in onActivityResult. reportUserInfo
 * combines the extras forwarded from the second step with the vehicle entries into one JSON body
 * and posts it to the register endpoint. After the user confirms success, it returns RESULT_OK,
 * and for type 2 it first opens IdcarNumInputActivity.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.CarListAdapter;
import com.syrorix.informationcollection.beans.GeneralCarListBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.PersonalInfoDetail;
import com.syrorix.informationcollection.beans.RecgnizedUserInfoList;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfomationCollectionThirdStepActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.recgnized_user_list)
    XRecyclerView recgnizedUserList;
    RecgnizedUserInfoList recgnizedUserInfoList;
    CarListAdapter carListAdapter;
    PersonalInfoDetail personalInfoDetail;
    /**
     * Backing list given to carListAdapter. Its last element is always the add entry, so the
     * number of vehicles is size() - 1.
     */
    List<GeneralCarListBean> data = new ArrayList<GeneralCarListBean>();
    View[] buttons = new View[3];

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new car whose plate matches an entry already in the list is rejected with a message.
        // TextUtils.equals also counts two nulls as a match.
        if (requestCode == REQUEST_ADD_CAR && resultCode == RESULT_OK) {
            for (int i = 0; i < this.data.size(); i++) {
                if(TextUtils.equals(this.data.get(i).getCarNum(), data.getStringExtra("carnum"))){
                    Toast.makeText(UserInfomationCollectionThirdStepActivity.this, "请勿重复添加同一辆车！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            GeneralCarListBean bean = new GeneralCarListBean();
            bean.setType(1);
            bean.setCarNum(data.getStringExtra("carnum"));
            bean.setParkingSpace(data.getStringExtra("parkingSpace"));
            // The car type defaults to 1 when the extra is missing.
            bean.setCarType(data.getIntExtra("cartype", 1));
            // Inserting at size() - 1 keeps the add entry last. For example, with [A, add], a new
            // car B gives [A, B, add].
            this.data.add(this.data.size() - 1, bean);
            carListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infomation_collection_third_step);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("添加车辆");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recgnizedUserList.setLayoutManager(linearLayoutManager);
        recgnizedUserList.setLoadingMoreEnabled(false);
        recgnizedUserList.setPullRefreshEnabled(true);
        // The second call wins, so pull refresh ends up disabled. Loading more is off too, which
        // is why both listener methods can stay empty.
        recgnizedUserList.setPullRefreshEnabled(false);
        recgnizedUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // The add entry goes in first, so the loop below and later additions can always insert
        // just before the last position.
        GeneralCarListBean addBean = new GeneralCarListBean();
        addBean.setType(2);
        data.add(addBean);
        personalInfoDetail = (PersonalInfoDetail) getIntent().getSerializableExtra("personaldetail");
        // getVehicles is called without a null check, so a record with personnel information must
        // carry a vehicle list. Stored vehicles keep their order, because each one lands just
        // before the add entry.
        if(personalInfoDetail.getPersonnelInformation() != null) {
            for (int i = 0; i < personalInfoDetail.getPersonnelInformation().getVehicles().size(); i++) {
                GeneralCarListBean bean = new GeneralCarListBean();
                bean.setType(1);
                bean.setCarNum(personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getVehicleNumber());
                bean.setParkingSpace(personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getParkingSpace());
                bean.setCarType(personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getType());
                this.data.add(this.data.size() - 1, bean);
            }
        }
        // Four listeners are passed. The first does nothing, the second opens CarAddActivity under
        // REQUEST_ADD_CAR, and the third and fourth submit with type 1 and type 2. CarListAdapter
        // decides which item each one is attached to.
        carListAdapter = new CarListAdapter(data, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }
        }, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(UserInfomationCollectionThirdStepActivity.this, CarAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD_CAR);
            }
        }, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                reportUserInfo(1);
            }
        }, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                reportUserInfo(2);
            }
        });
        recgnizedUserList.setAdapter(carListAdapter);
        recgnizedUserList.refresh();
    }

    /**
     * Request code for CarAddActivity, matched in onActivityResult. It only has to be unique
     * within this activity.
     */
    public static final int REQUEST_ADD_CAR = 111;

    /**
     * type picks what follows a confirmed success: 1 only finishes, 2 also opens
     * IdcarNumInputActivity, and any other value shows no dialog at all.
     */
    public void reportUserInfo(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // id is sent only when a stored record exists; for a new person the key is left out of
            // the body.
            if (personalInfoDetail.getPersonnelInformation() != null)
                jsonObject.put("id", personalInfoDetail.getPersonnelInformation().getId());
            jsonObject.put("name", getIntent().getStringExtra("name"));
            jsonObject.put("idnumber", getIntent().getStringExtra("idnumber"));
            jsonObject.put("phoneNumber", getIntent().getStringExtra("phoneNumber"));
            jsonObject.put("telephone", getIntent().getStringExtra("telephone"));
            jsonObject.put("identity", getIntent().getIntExtra("identity", 0));
            jsonObject.put("subIdentity", getIntent().getIntExtra("subIdentity", 0));
            // The card type index forwarded from the earlier step is sent under the key
            // idnumberType.
            jsonObject.put("idnumberType",getIntent().getIntExtra("cardtypeIndex",0));
            jsonObject.put("effectTime",getIntent().getFloatExtra("effectTime",0));
            jsonObject.put("buildingNoId",getIntent().getIntExtra("buildingNoId",0));
            jsonObject.put("houseNoId",getIntent().getIntExtra("houseNoId",0));
            jsonObject.put("unitId",getIntent().getIntExtra("unitId",0));
            // face is whatever the second step forwarded: the upload response's value or the
            // stored face.
            jsonObject.put("face", getIntent().getStringExtra("face"));
            JSONArray jsonArray = new JSONArray();
            // the last entry is the "add car" item, not a vehicle
            for (int i = 0; i < data.size() - 1; i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("type", data.get(i).getCarType());
                jsonObject1.put("vehicleNumber", data.get(i).getCarNum());
                jsonObject1.put("parkingSpace", data.get(i).getParkingSpace());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("vehicles", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SyrorixHttpClient gc = new SyrorixHttpClient();
        // Unlike the upload in the second step, this call takes a relative path, a JSON body and
        // the activity as context.
        gc.post(this, "/property/personnelInformation/register", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("信息上报中...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    GeneralResultBean resultBean = new GeneralResultBean(responseString);
                    // Any ret other than "200" shows the server's msg. The activity stays open, so
                    // the user can submit again.
                    if(!TextUtils.equals("200", resultBean.getRet())){
                        Toast.makeText(UserInfomationCollectionThirdStepActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        if(type == 1){
                            final MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionThirdStepActivity.this);
                            builder.content("采集成功！");
                            // The dialog cannot be cancelled, so pressing the positive button is
                            // the only way out. That button sets RESULT_OK, and the second step
                            // then closes as well.
                            builder.cancelable(false);
                            builder.positiveText("确定");
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            builder.show();
                        }else if(type == 2){
                            final MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionThirdStepActivity.this);
                            builder.content("采集成功！");
                            builder.cancelable(false);
                            builder.positiveText("确定");
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Opens IdcarNumInputActivity before finishing; RESULT_OK
                                    // still unwinds the earlier steps.
                                    Intent intent = new Intent(UserInfomationCollectionThirdStepActivity.this, IdcarNumInputActivity.class);
                                    startActivity(intent);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserInfomationCollectionThirdStepActivity.this,getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The HTTP status code is appended directly after the network error text.
                Toast.makeText(UserInfomationCollectionThirdStepActivity.this,getResources().getString(R.string.network_error)+statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
