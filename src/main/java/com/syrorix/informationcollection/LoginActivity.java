/*
 * Runs the login screen: the login button checks the user id and password, builds a string from
 * them plus a platform tag and the current time in seconds, passes it through RSAUtils.encrypt and
 * posts the result. Each login response is parsed into the shared UserResult singleton, and on ret
 * "200" the token is saved in preferences. If the response has no user, its community names are
 * offered in a choice dialog, and the chosen id is posted by loginCommunity before MainActivity
 * opens. Typing in the community field sends a keyword search whose results fill the RecyclerView;
 * tapping a row stores its id. Both login requests show the inherited progress dialog when they
 * start and hide it when they finish.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.SearchCommunityListAdapter;
import com.syrorix.informationcollection.beans.CommunitiesResultBean;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.RSAUtils;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;
import com.syrorix.informationcollection.utils.XilinUtil;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on LoginBaseActivity having built the progress dialog in super.onCreate before any
 * request calls showDialog.
 */
public class LoginActivity extends LoginBaseActivity {

    /**
     * The annotated view fields stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.userid)
    EditText userid;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.userid_container)
    RelativeLayout useridContainer;
    @BindView(R.id.phone_sep)
    View phoneSep;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.close_eye)
    ImageView closeEye;
    @BindView(R.id.login_now)
    TextView loginNow;
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.community)
    EditText community;
    @BindView(R.id.clear_words)
    ImageView clearWords;
    @BindView(R.id.community_container)
    RelativeLayout communityContainer;
    @BindView(R.id.community_list)
    RecyclerView communityList;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.xilin_protocol)
    TextView xilinProtocol;
    @BindView(R.id.xilin_private_protocol)
    TextView xilinPrivateProtocol;
    /**
     * Stays 0 until a search result row is tapped, then holds that community's id.
     */
    int communityid = 0;
    /**
     * Replaced by each successful keyword search response and read only inside that response's
     * handler.
     */
    CommunitiesResultBean communitiesResultBean;
    /**
     * Created in onCreate with null data; queryCommunitiesByKeywords later swaps in each search
     * result list.
     */
    SearchCommunityListAdapter adapter;
    /**
     * Names for the community choice dialog, added in the same order as UserResult's community
     * list so a dialog position maps straight back to a community.
     */
    List<String> communitiesList = new ArrayList<>();

