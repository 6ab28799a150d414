/*
 * Shows the form for creating or editing one repair item: a name field and a group of checkable
 * chips, one per repair type loaded from the server. An incoming "data" extra selects edit mode
 * and gives the baseline item; without it a blank item is used and the delete button is hidden. On
 * submit the checked chips are compared with the baseline's types, and only the differences go to
 * the add or update call, each marked "a" for added or "d" for removed. The type list must load
 * after the baseline is set, because each new chip is pre-checked from the baseline.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 维修项详情界面
 */

public class RepairTargetActivity extends AppBaseActivity {
    /**
     * Name input; error snackbars are also anchored to this view.
     */
    private EditText editText1;
    private ChipGroup chipGroup;
    private MaterialButton delButton;
    /**
     * Item being edited, or an empty item in create mode; its type list is the baseline that
     * submit() compares against and that addChip() uses to pre-check chips.
     */
    private RepairTargetInfo targetInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_target);

        initView();
        // Must run after initView(), because initData() uses delButton and editText1, which are
        // only assigned there.
        initData();
    }

    @Override
    protected void initView() {
        editText1 = findViewById(R.id.editText1);
        chipGroup = findViewById(R.id.chipGroup);
        delButton = findViewById(R.id.delButton);

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);

        delButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing extra means create mode; a present one means edit mode with a known id.
        targetInfo = (RepairTargetInfo) getIntent().getSerializableExtra("data");
        if (targetInfo == null) {
            targetInfo = new RepairTargetInfo();
            setTitle("新增维修项");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改维修项");
            delButton.setVisibility(View.VISIBLE);
            editText1.setText(targetInfo.getName());
        }
        // Called only after targetInfo is non-null, since addChip() reads its type list for every
        // chip.
        loadTypes();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void delete() {
        // Ignores rapid repeat taps so only one confirmation dialog opens.
        if (DoubleClickUtils.isDoubleClick()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", this::onDeleteConfirmed);
        builder.setNegativeButton("否", null);
        builder.show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        PatrolApiService apiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        // Only reachable in edit mode, because the delete button is hidden when no item was passed
        // in.
        subSubscribe(apiService.deleteRepairTarget(targetInfo.getId()), true);
    }

    private void loadTypes() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .repairTypes(organizationId, 1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<RepairType>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity and shows the spinner, which
                        // onComplete or onError later dismisses.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<RepairType>> listResult) {
                        // Any return code other than 200 shows the server message and adds no
                        // chips.
                        if (listResult.getRet() != 200) {
                            showError(listResult.getMsg());
                        } else {
                            for (RepairType mRepairType : listResult.getData()) {
                                addChip(mRepairType);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // Falls back to a fixed message when the throwable has no message;
                        // otherwise ExceptionHandler supplies the text.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知错误");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });

    }

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Builds a new request object instead of editing targetInfo, so the original type list
        // stays intact as the comparison baseline.
        RepairTargetInfo data = new RepairTargetInfo();
        data.setId(targetInfo.getId());
        data.setName(editText1.getText().toString().trim());
        data.setOrganizationId(organizationId);
        // A name that is empty after trimming stops submission before any request is made.
        if (TextUtils.isEmpty(data.getName())) {
            showError("请输入维修项名称");
            return;
        }

        // Collects the RepairType stored as the tag of each checked chip.
        ArrayList<RepairType> types = new ArrayList<>();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            if (chip.isChecked()) {
                types.add((RepairType) chip.getTag());
            }
        }

        // Checked types missing from the baseline are sent as "a". For example, with baseline {A,
        // B} and checked {B, C}, this loop sends C as "a", the next loop sends A as "d", and B is
        // not sent. Membership uses RepairType's equals.
        for (RepairType mRepairType : types) {
            // Types without an id are left out of both lists.
            if (!TextUtils.isEmpty(mRepairType.getId())) {
                if (!targetInfo.getTypes().contains(mRepairType)) {
                    data.getTypes().add(mRepairType.setAction("a"));
                }
            }
        }

        // Baseline types that are no longer checked are sent with action "d".
        for (RepairType mRepairType : targetInfo.getTypes()) {
            if (!TextUtils.isEmpty(mRepairType.getId())) {
                if (!types.contains(mRepairType)) {
                    data.getTypes().add(mRepairType.setAction("d"));
                }
            }
        }

        PatrolApiService apiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        // An item with no id is created and stamped with createBy; an item with an id is updated
        // and stamped with modifyBy.
        if (TextUtils.isEmpty(data.getId())) {
            data.setCreateBy(userId);
            subSubscribe(apiService.addRepairTarget(data), false);
        } else {
            data.setModifyBy(userId);
            subSubscribe(apiService.updateRepairTarget(data), false);
        }
    }

    private void addChip(RepairType type) {
        Chip chip = new Chip(this);
        chip.setText(type.getName());
        chip.setTag(type);
        // Chip height is 36dp, converted to pixels for this screen's density.
        chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , DensityUtils.dp2px(this, 36)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        // The chip must be checkable so the group can check it and submit() can read isChecked().
        chip.setCheckable(true);
        chip.setChipStartPadding(0);
        chip.setChipEndPadding(0);
        // ChipGroup gives a child with no id a generated id when it is added, so
        // check(chip.getId()) below only works after addView.
        chipGroup.addView(chip);

        // Pre-checks the chip when the baseline item already has this type.
        if (targetInfo.getTypes().contains(type)) {
            chipGroup.check(chip.getId());
        }
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(editText1, msg);
    }

}
