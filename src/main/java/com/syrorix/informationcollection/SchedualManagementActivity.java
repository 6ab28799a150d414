/*
 * Shows the schedule list from the scheduleList endpoint in a pull-to-refresh XRecyclerView, and
 * opens AddSchedualActivity to add an entry or to edit a tapped one. onCreate sets up the title
 * bar, registers a local receiver for SCHEDULE_LIST_CHANGE, and installs the loading listener and
 * an empty adapter. It then calls refresh(), which reaches onRefresh and so the first getdata(0).
 * Each load, whether from a pull, that first refresh or a broadcast, installs a new adapter on a
 * 200 response. Both HTTP callbacks end the list's refresh and load-more states. The receiver
 * registered in onCreate is removed in onDestroy.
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

import com.syrorix.informationcollection.adapter.SchedualManagementAdapter;
import com.syrorix.informationcollection.beans.ScheduleManageListResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class SchedualManagementActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    XRecyclerView neighberList;

    /**
     * Holds the adapter from the latest successful load; each 200 response builds a new adapter
     * instead of updating this one.
     */
    SchedualManagementAdapter adapter;
    /**
     * Overwritten by every parsed response, including one whose ret is not 200.
     */
    ScheduleManageListResult scheduleManageListResult;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    int lastPageId=0;

    /**
     * Sends a request with empty params. mode is passed on to SyrorixHttpClient.get, and in the
     * JSON error path mode 1 suppresses the data-error toast. Every call in this class passes 0.
     */
    public void getdata( final int mode )
    {


        RequestParams params=new RequestParams();
        Log.d("nfnf", params.toString());
        new SyrorixHttpClient().get(this, "https://api.property.example/property/api/schedule/scheduleList", params, mode, new TextHttpResponseHandler()
        {
            @Override
            public void onSuccess( int statusCode, Header[] headers, String responseString )
            {
                Log.d("nfnf", responseString);
                try
                {
                    scheduleManageListResult=new ScheduleManageListResult(responseString);
                    // TextUtils.equals treats null as unequal to "200". So a response with no ret,
                    // like one with ret "500", only shows its msg and leaves the current list in
                    // place.
                    if ( !TextUtils.equals("200", scheduleManageListResult.getRet()) )
                    {

                        Toast.makeText(SchedualManagementActivity.this, scheduleManageListResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {


                        // The click handler reads from this snapshot, not from the field. A later
                        // load that reassigns scheduleManageListResult therefore cannot change the
                        // list that an existing adapter's positions index into.
                        final ScheduleManageListResult shownResult=scheduleManageListResult;
                        neighberList.setAdapter(adapter=new SchedualManagementAdapter(shownResult.getScheduleList(), new MyItemClickListener()
                        {


                            @Override
                            public void onItemClick( View v, int position )
                            {
                                Intent intent=new Intent(SchedualManagementActivity.this, AddSchedualActivity.class);
                                // The tapped entry goes to AddSchedualActivity as "data"; the
                                // right title button opens the same screen without it.
                                intent.putExtra("data", shownResult.getScheduleList().get(position));
                                startActivity(intent);
                            }


                        }));


                    }

                }
                catch ( JSONException e )
                {
                    e.printStackTrace();
                    if ( mode != 1 )
                        Toast.makeText(SchedualManagementActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();


                }
                // Runs after both branches of the ret check and after a parse error, so the pull
                // header stops whatever the response held.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();

            }


            @Override
            public void onFailure( int statusCode, Header[] headers, String responseString, Throwable throwable )
            {

                Toast.makeText(SchedualManagementActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();

            }


        });

    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedual_management);
        ButterKnife.bind(this);


        title.setLeftImage(R.drawable.cancel);
        title.setRightImage(R.drawable.add_repair_icon);
        title.setCenterText("排班管理");
        title.setOnClickLeftListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                finish();
            }

        });
        title.setOnClickRightListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                Intent intent=new Intent(SchedualManagementActivity.this, AddSchedualActivity.class);
                startActivity(intent);

            }

        });

        // Any local broadcast of SCHEDULE_LIST_CHANGE sent through this process's
        // LocalBroadcastManager triggers getdata(0).
        broadcastManager=LocalBroadcastManager.getInstance(this);
        intentFilter=new IntentFilter();
        intentFilter.addAction("android.intent.action.SCHEDULE_LIST_CHANGE");
        mReceiver=new BroadcastReceiver()
        {
            @Override
            public void onReceive( Context context, Intent intent )
            {
                final String msgAction=intent.getAction();
                if ( "android.intent.action.SCHEDULE_LIST_CHANGE".equals(msgAction) )
                {
                    getdata(0);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        neighberList.setLayoutManager(layoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                getdata(0);

            }


            // Left empty; loading more is also switched off below, so only refreshes and
            // broadcasts trigger loads.
            @Override
            public void onLoadMore()
            {

            }


        });
        // This adapter has a null list and a click handler that does nothing; it stays until the
        // first 200 response installs a real adapter.
        neighberList.setAdapter(new SchedualManagementAdapter(null, new MyItemClickListener()
        {


            @Override
            public void onItemClick( View v, int position )
            {


            }


        }));

        neighberList.setLoadingMoreEnabled(false);
        // refresh() calls the onRefresh set above, so the listener must be installed before this
        // line; this call starts the first load.
        neighberList.refresh();


    }


    @Override
    protected void onDestroy()
    {
        // Must pair with the registration in onCreate. LocalBroadcastManager is a process-wide
        // singleton and would otherwise keep the receiver, and through it this activity, after
        // destruction.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();

    }
}
