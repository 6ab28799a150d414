/*
 * Runs the screen that creates, shows, edits or deletes a material outbound order, kept as one
 * list where row 0 is a header and every later row is a material. onCreate fills the list, either
 * from an order passed in the "data" extra or with only the header, then wires swipe-to-delete,
 * row taps and the header buttons; these open child screens with request codes 1, 2 and 3, and
 * onActivityResult writes the returned bean back while keeping the header total in step. Confirm
 * checks the list, builds a request from the rows after the header and posts an add or an update.
 * A successful add, update or delete sends the local APPLY_OUT_CHANGE broadcast and closes the
 * screen. For orders of type 3 or 4 the delete button, swipe delete, row editing, applicant change
 * and confirm are all switched off.
 */
package com.syrorix.informationcollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.AddApplyOutAdapter;
import com.syrorix.informationcollection.beans.AddApplyOutRequestBean;
import com.syrorix.informationcollection.beans.AllApplierListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.databinding.ItemAddApplyOutHeaderBinding;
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
import retrofit2.Response;

public class AddApplyOutActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.buy_in_list)
    SwipeRecyclerView buyInList;
    /**
     * Backing list passed to the adapter in onCreate. Every change here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    List<MaterailListResultBean.MaterialListBean> data = new ArrayList<>();
    /**
     * Header row binding taken from the adapter once the list has laid out. It stays null until
     * then.
     */
    ItemAddApplyOutHeaderBinding itemAddBuyInHeaderBinding;

    /**
     * Order read from the "data" extra. Null means a new order; when it is set, confirm sends an
     * update and type 3 or 4 makes the screen read-only.
     */
    MaterialInOutResultBean.OrderListBean orderListBean = null;
    /**
     * US number format: it groups thousands with commas, uses a dot for decimals and keeps at most
     * three fraction digits. Because of the commas, the header total is always stripped of ","
     * before it is parsed again.
     */
    DecimalFormat doubleFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    View headerView;

    AddApplyOutAdapter adapter;
    /**
     * Row opened for editing under request code 3. It is read back when that result arrives so the
     * old fee can be subtracted and the row replaced.
     */
    int currentUpdateIndex;

    /**
     * Applies child screen results. Code 1 appends a material, code 2 sets the applicant, and code
     * 3 replaces the row being edited. A cancelled result or any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            MaterailListResultBean.MaterialListBean resultBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            // New total is the new row's raw fee plus the header total with commas removed; an
            // empty header total counts as 0. Example: header "1,200" plus fee "50" gives 1250,
            // stored as "1,250".
            this.data.get(0).setStockTotalFee("" + doubleFormat.format(Double.parseDouble(resultBean.getStockTotalFee()) + (TextUtils.isEmpty(this.data.get(0).getStockTotalFee()) ? 0 : Double.parseDouble(this.data.get(0).getStockTotalFee().replace(",", "")))));
            this.data.add(resultBean);
            adapter.notifyDataSetChanged();
        }else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            AllApplierListResultBean.ApplicantListBean resultBean = (AllApplierListResultBean.ApplicantListBean) data.getSerializableExtra("data");
            // Applicant name and id live on the header bean, and confirm later checks and sends
            // them from there.
            this.data.get(0).setName(resultBean.getName());
            this.data.get(0).setId(resultBean.getId());
            adapter.notifyDataSetChanged();
        }else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            MaterailListResultBean.MaterialListBean resultBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            // Total is the new fee plus the header total minus the old fee of the edited row.
            // Example: header "1,250", old row "50", new "80" gives 80 + 1250 - 50 = 1280, stored
            // as "1,280".
            double totalFee = Double.parseDouble(resultBean.getStockTotalFee()) + (TextUtils.isEmpty(this.data.get(0).getStockTotalFee()) ? 0 : Double.parseDouble(this.data.get(0).getStockTotalFee().replace(",", ""))) - (TextUtils.isEmpty(this.data.get(currentUpdateIndex).getStockTotalFee()) ? 0 : Double.parseDouble(this.data.get(currentUpdateIndex).getStockTotalFee()));
            this.data.get(0).setStockTotalFee("" + doubleFormat.format(totalFee));
            // The row is replaced only after the total is computed, because that computation reads
            // the old fee from this same index.
            this.data.set(currentUpdateIndex,resultBean);
            adapter.notifyDataSetChanged();

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apply_out);
        ButterKnife.bind(this);
        // Without a "data" extra this is null and the screen works in new-order mode.
        orderListBean = (MaterialInOutResultBean.OrderListBean) getIntent().getSerializableExtra("data");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only material rows get a delete item, so the header at position 0 can never be swiped
        // away. For an existing order, types 3 and 4 get no menu at all.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                if (orderListBean != null) {
                    if (position != 0 && orderListBean.getType() != 3 && orderListBean.getType() != 4) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(AddApplyOutActivity.this);
                        deleteItem.setImage(R.drawable.sc_icon);
                        rightMenu.addMenuItem(deleteItem);
                    }

                } else {
                    if (position != 0) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(AddApplyOutActivity.this);
                        deleteItem.setImage(R.drawable.sc_icon);
                        rightMenu.addMenuItem(deleteItem);
                    }

                }


            }
        };
        buyInList.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // Removed row's fee is subtracted from the header total before the row is removed,
                // since afterwards adapterPosition would point at the next row. Example: header
                // "1,280" minus row "80" gives "1,200".
                data.get(0).setStockTotalFee("" + doubleFormat.format(Double.parseDouble(data.get(0).getStockTotalFee().replace(",", "")) - (TextUtils.isEmpty(data.get(adapterPosition).getStockTotalFee()) ? 0 : Double.parseDouble(data.get(adapterPosition).getStockTotalFee()))));
                data.remove(adapterPosition);
                adapter.notifyDataSetChanged();
                Toast.makeText(AddApplyOutActivity.this, "删除成功", Toast.LENGTH_SHORT).show();


            }
        };
        buyInList.setOnItemMenuClickListener(mMenuItemClickListener);
        buyInList.setLayoutManager(new LinearLayoutManager(this));
        // Index 0 is the header row holding the applicant and the total fee.
        MaterailListResultBean.MaterialListBean headerBean = new MaterailListResultBean.MaterialListBean();
        // The header goes in first, so materials added below start at index 1.
        data.add(headerBean);

        if (orderListBean != null) {
            title.setCenterText("出库详情");
            // Types 3 and 4 get no delete button in the title.
            if (orderListBean.getType() != 3 && orderListBean.getType() != 4) {
                title.setRightText("删除");
                title.setOnClickRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(AddApplyOutActivity.this);
                        builder.title("提示");
                        builder.content("是否删除?");
                        builder.autoDismiss(true);
                        builder.negativeText("取消");
                        builder.positiveText("确认");
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                                // Deletes the whole order by its id after the user confirms in the
                                // dialog.
                                RetrofitManager.getInstance().getAllRequestInter().applyOutDelete(orderListBean.getId())
                                        .enqueue(new retrofit2.Callback<GeneralResultBean>() {
                                            @Override
                                            public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                                // Retrofit gives a null body for non-2xx responses.
                                                // The HTTP code is shown in a toast, except 401,
                                                // which returns silently.
                                                if (response.body() == null) {
                                                    if (response.code() != 401) {
                                                        Toast.makeText(AddApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                                    }
                                                    return;
                                                }
                                                Toast.makeText(AddApplyOutActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                // Server message is always shown. Only ret "200"
                                                // counts as success: it tells listeners through the
                                                // local broadcast and closes the screen.
                                                if (TextUtils.equals("200", response.body().getRet())) {
                                                    Intent intent = new Intent("android.intent.action.APPLY_OUT_CHANGE");
                                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddApplyOutActivity.this).sendBroadcast(intent);
                                                    finish();
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                                Toast.makeText(AddApplyOutActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();

                                            }
                                        });

                            }
                        });
                        builder.show();


                    }
                });
            }


            data.get(0).setName(orderListBean.getApplicantName());
            data.get(0).setId(orderListBean.getApplicant());
            // Total from the order is stored by plain string concatenation, without the comma
            // format. The later parses remove commas, so both forms are accepted.
            data.get(0).setStockTotalFee("" + orderListBean.getTotalFeeSum());
            // The header bean's model and brand fields are filled with the order number and
            // creation time.
            data.get(0).setModel(orderListBean.getOrderNumber());
            data.get(0).setBrand(orderListBean.getCreateTime());


            // Copies each order material into a list bean, turning totalFee into stockTotalFee and
            // costPrice into stockCostPrice, which are the fields this class later reads and
            // sends.
            for (int i = 0; i < orderListBean.getMaterials().size(); i++) {
                MaterailListResultBean.MaterialListBean material = new MaterailListResultBean.MaterialListBean();
                MaterialInOutResultBean.OrderListBean.MaterialsBean materialsBean = orderListBean.getMaterials().get(i);
                material.setId(materialsBean.getId());
                material.setDetailId(materialsBean.getDetailId());
                material.setName(materialsBean.getName());
                material.setBrand(materialsBean.getBrand());
                material.setBrandId(materialsBean.getBrandId());
                material.setRemarks(materialsBean.getRemarks());
                material.setOften(materialsBean.getOften());
                material.setNum(materialsBean.getNum());
                material.setModel(materialsBean.getModel());
                material.setCommunityId(materialsBean.getCommunityId());
                material.setStockTotalFee(materialsBean.getTotalFee());
                material.setMaterialOrderId(materialsBean.getMaterialOrderId());
                material.setUnit(materialsBean.getUnit());
                material.setUnitId(materialsBean.getUnitId());
                material.setStockCostPrice(materialsBean.getCostPrice());
                material.setStockSurplus(materialsBean.getStockSurplus());

                data.add(material);
            }
        } else {
            title.setCenterText("新增出库");
        }

        // Types 3 and 4 cannot be submitted, so confirm is hidden.
        if (orderListBean != null && (orderListBean.getType() == 3 || orderListBean.getType() == 4)) {
            confirm.setVisibility(View.GONE);
        }

        // The adapter gets the order type, or 0 for a new order, together with the row-tap
        // handler.
        adapter = new AddApplyOutAdapter(data, orderListBean != null ? orderListBean.getType() : 0, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on the header do nothing. For an existing order of type 3 or 4, taps on any
                // row do nothing.
                if (orderListBean == null) {
                    if (position == 0) {
                        return;
                    }
                } else {
                    if (position == 0 || orderListBean.getType() == 3 || orderListBean.getType() == 4) {
                        return;
                    }


                }
                Intent intent = new Intent(view.getContext(), BuyInAddMaterialActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("data", data.get(position));
                // The index is stored before launch so that the code 3 result replaces this row.
                currentUpdateIndex=position;
                startActivityForResult(intent, 3);

            }
        });
        buyInList.setAdapter(adapter);
        // The header binding only exists after the adapter has bound row 0, so its listeners are
        // attached after the first layout pass. If it is still null then, the header buttons get
        // no listeners.
        buyInList.post(new Runnable() {
            @Override
            public void run() {
                itemAddBuyInHeaderBinding = adapter.headerBinding;
                if (itemAddBuyInHeaderBinding != null) {
                    itemAddBuyInHeaderBinding.addMaterail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the material screen with type 2 and no row. Its result under
                            // code 1 is appended as a new row.
                            Intent intent = new Intent(v.getContext(), BuyInAddMaterialActivity.class);
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 1);
                        }
                    });
                    itemAddBuyInHeaderBinding.supplierContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Applicant selection returns under code 2. It is not opened for
                            // orders of type 3 or 4.
                            if (orderListBean != null) {
                                if (orderListBean.getType() != 3 && orderListBean.getType() != 4) {
                                    Intent intent = new Intent(AddApplyOutActivity.this, MaterialApplierSelectActivity.class);
                                    startActivityForResult(intent, 2);
                                }
                            } else {
                                Intent intent = new Intent(AddApplyOutActivity.this, MaterialApplierSelectActivity.class);
                                startActivityForResult(intent, 2);

                            }


                        }
                    });
                }

            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two checks run before sending: the header needs an applicant name, and a list of
                // size 1 holds only the header, so there are no materials.
                if (TextUtils.isEmpty(data.get(0).getName())) {
                    Toast.makeText(AddApplyOutActivity.this, "领料人名称不可以为空，请修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.size() == 1) {
                    Toast.makeText(AddApplyOutActivity.this, "物料信息不可以为空，请修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddApplyOutRequestBean requestBean = new AddApplyOutRequestBean();
                requestBean.setApplicant("" + data.get(0).getId());
                // The header total is sent with commas removed, e.g. "1,280" is sent as "1280".
                requestBean.setTotalFeeSum(data.get(0).getStockTotalFee().replace(",", ""));

                // Starts at 1 so that the header row is not sent as a material.
                for (int i = 1; i < data.size(); i++) {
                    AddApplyOutRequestBean.MaterialsBean materialsBean = new AddApplyOutRequestBean.MaterialsBean();
                    materialsBean.setId(data.get(i).getId());
                    materialsBean.setDetailId(data.get(i).getDetailId());
                    materialsBean.setCostPrice(data.get(i).getStockCostPrice());
                    materialsBean.setNum("" + data.get(i).getNum());
                    materialsBean.setTotalFee(data.get(i).getStockTotalFee());
                    materialsBean.setWarehouseMaterialRemarks(data.get(i).getRemarks());
                    requestBean.getMaterials().add(materialsBean);
                }
                // No incoming order means an add call. Otherwise the request carries the order id
                // and goes to update, with the same response handling.
                if (orderListBean == null) {
                    RetrofitManager.getInstance().getAllRequestInter().addApplierOut(requestBean)
                            .enqueue(new retrofit2.Callback<GeneralResultBean>() {
                                @Override
                                public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                    if (response.body() == null) {
                                        if (response.code() != 401) {
                                            Toast.makeText(AddApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                        }
                                        return;
                                    }
                                    Toast.makeText(AddApplyOutActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    if (TextUtils.equals("200", response.body().getRet())) {
                                        Intent intent = new Intent("android.intent.action.APPLY_OUT_CHANGE");
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddApplyOutActivity.this).sendBroadcast(intent);
                                        finish();
                                    }

                                }

                                @Override
                                public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                    Toast.makeText(AddApplyOutActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    requestBean.setId(orderListBean.getId());
                    RetrofitManager.getInstance().getAllRequestInter().updateApplierOut(requestBean)
                            .enqueue(new retrofit2.Callback<GeneralResultBean>() {
                                @Override
                                public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                    if (response.body() == null) {
                                        if (response.code() != 401) {
                                            Toast.makeText(AddApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                        }
                                        return;
                                    }
                                    Toast.makeText(AddApplyOutActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    if (TextUtils.equals("200", response.body().getRet())) {
                                        Intent intent = new Intent("android.intent.action.APPLY_OUT_CHANGE");
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddApplyOutActivity.this).sendBroadcast(intent);
                                        finish();
                                    }

                                }

                                @Override
                                public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                    Toast.makeText(AddApplyOutActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();

                                }
                            });
                }


            }
        });
    }
}
