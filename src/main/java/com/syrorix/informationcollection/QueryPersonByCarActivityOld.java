/*
 * Looks up a vehicle by plate number and shows who it belongs to, and lets the user call the
 * members of a linked house. The plate comes from manual input, from the "carNum" extra, or from
 * recognition started through mCollectHelper and returned in onActivityResult. The query button
 * checks the length and calls loadData, which fetches the vehicle record and switches the visible
 * sections by vehicle type. Resident rows and the call button pass a house id to queryMemberList,
 * which fills housePersonList and shows it in a MaterialDialog built around customDialogView. That
 * view is inflated once in onCreate and shared by every dialog.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.obmenix.input.PlateEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.CarInOutRecordListAdapter;
import com.syrorix.informationcollection.adapter.MemberInHouseListAdapter;
import com.syrorix.informationcollection.adapter.QueryMemberInHouseListAdapter;
import com.syrorix.informationcollection.beans.MemberListResultBean;
import com.syrorix.informationcollection.beans.QueryVehicleDetailByVehicleNumResult;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;

public class QueryPersonByCarActivityOld extends BaseActivity {

    /**
     * BindView fields stay null until ButterKnife.bind runs in onCreate. Each id must exist in
     * activity_query_person_by_car_old, or binding fails when a required view is missing.
     */
    @BindView(R.id.title)
    CustTitle title;

    @BindView(R.id.car_num_tips)
    TextView carNumTips;
    @BindView(R.id.recgnize_car_num)
    ImageView recgnizeCarNum;
    @BindView(R.id.car_num)
    PlateEditText carNum;
    @BindView(R.id.query_now)
    TextView queryNow;
    @BindView(R.id.car_num_queried)
    TextView carNumQueried;
    @BindView(R.id.car_owner_type)
    TextView carOwnerType;
    @BindView(R.id.owner_list)
    RecyclerView ownerList;
    @BindView(R.id.car_owner_list)
    RecyclerView carOwnerList;
    @BindView(R.id.owner_address)
    TextView ownerAddress;
    @BindView(R.id.regist_now)
    TextView registNow;
    @BindView(R.id.registed_record_container)
    LinearLayout registedRecordContainer;
    @BindView(R.id.in_out_record_list)
    RecyclerView inOutRecordList;
    @BindView(R.id.in_out_record_container)
    LinearLayout inOutRecordContainer;
    @BindView(R.id.owner_call)
    LinearLayout ownerCall;

    /**
     * Not a BindView field because it lives in the dialog layout rather than the activity layout.
     * It is looked up once in onCreate, and queryMemberList gives it a new adapter on each
     * successful response.
     */
    RecyclerView housePersonList;
    /**
     * Starts plate recognition from the recognize button and is released in onDestroy.
     */
    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();


    /**
     * Inflated once and passed as the custom view to each dialog built in queryMemberList, so
     * every dialog shows the same RecyclerView instance.
     */
    View customDialogView = null;
    /**
     * Replaced by a new dialog on each successful member query.
     */
    MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_person_by_car_old);
        // Must come after setContentView, because the bindings are looked up in the content view
        // it installs.
        ButterKnife.bind(this);


        // 设置 Dialog 的自定义布局
        customDialogView = LayoutInflater.from(this).inflate(R.layout.member_in_house_list, null);
        housePersonList = customDialogView.findViewById(R.id.house_person_list);
        housePersonList.setLayoutManager(new LinearLayoutManager(this));
        title.setCenterText("车主查询");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recgnizeCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code 853 is the one onActivityResult matches to read the recognized
                // plate.
                mCollectHelper.request(QueryPersonByCarActivityOld.this, 853, new Bundle());
            }
        });

        LinearLayoutManager layoutManagerOwnerlist = new LinearLayoutManager(this);
        ownerList.setLayoutManager(layoutManagerOwnerlist);
        // Fixed size is acceptable here because loadData sets each list's height explicitly from
        // its row count.
        ownerList.setHasFixedSize(true);
        LinearLayoutManager layoutManagerCarOwnerList = new LinearLayoutManager(this);
        carOwnerList.setLayoutManager(layoutManagerCarOwnerList);
        carOwnerList.setHasFixedSize(true);
        LinearLayoutManager layoutManagerInOutRecordList = new LinearLayoutManager(this);
        inOutRecordList.setLayoutManager(layoutManagerInOutRecordList);
        inOutRecordList.setHasFixedSize(true);

        queryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so a 6-character input shows the toast and sends no
                // request, while any input of 7 or more characters is sent as typed.
                if (carNum.getText().toString().length()<7){
                    Toast.makeText(QueryPersonByCarActivityOld.this, "请输入正确的车牌号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadData(carNum.getText().toString());
            }
        });
        // A plate passed in the "carNum" extra is filled in and queried automatically. Posting the
        // click defers it until onCreate has returned, and it still goes through the same length
        // check.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carNum"))) {
            carNum.setText(getIntent().getStringExtra("carNum"));
            queryNow.post(new Runnable() {
                @Override
                public void run() {
                    queryNow.performClick();
                }
            });
        }
        registNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueryPersonByCarActivityOld.this, VisitorsRegistByCarActivity.class);
                // Sends the current input text, which may differ from the plate last shown in
                // carNumQueried if the user edited it after querying.
                intent.putExtra("carNum", carNum.getText().toString());
                startActivity(intent);

            }
        });

    }

    /**
     * Holds the last successful parse. The click listeners set in loadData capture the result they
     * were built from, so a later query does not change what an earlier row or button uses.
     */
    QueryVehicleDetailByVehicleNumResult queryVehicleDetailByVehicleNumResult;

    /**
     * 拉取数据
     */
    public void loadData(String s) {
        RequestParams params = new RequestParams();
        params.add("vehicleNumber", s);
        // onStart shows the progress dialog and onFinish hides it, and onFinish runs after either
        // onSuccess or onFailure.
        new SyrorixHttpClient().get(this, "https://api.service.example/property/vehicle/pass/list", params, new TextHttpResponseHandler() {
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
                // The status code and raw body are appended to the message. A Java string
                // concatenation turns a null body into the text "null".
                Toast.makeText(QueryPersonByCarActivityOld.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The constructor throws JSONException on malformed JSON, which is caught at
                    // the end of onSuccess. The field is assigned before ret is checked.
                    queryVehicleDetailByVehicleNumResult = new QueryVehicleDetailByVehicleNumResult(responseString);
                    // ret is compared as the string "200". Any other value, including null, only
                    // shows the server message and leaves the previously shown result untouched.
                    if (!TextUtils.equals("200", queryVehicleDetailByVehicleNumResult.getRet())) {
                        Toast.makeText(QueryPersonByCarActivityOld.this, queryVehicleDetailByVehicleNumResult.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        carNumQueried.setText(carNum.getText().toString());
                        if (queryVehicleDetailByVehicleNumResult.getVehicle() != null) {
                            // Captured so the listeners below keep using this response even after
                            // the field is overwritten by a later query.
                            final QueryVehicleDetailByVehicleNumResult shownResult = queryVehicleDetailByVehicleNumResult;
                            // Only types 1, 2 and 3 change section visibility. Any other type
                            // keeps the previous visibility, but the two lists below are still
                            // refreshed.
                            if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 1) {
                                carOwnerType.setText("住户车辆");
                                inOutRecordContainer.setVisibility(View.GONE);
                                registNow.setVisibility(View.GONE);
                                ownerAddress.setVisibility(View.VISIBLE);
                                ownerAddress.setText(queryVehicleDetailByVehicleNumResult.getVehicle().getAddress());
                                registedRecordContainer.setVisibility(View.GONE);
                                ownerCall.setVisibility(View.VISIBLE);
                                // Set only for type 1. Types 2 and 3 hide the button but leave the
                                // earlier listener attached.
                                ownerCall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A houseNoId of 0 is treated as no house, so no member
                                        // request is sent.
                                        if (shownResult.getVehicle().getHouseNoId() == 0) {
                                            Toast.makeText(QueryPersonByCarActivityOld.this, "门牌号为空", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        queryMemberList(shownResult.getVehicle().getHouseNoId());
                                    }
                                });

                            } else if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 2) {
                                carOwnerType.setText("预约车辆");
                                ownerCall.setVisibility(View.GONE);
                                inOutRecordContainer.setVisibility(View.VISIBLE);
                                ownerAddress.setVisibility(View.GONE);
                                registNow.setVisibility(View.GONE);
                                registedRecordContainer.setVisibility(View.VISIBLE);
                            } else if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 3) {
                                carOwnerType.setText("临时车辆");
                                inOutRecordContainer.setVisibility(View.VISIBLE);
                                registedRecordContainer.setVisibility(View.VISIBLE);
                                ownerAddress.setVisibility(View.GONE);
                                registNow.setVisibility(View.VISIBLE);
                                ownerCall.setVisibility(View.GONE);
                            }

                            // The list is sized to exactly its rows at 44 dp each, converted
                            // through XilinUtil.dip2px. For example, 3 records give three times
                            // dip2px(44), and an empty list gets height 0. The cast requires a
                            // LinearLayout parent.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ownerList.getLayoutParams();
                            layoutParams.height = XilinUtil.dip2px(QueryPersonByCarActivityOld.this, 44) * queryVehicleDetailByVehicleNumResult.getTempRecordList().size();
                            ownerList.setLayoutParams(layoutParams);
                            // The first listener is empty. The second passes the tapped row's
                            // houseNoId to queryMemberList, indexing the same list this adapter
                            // was built from.
                            ownerList.setAdapter(new QueryMemberInHouseListAdapter(queryVehicleDetailByVehicleNumResult.getTempRecordList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            }, new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    queryMemberList(shownResult.getTempRecordList().get(position).getHouseNoId());
                                }
                            }));

                            LinearLayout.LayoutParams layoutParamsInOutList = (LinearLayout.LayoutParams) inOutRecordList.getLayoutParams();
                            // Sized the same way as ownerList: 44 dp per pass record.
                            layoutParamsInOutList.height = XilinUtil.dip2px(QueryPersonByCarActivityOld.this, 44) * queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().size();
                            inOutRecordList.setLayoutParams(layoutParamsInOutList);
                            inOutRecordList.setAdapter(new CarInOutRecordListAdapter(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            }));
                        } else {
                            // With no vehicle, ownerCall, ownerAddress and both lists keep
                            // whatever the previous query left in them.
                            carOwnerType.setText("未知车辆");
                            inOutRecordContainer.setVisibility(View.GONE);
                            registedRecordContainer.setVisibility(View.GONE);
                            registNow.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QueryPersonByCarActivityOld.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Overwritten by each member response. The item listener in queryMemberList reads this field
     * when clicked, not a captured copy.
     */
    MemberListResultBean memberListResultBean;
    /**
     * 房号下的成员列表
     */
    public void queryMemberList(int houseId) {
        RequestParams params = new RequestParams();
        // Sent as the houseNoId query parameter of the GET request.
        params.put("houseNoId", houseId);
        new SyrorixHttpClient().get(this,
                "https://api.service.example" + "/property/personnelInformation/listInHouse".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId() + ""), params, new TextHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // Progress is shown and hidden the same way as in loadData, through
                        // onStart and onFinish.
                        showDialog("正在获取...");
                        super.onStart();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(QueryPersonByCarActivityOld.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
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
                            memberListResultBean = new MemberListResultBean(responseString);
                            // Same string check on "200" as in loadData. On any other value, no
                            // dialog is shown.
                            if (!TextUtils.equals("200", memberListResultBean.getRet())) {
                                Toast.makeText(QueryPersonByCarActivityOld.this, memberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                // The adapter is swapped on the shared housePersonList, so the
                                // dialog built below shows the latest member list.
                                housePersonList.setAdapter(new MemberInHouseListAdapter(memberListResultBean.getPersonnelInformationList(), new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        String asteriskName = "";
                                        for (int i = 0; i < memberListResultBean.getPersonnelInformationList().get(position).getName().length() - 1; i++) {
                                            asteriskName = asteriskName + "*";
                                        }
                                        try {
                                            //用intent启动拨打电话
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(position).getPhoneNumber()));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            Toast.makeText(QueryPersonByCarActivityOld.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }));
                                // A new dialog is built for each successful response around the
                                // same customDialogView. Being cancelable, it can be dismissed
                                // with back or an outside tap.
                                materialDialog = new MaterialDialog.Builder(QueryPersonByCarActivityOld.this)
                                        .customView(customDialogView, false).cancelable(true).build();

                                materialDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(QueryPersonByCarActivityOld.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The helper's receiver is unregistered before the activity is torn down by
        // super.onDestroy.
        mCollectHelper.unregisterInstalledApkReceiver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is read only for request 853 with result code 2.
        if (requestCode == 853) {
            if (resultCode == 2) {
                // A null list shows an error. An empty list changes nothing. Otherwise the first
                // entry replaces the input, without starting a query.
                ArrayList<String> HPHMS = data.getStringArrayListExtra("HPHMS");
                if (HPHMS == null) {
                    Toast.makeText(this, "识别异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HPHMS.size() > 0) {
                    carNum.setText(HPHMS.get(0));
                }

            }
        }
    }
}
