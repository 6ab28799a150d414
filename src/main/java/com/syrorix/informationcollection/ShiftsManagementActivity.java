/*
 * Lists the shifts from the frequencyList endpoint in a pull-to-refresh XRecyclerView and opens
 * AddShiftActivity, empty from the right title button or with the tapped shift. onCreate registers
 * a local receiver for SHIFT_LIST_CHANGE, sets the loading listener and an empty adapter, then
 * calls refresh(), whose onRefresh calls getdata(0). Every 200 response installs a new adapter,
 * and both HTTP callbacks end the list's refresh and load-more states. onDestroy unregisters the
 * receiver added in onCreate.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.ShiftsManagementAdapter;
import com.syrorix.informationcollection.beans.FrequencyListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class ShiftsManagementActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    XRecyclerView neighberList;

    ShiftsManagementAdapter adapter;
    /**
     * Overwritten by each parsed response, even when ret is not 200; only the snapshot captured
     * below drives clicks.
     */
    FrequencyListResultBean frequencyListResultBean;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    int lastPageId=0;

    /**
     * mode goes to SyrorixHttpClient.get, and a value of 1 hides the toast on a JSON parse error;
     * this class only passes 0.
     */
    public void getdata( final int mode ) {


        RequestParams params=new RequestParams();

        Log.d("nfnf", params.toString());
        new SyrorixHttpClient().get(this, "https://api.property.example/property/api/schedule/frequencyList", params, mode, new TextHttpResponseHandler() {
            @Override
            public void onSuccess( int statusCode, Header[] headers, String responseString ) {
                Log.d("nfnf", responseString);
                try {
                    frequencyListResultBean=new FrequencyListResultBean(responseString);
                    // A null or non-"200" ret, for example "401", shows the server's msg and keeps
                    // the previous adapter.
                    if ( !TextUtils.equals("200", frequencyListResultBean.getRet()) ) {

                        Toast.makeText(ShiftsManagementActivity.this, frequencyListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {


                        // Captured so that taps on this adapter keep indexing the list it was
                        // built from, even after a later load reassigns the field.
                        final FrequencyListResultBean shownBean=frequencyListResultBean;
                        neighberList.setAdapter(adapter=new ShiftsManagementAdapter(shownBean.getFrequency(), new MyItemClickListener() {


                            @Override
                            public void onItemClick( View v, int position ) {
                                Intent intent=new Intent(ShiftsManagementActivity.this, AddShiftActivity.class);
                                intent.putExtra("data", shownBean.getFrequency()
                                        .get(position));
                                startActivity(intent);
                            }


                        }));


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if ( mode != 1 )
                        Toast.makeText(ShiftsManagementActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();


                }
                // Placed after the try/catch so it runs for a 200 response, another ret or a parse
                // error alike.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();

            }


            @Override
            public void onFailure( int statusCode, Header[] headers, String responseString, Throwable throwable ) {

                Toast.makeText(ShiftsManagementActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();

            }


        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shifts_management);
        ButterKnife.bind(this);


        title.setLeftImage(R.drawable.cancel);
        title.setRightImage(R.drawable.add_repair_icon);
        title.setCenterText("班次管理");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }

        });
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                Intent intent=new Intent(ShiftsManagementActivity.this, AddShiftActivity.class);
                startActivity(intent);

            }

        });

        // Any SHIFT_LIST_CHANGE sent through the local broadcast manager reloads the list with
        // getdata(0).
        broadcastManager=LocalBroadcastManager.getInstance(this);
        intentFilter=new IntentFilter();
        intentFilter.addAction("android.intent.action.SHIFT_LIST_CHANGE");
        mReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive( Context context, Intent intent ) {
                final String msgAction=intent.getAction();
                if ( "android.intent.action.SHIFT_LIST_CHANGE".equals(msgAction) ) {
                    getdata(0);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        neighberList.setLayoutManager(layoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(0);

            }


            // Empty; loading more is switched off below, so a load comes only from a refresh or a
            // broadcast.
            @Override
            public void onLoadMore() {

            }


        });
        // A null list and a click handler that does nothing fill the list until the first 200
        // response.
        neighberList.setAdapter(new ShiftsManagementAdapter(null, new MyItemClickListener() {


            @Override
            public void onItemClick( View v, int position ) {


            }


        }));

        neighberList.setLoadingMoreEnabled(false);
        // Must follow setLoadingListener, since refresh() calls onRefresh and so starts the first
        // getdata(0).
        neighberList.refresh();


    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; without it the process-wide
        // LocalBroadcastManager keeps the receiver and this activity alive.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();

    }
}
