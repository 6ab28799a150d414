/*
 * Edits one patrol target: a name, a remark and a set of point types picked from chips. initData
 * reads the "data" extra and either pre-fills the fields for an existing target or makes an empty
 * one. loadTypes then fetches the organization's types and builds one checkable chip per type,
 * checking those the target already has. submit turns the form and the checked chips into a
 * PointTargetDTO and sends an add or an update, depending on whether the target has an id. delete
 * removes the target by id after a confirmation dialog; targetInfo must be set before loadTypes
 * runs, because addChip reads it.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointTargetDTO;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;

import java.util.ArrayList;

public class PointTargetActivity extends AppBaseActivity {
    private EditText editText1, editText2;
    private ChipGroup chipGroup;
    private MaterialButton delButton;
    /**
     * Target being edited; initData replaces a missing extra with a new empty instance, so once
     * onCreate has run this is not null.
     */
    private PointTargetInfo targetInfo;


    @Override
    public void showError(String e) {
        SnackBarUtils.errorShort(editText1, e);
    }

    /**
     * Builds a checkable chip for one type and stores the type itself as the chip's tag; submit
     * later casts that tag back to PointTypeInfo to collect the selected ids.
     */
    private void addChip(PointTypeInfo info) {
        Chip chip = new Chip(this);
        chip.setText(info.getName());
        chip.setTag(info);
        chip.setLayoutParams(new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 36)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColor(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2f);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        chip.setChipStartPadding(0);
        chip.setChipEndPadding(0);
        chipGroup.addView(chip);
        // Checked only after addView, so the chip already belongs to the group; pre-selection
        // depends on PointTypeInfo equality against the target's saved types.
        if (targetInfo.getTypes().contains(info))
            chipGroup.check(chip.getId());
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    /**
     * Nothing is sent until the user confirms; only the positive button issues the delete request
     * with the current target id.
     */
    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", (dialog, which) -> {
            subSubscribe(
                    RetrofitClient.getInstance()
                            .create(PatrolApiService.class)
                            .deletePatrolTarget(targetInfo.getId()),
                    true
            );
        });
        builder.setNegativeButton("否", null);
        builder.show();
    }


    /**
     * Fetches the organization's point types on the io scheduler and handles the result on the
     * main thread, where chips can be added to the view.
     */
    private void loadTypes() {
        RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .pointTypes(this.organizationId, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointTypeInfo>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PointTypeInfo>> result) {
                        // A ret of 200 is the only success case; any other code shows the server
                        // message and adds no chips.
                        if (result.getRet() == 200) {
                            for (PointTypeInfo info : result.getData()) {
                                addChip(info);
                            }
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is dismissed here and in onComplete, so it goes away on both
                        // the failure and the success path; onNext leaves it showing.
                        loadingProgressDismiss();
                        // An exception with no message gets a fixed fallback text instead of being
                        // passed to ExceptionHandler.
                        if (TextUtils.isEmpty(e.getMessage()))
                            showError("未知错误");
                        else
                            showError(ExceptionHandler.handle(e));
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }


    /**
     * Validation stops at the first problem: first an empty trimmed name, then no checked chip.
     * For example, a name of "  " trims to empty, so the name error shows before any chip is read.
     */
    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) return;
        PointTargetDTO dto = new PointTargetDTO();
        dto.setId(targetInfo.getId());
        dto.setName(editText1.getText().toString().trim());
        dto.setRemark(editText2.getText().toString().trim());
        dto.setOrganizationId(this.organizationId);
        if (TextUtils.isEmpty(dto.getName())) {
            showError("请输入巡检项名称");
            return;
        }
        // Every checked chip adds its tag's id, so several types can be sent at once.
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip v = (Chip) chipGroup.getChildAt(i);
            if (v.isChecked()) {
                dto.getTypeIds().add(((PointTypeInfo) v.getTag()).getId());
            }
        }

        if (dto.getTypeIds().size() == 0) {
            showError("请选择类型");
            return;
        }

        // A null or empty id means the target came in without the "data" extra, so it is created
        // with createBy; otherwise it is updated with modifyBy.
        if (TextUtils.isEmpty(dto.getId())) {
            dto.setCreateBy(this.userId);
            subSubscribe(
                    RetrofitClient.getInstance()
                            .create(PatrolApiService.class)
                            .addPatrolTarget(dto)
                    , false);
        } else {
            dto.setModifyBy(this.userId);
            subSubscribe(RetrofitClient.getInstance()
                    .create(PatrolApiService.class)
                    .updatePatrolTarget(dto), false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // An absent extra means a new target; the delete button is hidden because there is no id
        // to delete.
        targetInfo = (PointTargetInfo) getIntent().getSerializableExtra("data");
        if (targetInfo == null) {
            targetInfo = new PointTargetInfo();
            setTitle("新增巡检项目");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改巡检项");
            delButton.setVisibility(View.VISIBLE);
            editText1.setText(targetInfo.getName());
            editText2.setText(targetInfo.getRemark());
        }
        // Runs only after targetInfo is settled, since addChip checks each chip against
        // targetInfo.getTypes().
        loadTypes();
    }

    @Override
    protected void initView() {
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        chipGroup = findViewById(R.id.chipGroup);
        delButton = findViewById(R.id.delButton);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_target);
        // initView must run first, because initData writes into the edit texts and the delete
        // button that initView looks up.
        initView();
        initData();
    }
}
