/*
 * Searches repairmen by name and returns the picked one to the caller. Each edit of the search
 * field sends a GET with the text as "name", and an empty search runs once at start. requestSeq
 * numbers the requests, and a successful response is applied only if it belongs to the newest one,
 * so slow older replies cannot overwrite newer results. Tapping a row puts that repairman's id and
 * name into the result with RESULT_OK and finishes.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.RepairManListAdapter;
import com.syrorix.informationcollection.beans.CommonUserBean;
import com.syrorix.informationcollection.beans.RepairManListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class RepairManSearchActivity extends BaseActivity {
    @BindView(R.id.cancel)
    TextView back;
    @BindView(R.id.title_center_text)
    EditText titleCenterText;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.repair_man_list)
    XRecyclerView repairManList;
    RepairManListResultBean repairManListResultBean;
    int currentIndex = 0;
    /**
     * It is incremented once per request. Example: typing "a" then "ab" sends seq 1 and 2; if seq
     * 1's reply arrives last, it is dropped because 1 != 2.
     */
    int requestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_man_search);
        ButterKnife.bind(this);
        titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a request, including deletions down to an empty string, which
                // lists with an empty name.
                loadData(s.toString());

                if (s.toString().length() > 0) {
                    clearPhone.setVisibility(View.VISIBLE);
                } else {
                    clearPhone.setVisibility(View.GONE);
                }

            }
        });
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which reloads with "" and hides this
                // button.
                titleCenterText.setText("");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        repairManList.setLayoutManager(new LinearLayoutManager(this));
        // Paging is off, and both listener methods are empty; each search replaces the whole list.
        repairManList.setLoadingMoreEnabled(false);
        repairManList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        //先加载一遍空数据
        repairManList.setAdapter(new RepairManListAdapter(null, null));
        loadData("");
    }
    public void loadData(String keyWord) {

        RequestParams params = new RequestParams();
        params.put("name", keyWord);
        // The sequence number is captured per request so the callback can compare it with the
        // latest value later.
        final int seq = ++requestSeq;
        SyrorixHttpClient client = new SyrorixHttpClient();

        client.get(RepairManSearchActivity.this, "https://api.vendor.example/property/user/repairmen/list", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // This also runs for stale or failed requests, so the refresh spinner always
                // stops.
                repairManList.refreshComplete();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                // The stale check comes before parsing, so an outdated reply changes neither the
                // bean nor the adapter. onFailure has no such check, so a stale failure still
                // shows a toast.
                if (seq != requestSeq) {
                    return;
                }

                try {
                    // Malformed JSON throws JSONException here and ends in the data-error toast
                    // below.
                    final RepairManListResultBean resultBean = new RepairManListResultBean(responseString);
                    repairManListResultBean = resultBean;
                    if (TextUtils.equals("200", repairManListResultBean.getRet())) {
                        // A new adapter replaces the old one on every accepted reply instead of
                        // updating it in place.
                        repairManList.setAdapter(new RepairManListAdapter(repairManListResultBean.getRepairmen(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent();
                                // The list is read from the bean this adapter was built from.
                                intent.putExtra("id",((CommonUserBean) resultBean.getRepairmen().get(position)).getId());
                                intent.putExtra("name",((CommonUserBean) resultBean.getRepairmen().get(position)).getName());
                                // The caller reads the choice from the "id" and "name" extras of
                                // this result.
                                setResult(RESULT_OK, intent);
                                finish();

                            }
                        }));

                    } else {
                        Toast.makeText(RepairManSearchActivity.this, repairManListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RepairManSearchActivity.this, RepairManSearchActivity.this.getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(RepairManSearchActivity.this, RepairManSearchActivity.this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
