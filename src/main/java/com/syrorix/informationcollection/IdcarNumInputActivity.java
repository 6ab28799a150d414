/*
 * Collects an identity document number, either typed or filled in from a recognition result,
 * checks it, and asks the server whether a personnel record already exists for it. The card-type
 * dialog sets cardtypeIndex and the labels, and confirm validates the number before
 * getUserInfoDetail sends it. A response with a record opens the preview screen and closes this
 * one; a response without a record opens the collection screen for a result. The name field is
 * shared state: it may come from the launching intent or from recognition, and any edit to the
 * number clears it, so a name is only forwarded with the number it arrived with.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.PersonalInfoDetail;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.IdcardValidator;
import com.syrorix.informationcollection.utils.PermisionUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 身份证号码输入
 */

public class IdcarNumInputActivity extends BaseActivity {

    /**
     * Request code for the collection screen; onActivityResult closes this activity when that
     * screen answers RESULT_OK under this code.
     */
    public static final int REQUEST_STEP_ONE_PRE = 23;
    @BindView(R.id.title)
    CustTitle title;

    @BindView(R.id.recgnize_user_info)
    LinearLayout recgnizeUserInfo;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.card_type_container)
    LinearLayout cardTypeContainer;
    @BindView(R.id.car_type_tips)
    TextView carTypeTips;
    @BindView(R.id.id_num)
    EditText idNum;



    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();
    /**
     * One-based card type: the chosen position in cartypeDes plus one. Only the value 1, which is
     * also the default, gets full ID-number validation in confirm.
     */
    int cardtypeIndex = 1;
    /**
     * Filled in onCreate; onActivityResult reads entry 0 and relies on onCreate having run first.
     */
    List<String> cartypeDes = new ArrayList<String>();
    /**
     * Replaced by each successfully parsed response, then passed on as the personaldetail extra.
     */
    PersonalInfoDetail personalInfoDetail = new PersonalInfoDetail();

    /**
     * Sends idnumber as a query parameter; nothing changes on screen until one of the callbacks
     * below fires.
     */
    public void getUserInfoDetail(String idnumber) {
        RequestParams params = new RequestParams();
        params.put("idnumber", idnumber.toString());

        new SyrorixHttpClient().get(IdcarNumInputActivity.this, "https://api.infocollect.example/property/personnelInformation/detail", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The toast shows the HTTP status code and the raw response body after the generic
                // network error text.
                Toast.makeText(IdcarNumInputActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The constructor parses the body and can throw JSONException, which the catch
                    // below turns into a data-error toast.
                    personalInfoDetail = new PersonalInfoDetail(responseString);
                    // Only ret equal to "200" counts as success; any other value shows the
                    // server's msg instead of navigating.
                    if (TextUtils.equals(personalInfoDetail.getRet(), "200")) {
                        if (personalInfoDetail.getPersonnelInformation() != null) {
                            // A record already exists, so the preview screen opens and this one
                            // finishes, and back does not return here.
                            Intent intent =new Intent(IdcarNumInputActivity.this, RegistedInformationPreviewActivity.class);
                            intent.putExtra("idnumber", idNum.getText().toString());
                            intent.putExtra("cardtypeIndex", cardtypeIndex);
                            intent.putExtra("personaldetail", personalInfoDetail);
                            startActivity(intent);
                            finish();
                        } else {
                            // No record yet, so the collection screen opens with firsttime set;
                            // this screen stays until that one returns RESULT_OK.
                            Intent intent = new Intent(IdcarNumInputActivity.this, UserInfomationCollectionActivity.class);
                            intent.putExtra("idnumber", idNum.getText().toString());
                            intent.putExtra("cardtypeIndex", cardtypeIndex);
                            intent.putExtra("firsttime", true);
                            // An empty or null name is left out, which happens when no name came
                            // in or the number was edited after it arrived.
                            if (!TextUtils.isEmpty(name)) {
                                intent.putExtra("name", name);
                            }
                            intent.putExtra("personaldetail", personalInfoDetail);
                            startActivityForResult(intent, REQUEST_STEP_ONE_PRE);
                        }
                    } else {
                        Toast.makeText(IdcarNumInputActivity.this, personalInfoDetail.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(IdcarNumInputActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }

            }


        });
    }

    /**
     * Name paired with the current number; null or empty when none is known.
     */
    private String name;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 852 matches the code passed to mCollectHelper.request in the recognize handler; only
        // result code 3 is handled for it.
        if (requestCode == 852) {
            if (resultCode == 3) {
                // fill in number and name from the ID card recognition result
                ArrayList<String> result = data.getStringArrayListExtra("ZJSB_VALUE");
                // Order matters here: setText fires the text watcher, which empties name, so name
                // must be assigned after it.
                idNum.setText(result.get(6));
                name = result.get(1);
                // A recognized number is always treated as the first card type, so the index, the
                // label and the tip text are reset together.
                cardtypeIndex = 1;
                cardType.setText(cartypeDes.get(0));
                carTypeTips.setText("身份证号:");
            }
        } else if (requestCode == REQUEST_STEP_ONE_PRE && resultCode == RESULT_OK) {
            finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idnum_input);
        ButterKnife.bind(this);

        PermisionUtils.verifyStoragePermissions( this);
        // Optional name supplied by the launching screen; the text watcher attached later can
        // clear it.
        name = getIntent().getStringExtra("name");
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("信息登记");
        title.setOnClickLeftListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recgnizeUserInfo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Intent only serves to build a Bundle of extras for the helper; code 852
                // routes the answer back to onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("ZJSB", true);
                intent.putExtra("nMainID", 2);
                mCollectHelper.request(IdcarNumInputActivity.this, 852, intent.getExtras());
            }
        });
        // A number passed in the idnum extra is treated as the first card type. The watcher is
        // attached only afterwards, so this setText leaves the name read above intact.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("idnum"))) {
            idNum.setText(getIntent().getStringExtra("idnum"));
            cardtypeIndex = 1;
            carTypeTips.setText("身份证号:");
        }
        cartypeDes.add("身份证");
        cartypeDes.add("港澳台通行证");
        cartypeDes.add("护照");
        idNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, even one typed character, drops the name from recognition or from
                // the intent.
                name="";
            }
        });
        cardTypeContainer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(IdcarNumInputActivity.this);
                builder.items(cartypeDes);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // For example, tapping the third entry gives position 2, so cardtypeIndex
                        // becomes 3 and the tip shows that label followed by the number suffix.
                        cardtypeIndex = position + 1;
                        cardType.setText(cartypeDes.get(position));
                        carTypeTips.setText(cartypeDes.get(position) + "号:");
                    }
                });
                builder.itemsColor(getResources().getColor(R.color.new_font_color));
                builder.show();
            }
        });


        confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 must pass IdcardValidator; every other type only has to be non-empty.
                if (cardtypeIndex == 1) {
                    if (!IdcardValidator.isValidatedAllIdcard(idNum.getText().toString())) {
                        Toast.makeText(IdcarNumInputActivity.this, "请输入正确的身份证号！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(idNum.getText().toString())) {
                        Toast.makeText(IdcarNumInputActivity.this, "证件号不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Reached only after the checks above, so the server never sees an empty number.
                getUserInfoDetail(idNum.getText().toString());
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, matching its use in the recognize
        // handler.
        mCollectHelper.unregisterInstalledApkReceiver( this );
        super.onDestroy();
    }
}
