/*
 * Builds the home screen of the property app. It inflates the layout, binds the views and fills a
 * four-column grid of tabs whose set depends on the logged-in user's role: repair man, admin or
 * guard, checked in that order. On creation it fetches the newest notice to fill the notification
 * card, and it fetches the repair count and the unhandled temp-visitor count to badge the "报修" and
 * "访客记录" tabs. A local broadcast receiver registered in onCreateView keeps these current: a
 * notification push rewrites the card directly, while repair and temp-visitor pushes re-run the
 * matching count request. The tab list and currentNotificationId are shared by view setup, HTTP
 * callbacks and the receiver, and onDestroyView releases both receivers.
 */
package com.syrorix.informationcollection.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.informationcollection.IdcarNumInputActivity;
import com.syrorix.informationcollection.InventoryInfoActivity;
import com.syrorix.informationcollection.PbglActivity;
import com.syrorix.informationcollection.PublishRepairActivity;
import com.syrorix.informationcollection.QRcodeScanActivity;
import com.syrorix.informationcollection.QueryPersonByCarActivity;
import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.RepairListActivity;
import com.syrorix.informationcollection.VisitorsRegistActivity;
import com.syrorix.informationcollection.VisitorsRegistRecordActivity;
import com.syrorix.informationcollection.WlglActivity;
import com.syrorix.informationcollection.WlslActivity;
import com.syrorix.informationcollection.YeweihuiNotificationDetailActivity;
import com.syrorix.informationcollection.YeweihuiNotificationListActivity;
import com.syrorix.informationcollection.adapter.HomeTabListAdapter;
import com.syrorix.informationcollection.beans.HomeTabListBean;
import com.syrorix.informationcollection.beans.PushMessageBean;
import com.syrorix.informationcollection.beans.RepairCountResult;
import com.syrorix.informationcollection.beans.TempVisitorCountResult;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.beans.YeweihuiNotificationListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HomeFrg extends Fragment {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView, so they are null until
     * that runs; every HTTP callback and the receiver write to them, which is why requests are
     * only started after binding.
     */
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    @BindView(R.id.more_notifications)
    TextView moreNotifications;
    @BindView(R.id.scan_car)
    LinearLayout scanCar;
    @BindView(R.id.scan_id_card_container)
    LinearLayout scanIdCardContainer;
    @BindView(R.id.scan_qrcode_container)
    LinearLayout scanQrcodeContainer;
    @BindView(R.id.tab_list)
    RecyclerView tabList;
    @BindView(R.id.notification_container)
    LinearLayout notificationContainer;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_content)
    TextView notificationContent;
    @BindView(R.id.notification_time)
    TextView notificationTime;
    @BindView(R.id.notification_pic)
    ImageView notificationPic;
    @BindView(R.id.community_name)
    TextView communityName;

    /**
     * Created in onCreateView after homeTabListBeanList is filled; the count callbacks change
     * badge values in that list and then call notifyDataSetChanged on this adapter to redraw the
     * grid.
     */
    HomeTabListAdapter homeTabListAdapter;
    /**
     * Backing list for the tab grid, filled once per onCreateView according to the user's role;
     * badge updates find entries by their exact tab name, so renaming a tab string here breaks its
     * badge.
     */
    List<HomeTabListBean> homeTabListBeanList = new ArrayList<>();
    /**
     * Used by the car and ID-card scan clicks with the request codes 853 and 852; its receiver is
     * unregistered in onDestroyView using the same activity.
     */
    public CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();
    /**
     * Holds the most recently parsed notice-list response from getdata; only its first notice is
     * shown.
     */
    YeweihuiNotificationListResultBean tempNeignberneighberListResultBean;
    IntentFilter intentFilter;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    /**
     * Id of the notice currently shown on the card, passed as the "id" extra when the card is
     * clicked; it stays 0 until getdata or a pushed notification sets it.
     */
    int currentNotificationId = 0;

    /**
     * Requests a single notice (id "0", pageSize "1") and shows it on the notification card. With
     * ret "200" and one notice, the card is shown with title, content, time and optional picture;
     * with ret "200" and an empty list the card is hidden; any other ret toasts the server message
     * while the fragment is added.
     */
    public void getdata() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("id", "0");
        requestParams.add("pageSize", "1");
        // Logs the request parameters under the same tag as the response logs in this class.
        Log.d("nfnf", requestParams.toString());
        (new SyrorixHttpClient()).get(getActivity(), "https://api.service.example/property/notice/list1", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {

                Log.d("nfnf", responseString);
                try {
                    // Parsing can throw JSONException, which is caught below and reported as a
                    // data error instead of a network error.
                    tempNeignberneighberListResultBean = new YeweihuiNotificationListResultBean(responseString);
                    // TextUtils.equals compares the ret string exactly, so a null ret counts as a
                    // failure and falls to the server-message toast.
                    if (TextUtils.equals("200", tempNeignberneighberListResultBean.getRet())) {
                        //成功

                        if (tempNeignberneighberListResultBean.getNotices().size() > 0) {
                            // The card is made visible here because a previous empty response may
                            // have hidden it.
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(tempNeignberneighberListResultBean.getNotices().get(0).getTitle());
                            notificationContent.setText(tempNeignberneighberListResultBean.getNotices().get(0).getContent());
                            notificationTime.setText(tempNeignberneighberListResultBean.getNotices().get(0).getCreateTime());
                            // A null or empty image hides the picture view, so the card shows text
                            // only; a non-empty image makes the view visible again before loading.
                            if (TextUtils.isEmpty(tempNeignberneighberListResultBean.getNotices().get(0).getImg())) {
                                notificationPic.setVisibility(View.GONE);
                            } else {
                                notificationPic.setVisibility(View.VISIBLE);
                                RequestCreator q = Picasso.get()
                                        .load(TextUtils.isEmpty(tempNeignberneighberListResultBean.getNotices().get(0).getImg()) ? "http://abc" : tempNeignberneighberListResultBean.getNotices().get(0).getImg());
                                // Picasso shows the camera icon while loading and also when the
                                // load fails, so the slot never stays blank once visible.
                                q.placeholder(R.drawable.camera_icon); // 设置占位图
                                q.error(R.drawable.camera_icon); // 设置错误图片
                                q.into(notificationPic);
                            }
                            // Stored only when a notice exists, so an empty response leaves the
                            // previous id in place while the card is hidden.
                            currentNotificationId = tempNeignberneighberListResultBean.getNotices().get(0).getId();
                        } else {
                            notificationContainer.setVisibility(View.GONE);
                        }
                    } else if (isAdded()) {
                        //错误
                        Toast.makeText(getActivity(), tempNeignberneighberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // isAdded guards the toast because getResources and getActivity need the
                    // fragment attached, and the response may arrive after it has been detached.
                    e.printStackTrace();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

                // Any transport failure, including non-2xx status codes reported as failures by
                // the handler, gives the generic network toast, and the card keeps whatever it
                // showed before.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the unhandled temp-visitor count with no parameters and writes it as the badge of
     * the "访客记录" tab. loadMode is handed to SyrorixHttpClient unchanged, and a failure is silent
     * here.
     */
    public void loadTempVisitorCountData(final int loadMode) {
        RequestParams requestParams = new RequestParams();
        (new SyrorixHttpClient()).get(getActivity(), "https://api.service.example/property/tempVisitor/unTreat/count", requestParams, loadMode, new TextHttpResponseHandler() {
            // Left empty, so a failed count request shows no toast and the existing badge value
            // remains.
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                // Repair men get no "访客记录" tab, so their responses are not parsed at all.
                if (!UserResult.getInstance().getUser().isRepairMan()) {
                    try {
                        TempVisitorCountResult tempRepairCountResult = new TempVisitorCountResult(responseString);
                        if (TextUtils.equals("200", tempRepairCountResult.getRet())) {
                            // Every tab whose name equals "访客记录" exactly gets the count; the admin
                            // and guard lists each add exactly one such tab.
                            for (int i = 0; i < homeTabListBeanList.size(); i++) {
                                if (TextUtils.equals(homeTabListBeanList.get(i).getTabName(), "访客记录")) {
                                    homeTabListBeanList.get(i).setBadgeCount(tempRepairCountResult.getCount());
                                }
                            }
                            // Redraws the whole grid after the badge value has been written into
                            // the list.
                            homeTabListAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged; unlike the repair count, no toast
                        // is shown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the repair count and shows it as the badge on the "报修" tab. A network failure toasts
     * while the fragment is added.
     */
    public void loadXiaoXiData(final int loadMode) {
        // No request parameters are sent; the count applies to the endpoint's own scope.
        RequestParams requestParams = new RequestParams();
        (new SyrorixHttpClient()).get(getActivity(), "https://api.service.example/property/repair/count", requestParams, loadMode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // RepairCountResult parses the body and can throw JSONException, caught below.
                    RepairCountResult tempRepairCountResult = new RepairCountResult(responseString);
                    if (TextUtils.equals("200", tempRepairCountResult.getRet())) {
                        for (int i = 0; i < homeTabListBeanList.size(); i++) {
                            // Matching is exact, so for a guard, whose list has "报修登记" but no
                            // "报修", no tab matches and only the grid refresh happens.
                            if (TextUtils.equals(homeTabListBeanList.get(i).getTabName(), "报修")) {
                                homeTabListBeanList.get(i).setBadgeCount(tempRepairCountResult.getCount());
                            }
                        }
                        // Called even when no tab matched, which just redraws the grid without
                        // change.
                        homeTabListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // loadMode 1 suppresses the parse error toast. Every call in this class passes
                    // 0, so the toast shows here while the fragment is added.
                    if (loadMode != 1 && isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated from the activity's context rather than the passed inflater, and
        // not attached to the container, as onCreateView requires.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.fragment_home, container, false);
        // Must come before any use of the bound fields below.
        ButterKnife.bind(this, view);
        // From API 23 the header is pushed down by the status bar height, so its top content
        // starts below the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            headerContainer.setPadding(0, XilinUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
        moreNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YeweihuiNotificationListActivity.class);
                startActivity(intent);
            }
        });
        // The community name is read from the UserResult singleton, which must already hold the
        // property info when this view is created.
        communityName.setText(UserResult.getInstance().getPropertyInfo().getCommunity().getName());
        scanCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The car scan passes request code 853 and an empty bundle to the helper.
                mCollectHelper.request(getActivity(), 853, bundle);
            }
        });
        scanQrcodeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QRcodeScanActivity.class);
                startActivity(intent);
            }
        });
        scanIdCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A throwaway Intent is used only to build a Bundle: getExtras returns the "ZJSB"
                // and "nMainID" extras, which go to the helper with request code 852.
                Intent mIntent = new Intent();
                mIntent.putExtra("ZJSB", true);
                mIntent.putExtra("nMainID", 2);
                mCollectHelper.request(getActivity(), 852, mIntent.getExtras());
            }
        });
        // Four columns: the admin list's 9 tabs fill rows of 4, 4 and 1, the guard list's 8 tabs
        // fill two full rows, and the repair-man list's 3 tabs fill one partial row.
        tabList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Roles are checked in order, so a user who is both repair man and admin gets the
        // repair-man layout; a user with none of the three roles gets an empty grid.
        if (UserResult.getInstance().getUser().isRepairMan()) {
            homeTabListBeanList.add(new HomeTabListBean("报修", R.drawable.repair_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), RepairListActivity.class);
                    startActivity(intent);
                }
            }));
            // Repair men get no scan entries for ID cards or cars; the other two branches set
            // these visible explicitly.
            scanIdCardContainer.setVisibility(View.GONE);
            scanCar.setVisibility(View.GONE);
            homeTabListBeanList.add(new HomeTabListBean("库存信息", R.drawable.kcxx_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), InventoryInfoActivity.class);
                    getActivity().startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("物料申请", R.drawable.wlsq_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), WlslActivity.class);
                    getActivity().startActivity(intent);
                }
            }));
        } else if (UserResult.getInstance().getUser().isAdmin()) {
            // Admin tabs, in grid order: 住户登记, 访客登记, 报修登记, 车主查询, 访客记录, 报修, 巡更, 排班管理, 物料管理.
            homeTabListBeanList.add(new HomeTabListBean("住户登记", R.drawable.resident_register_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), IdcarNumInputActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("访客登记", R.drawable.visitor_register_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), VisitorsRegistActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("报修登记", R.drawable.xzbx_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), PublishRepairActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("车主查询", R.drawable.car_check_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), QueryPersonByCarActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("访客记录", R.drawable.record_check_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), VisitorsRegistRecordActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("报修", R.drawable.repair_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), RepairListActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("巡更", R.drawable.search_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The patrol tab starts the patrol module through the ServiceFactory
                    // singleton, passing the user's patrol username and password as EduExtra
                    // values under "username" and "password".
                    ServiceFactory.instance.patrolService.launchPatrol(getActivity(), new EduExtra("username", UserResult.getInstance().getUser().getPatrolUsername()), new EduExtra("password", UserResult.getInstance().getUser().getPatrolPassword()));
                }
            }));
            scanIdCardContainer.setVisibility(View.VISIBLE);
            scanCar.setVisibility(View.VISIBLE);
            homeTabListBeanList.add(new HomeTabListBean("排班管理", R.drawable.pbgl_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), PbglActivity.class);
                    getActivity().startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("物料管理", R.drawable.wlgl_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), WlglActivity.class);
                    getActivity().startActivity(intent);
                }
            }));
        } else if (UserResult.getInstance().getUser().isGuard()) {
            // Guard tabs match the admin set up to 巡更 but leave out 报修, so the repair-count badge
            // never appears for guards, and end with 库存信息 and 物料申请.
            homeTabListBeanList.add(new HomeTabListBean("住户登记", R.drawable.resident_register_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), IdcarNumInputActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("访客登记", R.drawable.visitor_register_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), VisitorsRegistActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("报修登记", R.drawable.xzbx_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), PublishRepairActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("车主查询", R.drawable.car_check_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), QueryPersonByCarActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("访客记录", R.drawable.record_check_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), VisitorsRegistRecordActivity.class);
                    startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("巡更", R.drawable.search_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ServiceFactory.instance.patrolService.launchPatrol(getActivity(), new EduExtra("username", UserResult.getInstance().getUser().getPatrolUsername()), new EduExtra("password", UserResult.getInstance().getUser().getPatrolPassword()));
                }
            }));
            scanIdCardContainer.setVisibility(View.VISIBLE);
            scanCar.setVisibility(View.VISIBLE);
            homeTabListBeanList.add(new HomeTabListBean("库存信息", R.drawable.kcxx_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), InventoryInfoActivity.class);
                    getActivity().startActivity(intent);
                }
            }));
            homeTabListBeanList.add(new HomeTabListBean("物料申请", R.drawable.wlsq_icon, new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), WlslActivity.class);
                    getActivity().startActivity(intent);
                }
            }));
        }
        homeTabListAdapter = new HomeTabListAdapter(homeTabListBeanList);
        tabList.setAdapter(homeTabListAdapter);
        // Clicking the card opens the detail screen for currentNotificationId with type 0; before
        // any notice has loaded the id sent is 0.
        notificationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YeweihuiNotificationDetailActivity.class);
                intent.putExtra("id", currentNotificationId);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        // Started only after the views are bound and the card listener is set, because its
        // callback writes to those views.
        getdata();
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, so the
        // three actions below come from the app's own push handling.
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.RECEIVED_NOTIFICATION");
        intentFilter.addAction("android.intent.action.REPAIR_NOTIFICATION");
        intentFilter.addAction("android.intent.action.TEMP_VISITOR_NOTIFICATION");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Compared with the constant first, so a null action matches none of the branches
                // and is ignored.
                if ("android.intent.action.RECEIVED_NOTIFICATION".equals(intent.getAction())) {
                    try {
                        // The push payload comes from the "data" extra; a parse failure is only
                        // logged and leaves the card as it was.
                        PushMessageBean pushMessageBean = new PushMessageBean(new String(intent.getStringExtra("data")), true);
                        // The card is forced visible because it may have been hidden by an empty
                        // notice list.
                        notificationContainer.setVisibility(View.VISIBLE);
                        notificationTitle.setText(pushMessageBean.getTitle());
                        notificationContent.setText(pushMessageBean.getContent());
                        notificationTime.setText(pushMessageBean.getTime());
                        if (TextUtils.isEmpty(pushMessageBean.getImg())) {
                            notificationPic.setVisibility(View.GONE);
                        } else {
                            notificationPic.setVisibility(View.VISIBLE);
                            RequestCreator q = Picasso.get()
                                    .load(TextUtils.isEmpty(pushMessageBean.getImg()) ? "http://abc" : pushMessageBean.getImg());
                            q.placeholder(R.drawable.camera_icon); // 设置占位图
                            q.error(R.drawable.camera_icon); // 设置错误图片
                            q.into(notificationPic);
                        }
                        // Updating the id makes a later card click open the pushed notice instead
                        // of the one loaded by getdata.
                        currentNotificationId = pushMessageBean.getId();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("android.intent.action.REPAIR_NOTIFICATION".equals(intent.getAction())) {
                    // A repair push re-fetches the count rather than carrying it, with loadMode 0
                    // so a parse error still toasts.
                    loadXiaoXiData(0);
                } else if ("android.intent.action.TEMP_VISITOR_NOTIFICATION".equals(intent.getAction())) {
                    loadTempVisitorCountData(0);
                }
            }
        };
        // Registered once per created view; onDestroyView unregisters it, so the receiver never
        // writes to the views of a destroyed layout.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        // Initial badge loads run after registration, so a push arriving during startup triggers a
        // second request rather than being missed.
        loadXiaoXiData(0);
        loadTempVisitorCountData(0);
        return view;
    }

    @Override
    public void onDestroyView() {

        // Pairs with the registration in onCreateView; without it a recreated view would add a
        // second receiver and the old one would keep updating stale views.
        broadcastManager.unregisterReceiver(mReceiver);
        // Releases the helper's receiver that the scan requests rely on, using the same activity
        // the requests used.
        mCollectHelper.unregisterInstalledApkReceiver(getActivity());
        super.onDestroyView();
    }
}
