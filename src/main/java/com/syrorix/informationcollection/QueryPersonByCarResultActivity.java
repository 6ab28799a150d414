/*
 * Shows the result of a vehicle-number lookup that arrives in the starting Intent: the vehicle's
 * category, its people, its registration records and its entry/exit records. onCreate picks which
 * sections to show from the vehicle type. It shows each record list cut to three rows, and a
 * toggle swaps in the full list, changing both the adapter and the list height. Tapping a
 * registration record calls queryMemberList, which fetches the people in that house or unit and
 * shows them in a dialog. That dialog reuses one view that onCreate inflates once.
 * recommandParams, recommandParams2 and the dialog's child views are shared between onCreate, the
 * toggle listeners and the network callback.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.CarInOutRecordListAdapter;
import com.syrorix.informationcollection.adapter.CarOwnerListAdapter;
import com.syrorix.informationcollection.adapter.MemberInHouseListAdapter;
import com.syrorix.informationcollection.adapter.QueryMemberInHouseListAdapter;
import com.syrorix.informationcollection.beans.MemberListResultBean;
import com.syrorix.informationcollection.beans.QueryVehicleDetailByVehicleNumResult;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class QueryPersonByCarResultActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.car_num_queried)
    TextView carNumQueried;
    @BindView(R.id.car_owner_type)
    TextView carOwnerType;
    @BindView(R.id.owner_address)
    TextView ownerAddress;
    @BindView(R.id.registed_record_container)
    LinearLayout registedRecordContainer;
    @BindView(R.id.regist_record_more)
    ImageView registRecordMore;
    @BindView(R.id.in_out_record_container)
    LinearLayout inOutRecordContainer;
    @BindView(R.id.in_out_record_more)
    ImageView inOutRecordMore;
    @BindView(R.id.owner_list)
    RecyclerView ownerList;
    @BindView(R.id.car_owner_list)
    RecyclerView carOwnerList;
    @BindView(R.id.in_out_record_list)
    RecyclerView inOutRecordList;
    @BindView(R.id.regist_now)
    TextView registNow;
    /**
     * Replaced on every successful queryMemberList response. The dialog list's click listener
     * reads this field when tapped, so it always dials from the latest fetched list.
     */
    MemberListResultBean memberListResultBean;
    /**
     * Read from the Intent in onCreate and read again by every click and toggle listener, so it
     * has to stay set for the activity's lifetime.
     */
    QueryVehicleDetailByVehicleNumResult queryVehicleDetailByVehicleNumResult;
    RecyclerView housePersonList;
    /**
     * A new dialog is built on each successful fetch, and this field always points at the newest
     * one for the close button to dismiss.
     */
    MaterialDialog materialDialog;
    /**
     * Inflated once and reused as the custom view of every dialog built in queryMemberList. Its
     * child views below are looked up a single time for the same reason.
     */
    View customDialogView = null;
    ImageView phoneCall;
    TextView phoneNum;
    TextView userName;
    TextView visitedTips;
    ImageView close;
    /**
     * Layout params of ownerList, taken only when a vehicle is present. The registration toggle
     * changes their height and applies them again.
     */
    LinearLayout.LayoutParams recommandParams;
    /**
     * Layout params of inOutRecordList, handled the same way by the entry/exit toggle.
     */
    LinearLayout.LayoutParams recommandParams2;

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }





    /**
     * Builds the whole screen from the Intent extras "carinfo" and "carnum" and wires all
     * listeners. No network call is made here; this method only lays out the data it was given.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_person_by_car_result);
        ButterKnife.bind(this);
        // The caller must put a QueryVehicleDetailByVehicleNumResult under "carinfo". The code
        // below calls getVehicle() on it without checking it first.
        queryVehicleDetailByVehicleNumResult = (QueryVehicleDetailByVehicleNumResult)getIntent().getSerializableExtra("carinfo");
        // Inflated with a null parent so the view has no container yet and can later be handed to
        // MaterialDialog as its custom content.
        customDialogView = LayoutInflater.from(this).inflate(R.layout.member_in_house_list1, null);
        housePersonList = customDialogView.findViewById(R.id.house_person_list);
        phoneCall = customDialogView.findViewById(R.id.phone_call);
        phoneNum = customDialogView.findViewById(R.id.phone_num);
        userName = customDialogView.findViewById(R.id.user_name);
        visitedTips = customDialogView.findViewById(R.id.visited_tips);
        close = customDialogView.findViewById(R.id.close);
        // The dialog's list needs its layout manager now, because queryMemberList only sets the
        // adapter.
        housePersonList.setLayoutManager(new LinearLayoutManager(this));

        title.setCenterText("车主查询");
        title.setLeftImage(R.drawable.cancel);

        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //人员
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Each list gets its own LinearLayoutManager, because a layout manager can serve only one
        // RecyclerView. Their heights are set by hand below from row counts.
        ownerList.setLayoutManager(linearLayoutManager);
        ownerList.setHasFixedSize(true);
        //车主
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        carOwnerList.setLayoutManager(linearLayoutManager1);
        carOwnerList.setHasFixedSize(true);
        //出入记录
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        inOutRecordList.setLayoutManager(linearLayoutManager2);
        inOutRecordList.setHasFixedSize(true);
        // Opens visitor registration and forwards the plate under the key "carNum". That key
        // differs in case from the "carnum" key read from this Intent.
        registNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueryPersonByCarResultActivity.this, VisitorsRegistByCarActivity.class);
                //登记时，传过去车牌号
                intent.putExtra("carNum", getIntent().getStringExtra("carnum"));
                startActivity(intent);
            }
        });
        carNumQueried.setText(getIntent().getStringExtra("carnum"));

        // A null vehicle means the lookup found nothing. That case goes to the "unknown vehicle"
        // branch, which hides both record sections and offers registration.
        if(queryVehicleDetailByVehicleNumResult.getVehicle() != null) {
            // Type 1 is a resident vehicle. Record sections and registration are hidden, and the
            // owner list is shown sized to its people. For example, two people give a list height
            // of twice the row value from XilinUtil.dip2px(this, 60).
            if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 1) {
                carOwnerType.setText("住户车辆");
                inOutRecordContainer.setVisibility(View.GONE);
                registNow.setVisibility(View.GONE);
                registedRecordContainer.setVisibility(View.GONE);
                carOwnerList.setVisibility(View.VISIBLE);
                int num1 = queryVehicleDetailByVehicleNumResult.getPersonnelInformationList().size();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) carOwnerList.getLayoutParams();
                params.height = XilinUtil.dip2px(this, 60) * num1;
                //设置新参数
                carOwnerList.setLayoutParams(params);
                CarOwnerListAdapter carOwnerListAdapter = new CarOwnerListAdapter(queryVehicleDetailByVehicleNumResult.getPersonnelInformationList(), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in. If no
                            // app handles it, startActivity throws and the toast is shown instead.
                            Intent dialIntent = new Intent("android.intent.action.DIAL",
                                    Uri.parse("tel:"+queryVehicleDetailByVehicleNumResult.getPersonnelInformationList().get(position).getPhoneNumber()));
                            startActivity(dialIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(QueryPersonByCarResultActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                carOwnerList.setAdapter(carOwnerListAdapter);
            } else if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 4) {
                carOwnerType.setText("单位车辆");
                inOutRecordContainer.setVisibility(View.GONE);
                registNow.setVisibility(View.GONE);
                registedRecordContainer.setVisibility(View.GONE);
                carOwnerList.setVisibility(View.VISIBLE);
                int num1 = queryVehicleDetailByVehicleNumResult.getPersonnelInformationList().size();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) carOwnerList.getLayoutParams();
                params.height = XilinUtil.dip2px(this, 60) * num1;
                //设置新参数
                carOwnerList.setLayoutParams(params);
                CarOwnerListAdapter carOwnerListAdapter = new CarOwnerListAdapter(queryVehicleDetailByVehicleNumResult.getPersonnelInformationList(), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        try {
                            Intent dialIntent = new Intent("android.intent.action.DIAL",
                                    Uri.parse("tel:"+queryVehicleDetailByVehicleNumResult.getPersonnelInformationList().get(position).getPhoneNumber()));
                            startActivity(dialIntent);
                        } catch (Exception e) {
                            Toast.makeText(QueryPersonByCarResultActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                carOwnerList.setAdapter(carOwnerListAdapter);
            } else if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 2) {
                carOwnerList.setVisibility(View.GONE);
                carOwnerType.setText("预约车辆");
                inOutRecordContainer.setVisibility(View.VISIBLE);
                registNow.setVisibility(View.GONE);
                registedRecordContainer.setVisibility(View.VISIBLE);
            } else if (queryVehicleDetailByVehicleNumResult.getVehicle().getType() == 3) {
                carOwnerList.setVisibility(View.GONE);
                carOwnerType.setText("临时车辆");
                inOutRecordContainer.setVisibility(View.VISIBLE);
                registedRecordContainer.setVisibility(View.VISIBLE);
                registNow.setVisibility(View.VISIBLE);
            }

            // The height is computed first and applied once after the adapter is chosen.
            recommandParams = (LinearLayout.LayoutParams) ownerList.getLayoutParams();
            // With more than three registration records only the first three are shown, through a
            // subList view. Row positions 0 to 2 in that view match the full list, so
            // get(position2) on the full list returns the tapped record. For example, 5 records
            // give 3 rows at the height from XilinUtil.dip2px(this, 44) times 3.
            if(queryVehicleDetailByVehicleNumResult.getTempRecordList().size() > 3){
                registRecordMore.setVisibility(View.VISIBLE);
                recommandParams.height = XilinUtil.dip2px(this, 44) * 3;
                // The first listener does nothing. Only the second listener opens the member
                // dialog for the tapped record.
                QueryMemberInHouseListAdapter queryMemberInHouseListAdapter = new QueryMemberInHouseListAdapter(queryVehicleDetailByVehicleNumResult.getTempRecordList().subList(0, 3), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                    }
                }, new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position2) {

                        queryMemberList(queryVehicleDetailByVehicleNumResult.getTempRecordList().get(position2));
                    }
                });
                ownerList.setAdapter(queryMemberInHouseListAdapter);
            }else{
                registRecordMore.setVisibility(View.GONE);
                recommandParams.height = XilinUtil.dip2px(this, 44) * queryVehicleDetailByVehicleNumResult.getTempRecordList().size();
                QueryMemberInHouseListAdapter queryMemberInHouseListAdapter = new QueryMemberInHouseListAdapter(queryVehicleDetailByVehicleNumResult.getTempRecordList(), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                    }
                }, new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position3) {

                        queryMemberList(queryVehicleDetailByVehicleNumResult.getTempRecordList().get(position3));
                    }
                });
                ownerList.setAdapter(queryMemberInHouseListAdapter);
            }
            ownerList.setLayoutParams(recommandParams);

            // This check runs after the type branches and overrides them. A type 2 or type 3
            // vehicle with no entry/exit records still has its entry/exit section hidden.
            if(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList() == null || queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().size() <= 0){
                inOutRecordContainer.setVisibility(View.GONE);
            }else{
                inOutRecordContainer.setVisibility(View.VISIBLE);
            }
            recommandParams2 = (LinearLayout.LayoutParams) inOutRecordList.getLayoutParams();
            // Uses the same three-row cut as the registration records, with its own arrow and
            // recommandParams2.
            if(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().size() > 3){
                inOutRecordMore.setVisibility(View.VISIBLE);
                recommandParams2.height = XilinUtil.dip2px(this, 44) * 3;
                CarInOutRecordListAdapter carInOutRecordListAdapter = new CarInOutRecordListAdapter(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().subList(0,3), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                    }
                });
                inOutRecordList.setAdapter(carInOutRecordListAdapter);
            }else{
                inOutRecordMore.setVisibility(View.GONE);
                recommandParams2.height = XilinUtil.dip2px(this, 44) * queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().size();
                CarInOutRecordListAdapter carInOutRecordListAdapter = new CarInOutRecordListAdapter(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList(), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                    }
                });
                inOutRecordList.setAdapter(carInOutRecordListAdapter);
            }
            inOutRecordList.setLayoutParams(recommandParams2);
        }else{
            carOwnerType.setText("未知车辆");
            inOutRecordContainer.setVisibility(View.GONE);
            registedRecordContainer.setVisibility(View.GONE);
            registNow.setVisibility(View.VISIBLE);

        }
        //record expand
        inOutRecordMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if(v.isSelected()){
                    inOutRecordMore.setImageResource(R.drawable.pullup_icon);

                    // recommandParams2 was taken in the non-null vehicle branch, which is the only
                    // branch that can make this arrow visible.
                    recommandParams2.height = XilinUtil.dip2px(QueryPersonByCarResultActivity.this, 44) * queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().size();
                    CarInOutRecordListAdapter carInOutRecordListAdapter1 = new CarInOutRecordListAdapter(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                        }
                    });
                    inOutRecordList.setAdapter(carInOutRecordListAdapter1);
                }else{
                    inOutRecordMore.setImageResource(R.drawable.pulldown_icon);
                    if(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().size() > 3){

                        recommandParams2.height = XilinUtil.dip2px(QueryPersonByCarResultActivity.this, 44) * 3;
                        CarInOutRecordListAdapter carInOutRecordListAdapter = new CarInOutRecordListAdapter(queryVehicleDetailByVehicleNumResult.getVehiclePassDataList().subList(0,3), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {

                            }
                        });
                        inOutRecordList.setAdapter(carInOutRecordListAdapter);
                    }
                }
                // The height was changed on the params object, so the params are set again to make
                // the list lay out at its new height.
                inOutRecordList.setLayoutParams(recommandParams2);
            }
        });
        // Same expand and collapse scheme for the registration records, keeping the second
        // listener that opens the member dialog.
        registRecordMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if(v.isSelected()){
                    registRecordMore.setImageResource(R.drawable.pullup_icon);

                    recommandParams.height = XilinUtil.dip2px(QueryPersonByCarResultActivity.this, 44) * queryVehicleDetailByVehicleNumResult.getTempRecordList().size();
                    QueryMemberInHouseListAdapter queryMemberInHouseListAdapter1 = new QueryMemberInHouseListAdapter(queryVehicleDetailByVehicleNumResult.getTempRecordList(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                        }
                    }, new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            queryMemberList(queryVehicleDetailByVehicleNumResult.getTempRecordList().get(position));
                        }
                    });
                    ownerList.setAdapter(queryMemberInHouseListAdapter1);
                }else{
                    registRecordMore.setImageResource(R.drawable.pulldown_icon);


                    // The collapsed state always uses three rows and subList(0,3). This relies on
                    // the arrow being visible only when there are more than three records.
                    recommandParams.height = XilinUtil.dip2px(QueryPersonByCarResultActivity.this, 44) *3;
                    QueryMemberInHouseListAdapter queryMemberInHouseListAdapter = new QueryMemberInHouseListAdapter(queryVehicleDetailByVehicleNumResult.getTempRecordList().subList(0,3), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                        }
                    }, new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            queryMemberList(queryVehicleDetailByVehicleNumResult.getTempRecordList().get(position));
                        }
                    });
                    ownerList.setAdapter(queryMemberInHouseListAdapter);

                }
                // Applies the changed height so ownerList is laid out again.
                ownerList.setLayoutParams(recommandParams);
            }
        });
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Picks the endpoint and parameter from the record type. Type 1 sends houseNoId to the
     * in-house list, and type 2 sends unitId to the in-unit list. Any other type keeps the
     * in-house path with no parameters. The result fills and shows the shared dialog.
     */
    public void queryMemberList(QueryVehicleDetailByVehicleNumResult.TempRecordListBean tempRecordListBean){
        RequestParams param = new RequestParams();
        String url = "/property/personnelInformation/listInHouse".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId()+"");
        if(tempRecordListBean.getType() == 1){
            param.put("houseNoId",tempRecordListBean.getHouseNoId());
            url = "/property/personnelInformation/listInHouse".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId()+"");
        }else if(tempRecordListBean.getType() == 2){
            param.put("unitId",tempRecordListBean.getUnitId());
            url = "/property/personnelInformation/listInUnit".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId()+"");
        }
        // The request is asynchronous. The callbacks below update views that onCreate already
        // looked up inside customDialogView.
        new SyrorixHttpClient().get(QueryPersonByCarResultActivity.this, "https://api.service.example" + url, param, new TextHttpResponseHandler() {

            // Shows the progress dialog before the request. onFinish hides it after either success
            // or failure.
            @Override
            public void onStart() {
                showDialog("正在获取...");
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The toast joins the network error text with the status code and the raw response
                // body.
                Toast.makeText(QueryPersonByCarResultActivity.this, getResources().getString(R.string.network_error)+statusCode+responseString, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // Parsing can throw JSONException, which the catch below turns into the
                    // data-error toast.
                    memberListResultBean = new MemberListResultBean(responseString);
                    // Only a ret of "200" counts as success; any other value shows the server's
                    // msg text.
                    if(TextUtils.equals("200",memberListResultBean.getRet())){

                        // An empty or null name shows "未登记". Names of four or more characters keep
                        // three characters plus "...", so "ABCDE" becomes "ABC...", while a
                        // three-character name is shown unchanged.
                        String displayName = tempRecordListBean.getName();
                        if(TextUtils.isEmpty(tempRecordListBean.getName())){
                            displayName = "未登记";
                        }else{
                            if(displayName.length()>=4){
                                displayName = displayName.substring(0,3)+"...";
                            }
                        }

                        userName.setText(displayName);
                        // Numbers of at least 11 characters keep the first three and everything
                        // from index 7 on, with "****" between. For example, "13812345678" becomes
                        // "138****5678". Shorter or null numbers leave the field empty.
                        if(tempRecordListBean.getPhoneNumber() != null && tempRecordListBean.getPhoneNumber().length() >= 11){
                            String phoneNumber = tempRecordListBean.getPhoneNumber();
                            phoneNum.setText(phoneNumber.substring(0,3)+"****"+phoneNumber.substring(7,phoneNumber.length()));
                        }else{
                            phoneNum.setText("");
                        }
                        // INVISIBLE rather than GONE keeps the icon's space, so the row layout
                        // does not shift.
                        if(TextUtils.isEmpty(tempRecordListBean.getPhoneNumber())){
                            phoneCall.setVisibility(View.INVISIBLE);
                        }else{
                            phoneCall.setVisibility(View.VISIBLE);
                        }
                        // An empty member list hides both the hint and the list, leaving only the
                        // record's own name and phone.
                        if(memberListResultBean.getPersonnelInformationList().size() > 0){
                            visitedTips.setVisibility(View.VISIBLE);
                            housePersonList.setVisibility(View.VISIBLE);
                        }else{
                            visitedTips.setVisibility(View.GONE);
                            housePersonList.setVisibility(View.GONE);
                        }
                        // The listener is set again on every fetch so the icon dials the number of
                        // the record tapped last.
                        phoneCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent dialIntent = new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:"+tempRecordListBean.getPhoneNumber()));
                                    startActivity(dialIntent);
                                } catch (Exception e) {
                                    Toast.makeText(QueryPersonByCarResultActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Tapping a member dials that member's number. The list is read from
                        // memberListResultBean when the tap happens.
                        MemberInHouseListAdapter memberInHouseListAdapter = new MemberInHouseListAdapter(memberListResultBean.getPersonnelInformationList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                String name = "";
                                for(int i=0;i<memberListResultBean.getPersonnelInformationList().get(position).getName().length()-1;i++){
                                    name+="*";
                                }
                                try {
                                    Intent dialIntent = new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:"+memberListResultBean.getPersonnelInformationList().get(position).getPhoneNumber()));
                                    startActivity(dialIntent);
                                } catch (Exception e) {
                                    Toast.makeText(QueryPersonByCarResultActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        housePersonList.setAdapter(memberInHouseListAdapter);
                        // A new dialog is built each time around the same shared view. It is
                        // cancelable, so back or an outside tap also closes it.
                        materialDialog = new MaterialDialog.Builder(QueryPersonByCarResultActivity.this)
                                .customView(customDialogView, false)
                                .cancelable(true)
                                .build();
                        // ColorDrawable(0) is fully transparent, so only the custom view's own
                        // background is visible.
                        materialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        materialDialog.getView().setBackground(new ColorDrawable(0));
                        materialDialog.show();
                        // Dismisses whichever dialog materialDialog points to at tap time, and
                        // only if it is still showing.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(materialDialog.isShowing()){
                                    materialDialog.dismiss();
                                }
                            }
                        });
                    }else{
                        // A non-"200" response shows the server message and does not open the
                        // dialog.
                        Toast.makeText(QueryPersonByCarResultActivity.this, memberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QueryPersonByCarResultActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }
        });
    }

}
