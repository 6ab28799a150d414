/*
 * Lists visitor registration records and lets a pending one be confirmed from its row.
 * onBindViewHolder formats each VisitorListBean into the row's views, hiding the registration
 * place, car number and face image when their values are empty. It also wires a check button that
 * posts a verify request for that record. On a successful reply the bean's state becomes 2 and two
 * local broadcasts announce the change. The list is held by reference, and rows show bean changes
 * only when they are bound again.
 */
package com.syrorix.informationcollection.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.BaseActivity;
import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.beans.GateRegistRecordResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorsRegistRecordListAdapter extends RecyclerView.Adapter<VisitorsRegistRecordListAdapter.UserConfirmViewHolder> {
    List<GateRegistRecordResultBean.VisitorListBean> mData=null;
    MyItemClickListener mListener;
    /**
     * Flag kept for callers; binding does not read it. setFinished returns this so the call can be
     * chained.
     */
    boolean isFinished = false;

    public VisitorsRegistRecordListAdapter(List<GateRegistRecordResultBean.VisitorListBean> data, MyItemClickListener listener){
        mData = data;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        if(mData != null)
            return  mData.size();
        return 0;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public VisitorsRegistRecordListAdapter setFinished(boolean finished) {
        isFinished = finished;
        return this;
    }

    @Override
    public void onBindViewHolder(UserConfirmViewHolder holder, final int position) {
        // The row click goes to mListener without a null check, so a listener must be supplied. It
        // receives the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });
        final GateRegistRecordResultBean.VisitorListBean bean = mData.get(position);
        // Builds the display name. With both values it shows name(phone); otherwise it shows
        // whichever value is non-empty, and an empty string when both are empty.
        String userName = "";
        if(!TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(bean.getPhoneNumber()))
            userName = bean.getName() + "(" + bean.getPhoneNumber() + ")";
        else if(!TextUtils.isEmpty(bean.getName()))
            userName = bean.getName() ;
        else if(!TextUtils.isEmpty(bean.getPhoneNumber()))
            userName = bean.getPhoneNumber();
        holder.userName.setText(userName);

        holder.address.setText(bean.getVisitAddress());
        // The place text and its label are shown or hidden together. Every branch sets visibility
        // because recycled rows keep the previous record's state.
        if(!TextUtils.isEmpty(bean.getRegisterPlace())){
            holder.registPlace.setText(bean.getRegisterPlace());
            holder.registPlace.setVisibility(View.VISIBLE);
            holder.registPlaceTis.setVisibility(View.VISIBLE);
        }else{
            holder.registPlace.setVisibility(View.GONE);
            holder.registPlaceTis.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(bean.getVehicleNumber())){
            holder.carNum.setVisibility(View.GONE);
        }else{
            holder.carNum.setVisibility(View.VISIBLE);
        }
        // Text is set even when the car number view is hidden, so a recycled row never holds an
        // old number.
        holder.carNum.setText( bean.getVehicleNumber());
        holder.registTime.setText(bean.getCreateTime());
        // The end time is parsed with seconds and shown without them, so 12:30:45 becomes 12:30 on
        // the same day. If parsing fails, the exception is logged and endTime keeps the current
        // time, so the row shows the time of binding.
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = new Date();
        try {
            endTime = sdf.parse(bean.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date d1 = new Date(endTime.getTime());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.endTime.setText( sdf1.format(d1));
        if(TextUtils.isEmpty(bean.getFace()))
            holder.headerImg.setVisibility(View.GONE);
        else {
            holder.headerImg.setVisibility(View.VISIBLE);
            // Inside this branch the face value is non-empty, so the bean's face URL is what
            // loads. default_picture shows while loading and on error.
            RequestCreator requestCreator = Picasso.get().load(TextUtils.isEmpty(bean.getFace()) ? "http://abc" : bean.getFace());
            requestCreator.placeholder(R.drawable.default_picture);
            requestCreator.error(R.drawable.default_picture);
            requestCreator.into(holder.headerImg);
        }
        // Only state 1 shows the check button with the first label. Any other value hides the
        // button and shows the second label.
        if(bean.getState() == 1){
            holder.check.setVisibility(View.VISIBLE);
            holder.state.setText("待确认");
        }
        else{ holder.check.setVisibility(View.GONE);
            holder.state.setText("已确认");
        }
        // The listener is attached on every bind, but a GONE button can't be clicked, so it only
        // acts for state 1.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject object = new JSONObject();
                SyrorixHttpClient client = new SyrorixHttpClient();
                // The record id replaces {id} in the path, and the body is an empty JSON object.
                // For id 42 the path is /property/tempVisitor/42/verify.
                client.post(view.getContext(), "/property/tempVisitor/{id}/verify".replace("{id}", "" + bean.getId()), object, new TextHttpResponseHandler(){
                    // onStart and onFinish cast the view's context to BaseActivity to show and
                    // hide a progress dialog. The list must therefore live in a BaseActivity, or
                    // the cast throws.
                    @Override
                    public void onStart() {
                        ((BaseActivity) view.getContext()).showDialog("确认中...");
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseActivity) view.getContext()).hideDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("nfnf", responseString);
                        try {
                            GeneralResultBean resultBean = new GeneralResultBean(responseString);
                            // Success is the ret value "200" compared as text. Any other ret shows
                            // the server's msg and leaves the bean unchanged.
                            if(!TextUtils.equals("200", resultBean.getRet())){
                                Toast.makeText(view.getContext(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // State 2 is written to the shared bean before the broadcasts, so
                                // intent2 carries the new state. The row's own views change only
                                // on its next bind.
                                bean.setState(2);
                                Toast.makeText(view.getContext(), "确认成功！", Toast.LENGTH_SHORT).show();
                                // The first broadcast has no extras. The second carries the id and
                                // the new state, for receivers that update a single record.
                                Intent intent = new Intent("android.intent.action.TEMP_VISITOR_NOTIFICATION");
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                                Intent intent2 = new Intent("android.intent.action.TEMP_VISITOR_CHANGE_NOTIFICATION");
                                intent2.putExtra("id", bean.getId());
                                intent2.putExtra("state", bean.getState());
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent2);
                            }
                        } catch (JSONException e) {
                            // A reply that GeneralResultBean cannot parse as JSON ends here and
                            // shows the data error message.
                            e.printStackTrace();
                            Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // The HTTP status code is appended to the network error text; a 500 reply
                        // shows the message followed by 500.
                        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.network_error) + statusCode, Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

    }

    @Override
    public UserConfirmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitors_regist_record, parent, false);
        UserConfirmViewHolder holder = new UserConfirmViewHolder(view);
        return holder;
    }

    static class UserConfirmViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.car_num)
        TextView carNum;
        @BindView(R.id.registor)
        TextView registor;
        @BindView(R.id.regist_time)
        TextView registTime;
        @BindView(R.id.header_img)
        ImageView headerImg;
        @BindView(R.id.check)
        TextView check;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.regist_place)
        TextView registPlace;
        @BindView(R.id.regist_place_tips)
        TextView registPlaceTis;


        UserConfirmViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
