/*
 * Lets the user pick persons from a list fetched from the server and hands the picked ones back to
 * the caller. onCreate reads the already chosen persons from the "data" extra, wires up the title
 * bar, list, search box and pull-to-refresh, then starts a refresh, which calls getdata. getdata
 * replaces the shared data list with the server's users, marks users whose id matches a passed-in
 * person, and reruns the current search. Search results and tap handlers toggle the select flag on
 * the same Person objects that data holds, so the confirm button, which scans data, also sees
 * selections made in the filtered view.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.FrequencyPersonsSelectAdapter;
import com.syrorix.informationcollection.beans.FrequencyPersonListResultBean;
import com.syrorix.informationcollection.beans.Person;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FrequencyPersonsSelectActivity extends BaseActivity {


    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    RecyclerView courtList;
    @BindView(R.id.refreshLayout)
    NFRefreshLayout refreshLayout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;

    int type;
    int selectPosition = 0;
    /**
     * Full user list from the last successful fetch. getdata replaces the reference, and the
     * confirm button reads selections from it.
     */
    List<Person> data = new ArrayList<>();
    /**
     * Search results, a subset of the Person objects in data rebuilt on every non-empty search, so
     * toggling an item here also changes it in data.
     */
    List<Person> selectedData = new ArrayList<>();

    FrequencyPersonsSelectAdapter frequencyPersonsSelectAdapter;
    /**
     * Persons chosen earlier, read from the "data" extra. It stays null when the caller passes
     * none, and then nothing is preselected.
     */
    ArrayList<Person> personArrayList = null;
    /**
     * Fetches the user list with an empty parameter set. Results arrive in the handler callbacks,
     * and onFinish ends the refresh animation whether the call succeeded or failed.
     */
    public void getdata( ) {
        RequestParams param = new RequestParams();
        Log.d("nfnf",param.toString());
        new SyrorixHttpClient().get(this, "https://api.service.example/property/api/schedule/propertyList", param, 0, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf",responseString   );
                try {
                    FrequencyPersonListResultBean frequencyPersonListResultBean = new FrequencyPersonListResultBean(responseString);
                    // Any ret other than the string "200" counts as an error: the server's msg is
                    // shown and the current list is left as it is.
                    if (!TextUtils.equals("200", frequencyPersonListResultBean.getRet())) {
                        Toast.makeText(FrequencyPersonsSelectActivity.this, frequencyPersonListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    data = frequencyPersonListResultBean.getUsers();
                    // The click handler reads the field data, which now points at the new list,
                    // and the adapter field now points at this adapter, so the notify call redraws
                    // it.
                    courtList.setAdapter(frequencyPersonsSelectAdapter=new FrequencyPersonsSelectAdapter(data, new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            data.get(position).setSelect(!data.get(position).isSelect());
                            frequencyPersonsSelectAdapter.notifyDataSetChanged();
                        }
                    }));

                    // Mark the persons passed in by the caller as already selected
                    if(personArrayList!=null){
                        // Compares every passed-in person with every fetched user by id, so 3
                        // preselected persons and 50 users make 150 comparisons. A match sets the
                        // select flag, and passed-in ids that are absent from the fetched list are
                        // ignored.
                        int finishedCount=personArrayList.size();
                        for(int i=0;i<finishedCount;i++){
                            int dataSize=frequencyPersonListResultBean.getUsers().size();
                            for(int n=0;n<dataSize;n++){
                                if(personArrayList.get(i).getId()== frequencyPersonListResultBean.getUsers().get(n).getId()){
                                    frequencyPersonListResultBean.getUsers().get(n).setSelect(true);
                                }
                            }
                        }
                    }

                    // Reapply the current search text to the new list.
                    if(searchText.getText().length()>0){
                        // Setting the same text fires afterTextChanged, which filters the freshly
                        // loaded data and swaps in a filtered adapter. The selection call then
                        // puts the cursor back at the end.
                        searchText.setText(searchText.getText().toString());
                        searchText.setSelection(searchText.getText().length());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable data keeps the previous list and only shows a data-error
                    // message.
                    Toast.makeText(FrequencyPersonsSelectActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
                Toast.makeText(FrequencyPersonsSelectActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

                // Runs after both success and failure, so the refresh indicator always stops.
                refreshLayout.finishRefreshing();
                super.onFinish();
            }
        });




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency_persons_select);
        ButterKnife.bind(this);

         // getSerializableExtra returns null when the extra is absent, which leaves
         // personArrayList null.
         personArrayList=(ArrayList<Person>)getIntent().getSerializableExtra("data");

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("选择人员");
        title.setRightText("确定");
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the full list rather than the search results, so persons picked while
                // filtering are included. The local list shadows the field of the same name.
                int count=data.size();
                List<Person> selectedData=new ArrayList<>();
                for (int i=0;i<count;i++){
                    if(data.get(i).isSelect()){
                        selectedData.add(data.get(i));
                    }
                }
                Intent intent = new Intent();
                // With nothing selected, the caller receives an empty list with RESULT_OK.
                intent.putExtra("selectpersons", (ArrayList) selectedData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        courtList.setLayoutManager(manager);
        refreshLayout.setEnableLoadmore(false);
        // Gives the RecyclerView an adapter over the still-empty list until the first fetch
        // replaces it.
        courtList.setAdapter(frequencyPersonsSelectAdapter=new FrequencyPersonsSelectAdapter(data, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                data.get(position).setSelect(!data.get(position).isSelect());
                frequencyPersonsSelectAdapter.notifyDataSetChanged();
            }
        }) );

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getdata();
            }
        });
        // Fires the refresh listener, which performs the first load.
        refreshLayout.startRefresh();
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                int inputLength = editable.toString().length();
                if (inputLength > 0) {
                    clearPhone.setVisibility(View.VISIBLE);
                }else{
                    clearPhone.setVisibility(View.GONE);
                }

                if(editable.toString().length()>0){
                    selectedData.clear();
                    int dataCount=data.size();
                    String searchString=editable.toString();
                    for (int i=0;i<dataCount;i++){
                        // The substring match is case-sensitive: searching "an" keeps "Dan" but
                        // not "DAN".
                        if(data.get(i).getName().contains(searchString)){
                            selectedData.add(data.get(i));
                        }
                    }
                    // Each change of the search text builds a new adapter. Positions in its
                    // handler index selectedData, not data.
                    courtList.setAdapter(frequencyPersonsSelectAdapter=new FrequencyPersonsSelectAdapter(selectedData, new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            selectedData.get(position).setSelect(!selectedData.get(position).isSelect());
                            frequencyPersonsSelectAdapter.notifyDataSetChanged();
                        }
                    }) );
                }else{
                    // Empty text restores the full list. Flags set while filtering remain, because
                    // they live on the shared Person objects.
                    courtList.setAdapter(frequencyPersonsSelectAdapter=new FrequencyPersonsSelectAdapter(data, new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            data.get(position).setSelect(!data.get(position).isSelect());
                            frequencyPersonsSelectAdapter.notifyDataSetChanged();
                        }
                    }) );
                }
            }
        });

        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers afterTextChanged, which hides this icon and shows the
                // full list again.
                searchText.setText("");
            }
        });


    }
}
