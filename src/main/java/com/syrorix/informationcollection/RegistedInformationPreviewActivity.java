/*
 * Shows a read-only preview of one person's registration and offers to re-register or to
 * unregister it. onCreate reads a serialized PersonalInfoDetail from the intent extra
 * "personaldetail", fills the bound views from it, and attaches the click listeners. Re-register
 * forwards the same detail, plus the incoming "idnumber" and "cardtypeIndex" extras, to
 * UserInfomationCollectionActivity and closes this screen. Unregister first asks for confirmation
 * in a MaterialDialog, then calls unRegist, which posts a delete request and closes the screen on
 * success. The personalInfoDetail field is shared: onCreate assigns it, and both listeners read it
 * later.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.PersonalInfoDetail;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.PermisionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistedInformationPreviewActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_num)
    TextView idNum;
    @BindView(R.id.identity)
    TextView identity;
    @BindView(R.id.house_no)
    TextView houseNo;
    @BindView(R.id.regist_time)
    TextView registTime;
    @BindView(R.id.effect_time)
    TextView effectTime;
    @BindView(R.id.car_container)
    LinearLayout carContainer;
    @BindView(R.id.unregist)
    TextView unregist;
    @BindView(R.id.re_regist)
    TextView reRegist;
    @BindView(R.id.unregisted_pic)
    ImageView unregistedPic;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.telephone_num)
    TextView telephoneNum;

    /**
     * The initial empty instance is replaced in onCreate by whatever the intent carries under
     * "personaldetail"; the click listeners read this field, not the intent.
     */
    PersonalInfoDetail personalInfoDetail = new PersonalInfoDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registed_information_preview);

        // Binding must run before any of the annotated views above is touched; until then they are
        // null.
        ButterKnife.bind(this);

        PermisionUtils.verifyStoragePermissions(this);

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("信息登记");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        personalInfoDetail = (PersonalInfoDetail) getIntent().getSerializableExtra("personaldetail");

        // All field filling and the re-register listener depend on this check. When there is no
        // personnel information, the views keep their layout defaults and only the unregister
        // listener further down is attached.
        if(personalInfoDetail.getPersonnelInformation() != null) {

            // An empty face string is swapped for a fixed URL so that load never receives an empty
            // path. Both a failed load and the wait before it show the default picture.
            RequestCreator userHeaderLoad = Picasso.get().load(TextUtils.isEmpty(personalInfoDetail.getPersonnelInformation().getFace()) ? "http://abc" : personalInfoDetail.getPersonnelInformation().getFace());
            userHeaderLoad.error(R.drawable.default_picture);
            userHeaderLoad.placeholder(R.drawable.default_picture);
            userHeaderLoad.into(userHeader);

            name.setText(personalInfoDetail.getPersonnelInformation().getName());
            idNum.setText(personalInfoDetail.getPersonnelInformation().getIdnumber());
            phoneNum.setText(personalInfoDetail.getPersonnelInformation().getPhoneNumber());
            telephoneNum.setText(personalInfoDetail.getPersonnelInformation().getTelephone());
            // Chooses the identity text in three cases. With description D and a non-empty
            // sub-description S, identity other than 4 shows "D(S)". Identity 4 shows D plus the
            // unit's name in brackets, whatever the sub-description is. Any other case shows D
            // alone.
            if (!TextUtils.isEmpty(personalInfoDetail.getPersonnelInformation().getSubIdentityDes()) && personalInfoDetail.getPersonnelInformation().getIdentity() != 4) {
                identity.setText(personalInfoDetail.getPersonnelInformation().getIdentityDes() + "(" + personalInfoDetail.getPersonnelInformation().getSubIdentityDes() + ")");
            }else if(personalInfoDetail.getPersonnelInformation().getIdentity() == 4){//单位人员显示具体单位名称
                identity.setText(personalInfoDetail.getPersonnelInformation().getIdentityDes() + "(" + personalInfoDetail.getPersonnelInformation().getUnit().getName() + ")");
            } else {
                identity.setText(personalInfoDetail.getPersonnelInformation().getIdentityDes());
            }

            // For identity 4 the building and house numbers come from the unit object instead of
            // the person. Building 5 and house 302 give "5栋302室" in either branch.
            if(personalInfoDetail.getPersonnelInformation().getIdentity() == 4){
                houseNo.setText(personalInfoDetail.getPersonnelInformation().getUnit().getBuildingNo() + "栋" + personalInfoDetail.getPersonnelInformation().getUnit().getHouseNo() + "室");
            }else{
                houseNo.setText(personalInfoDetail.getPersonnelInformation().getBuildingNo() + "栋" + personalInfoDetail.getPersonnelInformation().getHouseNo() + "室");
            }
            registTime.setText(personalInfoDetail.getPersonnelInformation().getStartTime());
            // An empty end time shows a fixed no-expiry label instead of a blank field.
            if(TextUtils.isEmpty(personalInfoDetail.getPersonnelInformation().getEndTime())){
                effectTime.setText("长期有效");
            }else{
                effectTime.setText(personalInfoDetail.getPersonnelInformation().getEndTime());
            }
            // In these three states the unregister button is hidden, a status badge is shown, the
            // re-register label changes, and eight detail fields turn to the light font colour.
            // Other states leave the unregister button and the label as the layout defines them.
            if(personalInfoDetail.getPersonnelInformation().getState() == 4 ||
                    personalInfoDetail.getPersonnelInformation().getState() == 1 ||
                    personalInfoDetail.getPersonnelInformation().getState() == 3){//注销，审核未通过，审核中，显示变灰，重新登记
                unregist.setVisibility(View.GONE);
                unregistedPic.setVisibility(View.VISIBLE);
                // Each of the three states gets its own badge image. The outer check guarantees
                // that one of these branches always matches.
                if(personalInfoDetail.getPersonnelInformation().getState() == 4) {//注销
                    unregistedPic.setImageResource(R.drawable.logoff_icon);
                }else if(personalInfoDetail.getPersonnelInformation().getState() == 1) {//正在审核
                    unregistedPic.setImageResource(R.drawable.check_icon);
                }else if(personalInfoDetail.getPersonnelInformation().getState() == 3){//审核不通过
                    unregistedPic.setImageResource(R.drawable.failure_icon);
                }
                reRegist.setText("重新登记");

                phoneNum.setTextColor(getResources().getColor(R.color.new_font_color_light));
                telephoneNum.setTextColor(getResources().getColor(R.color.new_font_color_light));
                name.setTextColor(getResources().getColor(R.color.new_font_color_light));
                idNum.setTextColor(getResources().getColor(R.color.new_font_color_light));
                identity.setTextColor(getResources().getColor(R.color.new_font_color_light));
                houseNo.setTextColor(getResources().getColor(R.color.new_font_color_light));
                registTime.setTextColor(getResources().getColor(R.color.new_font_color_light));
                effectTime.setTextColor(getResources().getColor(R.color.new_font_color_light));
            }

            // Inflates one item_car row per vehicle and appends it to carContainer in list order;
            // an empty vehicle list adds no rows.
            for (int i = 0; i < personalInfoDetail.getPersonnelInformation().getVehicles().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_car, null);

                TextView carInfo = (TextView) view.findViewById(R.id.car_info);
                // Repeats the state test above so that the car rows are greyed together with the
                // detail fields.
                if(personalInfoDetail.getPersonnelInformation().getState() == 4 ||
                        personalInfoDetail.getPersonnelInformation().getState() == 1 ||
                        personalInfoDetail.getPersonnelInformation().getState() == 3){//注销，审核未通过，审核中，显示变灰，重新登记
                    carInfo.setTextColor(getResources().getColor(R.color.new_font_color_light));
                }
                // A plate without a parking space is shown alone. Plate X with space P3 is shown
                // as "X(P3)".
                if (TextUtils.isEmpty(personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getParkingSpace())) {
                    carInfo.setText(personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getVehicleNumber());
                } else {
                    carInfo.setText(personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getVehicleNumber() + "(" + personalInfoDetail.getPersonnelInformation().getVehicles().get(i).getParkingSpace() + ")");
                }

                carContainer.addView(view);
            }

            // Only attached when personnel information exists. It passes on the incoming id number
            // and card type index (0 when the extra is absent) together with the detail. It then
            // finishes, so going back from the form does not return to this preview.
            reRegist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent entryIntent = new Intent(RegistedInformationPreviewActivity.this, UserInfomationCollectionActivity.class);
                    entryIntent.putExtra("idnumber", getIntent().getStringExtra("idnumber"));
                    entryIntent.putExtra("cardtypeIndex", getIntent().getIntExtra("cardtypeIndex", 0));
                    entryIntent.putExtra("personaldetail",personalInfoDetail);
                    startActivity(entryIntent);
                    finish();
                }
            });
        }

        // Attached in every case, but the button is hidden in the states greyed out above, so the
        // dialog can only be opened from other states.
        unregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(RegistedInformationPreviewActivity.this);
                builder.title("注销确认");
                builder.content("您正在注销个人信息，注销之后，您的信息会立即失效，您将无法通过人脸识别/车牌识别进出小区。 您确认要注销吗？");
                builder.positiveText("确认注销");
                builder.negativeText("取消");
                // The listener given to v starts the unregister request. The one given to t
                // only dismisses the dialog and keeps the activity open.
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        // Sends the delete request for this person's id; the result is handled
                        // asynchronously in unRegist.
                        unRegist(personalInfoDetail.getPersonnelInformation().getId());
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        // Cancelling only closes the dialog; no request is sent and the preview
                        // stays open.
                        dialog.dismiss();
                    }
                });
                MaterialDialog dialog = builder.build();
                dialog.show();

            }
        });
    }

    /**
     * Posts an empty JSON body to the delete path for sourceId. The reply decides the outcome: ret
     * "200" shows a success toast and closes the screen; any other ret shows the server's message
     * and keeps the screen open.
     */
    public void unRegist(int sourceId) {//注销
        JSONObject object = new JSONObject();
        SyrorixHttpClient client = new SyrorixHttpClient();
        // The id is put into the path template, so id 57 gives
        // "/property/personnelInformation/57/del".
        client.post(this, "/property/personnelInformation/{id}/del".replace("{id}", "" + sourceId), object, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in onFinish, which runs after both
                // success and failure.
                showDialog("正在注销");
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("nfnf", response);
                hideDialog();
                try {
                    GeneralResultBean generalResultBean = new GeneralResultBean(response);
                    // ret is compared as the string "200", not as a number. The HTTP status code
                    // plays no part in this decision.
                    if (TextUtils.equals("200", generalResultBean.getRet())) {
                        Toast.makeText(RegistedInformationPreviewActivity.this, "注销成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(RegistedInformationPreviewActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RegistedInformationPreviewActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The HTTP status code is appended to the network-error text. A 500 reply shows
                // the message followed by 500.
                Toast.makeText(RegistedInformationPreviewActivity.this, getResources().getString(R.string.network_error) + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
