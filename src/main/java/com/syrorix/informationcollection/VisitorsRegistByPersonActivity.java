/*
 * Collects a visitor's registration on one screen and submits it to the property service. The user
 * fills in name, ID number, phone and plate, optionally filled by ID-card and plate recognition
 * through a helper, picks either a building and house or a unit, and may attach a face photo from
 * the camera. Each picker fetches a list over HTTP, parses it into a result bean, turns it into
 * display strings in a parallel list, and shows a MaterialDialog whose selected position maps back
 * to an id in the bean. Registering runs uploadImg, which uploads the photo first when there is
 * one and hands the returned face value to reportUserInfo, which validates the form and posts it
 * as JSON. Selected ids, cached building and house results and the last member list live in fields
 * shared by click handlers and the asynchronous response callbacks, and every HTTP request shows a
 * progress dialog in onStart and hides it in onFinish.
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
import com.squareup.picasso.RequestCreator;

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

public class VisitorsRegistByPersonActivity extends BaseActivity {
    /**
     * Request code for the camera screen launched from the header image; onActivityResult matches
     * on it to receive the photo path.
     */
    public static final int REQUEST_PHOTO = 223;
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.hide_or_show_info_detail)
    ImageView hideOrShowInfoDetail;
    @BindView(R.id.info_detail_container)
    LinearLayout infoDetailContainer;
    @BindView(R.id.complete_tips)
    TextView completeTips;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.recgnize_user_info)
    ImageView recgnizeUserInfo;
    @BindView(R.id.id_num)
    EditText idNum;
    @BindView(R.id.id_num_tips)
    TextView idNumTips;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.car_num)
    PlateEditText carNum;
    @BindView(R.id.car_num_tips)
    TextView carNumTips;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.address_container)
    LinearLayout addressContainer;
    @BindView(R.id.building_no)
    TextView buildingNo;
    @BindView(R.id.house_no)
    TextView houseNo;
    @BindView(R.id.recgnize_car_num)
    ImageView recgnizeCarNum;
    @BindView(R.id.members_list)
    TextView membersList;
    @BindView(R.id.regist_now)
    TextView registNow;

    /**
     * Holds the member list from the most recent house or unit query; the item click handlers read
     * it when tapped, so they always act on whichever query finished last.
     */
    MemberListResultBean memberListResultBean;

    @BindView(R.id.card_type_container)
    LinearLayout cardTypeContainer;
    /**
     * Stays null until the camera returns a result; uploadImg uses null to decide that no photo
     * upload is needed.
     */
    String photoPatha;
    /**
     * Cached building list; while it and buidingNoList are non-empty, getBuidingNoList reuses them
     * instead of refetching.
     */
    BuildingNoResult buildingNoResult;
    /**
     * Display strings built in the same order as buildingNoResult.getBuildings(), so a dialog
     * position indexes both lists.
     */
    List<String> buidingNoList = new ArrayList<>();
    /**
     * Zero means no building has been chosen yet; reportUserInfo rejects a resident registration
     * while it is zero.
     */
    int selectedBuildingNo = 0;//当前选中的楼栋id

    HouseNoResult houseNoResult;
    /**
     * Display strings in the same order as houseNoResult.getHouses(), so a dialog position indexes
     * both.
     */
    List<String> houseNoList = new ArrayList<>();
    /**
     * Zero means no house chosen; the member-list button and reportUserInfo both refuse to proceed
     * while it is zero.
     */
    int selectedHouseNo = 0;//当前选中的门牌号id
    /**
     * Starts at -1 so it can never equal the initial selectedBuildingNo of 0, which forces the
     * first house tap to fetch from the server.
     */
    int currentBuildingNo = -1;//上一次选中的楼栋，用来和新选中的比较，如果相同则不会请求门牌号列表，直接调出上次的内容
    /**
     * Starts the ID and plate recognition flows; it is released in onDestroy.
     */
    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();


    @BindView(R.id.unit_container)
    LinearLayout unitContainer;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.unit_members_list)
    TextView unitMembersList;
    /**
     * Last unit list fetched; getUnitList replaces it on every tap, and the selection callback
     * indexes into it by position.
     */
    UnitListResult unitListResult;
    /**
     * Zero means no unit chosen; checked before the unit member query and before submitting a unit
     * registration.
     */
    int unitId;

    /**
     * Derived from the type dialog as position + 1, so it follows the order of the typedes
     * entries.
     */
    int type = 1;//1住户登记 2 单位/场所登记
    /**
     * The order of these labels defines the type values: index 0 gives type 1 and index 1 gives
     * type 2.
     */
    List<String> typedes = new ArrayList<>();
    /**
     * Unit names in the same order as unitListResult.getUnits(), so a dialog position maps
     * straight to a unit id.
     */
    List<String> unitList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The stored path is what uploadImg later opens and uploads; the image view only
                // gives a preview of it.
                photoPatha = data.getStringExtra("PHOTO");
                // A non-empty path is loaded as a local file URI; an empty one falls back to the
                // fixed http string, and the camera icon is the placeholder and the error image
                // for either case.
                RequestCreator creator = Picasso.get().load(TextUtils.isEmpty(data.getStringExtra("PHOTO")) ? "http://abc" : "file://" + data.getStringExtra("PHOTO"));
                creator.placeholder(R.drawable.camera_icon);
                creator.error(R.drawable.camera_icon);
                creator.into(header);
            }
        } else if (requestCode == 852) {
            // Only result code 3 fills the fields; any other result code from the recognition
            // screen leaves the name and ID number as they are.
            if (resultCode == 3) {
                //证件识别结果：第6项为证件号，第1项为姓名
                List<String> namelist = (List<String>) data.getStringArrayListExtra("ZJSB_VALUE");
                idNum.setText(namelist.get(6));
                userName.setText(namelist.get(1));
            }
        } else if (requestCode == 853) {
            //车牌识别结果
            if (resultCode == 2) {
                // A null list means the recognition result is unusable, so the user gets a toast
                // and nothing is changed.
                List<String> namelist = (List<String>) data.getStringArrayListExtra("HPHMS");
                if (namelist == null) {
                    Toast.makeText(this, "识别异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first plate candidate is used; an empty list leaves the plate field
                // untouched.
                if (namelist.size() > 0) {
                    carNum.setText(namelist.get(0));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_regist_by_person);
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the layout that call inflated.
        ButterKnife.bind(this);
        title.setCenterText("访客登记");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //显示收缩是否补充信息内容
        View.OnClickListener hideOrShowUserInfoDetailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoDetailContainer.getVisibility() == View.VISIBLE) {
                    infoDetailContainer.setVisibility(View.GONE);
                    hideOrShowInfoDetail.setImageResource(R.drawable.pull_down);
                } else {
                    infoDetailContainer.setVisibility(View.VISIBLE);
                    hideOrShowInfoDetail.setImageResource(R.drawable.pull_up);
                }
            }
        };

        typedes.add("住户");
        typedes.add("单位");

        // Opens a list dialog of typedes; the chosen position sets type and decides which address
        // block is shown.
        cardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                builder.items(typedes);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // For example, choosing the second entry, position 1, gives type 2, which
                        // shows the unit block and hides the building and house block.
                        type = position + 1;
                        cardType.setText(typedes.get(position));
                        // Only visibility changes; any building, house or unit already chosen
                        // stays in its field, and reportUserInfo checks and sends only the fields
                        // of the current type.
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
        completeTips.setOnClickListener(hideOrShowUserInfoDetailListener);
        hideOrShowInfoDetail.setOnClickListener(hideOrShowUserInfoDetailListener);


        // Tapping the photo opens the camera screen; the result comes back under REQUEST_PHOTO.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitorsRegistByPersonActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });

        buildingNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the building list, taken from the cache when it is filled, otherwise
                // fetched first.
                getBuidingNoList();
            }
        });

        houseNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current building id, which is still 0 if no building has been picked,
                // and getHouseNoList then fetches the houses for that id.
                getHouseNoList(selectedBuildingNo);
            }
        });

        registNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration always goes through uploadImg, which either uploads the photo first
                // or calls reportUserInfo straight away.
                uploadImg();
            }
        });

        membersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The house member query needs a chosen house, so it is blocked with a toast while
                // selectedHouseNo is 0.
                if (selectedHouseNo == 0) {
                    Toast.makeText(VisitorsRegistByPersonActivity.this, "请选择门牌号！", Toast.LENGTH_SHORT).show();
                } else {
                    queryMemberList();

                }
            }
        });
        unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit list is never cached; each tap fetches it again.
                getUnitList();
            }
        });

        unitMembersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as for houses: the unit member query needs a chosen unit.
                if (unitId == 0) {
                    Toast.makeText(VisitorsRegistByPersonActivity.this, "请选择单位！", Toast.LENGTH_SHORT).show();
                } else {
                    queryUnitMemberList();
                }
            }
        });

        recgnizeUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //证件识别
                Intent intent = new Intent();
                intent.putExtra("ZJSB", true);
                intent.putExtra("nMainID", 2);
                mCollectHelper.request(VisitorsRegistByPersonActivity.this, 852, intent.getExtras());
            }
        });

        recgnizeCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plate recognition takes no extras; its result comes back under 853 with result
                // code 2.
                mCollectHelper.request(VisitorsRegistByPersonActivity.this, 853, new Bundle());
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Unregisters through the helper before the activity is torn down.
        mCollectHelper.unregisterInstalledApkReceiver(this);
        super.onDestroy();
    }

    /**
     * Uploads the face photo, if any, and then submits the form. Without a photo it calls
     * reportUserInfo with an empty string, and reportUserInfo then leaves the face field out of
     * the JSON.
     */
    private void uploadImg() {
        if (photoPatha == null) {
            reportUserInfo("");
            return;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(photoPatha));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        RequestParams ps = new RequestParams();
        ps.put("file", fis);
        // A final copy of the stream is needed so the anonymous handler can close it in onFinish,
        // which runs after success and after failure alike.
        final FileInputStream uploadStream = fis;
        new SyrorixHttpClient().post("https://api.property-service.example/property/uploadVisitorFace", ps, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A 401 sends the user to the login screen with CLEAR_TOP; other failures only end
                // with the progress dialog hidden in onFinish.
                if (statusCode == 401) {
                    Intent intent = new Intent(VisitorsRegistByPersonActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void onStart() {
                showDialog("图片上传中...");
            }

            @Override
            public void onFinish() {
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", "uploadresult:" + responseString);

                try {
                    UploadImageBean bean = new UploadImageBean(responseString);
                    // The service reports success in its own ret field, compared as the string
                    // "200". TextUtils.equals also treats a null ret as a mismatch, so the server
                    // message is shown and nothing is submitted.
                    if (!TextUtils.equals("200", bean.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The face value returned by the upload becomes the imgPath argument, so the
                    // registration refers to the uploaded image rather than the local file.
                    reportUserInfo(bean.getFace());
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideDialog();
                    // When the response cannot be parsed, the title's right text view is enabled
                    // again, the progress dialog is hidden and a data error toast is shown.
                    title.setRightTextViewEnable(true);
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows the building picker. If a building list is already cached it is shown at once;
     * otherwise the community's buildings are fetched, cached and then shown.
     */
    public void getBuidingNoList() {
        if (buildingNoResult != null && buidingNoList != null && buidingNoList.size() != 0) {
            MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this);
            builder1.items(buidingNoList);
            builder1.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // Switching to a different building clears the chosen house, so a house from
                    // the old building is never submitted. For example, with building id 5 and
                    // house 12 chosen, picking building id 7 blanks the house text and resets
                    // selectedHouseNo to 0, so reportUserInfo then asks for a house.
                    if (selectedBuildingNo != buildingNoResult.getBuildings().get(position).getId()) {
                        houseNo.setText("");
                        selectedHouseNo = 0;
                    }

                    selectedBuildingNo = buildingNoResult.getBuildings().get(position).getId();
                    buildingNo.setText(buildingNoResult.getBuildings().get(position).getBuildingNo() + "幢");
                }
            });
            builder1.itemsColor(getResources().getColor(R.color.new_font_color));
            builder1.show();
            return;
        }
        RequestParams params = new RequestParams();
        // The path template's {id} is replaced with the community id of the logged-in property
        // from the UserResult singleton.
        new SyrorixHttpClient().get(this, "https://api.property-service.example" + "/property/dict/community/{id}/buildings/list".replace("{id}", "" + UserResult.getInstance().getPropertyInfo().getCommunityId()), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    buildingNoResult = new BuildingNoResult(responseString);
                    if (!TextUtils.equals("200", buildingNoResult.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, buildingNoResult.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The list is cleared and rebuilt so that index i matches
                    // getBuildings().get(i); each entry gets the 幢 suffix, so building number 3 is
                    // shown as 3幢.
                    buidingNoList.clear();
                    for (int i = 0; i < buildingNoResult.getBuildings().size(); i++) {
                        buidingNoList.add(buildingNoResult.getBuildings().get(i).getBuildingNo() + "幢");
                    }
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                    builder.items(buidingNoList);
                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Maps the tapped position back to the building id that later goes
                            // into the house request and the registration JSON.
                            selectedBuildingNo = buildingNoResult.getBuildings().get(position).getId();
                            buildingNo.setText(buildingNoResult.getBuildings().get(position).getBuildingNo() + "幢");
                        }
                    });
                    builder.itemsColor(getResources().getColor(R.color.new_font_color));
                    builder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows the house picker for a building. The cached list is reused only when it was fetched
     * for the building that is selected now.
     */
    public void getHouseNoList(int buildingId) {
        // For example, houses fetched for building 5 set currentBuildingNo to 5; picking building
        // 7 makes the check fail, so the houses of building 7 are fetched.
        if (houseNoResult != null && houseNoList != null && houseNoList.size() != 0 && currentBuildingNo == selectedBuildingNo) {
            MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this);
            builder1.items(houseNoList);
            builder1.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    selectedHouseNo = houseNoResult.getHouses().get(position).getId();
                    houseNo.setText(houseNoResult.getHouses().get(position).getHouseNo() + "室");
                }
            });
            builder1.itemsColor(getResources().getColor(R.color.new_font_color));
            builder1.show();
            return;
        }
        RequestParams params = new RequestParams();
        new SyrorixHttpClient().get(this, "https://api.property-service.example" + "/property/dict/community/building/{id}/houses/list".replace("{id}", "" + buildingId), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The response is parsed into a local first and committed to the fields only
                    // after ret equals "200", so a failed fetch leaves the previous cache and its
                    // building key unchanged.
                    HouseNoResult result = new HouseNoResult(responseString);
                    if (!TextUtils.equals("200", result.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    houseNoResult = result;
                    // Records which building the cached houses belong to; this is the key the
                    // cache check compares.
                    currentBuildingNo = buildingId;
                    houseNoList.clear();
                    for (int i = 0; i < houseNoResult.getHouses().size(); i++) {
                        // Each entry gets the 室 suffix and keeps the order of getHouses(), so the
                        // dialog position indexes both lists.
                        houseNoList.add(houseNoResult.getHouses().get(i).getHouseNo() + "室");
                    }
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                    builder.items(houseNoList);
                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            selectedHouseNo = houseNoResult.getHouses().get(position).getId();
                            houseNo.setText(houseNoResult.getHouses().get(position).getHouseNo() + "室");
                        }
                    });
                    builder.itemsColor(getResources().getColor(R.color.new_font_color));
                    builder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches the unit list every time and shows it as a picker; choosing an entry sets unitId and
     * the unit label.
     */
    public void getUnitList() {
        RequestParams params = new RequestParams();
        new SyrorixHttpClient().get(this, "https://api.property-service.example/property/units/list", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    unitListResult = new UnitListResult(responseString);
                    if (!TextUtils.equals("200", unitListResult.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, unitListResult.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    unitList.clear();
                    for (int i = 0; i < unitListResult.getUnits().size(); i++) {
                        unitList.add(unitListResult.getUnits().get(i).getName());
                    }
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                    builder.items(unitList);
                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Maps the tapped position back to the unit id used by the unit member
                            // query and by a type 2 registration.
                            unitId = unitListResult.getUnits().get(position).getId();
                            unit.setText(unitListResult.getUnits().get(position).getName());
                        }
                    });
                    builder.itemsColor(getResources().getColor(R.color.new_font_color));
                    builder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Looks up the people registered in the chosen house and shows them in a dialog with a list,
     * where tapping a person dials one of their numbers.
     */
    public void queryMemberList() {
        RequestParams params = new RequestParams();
        // The chosen house id is the only query parameter; the onClick guard keeps it non-zero.
        params.put("houseNoId", selectedHouseNo);

        new SyrorixHttpClient().get(this, "https://api.property-service.example" + "/property/personnelInformation/listInHouse".replace("{id}", "" + UserResult.getInstance().getPropertyInfo().getCommunityId()), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    memberListResultBean = new MemberListResultBean(responseString);
                    if (!TextUtils.equals("200", memberListResultBean.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, memberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A non-empty list is shown in a custom-view dialog; an empty one gets a
                    // message asking the user to check the house number.
                    if (memberListResultBean.getPersonnelInformationList().size() != 0) {
                        View view = LayoutInflater.from(VisitorsRegistByPersonActivity.this).inflate(R.layout.member_list, null);
                        // The list view comes from a freshly inflated layout and replaces the
                        // recyclerView field on each query.
                        recyclerView = (RecyclerView) view.findViewById(R.id.member_in_house_member);
                        LinearLayoutManager manager = new LinearLayoutManager(VisitorsRegistByPersonActivity.this);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(new MemberInHouseListAdapter(memberListResultBean.getPersonnelInformationList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int postion) {
                                // When a member has both a mobile and a landline number, an action
                                // sheet offers both. Otherwise whichever number is set is
                                // dialled directly.
                                if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()) && !TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber())) {
                                    // The action sheet cannot be cancelled by touching outside it,
                                    // so the user has to choose an item or its own cancel control.
                                    ActionSheet actionSheet = new ActionSheet(VisitorsRegistByPersonActivity.this).builder()
                                            .setCancelable(false).setCanceledOnTouchOutside(false);
                                    actionSheet.addSheetItem("拨打手机", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The dial intent is wrapped so that any exception
                                            // from startActivity, such as no app handling
                                            // ACTION_DIAL, ends in a toast instead of a crash.
                                            try {
                                                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()));
                                                startActivity(intent1);
                                            } catch (Exception e) {
                                                Toast.makeText(VisitorsRegistByPersonActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    // Inside this branch the outer condition has already required
                                    // a non-empty telephone, so this check always passes and both
                                    // items are added.
                                    if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone())) {
                                        actionSheet.addSheetItem("拨打电话", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                try {
                                                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()));
                                                    startActivity(intent1);
                                                } catch (Exception e) {
                                                    Toast.makeText(VisitorsRegistByPersonActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                    actionSheet.show();
                                } else {
                                    try {
                                        // The mobile number is preferred; the telephone number is
                                        // dialled only when the mobile number is empty.
                                        String number = TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()) ? memberListResultBean.getPersonnelInformationList().get(postion).getTelephone() : memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber();
                                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent1);
                                    } catch (Exception e) {
                                        Toast.makeText(VisitorsRegistByPersonActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Closes the member list dialog after any tap; materialDialog is
                                // set once the dialog is shown, before any item can be tapped.
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        }));
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                        builder.customView(view, false);
                        // Kept in a field so the item click handler, built before the dialog
                        // exists, can dismiss it later.
                        materialDialog = builder.show();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                        builder.content("没有查询到住户信息，请核实门牌号是否有误！");
                        builder.positiveText("确定");
                        // The callback does nothing, so the OK button only closes the dialog
                        // through MaterialDialog's default behaviour.
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Works like queryMemberList but queries by unitId and shows a unit-specific message when
     * nobody is found; it writes into the same memberListResultBean, recyclerView and
     * materialDialog fields.
     */
    public void queryUnitMemberList() {
        RequestParams params = new RequestParams();
        params.put("unitId", unitId);

        new SyrorixHttpClient().get(this, "https://api.property-service.example" + "/property/personnelInformation/listInUnit".replace("{id}", "" + UserResult.getInstance().getPropertyInfo().getCommunityId()), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    memberListResultBean = new MemberListResultBean(responseString);
                    if (!TextUtils.equals("200", memberListResultBean.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, memberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (memberListResultBean.getPersonnelInformationList().size() != 0) {
                        View view = LayoutInflater.from(VisitorsRegistByPersonActivity.this).inflate(R.layout.member_list, null);
                        recyclerView = (RecyclerView) view.findViewById(R.id.member_in_house_member);
                        LinearLayoutManager manager = new LinearLayoutManager(VisitorsRegistByPersonActivity.this);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(new MemberInHouseListAdapter(memberListResultBean.getPersonnelInformationList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int postion) {
                                // Same choice as for house members: both numbers lead to an action
                                // sheet, otherwise whichever number is set is dialled directly.
                                if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()) && !TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber())) {
                                    ActionSheet actionSheet = new ActionSheet(VisitorsRegistByPersonActivity.this).builder()
                                            .setCancelable(false).setCanceledOnTouchOutside(false);
                                    actionSheet.addSheetItem("拨打手机", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            try {
                                                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()));
                                                startActivity(intent1);
                                            } catch (Exception e) {
                                                Toast.makeText(VisitorsRegistByPersonActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    // Always true here, because the enclosing condition already
                                    // required a non-empty telephone.
                                    if (!TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getTelephone())) {
                                        actionSheet.addSheetItem("拨打电话", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                try {
                                                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberListResultBean.getPersonnelInformationList().get(postion).getTelephone()));
                                                    startActivity(intent1);
                                                } catch (Exception e) {
                                                    Toast.makeText(VisitorsRegistByPersonActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                    actionSheet.show();
                                } else {
                                    try {
                                        // The mobile number is preferred; the telephone number is
                                        // used only when the mobile number is empty.
                                        String number = TextUtils.isEmpty(memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber()) ? memberListResultBean.getPersonnelInformationList().get(postion).getTelephone() : memberListResultBean.getPersonnelInformationList().get(postion).getPhoneNumber();
                                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                                        startActivity(intent1);
                                    } catch (Exception e) {
                                        Toast.makeText(VisitorsRegistByPersonActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Dismisses the unit member dialog stored by the show call below
                                // once a person is tapped.
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        }));
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                        builder.customView(view, false);
                        // Stored in the shared field so the item click handler above can dismiss
                        // it.
                        materialDialog = builder.show();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                        builder.content("没有查询到单位人员信息，请核实单位是否有误！");
                        builder.positiveText("确定");
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
                        // The OK button only closes the dialog; no state changes when no unit
                        // members are found.
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Shared by the two member queries; each query replaces them, and the item click handlers use
     * materialDialog to close the list.
     */
    RecyclerView recyclerView;
    MaterialDialog materialDialog;

    /**
     * Checks the form in a fixed order, shows a toast and returns at the first failing rule, and
     * only then posts the registration. imgPath is the face value from the upload, or empty when
     * there is no photo.
     */
    public void reportUserInfo(String imgPath) {
        new IdcardValidator();
        // The ID number is optional; it is validated only when something has been typed.
        if (!TextUtils.isEmpty(idNum.getText().toString()) && !IdcardValidator.isValidatedAllIdcard(idNum.getText().toString())) {
            Toast.makeText(VisitorsRegistByPersonActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Name and phone are each optional, but at least one of them has to be filled in.
        if (TextUtils.isEmpty(userName.getText().toString()) && TextUtils.isEmpty(phoneNum.getText().toString())) {
            Toast.makeText(VisitorsRegistByPersonActivity.this, "姓名和手机号必填一项！", Toast.LENGTH_SHORT).show();
            return;
        }

        // An entered phone number has to be exactly 11 characters long and start with "1". For
        // example, 12345678901 passes, while a 10-character number or one starting with 0 is
        // rejected.
        if (phoneNum.getText().toString().length() > 0 && (phoneNum.getText().toString().length() != 11 || !phoneNum.getText().toString().startsWith("1"))) {
            Toast.makeText(VisitorsRegistByPersonActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the address fields of the current type are required: building and house for type 1,
        // unit for type 2.
        if (type == 1) {
            if (selectedBuildingNo == 0) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, "请选择楼栋号！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedHouseNo == 0) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, "请选择门牌号！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (type == 2) {
            if (unitId == 0) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, "请选择单位！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An entered plate must be at least 7 characters, so a 6-character plate is rejected while
        // an empty one is allowed.
        if (!TextUtils.isEmpty(carNum.getText().toString()) && carNum.getText().toString().length() < 7) {
            Toast.makeText(VisitorsRegistByPersonActivity.this, "请输入正确的车牌号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty optional fields are left out of the JSON entirely rather than sent as empty
        // strings.
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(userName.getText().toString())) {
                jsonObject.put("name", userName.getText().toString());
            }
            if (!TextUtils.isEmpty(idNum.getText().toString())) {
                jsonObject.put("idnumber", idNum.getText().toString());
            }

            if (!TextUtils.isEmpty(phoneNum.getText().toString())) {
                jsonObject.put("phoneNumber", phoneNum.getText().toString());
            }

            // type is always sent, and any type other than 1 sends unitId instead of the building
            // and house ids.
            jsonObject.put("type", type);
            if (type == 1) {
                jsonObject.put("buildingNoId", selectedBuildingNo);
                jsonObject.put("houseNoId", selectedHouseNo);
            } else {
                jsonObject.put("unitId", unitId);

            }

            // The face value is sent only when the photo upload returned one.
            if (!TextUtils.isEmpty(imgPath)) {
                jsonObject.put("face", imgPath);
            }

            if (!TextUtils.isEmpty(carNum.getText().toString())) {
                jsonObject.put("vehicleNumber", carNum.getText().toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The form is posted as a JSON body; the outcome is read from the ret field of the
        // response, not from the HTTP status alone.
        new SyrorixHttpClient().post(this, "/property/visitor/personRecord", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_error) + statusCode, Toast.LENGTH_SHORT).show();
            }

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
                    GeneralResultBean baseResult = new GeneralResultBean(responseString);
                    if (!TextUtils.equals("200", baseResult.getRet())) {
                        Toast.makeText(VisitorsRegistByPersonActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final MaterialDialog.Builder builder = new MaterialDialog.Builder(VisitorsRegistByPersonActivity.this);
                    builder.content("登记成功！");
                    // The success dialog cannot be cancelled, so the only way out is the OK
                    // button, which ends the screen.
                    builder.cancelable(false);
                    builder.positiveText("确定");
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // RESULT_OK tells the calling screen that the registration succeeded.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    builder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorsRegistByPersonActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
