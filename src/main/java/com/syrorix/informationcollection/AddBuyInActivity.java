/*
 * Runs the stock buy-in order screen: it either creates a new order or shows an existing one
 * passed in the launching intent under "data". All screen state lives in the data list. Row 0 is a
 * header holding the supplier, the running total and, for an existing order, its number and
 * creation time. Each later row is one material. Materials and suppliers are picked in
 * BuyInAddMaterialActivity and SupplierManagementActivity, and onActivityResult keeps the header
 * total in step with the rows. Confirm sends the list to the add or update endpoint, and the title
 * button deletes an existing order. Each success broadcasts BUY_IN_LIST_CHANGE and closes the
 * screen; for orders of type 3 or 4 the delete actions, confirm, supplier picker and row editing
 * are disabled.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.AddBuyInAdapter;
import com.syrorix.informationcollection.beans.AddBuyInRequestBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.SupplierListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.databinding.ItemAddBuyInHeaderBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBuyInActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.buy_in_list)
    SwipeRecyclerView buyInList;
    /**
     * Built in onCreate over data and the order type; its headerBinding is read after the first
     * layout to wire the header buttons.
     */
    AddBuyInAdapter adapter;

    ItemAddBuyInHeaderBinding itemAddBuyInHeaderBinding;

    /**
     * Row 0 is the header placeholder added first in onCreate and never removed, since swipe
     * delete is only offered on other rows. Material rows start at index 1, which is why
     * validation, the request loop and the click guards all skip position 0.
     */
    List<MaterailListResultBean.MaterialListBean> data = new ArrayList<>();
    /**
     * Null when creating a new order; otherwise the order being viewed, whose type decides which
     * edit actions are offered.
     */
    MaterialInOutResultBean.OrderListBean orderListBean = null;

    /**
     * Row being edited: set just before request code 3 is launched and read when that result
     * returns.
     */
    int currentUpdateIndex;

    /**
     * US number format with grouping and at most three decimals, so header totals look like
     * "1,280.5". Every place that does arithmetic on the header total strips the commas before
     * parsing.
     */
    DecimalFormat doubleFormat=(DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

    View headerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取物料列表点击添加物料返回
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A new material from request code 1: its total is added to the header total before
            // the row is appended, and an empty header total counts as 0. Example: header "1,250"
            // and material "30.5" give 1250 + 30.5 = 1280.5, stored as "1,280.5".
            MaterailListResultBean.MaterialListBean materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
            this.data.get(0).setStockTotalFee(doubleFormat.format(Double.parseDouble(materialListBean.getStockTotalFee()) + (TextUtils.isEmpty(this.data.get(0).getStockTotalFee()) ? 0 : Double.parseDouble(this.data.get(0).getStockTotalFee().replace(",", "")))) + "");
            this.data.add(materialListBean);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The picked supplier only replaces the name and id on the header row; the material
            // rows and the total are untouched.
            SupplierListResultBean.SupplierListBean supplier = (SupplierListResultBean.SupplierListBean) data.getSerializableExtra("data");
            this.data.get(0).setName(supplier.getSupplierName());
            this.data.get(0).setId(supplier.getId());
            adapter.notifyDataSetChanged();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            MaterailListResultBean.MaterialListBean materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");

            // The edited row's new total replaces its old one in the header sum: new + header -
            // old. Example: header "1,280.5", old row "30.5" and new row "45" give 1280.5 + 45 -
            // 30.5 = 1295, shown as "1,295".
            double sum = Double.parseDouble(materialListBean.getStockTotalFee()) + (TextUtils.isEmpty(this.data.get(0).getStockTotalFee()) ? 0 : Double.parseDouble(this.data.get(0).getStockTotalFee().replace(",", ""))) - (TextUtils.isEmpty(this.data.get(currentUpdateIndex).getStockTotalFee()) ? 0 : Double.parseDouble(this.data.get(currentUpdateIndex).getStockTotalFee()));

            this.data.get(0).setStockTotalFee(doubleFormat.format(sum) + "");

            // The edited row keeps its position in the list.
            this.data.set(currentUpdateIndex, materialListBean);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_buy_in);
        ButterKnife.bind(this);
        // A null extra means a new order; a non-null one puts the screen into view or edit mode
        // for that order.
        orderListBean = (MaterialInOutResultBean.OrderListBean) getIntent().getSerializableExtra("data");

        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Only material rows get a swipe delete item. Row 0 never does, and for an
                // existing order of type 3 or 4 no row does.
                if (orderListBean != null) {
                    if (position != 0 && orderListBean.getType() != 3 && orderListBean.getType() != 4) {
                        SwipeMenuItem deleteItem =
                                new SwipeMenuItem(AddBuyInActivity.this);
                        deleteItem.setImage(R.drawable.sc_icon);
                        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
                    }
                } else if (position != 0 ) {
                    SwipeMenuItem deleteItem =
                            new SwipeMenuItem(AddBuyInActivity.this);
                    deleteItem.setImage(R.drawable.sc_icon);
                    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
                }
            }
        };

        buyInList.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();

                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();
                // The row total is subtracted from the header before the row is removed, because
                // position no longer points at that row afterwards. An empty row total counts as
                // 0. Example: header "1,295" minus row "45" gives "1,250".
                data.get(0).setStockTotalFee(doubleFormat.format(Double.parseDouble(data.get(0).getStockTotalFee().replace(",", "")) - (TextUtils.isEmpty(data.get(position).getStockTotalFee()) ? 0 : Double.parseDouble(data.get(position).getStockTotalFee()))) + "");
                data.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(AddBuyInActivity.this, "删除成功", Toast.LENGTH_SHORT).show();

            }
        };
        buyInList.setOnItemMenuClickListener(itemMenuClickListener);
        buyInList.setLayoutManager(new LinearLayoutManager(this));

        // The header row is added before any material row so it sits at index 0 for every later
        // lookup.
        MaterailListResultBean.MaterialListBean materialListBean = new MaterailListResultBean.MaterialListBean();
        data.add(materialListBean);

        if (orderListBean != null) {
            // Deleting the whole order is offered only for existing orders that are not of type 3
            // or 4.
            if (orderListBean.getType() != 3 && orderListBean.getType() != 4) {
                title.setRightText("删除");
                title.setOnClickRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder builder1 = new MaterialDialog.Builder(AddBuyInActivity.this);
                        builder1.title("提示");
                        builder1.content("是否删除?");
                        builder1.cancelable(true);
                        builder1.negativeText("取消");
                        builder1.positiveText("确认");
                        builder1.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                                // Deletes the order on the server by its id. The screen closes
                                // only when the body's ret is "200"; otherwise the server message
                                // is just shown.
                                Call<GeneralResultBean> call = RetrofitManager.getInstance().getAllRequestInter().buyInDelete(orderListBean.getId());
                                call.enqueue(new Callback<GeneralResultBean>() {
                                    @Override
                                    public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                        // A null body means an error response. No toast is shown
                                        // here for 401, and in every case the screen stays open.
                                        if (response.body() == null) {
                                            if (response.code() != 401) {
                                                Toast.makeText(AddBuyInActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                            }
                                            return;
                                        }

                                        Toast.makeText(AddBuyInActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        if (TextUtils.equals("200", response.body().getRet())) {
                                            // Tells local receivers registered for this action
                                            // that the buy-in list has changed, before this screen
                                            // finishes.
                                            Intent intent = new Intent("android.intent.action.BUY_IN_LIST_CHANGE");
                                            LocalBroadcastManager.getInstance(AddBuyInActivity.this).sendBroadcast(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                        Toast.makeText(AddBuyInActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        builder1.show();


                    }
                });
            }
            title.setCenterText("入库详情");
            // The header row is filled from the order. The model and brand fields of the header
            // bean hold the order number and creation time.
            data.get(0).setName(orderListBean.getSupplier().getSupplierName());
            data.get(0).setId(orderListBean.getSupplier().getId());
            data.get(0).setStockTotalFee(orderListBean.getTotalFeeSum());
            data.get(0).setModel(orderListBean.getOrderNumber());
            data.get(0).setBrand(orderListBean.getCreateTime());
            // Each order material is copied into a MaterialListBean so that loaded rows and newly
            // picked rows share one type. The line total and cost price go into the stock fee
            // fields that the totals and the request read.
            for (int i = 0; i < orderListBean.getMaterials().size(); i++) {
                MaterailListResultBean.MaterialListBean materialListBean2 = new MaterailListResultBean.MaterialListBean();
                MaterialInOutResultBean.OrderListBean.MaterialsBean materialsBean = orderListBean.getMaterials().get(i);
                materialListBean2.setId(materialsBean.getId());
                materialListBean2.setDetailId(materialsBean.getDetailId());
                materialListBean2.setName(materialsBean.getName());
                materialListBean2.setBrand(materialsBean.getBrand());
                materialListBean2.setBrandId(materialsBean.getBrandId());
                materialListBean2.setRemarks(materialsBean.getRemarks());
                materialListBean2.setOften(materialsBean.getOften());
                materialListBean2.setNum(materialsBean.getNum());
                materialListBean2.setModel(materialsBean.getModel());
                materialListBean2.setCommunityId(materialsBean.getCommunityId());

                materialListBean2.setStockTotalFee(materialsBean.getTotalFee());

                materialListBean2.setMaterialOrderId(materialsBean.getMaterialOrderId());
                materialListBean2.setUnit(materialsBean.getUnit());
                materialListBean2.setUnitId(materialsBean.getUnitId());
                materialListBean2.setStockCostPrice(materialsBean.getCostPrice());
                materialListBean2.setStockSurplus(materialsBean.getStockSurplus());
                data.add(materialListBean2);
            }
        } else {
            title.setCenterText("新增入库");
        }

        // Orders of type 3 or 4 cannot be resubmitted, so confirm is hidden for them.
        if (orderListBean != null && (orderListBean.getType() == 3 || orderListBean.getType() == 4))
            confirm.setVisibility(View.GONE);
        // The adapter gets the order type, or 0 for a new order.
        adapter = new AddBuyInAdapter(data, orderListBean != null ? orderListBean.getType() : 0, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Row clicks open the material for editing with request code 3, except on the
                // header row and on orders of type 3 or 4.
                if (orderListBean == null) {
                    if (position == 0) return;
                } else {
                    if (position == 0 || orderListBean.getType() == 3 || orderListBean.getType() == 4) return;
                }

                Intent intent = new Intent(v.getContext(), BuyInAddMaterialActivity.class);
                MaterailListResultBean.MaterialListBean temp = data.get(position);
                intent.putExtra("data", temp);
                // This must be stored before launching, because the result callback has no other
                // record of which row to replace.
                currentUpdateIndex = position;
                startActivityForResult(intent, 3);
            }
        });

        buyInList.setAdapter(adapter);


        // Deferred with post so it runs after the list's first layout, when the adapter is
        // expected to have created the header. If headerBinding is still null, the header buttons
        // get no listeners.
        buyInList.post(new Runnable() {
            @Override
            public void run() {
                //头部增加采购入库 供应商管理
                itemAddBuyInHeaderBinding = adapter.headerBinding;
                //添加物料
                if (itemAddBuyInHeaderBinding != null) {
                    itemAddBuyInHeaderBinding.addMaterail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), BuyInAddMaterialActivity.class);
                            // Adding a material uses request code 1 and is not restricted by order
                            // type here.
                            startActivityForResult(intent, 1);
                        }
                    });
                    // Choosing a supplier uses request code 2 with channel 1, and is blocked for
                    // orders of type 3 or 4.
                    itemAddBuyInHeaderBinding.supplierContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderListBean != null) {
                                if (orderListBean.getType() != 3 && orderListBean.getType() != 4) {
                                    Intent intent = new Intent(AddBuyInActivity.this, SupplierManagementActivity.class);
                                    intent.putExtra("channel", 1);
                                    startActivityForResult(intent, 2);
                                }
                            } else {
                                Intent intent = new Intent(AddBuyInActivity.this, SupplierManagementActivity.class);
                                intent.putExtra("channel", 1);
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
                // Checks run in order: supplier name first, then at least one material row beyond
                // the header. Only after both pass is a request built.
                if (TextUtils.isEmpty(data.get(0).getName())) {
                    Toast.makeText(AddBuyInActivity.this, "供应商名称不可以为空，请修改", Toast.LENGTH_SHORT).show();
                } else if (data.size() == 1) {
                    Toast.makeText(AddBuyInActivity.this, "物料信息不可以为空，请修改", Toast.LENGTH_SHORT).show();
                } else {
                    AddBuyInRequestBean addBuyInRequestBean = new AddBuyInRequestBean();
                    // Supplier id and total come from the header row; the total is the header's
                    // formatted string.
                    addBuyInRequestBean.setSupplierId(data.get(0).getId() + "");
                    addBuyInRequestBean.setTotalFeeSum(data.get(0).getStockTotalFee());
                    // Material rows start at index 1. Each sends its id, detail id, cost price,
                    // quantity as text, line total and remarks.
                    for (int i = 1; i < data.size(); i++) {
                        AddBuyInRequestBean.MaterialsBean materialsBean = new AddBuyInRequestBean.MaterialsBean();
                        materialsBean.setId(data.get(i).getId());
                        materialsBean.setDetailId(data.get(i).getDetailId());
                        materialsBean.setCostPrice(data.get(i).getStockCostPrice());

                        materialsBean.setNum(data.get(i).getNum() + "");

                        materialsBean.setTotalFee(data.get(i).getStockTotalFee());
                        materialsBean.setWarehouseMaterialRemarks(data.get(i).getRemarks());
                        addBuyInRequestBean.getMaterials().add(materialsBean);
                    }

                    // A new order goes to addBuyIn. An existing one goes to updateBuyIn with its
                    // id set. Both callbacks handle the result the same way as delete.
                    if (orderListBean == null) {
                        Call<GeneralResultBean> call = RetrofitManager.getInstance().getAllRequestInter().addBuyIn(addBuyInRequestBean);
                        call.enqueue(new Callback<GeneralResultBean>() {
                            @Override
                            public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                if (response.body() == null) {
                                    if (response.code() != 401) {
                                        Toast.makeText(AddBuyInActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                                Toast.makeText(AddBuyInActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                if (TextUtils.equals("200", response.body().getRet())) {
                                    Intent intent = new Intent("android.intent.action.BUY_IN_LIST_CHANGE");
                                    LocalBroadcastManager.getInstance(AddBuyInActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                Toast.makeText(AddBuyInActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        addBuyInRequestBean.setId(orderListBean.getId());
                        Call<GeneralResultBean> call = RetrofitManager.getInstance().getAllRequestInter().updateBuyIn(addBuyInRequestBean);
                        call.enqueue(new Callback<GeneralResultBean>() {
                            @Override
                            public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                if (response.body() == null) {
                                    if (response.code() != 401) {
                                        Toast.makeText(AddBuyInActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                                Toast.makeText(AddBuyInActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                if (TextUtils.equals("200", response.body().getRet())) {
                                    Intent intent = new Intent("android.intent.action.BUY_IN_LIST_CHANGE");
                                    LocalBroadcastManager.getInstance(AddBuyInActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                Toast.makeText(AddBuyInActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }
}
