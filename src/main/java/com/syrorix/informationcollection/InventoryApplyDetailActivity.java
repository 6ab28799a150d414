/*
 * onCreate shows the order as a list whose first row is built from the order itself. It then
 * offers actions only while the state is 1: an admin gets agree and refuse, and the applicant gets
 * delete. Refusing swaps the content view to a reason form and back. Agree, refuse and delete all
 * answer through Reply, which on success broadcasts the change and closes the screen.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.InventoryApplyDetailAdapter;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.MaterailApplyOpRequestBean;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.databinding.ActivityInventoryApplyDetailBinding;
import com.syrorix.informationcollection.databinding.ActivityInventoryApplyRefuseBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One staff request (type 3) or return (type 4), given as "data". While it is pending, an admin
 * agrees or refuses it with a reason, and its applicant may delete it; after a change the lists
 * that show it are told to reload.
 */
public class InventoryApplyDetailActivity extends ViewBindingBaseActivity<ActivityInventoryApplyDetailBinding> {
    MaterialInOutResultBean.OrderListBean orderListBean;
    List<MaterialInOutResultBean.OrderListBean.MaterialsBean> data = new ArrayList<>();
    ActivityInventoryApplyRefuseBinding refuseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInventoryApplyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The "data" extra must be a Serializable OrderListBean. Without it, the getType() call
        // below throws.
        orderListBean = (MaterialInOutResultBean.OrderListBean) getIntent().getSerializableExtra("data");
        binding.title.setLeftImage(R.drawable.cancel);
        // Type 4 gets the return title; any other type gets the request title.
        binding.title.setCenterText(orderListBean.getType() == 4 ? "退料详情" : "领料详情");
        binding.title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row 0 is the header: brand = order number, name = applicant, remarks = time, totalFee = total.
        MaterialInOutResultBean.OrderListBean.MaterialsBean header = new MaterialInOutResultBean.OrderListBean.MaterialsBean();
        header.setBrand(orderListBean.getOrderNumber());
        header.setName(orderListBean.getApplicantName());
        header.setRemarks(orderListBean.getCreateTime());
        header.setTotalFee(orderListBean.getTotalFeeSum());
        data.add(header);
        // Materials follow the header, so material i sits at adapter row i + 1.
        data.addAll(orderListBean.getMaterials());
        binding.courtList.setLayoutManager(new LinearLayoutManager(this));
        binding.courtList.setAdapter(new InventoryApplyDetailAdapter(data, orderListBean.getType(), null));

        UserResult.User user = UserResult.getInstance().getUser();
        // Any state other than 1 leaves the screen read-only, with no buttons and no delete.
        if (orderListBean.getState() != 1) {
            return;
        }
        // The admin check comes first, so an admin who is also the applicant gets agree and refuse
        // but not delete.
        if (user.isAdmin()) {
            binding.opBtnContainer.setVisibility(View.VISIBLE);
            binding.confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operate(2, null);
                }
            });
            binding.refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefuse();
                }
            });
        } else if (user.getId() == orderListBean.getApplicant()) {
            binding.title.setRightText("删除");
            binding.title.setOnClickRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(InventoryApplyDetailActivity.this)
                            .title("提示")
                            .content("是否删除?")
                            .negativeText("取消")
                            .positiveText("确认")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction action) {
                                    // Deleting uses the same Reply, so success broadcasts the
                                    // change and closes this screen.
                                    RetrofitManager.getInstance().getAllRequestInter().inventoryDelete(orderListBean.getId()).enqueue(new Reply());
                                }
                            })
                            .show();
                }
            });
        }
    }

    /** The refusal reason form (activity_inventory_apply_refuse) in place of the detail. */
    void showRefuse() {
        // A fresh form is inflated on each call, so a reason typed before backing out is lost.
        refuseBinding = ActivityInventoryApplyRefuseBinding.inflate(getLayoutInflater());
        refuseBinding.title.setLeftImage(R.drawable.cancel);
        refuseBinding.title.setCenterText("拒绝原因");
        refuseBinding.title.setRightText("提交");
        refuseBinding.title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail binding was kept, so its views and listeners come back unchanged.
                setContentView(binding.getRoot());
            }
        });
        refuseBinding.title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a reason of only spaces is sent as an empty string; nothing here
                // checks for that.
                operate(3, refuseBinding.refuseReason.getText().toString().trim());
            }
        });
        setContentView(refuseBinding.getRoot());
    }

    /** Agrees (state 2) or refuses (state 3, with a reason) through the server. */
    void operate(int state, String reason) {
        MaterailApplyOpRequestBean requestBean = new MaterailApplyOpRequestBean();
        requestBean.setState(state);
        // Agreeing passes a null reason.
        requestBean.setReason(reason);
        RetrofitManager.getInstance().getAllRequestInter().materailApplyOp(orderListBean.getId(), requestBean).enqueue(new Reply());
    }

    /** Shows the reply; on ret "200" tells the lists holding this order and closes. */
    class Reply implements Callback<GeneralResultBean> {
        @Override
        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
            // With no body, a 401 shows nothing and any other code shows the error text plus the
            // code.
            if (response.body() == null) {
                if (response.code() != 401) {
                    Toast.makeText(InventoryApplyDetailActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // The server's message is shown for every body, but only ret "200" goes on to
            // broadcast and close.
            Toast.makeText(InventoryApplyDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
            if (TextUtils.equals("200", response.body().getRet())) {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(InventoryApplyDetailActivity.this);
                // InventoryApplySearchActivity listens for this action and reloads from the first
                // page.
                manager.sendBroadcast(new Intent("android.intent.action.INVENTORY_APPLY_CHANGE"));
                // The second action depends on the type: 4 sends the return action, and any other
                // type sends the request action.
                manager.sendBroadcast(new Intent(orderListBean.getType() == 4 ? "android.intent.action.REPAIRMAN_APPLY_BACK_CHANGE" : "android.intent.action.REPAIRMAN_APPLY_OUT_CHANGE"));
                finish();
            }
        }

        @Override
        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
            // The screen stays open on failure, so the user can try again.
            Toast.makeText(InventoryApplyDetailActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
        }
    }
}
