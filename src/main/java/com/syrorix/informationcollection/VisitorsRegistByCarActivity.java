/*
 * Registers a visitor who arrives by car: it collects a plate number, name, ID number, phone, an
 * optional face photo, and either a residence (building plus house) or a unit, then posts one
 * vehicle record. The pickers fetch building, house and unit lists over HTTP and show them in list
 * dialogs. The chosen server ids go into fields that later steps read: selectedBuildingNo,
 * selectedHouseNo, unitId and type. The register button runs uploadImg, which uploads the photo
 * when there is one and then calls reportUserInfo to validate the form and submit it. Some steps
 * need an earlier one: the house list uses the building already chosen, and the member lookups
 * need a house or unit to be chosen first.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.obmenix.input.PlateEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.facecapture.camera2.CameraActivity;
import com.syrorix.informationcollection.adapter.MemberInHouseListAdapter;
import com.syrorix.informationcollection.beans.BuildingNoResult;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.HouseNoResult;
import com.syrorix.informationcollection.beans.MemberListResultBean;
import com.syrorix.informationcollection.beans.UnitListResult;
import com.syrorix.informationcollection.beans.UploadImageBean;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.ActionSheet;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.IdcardValidator;
import com.squareup.picasso.Picasso;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that fills a visitor-by-car form, reads recognition results and camera output back
 * through onActivityResult, and ends with RESULT_OK once the server accepts the record.
 */
