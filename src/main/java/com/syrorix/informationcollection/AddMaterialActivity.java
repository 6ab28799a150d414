/*
 * Works as both the create form and the edit form for one material record. If the "data" extra
 * holds an existing record, the fields are filled from it, a delete action appears, and saving
 * sends an update carrying the record's id; otherwise saving sends an add. Brand and unit are
 * picked in separate activities started with request codes 1 and 2, and onActivityResult stores
 * the returned beans, whose ids go into the request. Every network reply is handled the same way:
 * a toast shows the outcome, and only a ret of "200" sends the MATERIAL_LIST_CHANGE local
 * broadcast and closes the screen.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.BaseInfoListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.MaterailAddRequestBean;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.databinding.ActivityAddMaterialBinding;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import retrofit2.Call;
import retrofit2.Response;

public class AddMaterialActivity  extends ViewBindingBaseActivity<ActivityAddMaterialBinding> {
    /**
     * Null means add mode; non-null means edit mode, and its id is used for both the update and
     * the delete call.
     */
    MaterailListResultBean.MaterialListBean materialListBean = null;
    /**
     * The chosen brand. It starts null in add mode, is seeded from the record in edit mode, and is
     * replaced by a picker result; only its id is sent.
     */
    BaseInfoListResultBean.BrandListBean brandListBean;
    /**
     * The chosen unit, kept the same way as brandListBean; only its id is sent.
     */
    BaseInfoListResultBean.UnitListBean unitListBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddMaterialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Gives the remarks box a 1-unit grey stroke outline, with the width passed through
        // XilinUtil.dip2px.
        Drawable drawable = new DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor("#e1e1e1"))
                .setStrokeWidth(XilinUtil.dip2px(this,1.0F))
                .build();
        binding.remarks.setBackground(drawable);
        //如果是传进来，那么就是更新
        materialListBean = (MaterailListResultBean.MaterialListBean) getIntent().getSerializableExtra("data");
        if(materialListBean != null){
            binding.title.setCenterText("物料详情");
            binding.title.setRightText("删除");
            binding.title.setOnClickRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    new MaterialDialog.Builder(AddMaterialActivity.this)
                            .title("提示")
                            .content("是否删除?")
                            .autoDismiss(true)
                            .negativeText("取消" )
                            .positiveText("确认" )

                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                    // Runs only after the user confirms with the positive button;
                                    // it deletes the record by its original id.
                                    RetrofitManager.getInstance().getAllRequestInter().materialInfoDelete(materialListBean.getId()).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                                        @Override
                                        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                            // Retrofit gives a null body for a non-2xx status.
                                            // That case is reported with the status code, except
                                            // 401, which shows nothing here.
                                            if(response.body() == null){
                                                if(response.code() != 401){
                                                    Toast.makeText(AddMaterialActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                                }
                                            }else{
                                                // The server message is shown whatever the outcome.
                                                // Only a ret equal to the string "200" counts as
                                                // success; it notifies listeners through the local
                                                // broadcast and closes this screen.
                                                Toast.makeText(AddMaterialActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                if(TextUtils.equals("200",response.body().getRet())){
                                                    Intent intent = new Intent("android.intent.action.MATERIAL_LIST_CHANGE");
                                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddMaterialActivity.this).sendBroadcast(intent);
                                                    finish();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                            Toast.makeText(AddMaterialActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                }
                            })
                            .show();
                }
            });
            binding.brand.setText(materialListBean.getBrand());
            binding.type.setText(materialListBean.getModel());
            binding.name.setText(materialListBean.getName());
            binding.unit.setText(materialListBean.getUnit());
            // An often value of 1 turns the switch on; any other value leaves it off. This is the
            // same 1/0 encoding that saving writes.
            binding.open.setChecked(materialListBean.getOften()==1);
            binding.remarks.setText(materialListBean.getRemarks());
            // Rebuilds brand and unit beans from the record's stored ids. An unchanged edit then
            // resends the same brand and unit instead of leaving them unset.
            brandListBean = new BaseInfoListResultBean.BrandListBean();
            brandListBean.setName(materialListBean.getBrand());
            brandListBean.setId(materialListBean.getBrandId());
            unitListBean  = new BaseInfoListResultBean.UnitListBean();
            unitListBean.setName(materialListBean.getUnit());
            unitListBean.setId(materialListBean.getUnitId());
        }else{
            binding.title.setCenterText("新增");
        }
        // The left button closes the form without saving.
        binding.title.setLeftImage(R.drawable.cancel);
        binding.title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Request code 1 routes the brand picker's result into the brand branch of
        // onActivityResult.
        binding.brandContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMaterialActivity.this, BrandSelectActivity.class);
                startActivityForResult(intent,1);
            }
        });
        // Request code 2 routes the unit picker's result into the unit branch of onActivityResult.
        binding.unitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMaterialActivity.this, UnitSelectActivity.class);
                startActivityForResult(intent,2);
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is the only required field. Model and remarks may be empty, and in add mode
                // the brand or unit id is left out if none was picked.
                if(TextUtils.isEmpty(binding.name.getText().toString())){
                    Toast.makeText(AddMaterialActivity.this, "名称不可以为空，请修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                MaterailAddRequestBean requestBean = new MaterailAddRequestBean();
                requestBean.setModel(binding.type.getText().toString());
                requestBean.setName(binding.name.getText().toString());
                if(unitListBean != null){
                    requestBean.setUnitId(unitListBean.getId());
                }
                if(brandListBean != null){
                    requestBean.setBrandId(brandListBean.getId());
                }
                requestBean.setOften(binding.open.isChecked()?1:0);
                requestBean.setRemarks(binding.remarks.getText().toString());
                // A null record chooses the add call; otherwise the update call is used with the
                // original id.
                if(materialListBean == null){
                    RetrofitManager.getInstance().getAllRequestInter().addMaterail(requestBean).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                        @Override
                        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                            if(response.body() == null){
                                if(response.code() != 401){
                                    Toast.makeText(AddMaterialActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(AddMaterialActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                if(TextUtils.equals("200",response.body().getRet())){
                                    Intent intent = new Intent("android.intent.action.MATERIAL_LIST_CHANGE");
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddMaterialActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                            Toast.makeText(AddMaterialActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();

                        }
                    });
                }else{
                    // The update carries the existing id so the server changes that record rather
                    // than creating a new one.
                    requestBean.setId(materialListBean.getId());
                    RetrofitManager.getInstance().getAllRequestInter().updateMaterail(requestBean).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                        @Override
                        public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                            if(response.body() == null){
                                if(response.code() != 401){
                                    Toast.makeText(AddMaterialActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(AddMaterialActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                if(TextUtils.equals("200",response.body().getRet())){
                                    Intent intent = new Intent("android.intent.action.MATERIAL_LIST_CHANGE");
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AddMaterialActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                            Toast.makeText(AddMaterialActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();

                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replaces the stored choice, so a cancelled picker keeps the previous
        // brand or unit. A successful result is expected to carry a "data" extra.
        if(requestCode == 1 && resultCode==RESULT_OK){
            brandListBean = (BaseInfoListResultBean.BrandListBean) data.getSerializableExtra("data");
            binding.brand.setText(brandListBean.getName());
        }else if(requestCode == 2 && resultCode == RESULT_OK){
            unitListBean = (BaseInfoListResultBean.UnitListBean) data.getSerializableExtra("data");
            binding.unit.setText(unitListBean.getName());
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
