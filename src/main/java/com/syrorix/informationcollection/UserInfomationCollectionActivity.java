/*
 * Drives the first page of a personal information registration form: name, phone number,
 * relative's phone number, card type and number, identity, and either a work unit or a building
 * and house. It then hands every value to UserInfomationCollectionSecondStepActivity. onCreate
 * binds the views, pre-fills them from intent extras and a PersonalInfoDetail record, and attaches
 * a phone-number watcher. Taps on the form rows reach onViewClicked, which opens MaterialDialog
 * pickers, fetching identity, unit, building and house lists from the server when needed. The
 * chosen codes and ids sit in shared fields that the pickers write and the final validation reads.
 * A RESULT_OK from the second step closes this screen with RESULT_OK as well.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.BuildingNoResult;
import com.syrorix.informationcollection.beans.CheckPhoneNumResultBean;
import com.syrorix.informationcollection.beans.HouseNoResult;
import com.syrorix.informationcollection.beans.IdentitiesBean;
import com.syrorix.informationcollection.beans.IdentityListResult;
import com.syrorix.informationcollection.beans.PersonalInfoDetail;
import com.syrorix.informationcollection.beans.RelationBean;
import com.syrorix.informationcollection.beans.UnitListResult;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.IdcardValidator;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserInfomationCollectionActivity extends BaseActivity {

    /**
     * ButterKnife assigns these view fields only when ButterKnife.bind(this) runs in onCreate, so
     * none of them may be touched earlier.
     */
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.telephone)
    EditText telephone;
    /**
     * Shows the label from cartypeDes at position cardtypeIndex - 1.
     */
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.id_num)
    EditText idNum;
    @BindView(R.id.identity)
    TextView identity;
    @BindView(R.id.building_no)
    TextView buildingNo;
    @BindView(R.id.house_no)
    TextView houseNo;
    @BindView(R.id.next_step)
    TextView nextStep;
    /**
     * Tapping this row calls getIdentityList(false), which reloads the identity list and opens the
     * identity picker.
     */
    @BindView(R.id.identity_container)
    LinearLayout identityContainer;
    @BindView(R.id.card_type_container)
    LinearLayout cardTypeContainer;
    /**
     * Caption in front of the ID number field; choosing a card type rewrites it as the type name
     * followed by "号:".
     */
    @BindView(R.id.car_type_tips)
    TextView carTypeTips;
    /**
     * The same row has two uses: it reads "单位: " when identity code 4 is chosen and "与承租人关系: "
     * when the chosen identity has relations.
     */
    @BindView(R.id.unit_tips)
    TextView unitTips;
    /**
     * Holds either the chosen unit name or the chosen relation description, depending on which use
     * the row currently has.
     */
    @BindView(R.id.unit)
    TextView unit;
    /**
     * Shown only when the identity is code 4 or has a non-empty relation list, and hidden
     * otherwise; its visibility is set both in onCreate and in the identity picker.
     */
    @BindView(R.id.unit_container)
    LinearLayout unitContainer;
    @BindView(R.id.unit_sep)
    View unitSep;
    /**
     * Hidden, together with its separator, for identity codes 4, 6, 7, 8 and 9; in those cases the
     * building and house selection is also reset.
     */
    @BindView(R.id.building_and_house_container)
    LinearLayout buildingAndHouseContainer;
    @BindView(R.id.building_and_house_sep)
    View buildingAndHouseSep;

    /**
     * Replaced by the server list on every successful getIdentityList call. While it is empty, the
     * unit row falls back to fetching the list instead of searching it.
     */
    List<IdentitiesBean> identitys = new ArrayList<>();//身份列表
    /**
     * Position in this list is cardtypeIndex minus one, so the order of the three add calls in
     * onCreate defines the meaning of each card type code.
     */
    List<String> cartypeDes = new ArrayList<>();//身份证类型列表
    /**
     * Holds the server identity code of the chosen entry, not its list position; 0 means nothing
     * is chosen yet, and next_step rejects that value.
     */
    int identityIndex = 0;
    /**
     * Relation code chosen from the current identity's relation list. It is reset to 0 whenever a
     * new identity is picked and is sent on as the "subIdentity" extra.
     */
    int subIdentity = 0;
    /**
     * One-based card type code: 1 selects the first entry of cartypeDes, and only that value
     * triggers ID card validation in next_step.
     */
    int cardtypeIndex = 1;
    /**
     * Last parsed identity response; it is kept even when its ret is not "200".
     */
    IdentityListResult identityListResult;
    /**
     * Display labels in the same order as buildingNoResult.getBuildings(), so a picker position
     * indexes both lists. While the list is empty, getBuidingNoList hits the network again.
     */
    List<String> buidingNoList = new ArrayList<>();
    /**
     * Cached building response; the cached picker branch reads building ids from it by position.
     */
    BuildingNoResult buildingNoResult;
    /**
     * Server id of the chosen building, or 0 when none is chosen. It is passed to getHouseNoList
     * and sent on as "buildingNoId".
     */
    int selectedBuildingNo = 0;
    /**
     * Server id of the chosen house. It is cleared to 0 whenever the building changes, so a house
     * from another building cannot carry over.
     */
    int selectedHouseNo = 0;
    /**
     * Server id of the chosen unit; next_step requires it to be non-zero for identity code 4.
     */
    int selectedUnitNo = 0;
    /**
     * Building id whose houses are cached in houseNoResult and houseNoList; -1 means nothing has
     * been cached yet. getHouseNoList refetches when it differs from selectedBuildingNo.
     */
    int currentBuildingNo = -1;
    /**
     * Replaced only by a response whose ret is "200", so a failed reply keeps the previous
     * building's houses.
     */
    HouseNoResult houseNoResult;
    /**
     * Last parsed unit response; the unit picker callback reads ids from it by position.
     */
    UnitListResult unitListResult;
    /**
     * The empty instance is replaced in onCreate by the "personaldetail" intent extra. It supplies
     * pre-fill values and is forwarded unchanged to the second step.
     */
    PersonalInfoDetail personalInfoDetail = new PersonalInfoDetail();
    /**
     * House labels with the "室" suffix, in the same order as houseNoResult.getHouses().
     */
    List<String> houseNoList = new ArrayList<>();
    /**
     * Unit names in the same order as unitListResult.getUnits(); the list is rebuilt on every
     * fetch.
     */
    List<String> unitList = new ArrayList<>();


    /**
     * Request code for the second step; onActivityResult uses it to close this screen once that
     * step reports RESULT_OK.
     */
    public static final int REQUEST_STEP_ONE = 123;
    public static final int REQUEST_PHOTO = 223;

    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();

    /**
     * 查询手机号
     */
    public void checkPhoneNum(final String phone) {

        // Asks the server whether the phone number may be used and reacts only to a negative
        // answer. The phoneNum watcher in onCreate calls this method whenever the field holds 11
        // characters starting with "1".
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        new SyrorixHttpClient().get(this, "https://api.property-service.example/property/personnelInformation/checkPhoneNumber", params, new TextHttpResponseHandler() {
            // onStart and onFinish only defer to the handler defaults; unlike the list lookups,
            // this check shows no progress dialog.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                // Logs the raw response body under the tag "nfnf" before parsing.
                Log.d("nfnf", arg2);
                try {
                    // The bean constructor parses the body and can throw JSONException, which the
                    // catch below turns into a network_data_error toast.
                    CheckPhoneNumResultBean baseResultBean = new CheckPhoneNumResultBean(arg2);
                    // Success is judged by the ret field compared as the string "200", not by the
                    // HTTP status.
                    if (TextUtils.equals("200", baseResultBean.getRet())) {
                        // A false result means the number is already registered. A true result
                        // needs no action, so nothing happens in that case.
                        if (!baseResultBean.isResult()) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                            builder.title("提示");
                            builder.content("该手机号已被登记，如果不是您本人手机号，请输入紧急联系人手机号");
                            builder.positiveText("确定");
                            builder.negativeText("取消");
                            // The dialog cannot be dismissed by tapping outside it, so the user
                            // has to choose one of the two buttons.
                            builder.cancelable(false);
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    // Clearing the field fires the watcher with empty text, which
                                    // does not pass the 11-character test, so no new check starts.
                                    phoneNum.setText("");
                                }
                            });
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    // Moves the number into the relative's phone field before
                                    // clearing phoneNum. That order matters because the copy is
                                    // read from phoneNum.
                                    telephone.setText(phoneNum.getText().toString());
                                    phoneNum.setText("");
                                    telephone.requestFocus();
                                    // Puts the cursor after the moved number so the user can edit
                                    // it right away.
                                    telephone.setSelection(telephone.getText().toString().length());
                                }
                            });
                            builder.build().show();
                        }
                    } else {
                        // A ret other than "200" shows the server's own message instead.
                        Toast.makeText(UserInfomationCollectionActivity.this, baseResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                // HTTP failures show network_error followed by the status code and the body; Java
                // string concatenation prints a null body as "null".
                Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_error) + arg0 + arg2, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /****************
     * 获取楼栋号列表
     ****************/
    public void getBuidingNoList() {

        // Uses the network only when no building list is cached. Once the labels exist, the else
        // branch reopens the picker from the cached response.
        if (buildingNoResult == null || buidingNoList == null || buidingNoList.size() == 0) {

            RequestParams params = new RequestParams();
            // The community id comes from the UserResult singleton and replaces "{id}" in the
            // path; the request carries no query parameters.
            new SyrorixHttpClient().get(this, "https://api.property-service.example/property/dict/community/{id}/buildings/list".replace("{id}", UserResult.getInstance().getPropertyInfo().getCommunityId() + ""), params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Shows the inherited progress dialog while the request runs; onFinish hides
                    // it after both success and failure.
                    showDialog("正在获取...");
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideDialog();
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, String arg2) {
                    Log.d("nfnf", arg2);
                    try {
                        // Stored before the ret check, so a non-"200" reply still replaces the
                        // cached result. Because the label list then stays empty, the next tap
                        // fetches again.
                        buildingNoResult = new BuildingNoResult(arg2);
                        if (TextUtils.equals("200", buildingNoResult.getRet())) {

                            // Cleared before refilling so the labels stay in step with
                            // getBuildings() positions.
                            buidingNoList.clear();
                            for (int i = 0; i < buildingNoResult.getBuildings().size(); i++) {
                                buidingNoList.add(buildingNoResult.getBuildings().get(i).getBuildingNo() + "幢");
                            }

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                            builder.items(buidingNoList);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Picking a building other than the one already chosen clears
                                    // the house text and id. Reselecting the same building keeps
                                    // the chosen house.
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

                        } else {
                            Toast.makeText(UserInfomationCollectionActivity.this, buildingNoResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                    Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_error) + arg0 + arg2, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Cached path: same picker and selection rules as the network path, reading ids from
            // the kept buildingNoResult.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
            builder.items(buidingNoList);
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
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
        }

    }


    /**
     * 得到门牌号列表
     */
    public void getHouseNoList(final int buildingNoId) {

        // Refetches when nothing is cached or when the building chosen now differs from the one
        // whose houses were loaded. For example, currentBuildingNo 5 with selectedBuildingNo 8
        // forces a request for building 8.
        if (houseNoResult == null || houseNoList == null || houseNoList.size() == 0 || currentBuildingNo != selectedBuildingNo) {
            RequestParams params = new RequestParams();
            // The building id replaces "{id}" in the request path.
            new SyrorixHttpClient().get(this, "https://api.property-service.example/property/dict/community/building/{id}/houses/list".replace("{id}", buildingNoId + ""), params, new TextHttpResponseHandler() {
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
                public void onSuccess(int arg0, Header[] arg1, String arg2) {
                    Log.d("nfnf", arg2);
                    try {
                        // Parsed into a local variable so that a rejected reply leaves the
                        // previous houseNoResult in place.
                        HouseNoResult result = new HouseNoResult(arg2);
                        if (TextUtils.equals("200", result.getRet())) {
                            houseNoResult = result;

                            // Records which building the cache now belongs to, so the next call
                            // can skip the request for that same building.
                            currentBuildingNo = buildingNoId;
                            // Rebuilt in the order of getHouses(), because the picker position
                            // indexes both lists.
                            houseNoList.clear();
                            for (int i = 0; i < houseNoResult.getHouses().size(); i++) {
                                houseNoList.add(houseNoResult.getHouses().get(i).getHouseNo() + "室");
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                            builder.items(houseNoList);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Stores the server id of the house, not its display number;
                                    // next_step and the second step use the id.
                                    selectedHouseNo = houseNoResult.getHouses().get(which).getId();
                                    houseNo.setText(houseNoResult.getHouses().get(which).getHouseNo() + "室");
                                }
                            });
                            builder.itemsColor(getResources().getColor(R.color.new_font_color));
                            builder.show();


                        } else {
                            Toast.makeText(UserInfomationCollectionActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                    Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_error) + arg0 + arg2, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Cached path for the same building: reopens the picker from houseNoList and reads ids
            // from houseNoResult.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.items(houseNoList);
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    selectedHouseNo = houseNoResult.getHouses().get(which).getId();
                    houseNo.setText(houseNoResult.getHouses().get(which).getHouseNo() + "室");
                }
            });
            builder.itemsColor(getResources().getColor(R.color.new_font_color));
            builder.show();
        }
    }

    /**
     * 得到身份列表
     */
    public void getIdentityList(final boolean isGetRelationList) {

        // Always fetches, with no cache check. isGetRelationList selects between showing the
        // relation picker for the current identity and showing the full identity picker.
        RequestParams params = new RequestParams();
        new SyrorixHttpClient().get(this, "https://api.property-service.example/property/personnelInformation/identity/list", params, new TextHttpResponseHandler() {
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
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                Log.d("nfnf", arg2);
                try {
                    identityListResult = new IdentityListResult(arg2);
                    if (TextUtils.equals("200", identityListResult.getRet())) {
                        // Replaces the shared identity list, which onViewClicked later searches
                        // when the unit row is tapped.
                        identitys = identityListResult.getIdentities();
                        // Relation mode, used by the unit row when identitys was still empty: it
                        // opens only the relations of the already chosen identityIndex.
                        if (isGetRelationList) {
                            List<RelationBean> relationBeanList = null;
                            int len = identitys.size();
                            // Linear search by identity code; if two entries share a code, the
                            // last one wins.
                            for (int i = 0; i < len; i++) {
                                if (identitys.get(i).getCode() == identityIndex) {
                                    relationBeanList = identitys.get(i).getRelation();
                                }
                            }
                            // When the identity has no relations, no dialog is shown and the tap
                            // has no visible effect.
                            if (relationBeanList != null && relationBeanList.size() > 0) {
                                List<String> items = new ArrayList<>();
                                int len2 = relationBeanList.size();
                                for (int i = 0; i < len2; i++) {
                                    items.add(relationBeanList.get(i).getDes());
                                }

                                // A final copy is needed because the anonymous callback captures
                                // it.
                                final List<RelationBean> finalRelationBeanList = relationBeanList;
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                                builder.items(items);
                                builder.itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // Stores the relation code and switches the shared row to
                                        // its relation caption.
                                        subIdentity = finalRelationBeanList.get(which).getCode();
                                        unitTips.setText("与承租人关系: ");
                                        unit.setText(finalRelationBeanList.get(which).getDes());
                                    }
                                });
                                builder.itemsColor(getResources().getColor(R.color.new_font_color));
                                builder.show();
                            }
                        } else {
                            // Identity picker mode: lists every identity description in server
                            // order.
                            List<String> items = new ArrayList<>();
                            int len = identitys.size();
                            for (int i = 0; i < len; i++) {
                                items.add(identitys.get(i).getDes());
                            }

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                            builder.items(items);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Stores the identity code, not the position; next_step
                                    // compares it against 0, 4, 6, 7, 8 and 9.
                                    identityIndex = identitys.get(which).getCode();
                                    identity.setText(identitys.get(which).getDes());
                                    // Any earlier relation or unit text belongs to the old
                                    // identity, so both are cleared first.
                                    subIdentity = 0;
                                    unit.setText("");

                                    // Identity code 4 turns the shared row into a unit selector
                                    // and opens the unit list straight away.
                                    if (identityIndex == 4) {

                                        unitSep.setVisibility(View.VISIBLE);
                                        unitContainer.setVisibility(View.VISIBLE);
                                        unitTips.setText("单位: ");
                                        getUnitList();

                                    } else if (identitys.get(which).getRelation() != null && identitys.get(which).getRelation().size() > 0) {

                                        unitSep.setVisibility(View.VISIBLE);
                                        unitContainer.setVisibility(View.VISIBLE);
                                        unitTips.setText("与承租人关系: ");
                                        // If the saved record has this same identity, its relation
                                        // code and description are restored instead of leaving the
                                        // row blank.
                                        if (personalInfoDetail.getPersonnelInformation() != null && personalInfoDetail.getPersonnelInformation().getIdentity() == identityIndex) {

                                            subIdentity = personalInfoDetail.getPersonnelInformation().getSubIdentity();
                                            unit.setText(personalInfoDetail.getPersonnelInformation().getSubIdentityDes());
                                        }

                                    } else {

                                        // Identities with neither unit nor relations hide the row
                                        // completely.
                                        unitSep.setVisibility(View.GONE);
                                        unitContainer.setVisibility(View.GONE);

                                    }
                                    // For these codes the building and house rows are hidden and
                                    // their ids are zeroed, so next_step does not require them and
                                    // sends 0.
                                    if (identitys.get(which).getCode() == 4 || identitys.get(which).getCode() == 6 || identitys.get(which).getCode() == 7 || identitys.get(which).getCode() == 8 || identitys.get(which).getCode() == 9) {
                                        buildingAndHouseContainer.setVisibility(View.GONE);
                                        buildingAndHouseSep.setVisibility(View.GONE);
                                        selectedBuildingNo = 0;
                                        selectedHouseNo = 0;
                                        buildingNo.setText("");
                                        houseNo.setText("");
                                    } else {
                                        buildingAndHouseContainer.setVisibility(View.VISIBLE);
                                        buildingAndHouseSep.setVisibility(View.VISIBLE);
                                    }


                                    // Opens the relation picker as soon as an identity with
                                    // relations is chosen, so both choices are made in one pass.
                                    if (identitys.get(which).getRelation() != null && identitys.get(which).getRelation().size() > 0) {
                                        List<String> items = new ArrayList<>();
                                        int len = identitys.get(which).getRelation().size();
                                        for (int i = 0; i < len; i++) {
                                            items.add(identitys.get(which).getRelation().get(i).getDes());
                                        }

                                        MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                                        builder.items(items);
                                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View view, int which1, CharSequence text) {
                                                // which comes from the outer identity dialog and
                                                // which1 from this inner relation dialog; both are
                                                // needed to reach the chosen relation.
                                                subIdentity = identitys.get(which).getRelation().get(which1).getCode();
                                                unit.setText(identitys.get(which).getRelation().get(which1).getDes());
                                            }
                                        });
                                        builder.itemsColor(getResources().getColor(R.color.new_font_color));
                                        builder.show();
                                    }

                                }
                            });
                            builder.itemsColor(getResources().getColor(R.color.new_font_color));
                            builder.show();
                        }
                    } else {
                        // A non-"200" ret shows the server's message; identitys keeps its previous
                        // contents.
                        Toast.makeText(UserInfomationCollectionActivity.this, identityListResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_error) + arg0 + arg2, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 得到所有单位列表
     */
    public void getUnitList() {
        // Always requests the full unit list; it runs both from the unit row and right after
        // identity code 4 is picked.
        RequestParams params = new RequestParams();
        new SyrorixHttpClient().get(this, "https://api.property-service.example/property/units/listNoProperty", params, new TextHttpResponseHandler() {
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
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                Log.d("nfnf", arg2);
                try {
                    // Stored before the ret check. The picker reads it by position, so it must
                    // match unitList, which is rebuilt only on success.
                    unitListResult = new UnitListResult(arg2);
                    if (TextUtils.equals("200", unitListResult.getRet())) {

                        unitList.clear();
                        for (int i = 0; i < unitListResult.getUnits().size(); i++) {
                            unitList.add(unitListResult.getUnits().get(i).getName());
                        }

                        MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                        builder.items(unitList);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Stores the unit's server id for next_step; subIdentity is left
                                // as it was.
                                selectedUnitNo = unitListResult.getUnits().get(which).getId();
                                unit.setText(unitListResult.getUnits().get(which).getName());
                            }
                        });
                        builder.itemsColor(getResources().getColor(R.color.new_font_color));
                        builder.show();

                    } else {
                        Toast.makeText(UserInfomationCollectionActivity.this, unitListResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                Toast.makeText(UserInfomationCollectionActivity.this, getResources().getString(R.string.network_error) + arg0 + arg2, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 852 with result code 3, entries 6 and 1 of the "ZJSB_VALUE" string
            // list fill the ID number and the name.
            case 852:
                if (resultCode == 3) {
                    ArrayList<String> txtValue = data.getStringArrayListExtra("ZJSB_VALUE");
                    idNum.setText(txtValue.get(6));
                    userName.setText(txtValue.get(1));
                    // Resets the card type code to 1 and the caption to "身份证号:"; the cardType
                    // label itself is not updated here.
                    cardtypeIndex = 1;
                    carTypeTips.setText("身份证号:");
                    // Moves focus on to the phone number, the next field to fill.
                    phoneNum.requestFocus();
                }
                break;
            case REQUEST_STEP_ONE://结束处理

                // A RESULT_OK from the second step is passed up to this screen's caller and this
                // screen closes, so both steps finish together.
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infomation_collection);
        // Must run before any bound view is used; everything below depends on it.
        ButterKnife.bind(this);

        // The caller has to supply this extra. Every later use dereferences it, and a missing
        // record inside it is detected by getPersonnelInformation() returning null.
        personalInfoDetail = (PersonalInfoDetail) getIntent().getSerializableExtra("personaldetail");

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("信息登记");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order defines the card type codes: 1, 2 and 3 map to positions 0, 1 and 2.
        cartypeDes.add("身份证");
        cartypeDes.add("港澳台通行证");
        cartypeDes.add("护照");
        // On a first-time entry the ID number stays editable and the card type comes from the
        // "cardtypeIndex" extra (default 1). Otherwise the field is locked and the card type comes
        // from the saved record when one exists.
        if (getIntent().getBooleanExtra("firsttime", false)) {
            idNum.setEnabled(true);
            cardtypeIndex = getIntent().getIntExtra("cardtypeIndex", 1);
        } else {
            idNum.setEnabled(false);
            if (personalInfoDetail.getPersonnelInformation() != null) {

                cardtypeIndex = personalInfoDetail.getPersonnelInformation().getIdnumberType();
            }
        }
        // The "name" extra is applied first; a saved record below overwrites it with the record's
        // name.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            userName.setText(getIntent().getStringExtra("name"));
        }
        // Pre-fills the form from the saved record. The visibility rules below repeat those of the
        // identity picker so that a restored form looks the same as a freshly chosen one.
        if (personalInfoDetail.getPersonnelInformation() != null) {
            userName.setText(personalInfoDetail.getPersonnelInformation().getName());
            phoneNum.setText(personalInfoDetail.getPersonnelInformation().getPhoneNumber());
            telephone.setText(personalInfoDetail.getPersonnelInformation().getTelephone());
            identity.setText(personalInfoDetail.getPersonnelInformation().getIdentityDes());
            identityIndex = personalInfoDetail.getPersonnelInformation().getIdentity();
            subIdentity = personalInfoDetail.getPersonnelInformation().getSubIdentity();


            // Identity code 4 shows the unit row with the unit caption; any other identity shows
            // the relation row only when the record has a relation description.
            if (identityIndex == 4) {

                unitSep.setVisibility(View.VISIBLE);
                unitContainer.setVisibility(View.VISIBLE);
                unitTips.setText("单位: ");

            } else if (!TextUtils.isEmpty(personalInfoDetail.getPersonnelInformation().getSubIdentityDes())) {

                unitSep.setVisibility(View.VISIBLE);
                unitContainer.setVisibility(View.VISIBLE);
                unitTips.setText("与承租人关系: ");
                unit.setText(personalInfoDetail.getPersonnelInformation().getSubIdentityDes());

            } else {

                unitSep.setVisibility(View.GONE);
                unitContainer.setVisibility(View.GONE);

            }
            // Same code set as in the identity picker: these identities hide the building and
            // house rows and zero their ids.
            if (identityIndex == 4 || identityIndex == 6 || identityIndex == 7 || identityIndex == 8 || identityIndex == 9) {
                buildingAndHouseContainer.setVisibility(View.GONE);
                buildingAndHouseSep.setVisibility(View.GONE);
                selectedBuildingNo = 0;
                selectedHouseNo = 0;
                buildingNo.setText("");
                houseNo.setText("");
            } else {
                buildingAndHouseContainer.setVisibility(View.VISIBLE);
                buildingAndHouseSep.setVisibility(View.VISIBLE);
            }
            // A code-4 record restores the unit name and id; any other record restores the
            // building and house labels and ids.
            if (personalInfoDetail.getPersonnelInformation().getIdentity() == 4) {
                unit.setText(personalInfoDetail.getPersonnelInformation().getUnit().getName());
                selectedUnitNo = personalInfoDetail.getPersonnelInformation().getUnitId();
            } else {
                buildingNo.setText(personalInfoDetail.getPersonnelInformation().getBuildingNo());
                houseNo.setText(personalInfoDetail.getPersonnelInformation().getHouseNo());
                // Marks the record's building as the owner of the house cache so that it matches
                // selectedBuildingNo. The fetch condition in getHouseNoList still checks
                // houseNoResult first.
                currentBuildingNo = personalInfoDetail.getPersonnelInformation().getBuildingNoId();
                selectedBuildingNo = personalInfoDetail.getPersonnelInformation().getBuildingNoId();
                selectedHouseNo = personalInfoDetail.getPersonnelInformation().getHouseNoId();
            }
        }
        // Converts the one-based code to a list position; for example cardtypeIndex 2 shows
        // "港澳台通行证".
        cardType.setText(cartypeDes.get(cardtypeIndex - 1));
        // Runs last, so the "idnumber" extra replaces whatever text the field held before.
        idNum.setText(getIntent().getStringExtra("idnumber"));


        // Runs the server check as soon as the typed number looks complete.
        phoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an 11-character value starting with "1" triggers checkPhoneNum; "1234" or a
                // value starting with "2" does nothing.
                if (phoneNum.getText().toString().length() == 11 && phoneNum.getText().toString().startsWith("1")) {
                    checkPhoneNum(s.toString());
                }

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the activity is still a valid context for the helper.
        mCollectHelper.unregisterInstalledApkReceiver(this);
        super.onDestroy();
    }

    /**
     * ButterKnife routes clicks on these six views to this method, which branches on the view id.
     */
    @OnClick({R.id.identity_container, R.id.unit_container, R.id.card_type_container, R.id.building_no, R.id.house_no, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identity_container:
                // Always reloads the identity list before showing the picker.
                getIdentityList(false);
                break;
            case R.id.unit_container:

                // The unit row means different things per identity: code 4 opens the unit list,
                // and every other identity opens its relation list.
                if (identityIndex == 4) {
                    getUnitList();
                } else {
                    // With no cached identity list the relations cannot be found locally, so the
                    // list is fetched in relation mode.
                    if (identitys.size() == 0) {
                        getIdentityList(true);
                    } else {
                        // Same lookup as relation mode in getIdentityList, but using the cached
                        // identitys; the last entry matching the code wins.
                        List<RelationBean> relationBeanList = null;
                        int len = identitys.size();
                        for (int i = 0; i < len; i++) {
                            if (identitys.get(i).getCode() == identityIndex) {
                                relationBeanList = identitys.get(i).getRelation();
                            }
                        }
                        if (relationBeanList != null && relationBeanList.size() > 0) {
                            List<String> items = new ArrayList<>();
                            int len2 = relationBeanList.size();
                            for (int i = 0; i < len2; i++) {
                                items.add(relationBeanList.get(i).getDes());
                            }

                            final List<RelationBean> finalRelationBeanList = relationBeanList;
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                            builder.items(items);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    subIdentity = finalRelationBeanList.get(which).getCode();
                                    unitTips.setText("与承租人关系: ");
                                    unit.setText(finalRelationBeanList.get(which).getDes());
                                }
                            });
                            builder.itemsColor(getResources().getColor(R.color.new_font_color));
                            builder.show();
                        }
                    }
                }


                break;
            case R.id.card_type_container:
                // Card type picker built from the fixed local list, with no network call.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInfomationCollectionActivity.this);
                builder.items(cartypeDes);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Converts the zero-based dialog position to the one-based code; picking
                        // the third entry (which = 2) stores 3.
                        cardtypeIndex = which + 1;
                        cardType.setText(cartypeDes.get(which));
                        // The caption follows the chosen type, for example "护照号:" after picking
                        // the third entry.
                        carTypeTips.setText(cartypeDes.get(which) + "号:");
                    }
                });
                builder.itemsColor(getResources().getColor(R.color.new_font_color));
                builder.show();
                break;
            // Opens the building picker, fetching the list only when none is cached.
            case R.id.building_no:
                //拉取楼栋号列表
                getBuidingNoList();
                break;
            // Opens the house picker for the chosen building, using the cached list when it
            // belongs to that building.
            case R.id.house_no:
                //拉取门牌号列表
                getHouseNoList(selectedBuildingNo);
                break;
            // Validates in a fixed order and stops at the first failure with a toast; only a fully
            // valid form starts the second step.
            case R.id.next_step:
                //下一步
                if (cardtypeIndex == 1) {

                    //验证身份证
                    new IdcardValidator();
                    // Only card type code 1 goes through IdcardValidator; the other types accept
                    // any ID text, even empty.
                    if (!IdcardValidator.isValidatedAllIdcard(idNum.getText().toString())) {
                        Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The name must be non-empty.
                if (TextUtils.isEmpty(userName.getText().toString())) {

                    Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // At least one of the two numbers must be 11 characters long and start with "1".
                // For example, an empty phone number with a valid relative's number passes this
                // check.
                if ((phoneNum.getText().toString().length() != 11 || !phoneNum.getText().toString().startsWith("1")) && (telephone.getText().toString().length() != 11 || !telephone.getText().toString().startsWith("1"))) {
                    Toast.makeText(this, "请输入正确的手机号或亲属手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A phone number that is filled in must also be valid, so "123" here fails even
                // when the relative's number is valid; an empty field is allowed.
                if (!TextUtils.isEmpty(phoneNum.getText().toString()) && (phoneNum.getText().toString().length() != 11 || !phoneNum.getText().toString().startsWith("1"))) {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The same rule applies to the relative's number: it may be empty, but if filled
                // in it must be an 11-character value starting with "1".
                if (!TextUtils.isEmpty(telephone.getText().toString()) && (telephone.getText().toString().length() != 11 || !telephone.getText().toString().startsWith("1"))) {
                    Toast.makeText(this, "请输入正确的亲属手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 0 is the initial identity code and means no identity was picked.
                if (identityIndex == 0) {

                    Toast.makeText(this, "请选择身份！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Every identity outside codes 4, 6, 7, 8 and 9 needs both a building id and a
                // house id; a zero in either one means not chosen.
                if (identityIndex != 4 && identityIndex != 6 && identityIndex != 7 && identityIndex != 8 && identityIndex != 9) {
                    if (selectedBuildingNo == 0) {

                        Toast.makeText(this, "请选择楼栋号！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (selectedHouseNo == 0) {

                        Toast.makeText(this, "请选择门牌号！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Identity code 4 needs a unit instead of a building and house.
                if (identityIndex == 4) {
                    if (selectedUnitNo == 0) {

                        Toast.makeText(this, "请选择单位！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Sends the raw field texts and the chosen codes and ids; values that do not apply
                // to the identity are sent as 0.
                Intent intent = new Intent(this, UserInfomationCollectionSecondStepActivity.class);
                intent.putExtra("name", userName.getText().toString());
                intent.putExtra("idnumber", idNum.getText().toString());
                intent.putExtra("phoneNumber", phoneNum.getText().toString());
                intent.putExtra("telephone", telephone.getText().toString());
                intent.putExtra("identity", identityIndex);
                intent.putExtra("subIdentity", subIdentity);
                intent.putExtra("unitId", selectedUnitNo);
                intent.putExtra("cardtypeIndex", cardtypeIndex);
                intent.putExtra("buildingNoId", selectedBuildingNo);
                intent.putExtra("houseNoId", selectedHouseNo);
                // Forwards the same record object that was received, so the second step sees the
                // original saved data.
                intent.putExtra("personaldetail", personalInfoDetail);
                // Started for a result so that onActivityResult can close this screen when the
                // second step returns RESULT_OK.
                startActivityForResult(intent, REQUEST_STEP_ONE);
                break;
        }
    }

}
