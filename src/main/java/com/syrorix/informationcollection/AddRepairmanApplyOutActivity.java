/*
 * Builds a material pick-out form as one list whose row 0 is a header bean holding the running
 * total fee and the chosen applicant, and whose later rows are materials. Rows come back from
 * BuyInAddMaterialActivity and are added under request code 1 or replaced under code 3; a result
 * under code 2 fills the applicant. Swiping a row deletes it. Each add, edit or delete adjusts the
 * header total in place, so the total always matches the rows. Confirm turns rows 1 onward into a
 * request bean and sends it with Retrofit; on success it sends a local broadcast and closes.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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

public class AddRepairmanApplyOutActivity extends BaseActivity {


    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.buy_in_list)
    SwipeRecyclerView buyInList;

    /**
     * Index 0 is always the header bean (total fee, applicant name and id), never a material, so
     * material rows start at 1 and every loop or count here skips it.
     */
    List<MaterailListResultBean.MaterialListBean> data = new ArrayList<>();
    AddRepairManApplyOutAdapter adapter;
    View headerView;
    ItemAddRepairManApplyOutHeaderBinding itemAddBuyInHeaderBinding;
    /**
     * Row position saved just before an edit is launched under request code 3, and read when that
     * result arrives to find the row being replaced.
     */
    int currentUpdateIndex;
    /**
     * US locale keeps the decimal point as a dot, and a number instance groups thousands with
     * commas (1234.5 becomes "1,234.5"), which is why the header total has its commas stripped
     * before each parse.
     */
    DecimalFormat doubleFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 means a new material was added; its fee is added to the header total and
        // the row is appended.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //获取到物料信息,将价格添加入头视图，
            MaterailListResultBean.MaterialListBean materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            // An empty header total counts as 0, so with an old total of "1,200" and a returned
            // fee of "50" the new total is 1250, stored as "1,250". The returned fee is parsed
            // without stripping commas, so it must be a plain number or parseDouble throws.
            this.data.get(0).setStockTotalFee(doubleFormat.format(Double.parseDouble(materialListBean.getStockTotalFee()) + (TextUtils.isEmpty(this.data.get(0).getStockTotalFee()) ? 0 : Double.parseDouble( this.data.get(0).getStockTotalFee().replace(",","")))) + "");
            this.data.add(materialListBean);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request code 2 copies the picked applicant's name and id into the header bean, not
            // into a material row.
            AllApplierListResultBean.ApplicantListBean operatorBean = (AllApplierListResultBean.ApplicantListBean) data.getSerializableExtra("data");
            this.data.get(0).setName(operatorBean.getName());
            this.data.get(0).setId(operatorBean.getId());
            adapter.notifyDataSetChanged();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            MaterailListResultBean.MaterialListBean materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            // The new total is the new fee plus the old total minus the old fee of the row being
            // replaced; for example 1,250 + 80 − 50 = 1280. This must run before the set on the
            // next lines, because it reads the old row's fee.
            double currentTotalFee = (Double.parseDouble(materialListBean.getStockTotalFee()) + ((TextUtils.isEmpty(this.data.get(0).getStockTotalFee()) ? 0 : Double.parseDouble( this.data.get(0).getStockTotalFee().replace(",",""))))) - Double.parseDouble(this.data.get(currentUpdateIndex).getStockTotalFee());
            this.data.get(0).setStockTotalFee(doubleFormat.format(currentTotalFee) + "");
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
        title.setCenterText("领料");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Rows whose view type is 0 get no swipe menu; every other row gets a single
                // delete item.
                if (viewType != 0) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(AddRepairmanApplyOutActivity.this);
                    deleteItem.setImage(R.drawable.sc_icon);
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        };

        buyInList.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // The removed row's fee is subtracted before the row is removed, while
                // adapterPosition still points at it; for example "1,280" minus 80 gives "1,200".
                // An empty row fee counts as 0.
                data.get(0).setStockTotalFee(doubleFormat.format(Double.parseDouble(data.get(0).getStockTotalFee().replace(",", "")) - (TextUtils.isEmpty(data.get(adapterPosition).getStockTotalFee()) ? 0 : Double.parseDouble(data.get(adapterPosition).getStockTotalFee()))) + "");
                data.remove(adapterPosition);
                adapter.notifyDataSetChanged();
                Toast.makeText(AddRepairmanApplyOutActivity.this, "删除成功", Toast.LENGTH_SHORT).show();

            }
        };
        buyInList.setOnItemMenuClickListener(mItemMenuClickListener);
        buyInList.setLayoutManager(new LinearLayoutManager(this));
        MaterailListResultBean.MaterialListBean materialListBean = new MaterailListResultBean.MaterialListBean();
        data.add(materialListBean);
        adapter = new AddRepairManApplyOutAdapter(data, 2, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the header row at position 0 does nothing; only material rows open for
                // editing.
                if (position == 0) return;
                //修改信息
                Intent intent = new Intent(view.getContext(), BuyInAddMaterialActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("data", data.get(position));
                // Set before the activity starts, so onActivityResult under code 3 replaces this
                // exact row.
                currentUpdateIndex = position;
                startActivityForResult(intent, 3);

            }
        });
        buyInList.setAdapter(adapter);

        // Posted so it runs after the list has laid out and the adapter has filled its
        // headerBinding; if the binding is still null, the add-material button gets no click
        // listener.
        buyInList.post(new Runnable() {
            @Override
            public void run() {
                itemAddBuyInHeaderBinding = adapter.headerBinding;
                if (itemAddBuyInHeaderBinding != null) {
                    itemAddBuyInHeaderBinding.addMaterail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), BuyInAddMaterialActivity.class);
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 1);
                        }
                    });


                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size of 1 means only the header is present, so a submit with no materials is
                // refused.
                if (data.size() == 1) {
                    Toast.makeText(AddRepairmanApplyOutActivity.this, "物料信息不可以为空，请修改", Toast.LENGTH_SHORT).show();
                    return;
                }

                AddRepairManApplyOutRequestBean requestBean = new AddRepairManApplyOutRequestBean();
                requestBean.setTotalFeeSum(data.get(0).getStockTotalFee());
                requestBean.setType("3");
                // Starts at 1 so the header bean is not sent as a material.
                for (int i = 1; i < data.size(); i++) {
                    AddRepairManApplyOutRequestBean.MaterialsBean materialsBean = new AddRepairManApplyOutRequestBean.MaterialsBean();
                    materialsBean.setId(data.get(i).getId());
                    materialsBean.setCostPrice(data.get(i).getStockCostPrice());
                    materialsBean.setNum(data.get(i).getNum() + "");
                    materialsBean.setTotalFee(data.get(i).getStockTotalFee());
                    materialsBean.setWarehouseMaterialRemarks(data.get(i).getRemarks());
                    requestBean.getMaterials().add(materialsBean);
                }


                RetrofitManager.getInstance().getAllRequestInter().addRepairmanApplierOut(requestBean)
                        .enqueue(new Callback<GeneralResultBean>() {
                            @Override
                            public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                // A missing body is reported with its HTTP code, except 401, which
                                // returns without a toast.
                                if (response.body() == null) {
                                    if (response.code() != 401) {
                                        Toast.makeText(AddRepairmanApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                                Toast.makeText(AddRepairmanApplyOutActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // The server's message is shown either way, but only a ret of
                                // "200" counts as success: listeners for this action are told
                                // through LocalBroadcastManager, and the form closes. Any other
                                // ret leaves the form open.
                                if (TextUtils.equals("200", response.body().getRet())) {
                                    //发送广播
                                    Intent intent = new Intent("android.intent.action.REPAIRMAN_APPLY_OUT_CHANGE");
                                    LocalBroadcastManager.getInstance(AddRepairmanApplyOutActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                // On a transport failure the form stays open with its rows intact,
                                // so the user can press confirm again.
                                Toast.makeText(AddRepairmanApplyOutActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });
    }
}
