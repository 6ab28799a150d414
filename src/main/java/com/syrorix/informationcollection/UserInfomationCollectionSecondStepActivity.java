/*
 * Second step of a registration flow: it shows a face photo, lets the user take a new one, and
 * moves on to the vehicle step. Tapping the image opens CaptureActivity under request code 111,
 * and onActivityResult stores the returned file path in photoPatha and previews it. On next,
 * uploadImg either uploads that file and forwards the face value the server returns, or, with no
 * new photo, forwards the face already held in personalInfoDetail. Every extra received from the
 * previous step is copied into the intent for UserInfomationCollectionThirdStepActivity, and a
 * RESULT_OK from that step makes this one finish with RESULT_OK too.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.informationcollection.beans.PersonalInfoDetail;
import com.syrorix.informationcollection.beans.UploadImageBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.PermisionUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;

public class UserInfomationCollectionSecondStepActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.header_img)
    ImageView headerImg;
    /**
     * Record received under "personaldetail". When its personnel information is present, it
     * supplies the first preview and the fallback face. It is passed on unchanged to the next
     * step.
     */
    PersonalInfoDetail personalInfoDetail;
    public static final int REQUEST_PHOTO = 223;
    public static final int REQUEST_STEP_TWO = 456;
    /**
     * Only used in onDestroy, where its receiver is unregistered for this activity.
     */
    private CollectIdNumberHelper mCollectHelper =  new CollectIdNumberHelper();
    /**
     * Local path of the newly captured photo. It stays null until a capture returns RESULT_OK, and
     * while it is null uploadImg skips the upload and reuses the stored face.
     */
    String photoPatha;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code onViewClicked uses when it starts CaptureActivity.
        if(requestCode == 111 && resultCode == RESULT_OK){
            photoPatha = data.getStringExtra("PHOTO");
            RequestCreator req = Picasso.get().load(TextUtils.isEmpty(data.getStringExtra("PHOTO"))?"http://abc":"file://"+data.getStringExtra("PHOTO"));
            req.placeholder(R.drawable.camera_icon);
            req.error(R.drawable.camera_icon);
            req.into(headerImg);
        }else if(requestCode == REQUEST_STEP_TWO && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infomation_collection_second_step);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("信息登记");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The captured photo is later read from a file path, so storage permission is requested
        // when the screen opens.
        PermisionUtils.verifyStoragePermissions(this);
        // This is dereferenced on the next line without a null check, so callers must always pass
        // "personaldetail".
        personalInfoDetail = (PersonalInfoDetail) getIntent().getSerializableExtra("personaldetail");
        // Without personnel information the image keeps its layout default. Otherwise the stored
        // face URL is loaded, or the fixed fallback URL when that face is empty.
        if(personalInfoDetail.getPersonnelInformation()!= null) {
            RequestCreator req = Picasso.get().load(TextUtils.isEmpty(personalInfoDetail.getPersonnelInformation().getFace()) ? "http://abc" : personalInfoDetail.getPersonnelInformation().getFace());
            req.placeholder(R.drawable.camera_icon);
            req.error(R.drawable.camera_icon);
            req.into(headerImg);
        }
    }

    @Override
    protected void onDestroy() {
        mCollectHelper.unregisterInstalledApkReceiver(UserInfomationCollectionSecondStepActivity.this);
        super.onDestroy();
    }

    @OnClick({R.id.next_step, R.id.header_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                uploadImg();
                break;
            case R.id.header_img:
                // The result comes back to onActivityResult under the same code, 111.
                startActivityForResult(new Intent(UserInfomationCollectionSecondStepActivity.this, CaptureActivity.class), 111);
                break;
        }
    }

    private void uploadImg(){
        // No new photo was taken, so the step continues with the face already stored in
        // personalInfoDetail instead of uploading.
        if(photoPatha == null){
            if(personalInfoDetail == null){
                Toast.makeText(UserInfomationCollectionSecondStepActivity.this, "请拍摄图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every extra from the previous step is forwarded under the same key, with 0 as the
            // default for numbers. The third step reads them back to build its registration body.
            Intent intent = new Intent(UserInfomationCollectionSecondStepActivity.this, UserInfomationCollectionThirdStepActivity.class);
            intent.putExtra("name",getIntent().getStringExtra("name"));
            intent.putExtra("idnumber",getIntent().getStringExtra("idnumber"));
            intent.putExtra("phoneNumber",getIntent().getStringExtra("phoneNumber"));
            intent.putExtra("telephone",getIntent().getStringExtra("telephone"));
            intent.putExtra("identity",getIntent().getIntExtra("identity",0));
            intent.putExtra("subIdentity",getIntent().getIntExtra("subIdentity",0));
            intent.putExtra("cardtypeIndex",getIntent().getIntExtra("cardtypeIndex",0));
            intent.putExtra("effectTime",getIntent().getFloatExtra("effectTime",0));
            intent.putExtra("buildingNoId",getIntent().getIntExtra("buildingNoId",0));
            intent.putExtra("unitId",getIntent().getIntExtra("unitId",0));
            intent.putExtra("houseNoId",getIntent().getIntExtra("houseNoId",0));
            // Without stored personnel information there is no face to forward. The user gets a
            // message that the face is required and stays on this screen.
            if(personalInfoDetail == null || personalInfoDetail.getPersonnelInformation() == null) {
                Toast.makeText(UserInfomationCollectionSecondStepActivity.this, "人脸不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("face", personalInfoDetail.getPersonnelInformation().getFace());
            intent.putExtra("personaldetail", personalInfoDetail);
            startActivityForResult(intent, REQUEST_STEP_TWO);
            return;
        }
        // A missing or unreadable file shows the take-a-photo message and stops before any request
        // is made.
        FileInputStream f = null;
        try {
            f = new FileInputStream(new File(photoPatha));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(UserInfomationCollectionSecondStepActivity.this, "请拍摄图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stream is copied into a final local so the response handler can close it in
        // onFinish.
        final FileInputStream photoStream = f;
        RequestParams requestParams = new RequestParams();
        // The open stream is sent as the multipart part "file", so it must stay open until the
        // request completes.
        requestParams.put("file", f);
        SyrorixHttpClient gh = new SyrorixHttpClient();
        // The handler's callbacks run as onStart, then onSuccess or onFailure, then onFinish, so
        // the progress dialog shown at the start is hidden again on every outcome.
        gh.post("https://api.collection.example/property/uploadPersonnelFace", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                showDialog("图片上传中...");
            }

            @Override
            public void onFinish() {
                hideDialog();
                try {
                    photoStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", "uploadresult:" + responseString);
                try {
                    UploadImageBean uploadImageBean = new UploadImageBean(responseString);
                    // Success is the string "200" in ret. Any other value shows the server's msg
                    // and leaves the user here to retry.
                    if(!TextUtils.equals("200", uploadImageBean.getRet())){
                        Toast.makeText(UserInfomationCollectionSecondStepActivity.this, uploadImageBean.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        // These are the same extras as in the no-upload path, except that face is
                        // the value from the upload response rather than the stored one.
                        Intent intent = new Intent(UserInfomationCollectionSecondStepActivity.this, UserInfomationCollectionThirdStepActivity.class);
                        intent.putExtra("name",getIntent().getStringExtra("name"));
                        intent.putExtra("idnumber",getIntent().getStringExtra("idnumber"));
                        intent.putExtra("phoneNumber",getIntent().getStringExtra("phoneNumber"));
                        intent.putExtra("telephone",getIntent().getStringExtra("telephone"));
                        intent.putExtra("unitId",getIntent().getIntExtra("unitId",0));
                        intent.putExtra("identity",getIntent().getIntExtra("identity",0));
                        intent.putExtra("subIdentity",getIntent().getIntExtra("subIdentity",0));
                        intent.putExtra("cardtypeIndex",getIntent().getIntExtra("cardtypeIndex",0));
                        intent.putExtra("effectTime",getIntent().getFloatExtra("effectTime",0));
                        intent.putExtra("buildingNoId",getIntent().getIntExtra("buildingNoId",0));
                        intent.putExtra("houseNoId",getIntent().getIntExtra("houseNoId",0));
                        intent.putExtra("face", uploadImageBean.getFace());
                        intent.putExtra("personaldetail", personalInfoDetail);
                        startActivityForResult(intent, REQUEST_STEP_TWO);
                    }
                } catch (JSONException e) {
                    // An unparsable body hides the dialog, re-enables the title's right text view
                    // and shows the data error message.
                    e.printStackTrace();
                    hideDialog();
                    title.setRightTextViewEnable(true);
                    Toast.makeText(UserInfomationCollectionSecondStepActivity.this,getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A 401 opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes any
                // activities above an existing login screen. Any other failure only closes the
                // dialog through onFinish.
                if(statusCode == 401){
                    Intent intent = new Intent(UserInfomationCollectionSecondStepActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }
}