public class VisitorsRegistByCarActivity extends BaseActivity {


    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.header)
    ImageView header;

    /**
     * Request code for CameraActivity, started from a tap on the header image; onActivityResult
     * matches it to read the "PHOTO" extra.
     */
    public static final int REQUEST_PHOTO = 0xdf;
    @BindView(R.id.complete_tips)
    TextView completeTips;
    @BindView(R.id.info_detail_container)
    LinearLayout infoDetailContainer;
    @BindView(R.id.hide_or_show_info_detail)
    ImageView hideOrShowInfoDetail;
    @BindView(R.id.car_num)
    PlateEditText carNum;
    @BindView(R.id.regist_now)
    TextView registNow;
    /**
     * Path of the captured face photo, or null until the camera returns one; uploadImg treats null
     * or empty as no photo and reports with an empty face value.
     */
    String photoPath = null;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.id_num)
    EditText idNum;
    @BindView(R.id.phone_num)
    EditText phoneNum;

    /**
     * Labels for the building picker, in the same order as buildingNoResult.getBuildings(), so a
     * dialog index looks up the building with that same index; both must be rebuilt together.
     */
    List<String> buidingNoList = new ArrayList<>();
    /**
     * Server id of the chosen building, 0 while none is chosen; reportUserInfo rejects 0 in
     * resident mode, and the house picker passes it as the building id.
     */
    int selectedBuildingNo = 0;
    /**
     * Labels for the house picker, in the same order as houseNoResult.getHouses().
     */
    List<String> houseNoList = new ArrayList<>();
    /**
     * Server id of the chosen house, 0 while none is chosen; it goes back to 0 when a different
     * building is picked from the cached list.
     */
    int selectedHouseNo = 0;
    /**
     * Building id whose houses are cached in houseNoResult; it starts at -1, which never equals
     * selectedBuildingNo (0 or a chosen id), so the first house request always goes to the
     * network.
     */
    int currentBuildingNo = -1;
    @BindView(R.id.members_list)
    TextView membersList;
    @BindView(R.id.recgnize_user_info)
    ImageView recgnizeUserInfo;
    @BindView(R.id.recgnize_car_num)
    ImageView recgnizeCarNum;

    /**
     * Parsed building response, kept so later taps can reopen the picker without a new request.
     */
    BuildingNoResult buildingNoResult;
    /**
     * Parsed house response for the building in currentBuildingNo; it is replaced only by a
     * response whose ret is "200".
     */
    HouseNoResult houseNoResult;
    /**
     * Starts ID-card recognition (request 852) and plate recognition (request 853), whose results
     * come back in onActivityResult; onDestroy unregisters its receiver.
     */
    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();
    /**
     * List view of the member dialog most recently built by queryMemberList or
     * queryUnitMemberList.
     */
    RecyclerView recyclerView;
    /**
     * Member list dialog currently shown; an item click dismisses it after starting a dial.
     */
    MaterialDialog materialDialog;
    @BindView(R.id.id_num_tips)
    TextView idNumTips;
    @BindView(R.id.car_num_tips)
    TextView carNumTips;
    @BindView(R.id.building_no)
    TextView buildingNo;
    @BindView(R.id.house_no)
    TextView houseNo;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.unit_members_list)
    TextView unitMembersList;
    /**
     * Registration mode sent as "type": 1 for resident (building and house), 2 for unit; it is set
     * to the picked index plus one in typedes.
     */
    int type = 1;
    /**
     * Filled in onCreate with resident first, then unit; this order is what makes index 0 give
     * type 1 and index 1 give type 2.
     */
    List<String> typedes = new ArrayList<>();
    /**
     * Unit names for the unit picker, in the same order as unitListResult.getUnits().
     */
    List<String> unitList = new ArrayList<>();
    UnitListResult unitListResult;
    /**
     * Server id of the chosen unit, 0 while none is chosen; the unit member lookup and unit mode
     * submission both reject 0.
     */
    int unitId;
    /**
     * Last member response from either lookup; item click handlers read it from this field when
     * clicked, so a newer response replaces what they see.
     */
    MemberListResultBean memberListResultBean;
    @BindView(R.id.unit_container)
    LinearLayout unitContainer;
    @BindView(R.id.address_container)
    LinearLayout addressContainer;
    @BindView(R.id.card_type_container)
    LinearLayout cardTypeContainer;

    /**
     * Handles three results: the camera photo, the ID-card recognition and the plate recognition;
     * other request codes fall through with no effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Stored so that uploadImg can later open and send the file.
                photoPath = data.getStringExtra("PHOTO");
                // An empty path loads a fixed URL instead of a file URI; the camera icon serves as
                // both placeholder and error image.
                Picasso.get()
                        .load(TextUtils.isEmpty(data.getStringExtra("PHOTO")) ? "http://abc" : "file://" + data.getStringExtra("PHOTO"))
                        .error(R.drawable.camera_icon)
                        .placeholder(R.drawable.camera_icon)
                        .into(header);
            }
        }

        if (requestCode == 852) {//身份证扫描返回
            if (resultCode == 3) {
                // Only result code 3 is handled; the ID number is read from index 6 of the
                // returned list and the name from index 1.
                ArrayList<String> listValue = data.getStringArrayListExtra("ZJSB_VALUE");
                idNum.setText(listValue.get(6));
                userName.setText(listValue.get(1));
            }
        } else if (requestCode == 853) {//车牌扫描返回
            // Only result code 2 is handled; the plate candidates come in the "HPHMS" list extra.
            if (resultCode == 2) {
                ArrayList<String> hphmsList = data.getStringArrayListExtra("HPHMS");

                // A null list shows a recognition-error toast and returns without changing the
                // plate field.
                if (hphmsList == null) {
                    Toast.makeText(this, "识别异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty list leaves the plate field unchanged; when there are candidates, only
                // the first one is used.
                if (hphmsList.size() > 0) {
                    carNum.setText(hphmsList.get(0));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_regist_by_car);

        // Binding must happen before any field annotated with BindView is used; until then those
        // fields are null.
        ButterKnife.bind(this);
        // Prefills the plate from the caller's "carNum" extra; when the extra is absent the field
        // is set to null, which TextView shows as empty text.
        carNum.setText(getIntent().getStringExtra("carNum"));

        // Title reads "visitor registration", and its left cancel icon closes the screen without a
        // result.
        title.setCenterText("访客登记");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One listener is shared by the tips label and the arrow, so tapping either one collapses
        // or expands the detail section; the arrow shows pull_down while the section is hidden and
        // pull_up while it is visible.
        View.OnClickListener onClickView = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (infoDetailContainer.getVisibility() == View.VISIBLE) {
                    infoDetailContainer.setVisibility(View.GONE);
                    hideOrShowInfoDetail.setImageResource(R.drawable.pull_down);
                } else {
                    infoDetailContainer.setVisibility(View.VISIBLE);
                    hideOrShowInfoDetail.setImageResource(R.drawable.pull_up);
                }
            }
        };
        completeTips.setOnClickListener(onClickView);
        hideOrShowInfoDetail.setOnClickListener(onClickView);
        // Starts the submit chain: uploadImg sends the photo if there is one, then reportUserInfo
        // validates the form and posts it.
        registNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImg();
            }
        });
        buildingNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBuidingNoList();
            }
        });

        // Passes the building chosen now; with no building chosen this is 0, and the request is
        // sent with that id.
        houseNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHouseNoList(selectedBuildingNo);
            }
        });
        // Resident lookup; queryMemberList shows a toast and stops when no house is chosen.
        membersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryMemberList();
            }
        });

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CameraActivity returns the photo path as the "PHOTO" extra, which is read under
                // REQUEST_PHOTO.
                Intent intent = new Intent(VisitorsRegistByCarActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });

        recgnizeUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is used only to build a Bundle holding "ZJSB" set to true and
                // "nMainID" set to 2, which goes to the helper along with request code 852.
                Intent intent = new Intent();
                intent.putExtra("ZJSB", true);
                intent.putExtra("nMainID", 2);
                mCollectHelper.request(VisitorsRegistByCarActivity.this, 852, intent.getExtras());
            }
        });

        recgnizeCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plate recognition takes no extras; its result arrives under request code 853.
                mCollectHelper.request(VisitorsRegistByCarActivity.this, 853, new Bundle());
            }
        });

        unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUnitList();
            }
        });

        unitMembersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for a chosen unit before the request, the same check queryUnitMemberList
                // repeats.
                if (unitId == 0) {
                    Toast.makeText(VisitorsRegistByCarActivity.this, "请选择单位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                queryUnitMemberList();
            }
        });
        // Filled once per onCreate; the labels mean resident and unit, and their order fixes the
        // type mapping.
        typedes.add("住户");
        typedes.add("单位");
        cardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                builder.items(typedes);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemVie, int which, CharSequence text) {
                        // For example, picking the second item ("单位", index 1) gives type 2, which
                        // shows the unit row and hides the address row; index 0 gives type 1 and
                        // does the reverse.
                        type = which + 1;
                        cardType.setText(typedes.get(which));
                        if (type == 1) {
                            unitContainer.setVisibility(View.GONE);
                            addressContainer.setVisibility(View.VISIBLE);
                        } else {
                            unitContainer.setVisibility(View.VISIBLE);
                            addressContainer.setVisibility(View.GONE);
                        }

                    }
                });
                builder.itemsColor(getResources().getColor(R.color.new_font_color));
                builder.show();
            }
        });
    }

    /**
     * Opens the building picker; when a non-empty label list and a parsed result are cached it
     * shows them at once, otherwise it fetches the community's buildings first.
     */
    public void getBuidingNoList() {
        if (buildingNoResult != null && buidingNoList != null && buidingNoList.size() != 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
            builder.items(buidingNoList);
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemVie, int which, CharSequence text) {
                    // Picking a building other than the current one clears the house text and
                    // selectedHouseNo, so a house from the previous building cannot be submitted
                    // with the new one.
                    if (selectedBuildingNo != buildingNoResult.getBuildings().get(which).getId()) {
                        houseNo.setText("");
                        selectedHouseNo = 0;
                    }
                    selectedBuildingNo = buildingNoResult.getBuildings().get(which).getId();
                    buildingNo.setText(buildingNoResult.getBuildings().get(which).getBuildingNo() + "幢");
                }
            });
            builder.itemsColor(getResources().getColor(R.color.new_font_color));
            builder.show();
            // Returning here skips the network request while the cache is usable.
            return;
        }

        RequestParams params = new RequestParams();


        // GET for the community's buildings, with the community id from the UserResult singleton
        // put in place of {id}; the request has no extra parameters.
        new SyrorixHttpClient().get(VisitorsRegistByCarActivity.this, "https://api.property-service.example" + "/property/dict/community/{id}/buildings/list".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId() + ""), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // A progress dialog is shown at start and hidden in onFinish, which the handler
                // runs after either success or failure.
                showDialog("正在获取...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The toast joins the network error text, the HTTP status and the raw response
                // body.
                Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The field is assigned before ret is checked; the label list is rebuilt only
                    // when ret is "200".
                    buildingNoResult = new BuildingNoResult(responseString);
                    if (!TextUtils.equals("200", buildingNoResult.getRet())) {
                        Toast.makeText(VisitorsRegistByCarActivity.this, buildingNoResult.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Clearing first keeps repeated fetches from adding each building twice.
                        buidingNoList.clear();
                        for (int i = 0; i < buildingNoResult.getBuildings().size(); i++) {
                            // Each label is the building number followed by "幢", kept at the same
                            // index as its building.
                            buidingNoList.add(buildingNoResult.getBuildings().get(i).getBuildingNo() + "幢");
                        }
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                        builder.items(buidingNoList);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemVie, int which, CharSequence text) {
                                // Selection from a freshly fetched list sets the building id and
                                // label from the same index.
                                selectedBuildingNo = buildingNoResult.getBuildings().get(which).getId();
                                buildingNo.setText(buildingNoResult.getBuildings().get(which).getBuildingNo() + "幢");
                            }
                        });
                        builder.itemsColor(getResources().getColor(R.color.new_font_color));
                        builder.show();
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed shows the data error toast and leaves the
                    // picker closed.
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the house picker for building id; the cached list is reused only when it was fetched
     * for the building chosen now (currentBuildingNo equal to selectedBuildingNo). For example, if
     * houses were cached for building 12 and the user then picks 15, the ids differ and a new
     * fetch runs.
     */
    public void getHouseNoList(int id) {
        if (houseNoResult != null && houseNoList != null && houseNoList.size() != 0 && currentBuildingNo == selectedBuildingNo) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
            builder.items(houseNoList);
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemVie, int which, CharSequence text) {
                    // Stores the house's server id for the member lookup and for submission, and
                    // shows its number followed by "室".
                    selectedHouseNo = houseNoResult.getHouses().get(which).getId();
                    houseNo.setText(houseNoResult.getHouses().get(which).getHouseNo() + "室");
                }
            });

            builder.itemsColor(getResources().getColor(R.color.new_font_color));
            builder.show();
            return;
        }
        RequestParams params = new RequestParams();


        // GET for the houses of the given building id, put in place of {id} in the path.
        new SyrorixHttpClient().get(VisitorsRegistByCarActivity.this, "https://api.property-service.example" + "/property/dict/community/building/{id}/houses/list".replace("{id}", id + ""), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("正在获取...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // Parsed into a local first and copied to houseNoResult only on ret "200", so
                    // a failed response leaves the earlier cache in place.
                    HouseNoResult result = new HouseNoResult(responseString);
                    if (!TextUtils.equals("200", result.getRet())) {
                        Toast.makeText(VisitorsRegistByCarActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        houseNoResult = result;

                        // Records which building this cache belongs to, for the cache check at the
                        // top.
                        currentBuildingNo = id;
                        houseNoList.clear();
                        // Rebuilds the labels from scratch, keeping each index matched to
                        // houseNoResult.getHouses().
                        for (int i = 0; i < houseNoResult.getHouses().size(); i++) {
                            houseNoList.add(houseNoResult.getHouses().get(i).getHouseNo() + "室");
                        }
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                        builder.items(houseNoList);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemVie, int which, CharSequence text) {
                                selectedHouseNo = houseNoResult.getHouses().get(which).getId();
                                houseNo.setText(houseNoResult.getHouses().get(which).getHouseNo() + "室");
                            }
                        });
                        builder.itemsColor(getResources().getColor(R.color.new_font_color));
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the unit picker; it has no cache and fetches the unit list on every tap.
     */
    public void getUnitList() {
        RequestParams params = new RequestParams();


        new SyrorixHttpClient().get(VisitorsRegistByCarActivity.this, "https://api.property-service.example/property/units/list", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("正在获取...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The field holds the latest parse, and the selection callback below reads
                    // units from it by index.
                    unitListResult = new UnitListResult(responseString);
                    if (!TextUtils.equals("200", unitListResult.getRet())) {
                        Toast.makeText(VisitorsRegistByCarActivity.this, unitListResult.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        unitList.clear();
                        for (int i = 0; i < unitListResult.getUnits().size(); i++) {
                            unitList.add(unitListResult.getUnits().get(i).getName());
                        }
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                        builder.items(unitList);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemVie, int which, CharSequence text) {
                                // Stores the unit's server id, which queryUnitMemberList and unit
                                // mode submission require to be non-zero.
                                unitId = unitListResult.getUnits().get(which).getId();
                                unit.setText(unitListResult.getUnits().get(which).getName());
                            }
                        });
                        builder.itemsColor(getResources().getColor(R.color.new_font_color));
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The recognition helper's receiver is unregistered before the Activity is torn down.
        mCollectHelper.unregisterInstalledApkReceiver(this); // 在onDestroy中注销广播
        super.onDestroy();
    }

    /**
     * Lists the residents of the chosen house and dials one of them when tapped; it needs
     * selectedHouseNo to be non-zero.
     */
    public void queryMemberList() {
        if (selectedHouseNo == 0) {
            Toast.makeText(VisitorsRegistByCarActivity.this, "请选择门牌号！", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The house id goes as the query parameter "houseNoId".
        params.put("houseNoId", selectedHouseNo);
        new SyrorixHttpClient().get(VisitorsRegistByCarActivity.this, "https://api.property-service.example" + "/property/personnelInformation/listInHouse".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId() + ""), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("正在获取...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // Kept in a field because the item click handlers below look up the tapped
                    // person here.
                    memberListResultBean = new MemberListResultBean(responseString);
                    if (!TextUtils.equals("200", memberListResultBean.getRet())) {
                        Toast.makeText(VisitorsRegistByCarActivity.this, memberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty result shows a dialog saying no resident was found and asking
                        // the user to check the house number; OK only closes it, and no list
                        // dialog is built.
                        if (memberListResultBean.getPersonnelInformationList().size() == 0) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                            builder.content("没有查询到住户信息，请核实门牌号是否有误！");
                            builder.positiveText("确定");
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction which) {

                                }
                            });
                            builder.show();
                            return;
                        }
                        // Inflated with no parent, since the view becomes the dialog's custom view
                        // at the end.
                        View rootView = LayoutInflater.from(VisitorsRegistByCarActivity.this).inflate(R.layout.member_list, null);
                        recyclerView = (RecyclerView) rootView.findViewById(R.id.member_in_house_member);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(VisitorsRegistByCarActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        // The adapter reports taps by position, and the handler uses that position
                        // to look up the person in memberListResultBean.
                        recyclerView.setAdapter(new MemberInHouseListAdapter(memberListResultBean.getPersonnelInformationList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int postion) {

                                // When both numbers are present, a sheet lets the user pick one.
                                // Otherwise whichever number is set is dialed directly.
                                if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()) && !TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber())) {
                                    // Neither the back key nor a touch outside closes the sheet,
                                    // so the user has to choose an item.
                                    ActionSheet actionSheet = new ActionSheet(VisitorsRegistByCarActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
                                    // The first item ("拨打手机", call mobile) dials getPhoneNumber.
                                    actionSheet = actionSheet.addSheetItem("拨打手机", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            try {
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in and does not place the call; an
                                                // exception, such as no dialer being installed,
                                                // shows a toast instead.
                                                Intent phone_intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()));

                                                startActivity(phone_intent);
                                            } catch (Exception e) {
                                                Toast.makeText(VisitorsRegistByCarActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone())) {
                                        // The second item ("拨打电话", call landline) dials
                                        // getTelephone.
                                        actionSheet.addSheetItem("拨打电话", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                try {
                                                    Intent phone_intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()));

                                                    startActivity(phone_intent);
                                                } catch (Exception e) {
                                                    Toast.makeText(VisitorsRegistByCarActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                    actionSheet.show();

                                } else {
                                    try {
                                        // Dials phoneNumber when it is set and falls back to
                                        // telephone; for example, an empty phoneNumber and a set
                                        // telephone dials the telephone.
                                        String number = TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()) ? memberListResultBean.getPersonnelInformationList().get(postion).getTelephone() : memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber();
                                        Intent phone_intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));

                                        startActivity(phone_intent);
                                    } catch (Exception e) {
                                        Toast.makeText(VisitorsRegistByCarActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // The member list dialog closes after any tap, whichever branch
                                // ran; the action sheet is a separate window and stays open.
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        }));
                        // Stored so that item clicks can dismiss this dialog.
                        materialDialog = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this).customView(rootView, false).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as queryMemberList, keyed by unitId instead of a house and using the unit member
     * path.
     */
    public void queryUnitMemberList() {
        if (unitId == 0) {
            Toast.makeText(VisitorsRegistByCarActivity.this, "请选择单位！", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The unit id goes as the query parameter "unitId".
        params.put("unitId", unitId);
        new SyrorixHttpClient().get(VisitorsRegistByCarActivity.this, "https://api.property-service.example" + "/property/personnelInformation/listInUnit".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId() + ""), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("正在获取...");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // Overwrites the shared field, so the handlers built below read this unit's
                    // people.
                    memberListResultBean = new MemberListResultBean(responseString);
                    if (!TextUtils.equals("200", memberListResultBean.getRet())) {
                        Toast.makeText(VisitorsRegistByCarActivity.this, memberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty result shows a dialog saying no unit staff were found and
                        // asking the user to check the unit, then returns.
                        if (memberListResultBean.getPersonnelInformationList().size() == 0) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                            builder.content("没有查询到单位人员信息，请核实单位是否有误！");
                            builder.positiveText("确定");
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction which) {

                                }
                            });
                            builder.show();
                            return;
                        }
                        View rootView = LayoutInflater.from(VisitorsRegistByCarActivity.this).inflate(R.layout.member_list, null);
                        recyclerView = (RecyclerView) rootView.findViewById(R.id.member_in_house_member);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(VisitorsRegistByCarActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        // Tapping a row dials in the same way as in the resident list, choosing
                        // between mobile and landline.
                        recyclerView.setAdapter(new MemberInHouseListAdapter(memberListResultBean.getPersonnelInformationList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int postion) {
                                // Both numbers present: a sheet offers mobile and landline;
                                // otherwise the one that is set is dialed directly.
                                if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()) && !TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber())) {
                                    ActionSheet actionSheet = new ActionSheet(VisitorsRegistByCarActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
                                    actionSheet = actionSheet.addSheetItem("拨打手机", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            try {
                                                Intent phone_intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()));

                                                startActivity(phone_intent);
                                            } catch (Exception e) {
                                                Toast.makeText(VisitorsRegistByCarActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone())) {
                                        actionSheet.addSheetItem("拨打电话", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                try {
                                                    Intent phone_intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()));

                                                    startActivity(phone_intent);
                                                } catch (Exception e) {
                                                    Toast.makeText(VisitorsRegistByCarActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                    actionSheet.show();
                                } else {
                                    try {
                                        // Uses the mobile number unless it is empty, in which case
                                        // the landline is used.
                                        String number = TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()) ? memberListResultBean.getPersonnelInformationList().get(postion).getTelephone() : memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber();
                                        Intent phone_intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));

                                        startActivity(phone_intent);
                                    } catch (Exception e) {
                                        Toast.makeText(VisitorsRegistByCarActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Closes the unit member dialog after the tap, as in the resident
                                // list.
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        }));
                        // Stored so that item clicks can dismiss this dialog.
                        materialDialog = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this).customView(rootView, false).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * With no photo it goes straight to reportUserInfo with an empty face; otherwise it uploads
     * the file as multipart field "file" and, on ret "200", passes the returned face value on to
     * reportUserInfo.
     */
    private void uploadImg() {
        if (TextUtils.isEmpty(photoPath)) {
            reportUserInfo("");
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(new File(photoPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            RequestParams params1 = new RequestParams();
            params1.put("file", inputStream);
            // A final copy lets the anonymous handler close the stream once the request ends.
            final FileInputStream uploadStream = inputStream;

            new SyrorixHttpClient().post("https://api.property-service.example/property/uploadVisitorFace", params1, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    showDialog("图片上传中...");
                }

                @Override
                public void onFinish() {
                    // The stream is closed in onFinish, which runs after both success and failure.
                    hideDialog();
                    if (uploadStream != null) {
                        try {
                            uploadStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A 401 sends the user to LoginActivity, with FLAG_ACTIVITY_CLEAR_TOP so an
                    // existing copy of it is brought forward with the activities above it cleared.
                    if (statusCode == 401) {
                        Intent intent = new Intent(VisitorsRegistByCarActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("nfnf", "uploadresult:" + responseString);
                    try {
                        // The submit step starts only after the upload succeeds; this dialog is
                        // hidden in onFinish, and reportUserInfo shows its own.
                        UploadImageBean resultBean = new UploadImageBean(responseString);
                        if (!TextUtils.equals(resultBean.getRet(), "200")) {
                            Toast.makeText(VisitorsRegistByCarActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            reportUserInfo(resultBean.getFace());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideDialog();
                        // On a parse failure this re-enables the title's right text view and shows
                        // the data error toast.
                        title.setRightTextViewEnable(true);
                        Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns: plate length, ID
     * number, phone, then the address or unit choice for the current type. After that it builds a
     * JSON body and posts the record.
     */
    public void reportUserInfo(String face) {
        // The plate must have at least 7 characters; for example, 6 is rejected while 7 or 8
        // passes.
        if (carNum.getText().toString().length() < 7) {
            Toast.makeText(this, "请输入正确的车牌号！", Toast.LENGTH_SHORT).show();
            return;
        }
        IdcardValidator idcardValidator = new IdcardValidator();
        // The ID number is optional, but a non-empty value must pass isValidatedAllIdcard.
        if (!TextUtils.isEmpty(idNum.getText().toString()) && !idcardValidator.isValidatedAllIdcard(idNum.getText().toString())) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone is optional, but a non-empty value must be 11 characters long and start with
        // "1"; for example, "13800000000" passes, and a 10-character value or one starting with
        // "2" fails.
        if (!TextUtils.isEmpty(phoneNum.getText().toString()) && (phoneNum.getText().toString().length() != 11 || !phoneNum.getText().toString().startsWith("1"))) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Resident mode needs both a building and a house; unit mode needs only a unit.
        if (type == 1) {
            if (selectedBuildingNo == 0) {
                Toast.makeText(this, "请选择楼栋号！", Toast.LENGTH_SHORT).show();
                return;
            } else if (selectedHouseNo == 0) {
                Toast.makeText(this, "请选择门牌号！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (type == 2) {
            if (unitId == 0) {
                Toast.makeText(this, "请选择单位！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Name, ID number and phone are added only when non-empty, so blank fields are left out of
        // the body instead of being sent as empty strings.
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userName.getText().toString()))
                params.put("name", userName.getText().toString());
            if (!TextUtils.isEmpty(idNum.getText().toString()))
                params.put("idnumber", idNum.getText().toString());
            if (!TextUtils.isEmpty(phoneNum.getText().toString()))
                params.put("phoneNumber", phoneNum.getText().toString());
            // Type is always sent, so the server can tell which address fields apply.
            params.put("type", type);
            if (type == 1) {
                // Resident mode sends the building and house ids that the validation above has
                // already checked.
                params.put("buildingNoId", selectedBuildingNo);
                params.put("houseNoId", selectedHouseNo);
            } else {
                // Unit mode sends the unit id; houseNoId is also added with the current
                // selectedHouseNo.
                params.put("unitId", unitId);
                params.put("houseNoId", selectedHouseNo);
            }
            // Face is included only after a successful upload; with no photo the key is left out.
            if (!TextUtils.isEmpty(face))
                params.put("face", face);
            // Always true once the length check has passed, so the plate is always sent.
            if (!TextUtils.isEmpty(carNum.getText().toString()))
                params.put("vehicleNumber", carNum.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST of the JSON record to the vehicle record path, passing this Activity as the
        // context.
        new SyrorixHttpClient().post(VisitorsRegistByCarActivity.this, "/property/visitor/vehicleRecord", params, new TextHttpResponseHandler() {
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The failure toast shows only the status code, without the response body.
                Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_error) + statusCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // ret "200" means success; any other value shows the server's message and
                    // keeps the form open for changes.
                    GeneralResultBean resultBean = new GeneralResultBean(responseString);
                    if (!TextUtils.equals(resultBean.getRet(), "200")) {
                        Toast.makeText(VisitorsRegistByCarActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByCarActivity.this);
                        builder.content("登记成功！");
                        // The success dialog cannot be dismissed by the back key, so the user has
                        // to press OK.
                        builder.cancelable(false);
                        builder.positiveText("确定");
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction which) {
                                // RESULT_OK tells the caller a record was created before the
                                // screen closes.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByCarActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