    /**
     * Sends one login request; the rest of the flow runs in the handler callbacks, in the order
     * onStart, then onSuccess or onFailure, then onFinish.
     */
    public void login(final JSONObject jsonObject, String url, final int type) {
        final SyrorixHttpClient client = new SyrorixHttpClient();

        client.post(this, url, jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // parseUser overwrites the singleton's state, so every getter after it,
                    // including the one in the dialog callback, reads this latest response.
                    UserResult.getInstance().parseUser(responseString);
                    // ret is compared as the string "200"; any other value, null included, only
                    // shows the server's message and leaves the screen as it is.
                    if (!TextUtils.equals("200", UserResult.getInstance().getRet())) {

                        Toast.makeText(LoginActivity.this, UserResult.getInstance().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {

                        // Saved before the branch so the token is kept whether the flow ends here
                        // or continues to the community choice.
                        SharedPreferencesUtil.saveData(LoginActivity.this, "xilinwuyetocken", UserResult.getInstance().getToken());
                        // A response without a user means a community must be chosen before
                        // MainActivity can open.
                        if (UserResult.getInstance().getUser() == null) {
                            if (UserResult.getInstance().getCommunities() != null) {
                                int size = UserResult.getInstance().getCommunities().size();
                                communitiesList.clear();
                                for(int i = 0; i < size;i++){
                                    communitiesList.add(UserResult.getInstance().getCommunities().get(i).getName());
                                }
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(LoginActivity.this);
                            // Dialog items keep the list order, so position 0 is the first
                            // community in the response.
                            builder.items(communitiesList);
                            builder.title("请选择小区");
                            builder.titleGravity(com.afollestad.materialdialogs.GravityEnum.CENTER);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Looks the id up in the singleton at tap time, using the same
                                    // position the names list was built from.
                                    loginCommunity(UserResult.getInstance().getCommunities().get(position).getId());
                                }
                            });
                            builder.itemsColor(getResources().getColor(R.color.new_font_color));
                            builder.show();
                        } else {
                            // finish() removes the login screen from the back stack, so Back from
                            // MainActivity does not come back here.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("登录中...");
            }

        });
    }
    /**
     * Second login step: posts the chosen community id under "currentCommunityId" and handles the
     * reply like login, except that a success opens MainActivity without checking for a user.
     */
    public void loginCommunity(int communityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentCommunityId",communityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final SyrorixHttpClient client = new SyrorixHttpClient();

        client.post(this, "/property/login-app-community", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UserResult.getInstance().parseUser(responseString);
                    if (!TextUtils.equals("200", UserResult.getInstance().getRet())) {

                        Toast.makeText(LoginActivity.this, UserResult.getInstance().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {

                        // Stores the token from this second response under the same key, replacing
                        // the one saved by login.
                        SharedPreferencesUtil.saveData(LoginActivity.this, "xilinwuyetocken", UserResult.getInstance().getToken());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("登录中...");
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        title.setCenterText("喜邻物业端");
        appVersion.setText("版本号：" + XilinUtil.getVersion(this));
        xilinProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both protocol links open the same web view activity and differ only in the
                // "title" and "url" extras.
                Intent intent = new Intent(LoginActivity.this, XilinWebviewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.portal.example/illustration/agreement.html");
                startActivity(intent);
            }
        });
        xilinPrivateProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, XilinWebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://file.portal.example/xilin/privacy_agreement.html");
                startActivity(intent);
            }
        });
        communityList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so rows, and therefore clicks, only exist after a
        // search response has set them.
        communityList.setAdapter(adapter = new SearchCommunityListAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                communityid = adapter.getmData().get(position).getId();
                // setText fires the community TextWatcher, which shows the list and sends another
                // search; the two lines after it hide the list and clear icon again, so they must
                // stay after setText.
                community.setText(adapter.getmData().get(position).getName());
                clearWords.setVisibility(View.GONE);
                communityList.setVisibility(View.GONE);
            }
        }));
        // Sets the clear icon to match any text already in the field before the TextWatcher starts
        // tracking changes.
        if (userid.getText().toString().length() > 0) {
            clearPhone.setVisibility(View.VISIBLE);
        } else {
            clearPhone.setVisibility(View.GONE);
        }
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the user id also clears the password.
                userid.setText("");
                password.setText("");
            }
        });

        closeEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state records whether the password is shown in plain text;
                // each tap flips it and moves the cursor back to the end of the text.
                if (closeEye.isSelected()) {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().toString().length());
                    closeEye.setSelected(false);
                } else {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().toString().length());
                    closeEye.setSelected(true);
                }
            }
        });

        userid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon exactly while the user id field holds text.
                if (s.toString().length() > 0) {
                    clearPhone.setVisibility(View.VISIBLE);
                } else {
                    clearPhone.setVisibility(View.GONE);
                }
            }
        });
        community.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends its own search. Replies can arrive out of order, and
                // the list shows whichever successful reply came last.
                if (s.toString().length() > 0) {
                    clearWords.setVisibility(View.VISIBLE);
                    communityList.setVisibility(View.VISIBLE);
                    queryCommunitiesByKeywords(s.toString());
                } else {
                    clearWords.setVisibility(View.GONE);
                    communityList.setVisibility(View.GONE);
                }
            }
        });

        loginNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id must not be empty and the password must have at least 6 characters;
                // otherwise a tip is shown and no request is sent.
                if (TextUtils.isEmpty(userid.getText())) {
                    XilinUtil.showBadFormatTips(LoginActivity.this, "请输入用户名！");
                    return;
                }
                if (password.getText().length() < 6) {
                    XilinUtil.showBadFormatTips(LoginActivity.this, "请输入6-15位密码！");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // For user "a" and password "123456" the plain text is "a#123456#android#T",
                    // where T is currentTimeMillis divided by 1000 (1234567 ms gives 1234).
                    jsonObject.put("password", RSAUtils.encrypt(userid.getText().toString() + "#" + password.getText().toString() + "#android#" + System.currentTimeMillis() / 1000));
                    // Runs only if building the JSON did not throw, so a failed put sends no
                    // request.
                    login(jsonObject, "/property/login-app", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        clearWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the TextWatcher's empty branch, which hides the list
                // and this icon.
                community.setText("");
            }
        });
    }
    /**
     * Sends the keyword as the "name" query parameter; unlike the login calls, this request shows
     * no progress dialog.
     */
    public void queryCommunitiesByKeywords(String communityName) {
        RequestParams params = new RequestParams();
        params.add("name", communityName);
        final SyrorixHttpClient client = new SyrorixHttpClient();
        client.get(this, "https://api.portal.example/property/dict/community/list", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // The bean constructor parses the reply and throws JSONException on malformed
                    // data, which leads to the data error toast.
                    communitiesResultBean = new CommunitiesResultBean(responseString);
                    // A reply with any ret other than "200" leaves the current list unchanged and
                    // shows nothing.
                    if (TextUtils.equals("200", communitiesResultBean.getRet())) {
                        adapter.setmData(communitiesResultBean.getCommunities());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or HTTP failures only show a toast; the list keeps its previous results.
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

        });
    }
}
