/*
 * Shows a form for one purchased material line. The material comes either from the launching
 * intent's "data" extra, which puts the form in edit mode, or from a picker activity whose result
 * fills the form. Two text watchers keep the cost to two decimals and at most 999999.99, and the
 * quantity to a whole number of at most 9999; after each change they recompute total = quantity ×
 * cost, rounded half-up to two places. Confirm checks the fields, writes them into the shared bean
 * and returns it with RESULT_OK.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.databinding.ActivityBuyInAddMaterialBinding;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.noober.background.drawable.DrawableCreator;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BuyInAddMaterialActivity extends ViewBindingBaseActivity<ActivityBuyInAddMaterialBinding> {
    /**
     * Set in onCreate from the intent, or replaced by the picker result in onActivityResult.
     * Confirm then changes it and sends it back to the caller.
     */
    MaterailListResultBean.MaterialListBean materialListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyInAddMaterialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // When this extra is present, the fields are filled in below, and the name row later
        // refuses to open the picker.
        materialListBean = (MaterailListResultBean.MaterialListBean) getIntent().getSerializableExtra("data");
        // Type 2 changes the cost label to a unit-price label, and the confirm messages change to
        // match; any other value keeps the cost wording.
        if (getIntent().getIntExtra("type", 0) == 2) {
            binding.costTips.setText("单        价");
        }
        if (materialListBean != null) {
            // Clearing the compound drawables strips the name field's icons, because in edit mode
            // the name can't be changed.
            binding.materialName.setCompoundDrawables(null, null, null, null);
            binding.materialName.setText(materialListBean.getName());
            binding.brand.setText(materialListBean.getBrand());
            binding.type.setText(materialListBean.getModel());
            binding.unit.setText(materialListBean.getUnit());
            // The watchers are attached further down, so setting cost and count here does not
            // recompute anything; the total shown is the stored one from the next lines.
            binding.cost.setText(materialListBean.getStockCostPrice());
            binding.count.setText(materialListBean.getNum() + "");
            binding.totalFee.setText(materialListBean.getStockTotalFee());
            binding.remarks.setText(materialListBean.getRemarks());
        }
        binding.title.setLeftImage(R.drawable.cancel);
        binding.title.setCenterText("选择产品");
        // Draws a one-dip light grey stroke as the border of the remarks box.
        Drawable drawable = new DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor("#e1e1e1"))
                .setStrokeWidth(XilinUtil.dip2px(this, 1))
                .build();
        binding.remarks.setBackground(drawable);
        binding.title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." becomes "0.". The setText call re-enters this watcher with the new
                // text, so this outer call returns early instead of working on the stale string.
                String temp = s.toString();
                if (temp.equals(".")) {
                    temp = "0.";
                    binding.cost.setText(temp);
                    binding.cost.setSelection(temp.length());
                    return;
                }
                //如果包含小数点的话
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    //如果小数点后面的位数大于两位数的话
                    if (posDot+3 < temp.length()) {
                        //截取字符串部分,只包含两位小数
                        temp = temp.substring(0, posDot+3);
                        binding.cost.setText(temp);
                        binding.cost.setSelection(temp.length());
                    }
                }
                // Re-reads the field rather than temp, because the truncation above may already
                // have replaced the text. For example, "1000000" is clamped to "999999.99".
                if (!TextUtils.isEmpty(binding.cost.getText().toString())) {
                    if (Double.parseDouble(binding.cost.getText().toString()) > 999999.99) {
                        binding.cost.setText("999999.99");
                        binding.cost.setSelection(binding.cost.getText().length());
                    }
                }

                // Both fields must be non-empty. For example, count 3 and cost 2.5 give 7.5, which
                // shows as "7.50"; if either field is empty, the total shows "0.0". Nested setText
                // calls run this step again in the inner call, and the outer call then repeats it
                // with the same text.
                if (!TextUtils.isEmpty(binding.count.getText().toString()) && !TextUtils.isEmpty(binding.cost.getText().toString())) {
                    Double totalFee = Double.parseDouble(binding.count.getText().toString()) * Double.parseDouble(binding.cost.getText().toString());
                    BigDecimal b = new BigDecimal(totalFee);
                    binding.totalFee.setText(b.setScale(2, RoundingMode.HALF_UP) + "");
                } else {
                    binding.totalFee.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Quantity is a whole number, so everything from the first dot on is dropped. For
                // example, "3.7" becomes "3" and "12." becomes "12".
                String temp = s.toString();
                //如果包含小数点的话
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    //数量是整数：去掉小数部分
                    if (posDot < temp.length()) {
                        temp = temp.substring(0, posDot);
                        // The re-entrant call stops once no dot remains.
                        binding.count.setText(temp);
                        binding.count.setSelection(temp.length());
                    }
                }
                // Caps the quantity at 9999. The selection is set to 4 because that is the length
                // of "9999".
                if (!TextUtils.isEmpty(binding.count.getText().toString())) {
                    if (Double.parseDouble(binding.count.getText().toString()) > 9999) {
                        binding.count.setText("9999");
                        binding.count.setSelection(4);
                    }
                }

                // This is the same total calculation as in the cost watcher, so editing either
                // field keeps the total current.
                if (!TextUtils.isEmpty(binding.count.getText().toString()) && !TextUtils.isEmpty(binding.cost.getText().toString())) {
                    Double totalFee = Double.parseDouble(binding.count.getText().toString()) * Double.parseDouble(binding.cost.getText().toString());
                    BigDecimal b = new BigDecimal(totalFee);
                    binding.totalFee.setText(b.setScale(2, RoundingMode.HALF_UP) + "");
                } else {
                    binding.totalFee.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In edit mode, tapping the name row only shows a toast. Otherwise it opens
        // MaterialManagementActivity with channel 1 and request code 1, and onActivityResult
        // handles the answer.
        binding.materialNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getSerializableExtra("data") != null) {
                    Toast.makeText(BuyInAddMaterialActivity.this, "物料名称不可修改！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(BuyInAddMaterialActivity.this, MaterialManagementActivity.class);
                    in.putExtra("channel", 1);
                    startActivityForResult(in, 1);
                }
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, then cost (empty, then zero), then quantity (empty,
                // then zero). The first check that fails shows a toast and stops without returning
                // a result.
                if (TextUtils.isEmpty(binding.materialName.getText().toString())) {
                    Toast.makeText(BuyInAddMaterialActivity.this, "物料名称不可以为空，请修改", Toast.LENGTH_SHORT).show();
                } else {
                    // The type-2 branch checks the same things as the else branch and differs only
                    // in the wording of its messages.
                    if (getIntent().getIntExtra("type", 0) == 2) {
                        if (TextUtils.isEmpty(binding.cost.getText().toString())) {
                            Toast.makeText(BuyInAddMaterialActivity.this, "单价不可以为空，请修改", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Double.parseDouble(binding.cost.getText().toString()) == 0) {
                            Toast.makeText(BuyInAddMaterialActivity.this, "单价不可以为0，请修改", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(binding.cost.getText().toString())) {
                            Toast.makeText(BuyInAddMaterialActivity.this, "成本不可以为空，请修改", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Double.parseDouble(binding.cost.getText().toString()) == 0) {
                            Toast.makeText(BuyInAddMaterialActivity.this, "成本不可以为0，请修改", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(binding.count.getText().toString())) {
                        Toast.makeText(BuyInAddMaterialActivity.this, "数量不可以为空，请修改", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.parseDouble(binding.count.getText().toString()) == 0) {
                        Toast.makeText(BuyInAddMaterialActivity.this, "数量不可以为0，请修改", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The quantity watcher keeps this field free of dots, so parseInt gets a whole
                    // number. Cost and total are stored as the exact strings shown, and the total
                    // is the watcher's rounded text.
                    materialListBean.setNum(Integer.parseInt(binding.count.getText().toString()));
                    materialListBean.setStockTotalFee(binding.totalFee.getText().toString());
                    materialListBean.setStockCostPrice(binding.cost.getText().toString());
                    materialListBean.setRemarks(binding.remarks.getText().toString());
                    // The updated bean goes back under the same "data" key that the screen reads
                    // on launch.
                    Intent in = new Intent();
                    in.putExtra("data", materialListBean);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });
        // Moves the first focus onto the title bar instead of one of the input fields.
        binding.title.setFocusableInTouchMode(true);
        binding.title.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the picker launch. The picked bean replaces the current one.
        // Setting the cost fires the cost watcher, which recalculates the total with whatever
        // quantity is already typed. Quantity and remarks keep their current values.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                materialListBean = (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data");
                binding.materialName.setText(materialListBean.getName());
                binding.brand.setText(materialListBean.getBrand());
                binding.cost.setText(materialListBean.getStockCostPrice());
                binding.type.setText(materialListBean.getModel());
                binding.unit.setText(materialListBean.getUnit());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
