/*
 * Lets the user add a new supplier, or edit or delete an existing one, depending on whether a
 * supplier record arrives in the launching Intent under the key "data". onCreate binds the views
 * and styles the remarks box. With a record, it fills the form from that record and adds a delete
 * action to the title bar; without one, it leaves the form blank for adding. The confirm button
 * validates the form, builds a SupplierAddRequestBean and sends it through RetrofitManager as an
 * add or an update; delete and save share the same response handling. A success broadcasts
 * SUPPLIER_LIST_CHANGE within the app and closes the screen.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.SupplierAddRequestBean;
import com.syrorix.informationcollection.beans.SupplierListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on ButterKnife to fill the annotated view fields, and on the "data" extra to choose
 * between add and edit mode.
 */
public class AddSupplierActivity extends BaseActivity{
    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding; they are null before
     * that call.
     */
    @BindView(R.id.title) CustTitle title;
    @BindView(R.id.name_tips) TextView nameTips;
    @BindView(R.id.name) EditText name;
    @BindView(R.id.shift_color) TextView shiftColor;
    @BindView(R.id.contect_person) EditText contectPerson;
    @BindView(R.id.shift_start_time_tips) TextView shiftStartTimeTips;
    @BindView(R.id.phone_num) EditText phoneNum;
    @BindView(R.id.start_time_container) RelativeLayout startTimeContainer;
    @BindView(R.id.shift_end_time_tips) TextView shiftEndTimeTips;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.end_time_container) RelativeLayout endTimeContainer;
    @BindView(R.id.remarks) EditText remarks;
    @BindView(R.id.confirm) TextView confirm;

    /**
     * Null means add mode. Non-null means the screen edits or deletes this record, and its id is
     * what the update and delete requests carry. It is set once in onCreate and not changed
     * afterwards.
     */
    SupplierListResultBean.SupplierListBean supplierListBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_supplier);
        // Must follow setContentView, since binding searches the inflated layout for every
        // required view.
        ButterKnife.bind(this);
        // Builds a border-only background for the remarks field: a stroke in the parsed hex
        // colour, with its width taken from XilinUtil.dip2px(this, 1.0F).
        Drawable drawable = new DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor("#e1e1e1"))
                .setStrokeWidth(XilinUtil.dip2px(this ,1.0F))
                .build();
        remarks.setBackground(drawable);

        //修改逻辑
        supplierListBean = (SupplierListResultBean.SupplierListBean)getIntent().getSerializableExtra("data");
        // A missing extra gives null here, which selects add mode. A record switches the title to
        // supplier details and shows a delete text on the right of the title bar.
        if(supplierListBean != null){
            title.setCenterText("供应商详情");
            title.setRightText("删除");

            title.setOnClickRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs confirmation: only the positive button sends the request,
                    // while the negative one just closes the dialog because autoDismiss is on.
                    new MaterialDialog.Builder(AddSupplierActivity.this)
                            .title("提示")
                            .content("是否删除?")
                            .autoDismiss(true)
                            .negativeText("取消")
                            .positiveText("确认")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                                    RetrofitManager.getInstance().getAllRequestInter().supplierDelete(supplierListBean.getId()).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                                        @Override
                                        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                            Toast.makeText(AddSupplierActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                                        }
                                        @Override
                                        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                            // A response without a body is treated as a failure. A
                                            // 401 returns with no toast; any other code is
                                            // appended to the error text, so a 500 shows the
                                            // network-error message followed by 500.
                                            if(response.body() == null){
                                                if(response.code() == 401){
                                                    return;
                                                }
                                                Toast.makeText(AddSupplierActivity.this, "网络请求异常"+response.code(), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The server's msg is shown for every response that
                                            // has a body, whether or not the operation succeeded.
                                            Toast.makeText(AddSupplierActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                                            // Success means the ret field equals the string "200".
                                            // TextUtils.equals treats a null ret as unequal, so in
                                            // that case the screen stays open.
                                            if(TextUtils.equals("200" ,response.body().getRet())){
                                                // The broadcast goes through LocalBroadcastManager,
                                                // so only receivers registered in this app for this
                                                // action are told of the change before the screen
                                                // closes.
                                                Intent intent = new Intent("android.intent.action.SUPPLIER_LIST_CHANGE");
                                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddSupplierActivity.this).sendBroadcast(intent);
                                                finish();
                                            }
                                        }
                                    });
                                }
                            })
                            .show();
                }
            });

            // Prefills the form so confirm sends the edited values; fields the user leaves alone
            // are sent back with the record's values.
            address.setText(supplierListBean.getAddress());
            contectPerson.setText(supplierListBean.getContactPerson());
            phoneNum.setText(supplierListBean.getPhoneNumber());
            name.setText(supplierListBean.getSupplierName());
            remarks.setText(supplierListBean.getRemarks());
        }else{
            title.setCenterText("新增");
        }
        // In both modes the left icon closes the screen without saving.
        title.setLeftImage(R.drawable.cancel);

        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, contact person, phone, and stop at the first empty
                // one with its own toast; address and remarks may be empty.
                if(TextUtils.isEmpty(name.getText().toString())){
                    Toast.makeText(AddSupplierActivity.this,"供应商名称不可以为空，请修改",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(contectPerson.getText().toString())){
                    Toast.makeText(AddSupplierActivity.this,"联系人不可以为空，请修改",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(phoneNum.getText().toString())){
                    Toast.makeText(AddSupplierActivity.this,"联系电话不可以为空，请修改",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone must be exactly 11 characters starting with 1: "13800000000" passes,
                // while "1380000000" (10 characters) or "23800000000" fails. The remaining
                // characters are not checked here.
                if(!phoneNum.getText().toString().startsWith("1") || phoneNum.getText().toString().length() != 11){
                    XilinUtil.showBadFormatTips(AddSupplierActivity.this,"请输入正确的手机号！");
                    return;
                }
                // The request is built from the current text of the fields each time confirm
                // passes validation.
                final SupplierAddRequestBean supplierAddRequestBean = new SupplierAddRequestBean();
                supplierAddRequestBean.setAddress(address.getText().toString());
                supplierAddRequestBean.setContactPerson(contectPerson.getText().toString());
                supplierAddRequestBean.setPhoneNumber(phoneNum.getText().toString());
                supplierAddRequestBean.setSupplierName(name.getText().toString());
                supplierAddRequestBean.setRemarks(remarks.getText().toString());
                // The mode set in onCreate picks the endpoint: addSupplier for a new record,
                // updateSupplier otherwise.
                if(supplierListBean == null){
                    RetrofitManager.getInstance().getAllRequestInter().addSupplier(supplierAddRequestBean).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                        @Override
                        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                            Toast.makeText(AddSupplierActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                            // Handled the same way as the delete response: no toast on 401, the
                            // status code shown for other responses without a body, and the
                            // broadcast and finish only when ret is "200".
                            if(response.body() == null){
                                if(response.code() == 401){
                                    return;
                                }
                                Toast.makeText(AddSupplierActivity.this, "网络请求异常"+response.code(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(AddSupplierActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            if(TextUtils.equals("200" ,response.body().getRet())){
                                Intent intent = new Intent("android.intent.action.SUPPLIER_LIST_CHANGE");
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddSupplierActivity.this).sendBroadcast(intent);
                                finish();
                            }
                        }
                    });
                }else{
                    // Only the update request carries an id, taken from the record being edited.
                    supplierAddRequestBean.setId(supplierListBean.getId());
                    RetrofitManager.getInstance().getAllRequestInter().updateSupplier(supplierAddRequestBean).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                        @Override
                        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                            Toast.makeText(AddSupplierActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                            // Handled exactly like the add response, so both paths close the
                            // screen only on a "200" ret.
                            if(response.body() == null){
                                if(response.code() == 401){
                                    return;
                                }
                                Toast.makeText(AddSupplierActivity.this, "网络请求异常"+response.code(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(AddSupplierActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            if(TextUtils.equals("200" ,response.body().getRet())){
                                Intent intent = new Intent("android.intent.action.SUPPLIER_LIST_CHANGE");
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddSupplierActivity.this).sendBroadcast(intent);
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }
}
