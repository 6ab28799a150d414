/*
 * Builds a list of materials to return and submits it as one request with type "4". Index 0 of
 * data is a placeholder header row: its stockTotalFee holds the running total, and its name and id
 * can be set from an applicant result. Real items sit at index 1 and later. Items are added
 * (request code 1), replaced after editing (code 3, at currentUpdateIndex) or removed by swiping,
 * and each of these changes adjusts the header total so it always equals the sum of the item fees.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.AddRepairManApplyOutAdapter;
import com.syrorix.informationcollection.beans.AddRepairManApplyOutRequestBean;
import com.syrorix.informationcollection.beans.AllApplierListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.databinding.ItemAddRepairManApplyOutHeaderBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRepairmanApplyBackActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.buy_in_list)
    SwipeRecyclerView buyInList;
    /**
     * The adapter receives the same data list, so changes made here show up after
     * notifyDataSetChanged.
     */
    AddRepairManApplyOutAdapter adapter;
    /**
     * Index 0 is always the header placeholder; the items start at index 1.
     */
    List<MaterailListResultBean.MaterialListBean> data = new ArrayList<>();
    ItemAddRepairManApplyOutHeaderBinding itemAddBuyInHeaderBinding;
    View headerView;
    /**
     * A US-locale number format, so a format call writes grouping commas, for example 1234.5
     * becomes "1,234.5". That is why the stored total has its commas stripped before it is parsed
     * again.
     */
    DecimalFormat doubleFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    /**
     * Set when an item row is clicked and read when request code 3 returns, so the edited bean
     * replaces the right row.
     */
    int currentUpdateIndex;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1&& resultCode == RESULT_OK){
            //头部添加返回
            MaterailListResultBean.MaterialListBean materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            // Adds the new item's fee to the header total, counting an empty total as 0. Example:
            // a total of "1,234.5" plus a new fee of "20" gives 1254.5, stored as "1,254.5".
            this.data.get(0).setStockTotalFee(""+doubleFormat.format(Double.parseDouble(materialListBean.getStockTotalFee())+(!TextUtils.isEmpty(this.data.get(0).getStockTotalFee())?Double.parseDouble(this.data.get(0).getStockTotalFee().replace(",",""))
                    : 0D)));
            this.data.add(materialListBean);
            adapter.notifyDataSetChanged();
        }else if(requestCode == 2 && resultCode == RESULT_OK){
            // An applicant result copies its name and id into the header row.
            AllApplierListResultBean.ApplicantListBean applicantListBean = (AllApplierListResultBean.ApplicantListBean) data.getSerializableExtra("data");
            this.data.get(0).setName(applicantListBean.getName());
            this.data.get(0).setId(applicantListBean.getId());
            adapter.notifyDataSetChanged();
        }else if(requestCode == 3 && resultCode == RESULT_OK){
            MaterailListResultBean.MaterialListBean materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            // The new total is the new fee plus the old total minus the replaced item's old fee.
            // Example: 35 + 1254.5 − 20 = 1269.5, shown as "1,269.5". Item fees are parsed without
            // stripping commas, so they must be plain numbers.
            double totalFee = Double.parseDouble(materialListBean.getStockTotalFee())+(!TextUtils.isEmpty(this.data.get(0).getStockTotalFee())?Double.parseDouble(this.data.get(0).getStockTotalFee().replace(",",""))
                    : 0D)-Double.parseDouble( this.data.get(currentUpdateIndex).getStockTotalFee());
            this.data.get(0).setStockTotalFee(""+doubleFormat.format(totalFee));
            this.data.set(currentUpdateIndex, materialListBean);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apply_out);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("退料");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The header at position 0 gets no delete menu, so the placeholder that holds the
                // total can't be removed.
                if(position != 0){
                    SwipeMenuItem deleteItem = new SwipeMenuItem(AddRepairmanApplyBackActivity.this)
                            .setImage(R.drawable.sc_icon);
                    rightMenu.addMenuItem(deleteItem);
                }

            }
        };
        buyInList.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable, int position) {
                closeable.closeMenu();
                closeable.getDirection();
                closeable.getPosition();
                // Subtracts the removed item's fee, with an empty fee counting as 0, before the
                // row is removed. The header total is always set by this point, because an item
                // could only have been added through the code 1 branch.
                data.get(0).setStockTotalFee(doubleFormat.format(Double.parseDouble(data.get(0).getStockTotalFee().replace(",", "")) - (TextUtils.isEmpty(data.get(position).getStockTotalFee()) ? 0 : Double.parseDouble(data.get(position).getStockTotalFee()))) + "");
                AddRepairmanApplyBackActivity.this.data.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(AddRepairmanApplyBackActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }
        };
        buyInList.setOnItemMenuClickListener(mItemMenuClickListener);
        buyInList.setLayoutManager(new LinearLayoutManager(this));
        // The empty placeholder header must be added before the adapter is built, since every
        // index below assumes it is at 0.
        MaterailListResultBean.MaterialListBean addMaterialListBean = new MaterailListResultBean.MaterialListBean();
        data.add(addMaterialListBean);
        adapter = new AddRepairManApplyOutAdapter(data, 1, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks on the header are ignored. An item click opens the edit screen with that
                // item and remembers its index.
                if(position == 0){
                    return;
                }
                Intent intent = new Intent(v.getContext(), BuyInAddMaterialActivity.class);
                intent.putExtra("data", data.get(position));
                currentUpdateIndex = position;
                startActivityForResult(intent,3);

            }
        });
        buyInList.setAdapter(adapter);
        // Reads adapter.headerBinding only after the RecyclerView runs the posted task, once the
        // header row may have been bound. If it is still null, the header's add button gets no
        // listener.
        buyInList.post(new Runnable() {
            @Override
            public void run() {
                itemAddBuyInHeaderBinding = adapter.headerBinding;
                if(itemAddBuyInHeaderBinding != null){
                    itemAddBuyInHeaderBinding.addMaterail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), BuyInAddMaterialActivity.class);
                            startActivityForResult(intent,1);
                        }
                    });
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size of 1 means only the header is present, so there is nothing to return.
                if(AddRepairmanApplyBackActivity.this.data.size()==1){
                    Toast.makeText(AddRepairmanApplyBackActivity.this, "物料信息不可以为空，请修改", Toast.LENGTH_SHORT).show();
                    return;
                }

                AddRepairManApplyOutRequestBean addRepairManApplyInRequestBean = new AddRepairManApplyOutRequestBean();
                // The total sent is the header's formatted string, which can contain grouping
                // commas.
                addRepairManApplyInRequestBean.setTotalFeeSum(AddRepairmanApplyBackActivity.this.data.get(0).getStockTotalFee());
                addRepairManApplyInRequestBean.setType("4");
                // Starts at 1 to skip the header row, copying each item's id, cost price, quantity
                // as text, fee and remarks.
                for (int i=1;i<AddRepairmanApplyBackActivity.this.data.size();i++){
                    AddRepairManApplyOutRequestBean.MaterialsBean materialsBean  = new AddRepairManApplyOutRequestBean.MaterialsBean();
                    materialsBean.setId(AddRepairmanApplyBackActivity.this.data.get(i).getId());
                    materialsBean.setCostPrice(AddRepairmanApplyBackActivity.this.data.get(i).getStockCostPrice());
                    materialsBean.setNum(""+AddRepairmanApplyBackActivity.this.data.get(i).getNum());
                    materialsBean.setTotalFee(AddRepairmanApplyBackActivity.this.data.get(i).getStockTotalFee());
                    materialsBean.setWarehouseMaterialRemarks(AddRepairmanApplyBackActivity.this.data.get(i).getRemarks());
                    addRepairManApplyInRequestBean.getMaterials().add(materialsBean);
                }
                RetrofitManager.getInstance().getAllRequestInter().addRepairmanApplierOut(addRepairManApplyInRequestBean).enqueue(new Callback<GeneralResultBean>() {
                    @Override
                    public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                        if(response.body() == null){
                            if(response.code() != 401){
                                Toast.makeText(AddRepairmanApplyBackActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(AddRepairmanApplyBackActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if(TextUtils.equals("200",response.body().getRet())){

                                // On success, listeners for REPAIRMAN_APPLY_BACK_CHANGE are told
                                // to reload, and then this screen closes.
                                Intent intent = new Intent("android.intent.action.REPAIRMAN_APPLY_BACK_CHANGE");
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddRepairmanApplyBackActivity.this).sendBroadcast(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                        Toast.makeText(AddRepairmanApplyBackActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
