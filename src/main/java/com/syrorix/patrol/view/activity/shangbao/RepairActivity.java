/*
 * Lets a user create or edit a repair report by picking a severity level, a repair type and that
 * type's targets, scanning a point's QR code, writing a remark and attaching photos, then
 * submitting or deleting it on the server. initView wires the chip groups, the target list and the
 * buttons. initData reads an optional RepairInfo extra, seeds the photo view and the severity
 * chips, and calls loadData to fetch repair types as chips. Chip listeners keep repairInfo's level
 * and type in step with the screen, and checking a type reloads its targets. Photos are compressed
 * and uploaded one by one, and submit sends photo and target changes as "a" or "d" actions.
 */
package com.syrorix.patrol.view.activity.shangbao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PhotoInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RepairDTO;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import top.zibin.luban.Luban;

public class RepairActivity extends AppBaseActivity {
    /**
     * Identifies the scanner's result in onActivityResult; results with any other request code go
     * to the photo view.
     */
    private static final int REQUEST_SCAN_CODE = 10086;

    /**
     * Severity chips, added by addChip in mode 1; the checked chip's text becomes repairInfo's
     * level.
     */
    private ChipGroup chipGroup;
    private TextView textView;
    private TextView textView1;
    /**
     * Repair type chips, one per RepairType from loadData, each tagged with its RepairType.
     */
    private ChipGroup chipGroup1;
    /**
     * Target chips of the checked type, each tagged with its RepairTargetInfo; submit reads the
     * checked ones.
     */
    private ChipGroup chipGroup2;
    private EditText editText3;
    private RecyclerView recyclerView;
    private NetPhotoView netPhotoView;
    private MaterialButton subButton;
    private MaterialButton delButton;
    /**
     * The report being edited: the "DATA" extra when present, else a new instance; listeners and
     * photo callbacks write into it.
     */
    private RepairInfo repairInfo;

    /**
     * Targets ticked in the list. It is cleared on each type change and rebuilt from the checked
     * chips in submit, and membership uses RepairTargetInfo's equals and hashCode.
     */
    private Set<RepairTargetInfo> selectTargets = new HashSet<>();

    /**
     * Targets already saved on an edited report, copied as id and name; empty for a new report.
     * They pre-check target chips and are the base for the diff in submit.
     */
    private ArrayList<RepairTargetInfo> oldTypes = new ArrayList<>();

    /**
     * Subscription of the latest target request, kept so the next request can dispose it and a
     * reply for an earlier type is dropped.
     */
    private Disposable targetsDisposable;

    private void onLevelGroupChecked(ChipGroup group, int checkedId) {
        // -1 means no chip is checked, so level becomes empty and submit refuses with the level
        // message.
        if (checkedId == -1) {
            repairInfo.setLevel("");
        } else {
            Chip chip = (Chip) group.findViewById(checkedId);
            repairInfo.setLevel(chip.getText().toString());
        }
    }

    private void onTypeGroupChecked(ChipGroup group, int checkedId) {
        // Old targets are cleared first so chips, selections and rows of two types never mix.
        chipGroup2.removeAllViews();
        selectTargets.clear();
        mAdapter.clear();
        // With no type checked, the type fields are emptied and the remark line is hidden;
        // otherwise the type comes from the chip's tag and its targets are loaded.
        if (checkedId == -1) {
            textView.setText("");
            textView.setVisibility(View.GONE);
            repairInfo.setTypeId("");
            repairInfo.setTypeName("");
        } else {
            View chip = group.findViewById(checkedId);
            RepairType repairType = (RepairType) chip.getTag();
            repairInfo.setTypeId(repairType.getId());
            repairInfo.setTypeName(repairType.getName());
            textView.setVisibility(View.VISIBLE);
            textView.setText(repairType.getRemark());
            loadRepairTargets();
        }
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        // Deletes by the current report id through the same subSubscribe path that submit uses,
        // but with true where submit passes false.
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deleteRepair(repairInfo.getId()), true);
    }

    private void onScanClick(View view) {
        // Fast repeat taps are ignored so the scanner does not open twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent i = new Intent(this, CaptureActivity.class);
        i.putExtra("SCAN_MODE", "QR_CODE_MODE");
        startActivityForResult(i, REQUEST_SCAN_CODE);
    }

    @Override
    protected void initView() {
        chipGroup = findViewById(R.id.chipGroup);
        textView = findViewById(R.id.textView);
        textView1 = findViewById(R.id.textView1);
        chipGroup1 = findViewById(R.id.chipGroup1);
        chipGroup2 = findViewById(R.id.chipGroup2);
        editText3 = findViewById(R.id.editText3);
        recyclerView = findViewById(R.id.recyclerView);
        netPhotoView = findViewById(R.id.netPhotoView);
        subButton = findViewById(R.id.subButton);
        delButton = findViewById(R.id.delButton);
        // Each row is a checkbox for one target, and its ticks go into selectTargets.
        mAdapter = new CommonRVAdapter<RepairTargetInfo>(this, data, R.layout.patrol_activity_repair_target_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final RepairTargetInfo targetInfo) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                checkBox.setText(targetInfo.getName());
                // The listener is removed before setChecked so that rebinding a recycled row does
                // not fire the previous target's listener and change selectTargets.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(selectTargets.contains(targetInfo));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    setTargetChecked(targetInfo, buttonView, isChecked);
                });
            }

            private void setTargetChecked(RepairTargetInfo targetInfo, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectTargets.add(targetInfo);
                } else {
                    selectTargets.remove(targetInfo);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // One-pixel grey dividers with 16dp side margins, including one under the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).
                color(Color.parseColor("#dddddd")).margin(DensityUtils.dp2px(this, 16)).showLastDivider().build());

        chipGroup.setOnCheckedChangeListener((group, checkedId) -> onLevelGroupChecked(group, checkedId));
        chipGroup1.setOnCheckedChangeListener((group, checkedId) -> onTypeGroupChecked(group, checkedId));
        textView1.setOnClickListener(v -> onScanClick(v));
        subButton.setOnClickListener(v -> onSubmitClick(v));
        delButton.setOnClickListener(v -> onDeleteClick(v));
    }

    @Override
    protected void initData() {
        super.initData();
        // The presence of this extra decides edit mode (title, delete button, point name, remark,
        // saved targets) against new mode.
        repairInfo = (RepairInfo) getIntent().getSerializableExtra("DATA");
        if (repairInfo == null) {
            setTitle("维修上报");
            repairInfo = new RepairInfo();
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改维修上报");
            delButton.setVisibility(View.VISIBLE);
            // In edit mode the report must carry a point and a target list, as both are read
            // without a null check.
            textView1.setText(repairInfo.getPoint().getName());
            editText3.setText(repairInfo.getRemark());
            for (TargetInfo targetInfo : repairInfo.getTargets()) {
                oldTypes.add(new RepairTargetInfo().setId(targetInfo.getId()).setName(targetInfo.getName()));
            }
        }
        // Photos already on the report are shown by URL and flagged as present, so the view treats
        // them as uploaded.
        List<NetPhotoInfo> infos = new ArrayList<>();
        for (PhotoInfo photoInfo : repairInfo.getPhotos()) {
            infos.add(new NetPhotoInfo().setPhotoUrl(photoInfo.getUrl()).setHasPhoto(true));
        }
        netPhotoView.setPhotoInfos(infos);
        netPhotoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
                RepairActivity.this.addPhoto(netPhotoInfo, callBack);
            }

            @Override
            public void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                RepairActivity.this.deletePhoto(netPhotoInfo, callBack);
            }
        });
        // Severity chips are added before the types load; mode 1 checks the one whose text equals
        // the saved level, so an edited report shows its level.
        addChip("普通", 1, null, null);
        addChip("紧急", 1, null, null);
        loadData();
    }

    private void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
        // A matching photo (URL compared ignoring case) is kept but marked "d", so submit sends
        // the deletion; the callback then removes it from the view.
        for (PhotoInfo photoInfo : repairInfo.getPhotos()) {
            if (netPhotoInfo.getPhotoUrl().equalsIgnoreCase(photoInfo.getUrl())) {
                photoInfo.setAction("d");
            }
        }
        callBack.deletePhoto(netPhotoInfo);
    }

    private void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
        // Single slot for the compressed file, filled inside uploadPhoto so both onNext and
        // onError can delete it afterwards.
        final File[] files = new File[1];
        // Compression and upload run on the io thread, and the result is handled on the main
        // thread.
        Observable.fromCallable(() -> compressPhoto(netPhotoInfo))
                .flatMap(fileTemp -> uploadPhoto(netPhotoInfo, files, fileTemp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
            @Override
            public void onComplete() {
                loadingProgressDismiss();
            }

            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
                showLoadingProgress();
            }

            @Override
            public void onNext(Result result) {
                // 200 means the upload was accepted and data holds the new photo's URL, which is
                // shown and stored on the report with action "a".
                if (result.getRet() == 200) {
                    String url = (String) result.getData();
                    callBack.addPhoto(netPhotoInfo.setHasPhoto(true).setPhotoUrl(url));
                    repairInfo.getPhotos().add(new PhotoInfo().setUrl(url).setAction("a"));
                } else {
                    showError(result.getMsg());
                }
                // The compressed copy is deleted after any reply, whether accepted or not.
                for (File file : files) {
                    file.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingProgressDismiss();
                e.printStackTrace();
                // An error without a message gets a fixed text; otherwise ExceptionHandler turns
                // the error into the shown message.
                if (e.getMessage() == null) {
                    showError("未知异常");
                } else {
                    showError(ExceptionHandler.handle(e));
                }
                for (File file : files) {
                    // compression may have failed before the temp file was set
                    if (file != null) {
                        file.delete();
                    }
                }
            }

        });
    }

    /**
     * The original photo at getFilePath is deleted before upload, leaving only the compressed
     * copy, unless the compressed copy is that same file. The "patrol" bucket value goes with the
     * upload request.
     */
    private static ObservableSource uploadPhoto(NetPhotoInfo netPhotoInfo, File[] files, File fileTemp) throws Exception {
        File oldFile = new File(netPhotoInfo.getFilePath());
        if (oldFile.exists() && !oldFile.getAbsolutePath().equals(fileTemp.getAbsolutePath())) {
            oldFile.delete();
        }
        // Stored before the request is built so the observer can delete the file even when the
        // upload fails.
        files[0] = fileTemp;
        Map<String, String> values = new HashMap<>();
        values.put("bucket", "patrol");
        return RetrofitClient.getInstance().upload("file-server/upload", new File[]{fileTemp}, values, null);
    }

    /**
     * Luban compresses the image at the photo's path and get returns the compressed File directly,
     * which is why this runs inside fromCallable off the main thread.
     */
    private File compressPhoto(NetPhotoInfo netPhotoInfo) throws Exception {
        Luban.Builder builder = Luban.with(RepairActivity.this);
        builder.load(netPhotoInfo.getFilePath());
        return builder.get(netPhotoInfo.getFilePath());
    }

    /**
     * Fetches repair types: 200 adds one type chip each, 404 shows the empty layout, any other
     * code or an error shows the error layout, and every retry reruns loadData.
     */
    private void loadData() {
        showProgress();
        RetrofitClient.getInstance().create(PatrolApiService.class).repairTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<RepairType>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
                showProgress();
            }

            @Override
            public void onNext(Result<ArrayList<RepairType>> result) {
                if (result.getRet() == 200) {
                    showContent();
                    for (RepairType repairType : result.getData()) {
                        // Mode 0 may check this chip, which fires onTypeGroupChecked and so loads
                        // its targets.
                        addChip(null, 0, repairType, null);
                    }
                } else if (result.getRet() == 404) {
                    showProgressLayoutEmpty("未查询到维修类型", this::retryEmpty);
                } else {
                    showProgressLayoutError(result.getMsg(), this::retryError);
                }
            }

            @Override
            public void onError(Throwable e) {
                showProgressLayoutError(e, this::retry);
            }

            @Override
            public void onComplete() {
            }

            private void retryError() {
                loadData();
            }

            private void retryEmpty() {
                loadData();
            }

            private void retry() {
                loadData();
            }
        });
    }

    /**
     * Loads targets for repairInfo's type; each one becomes both a list row and a chip in
     * chipGroup2, pre-checked when it is in oldTypes.
     */
    private void loadRepairTargets() {
        RetrofitClient.getInstance().create(PatrolApiService.class).repairTargets(repairInfo.getTypeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<RepairTargetInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposing the earlier request stops targets of a type chosen before from being
                // added after a quick type change.
                if (targetsDisposable != null) {
                    targetsDisposable.dispose();
                }
                targetsDisposable = d;
                markDisposable(d);
            }

            @Override
            public void onNext(Result<ArrayList<RepairTargetInfo>> result) {
                if (result.getRet() == 200) {
                    for (RepairTargetInfo targetInfo : result.getData()) {
                        mAdapter.add(targetInfo);
                        addChip("", 2, null, targetInfo);
                    }
                } else {
                    result.getRet();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void submit() {
        // Only photos with an action ("a" added or "d" deleted) are sent, so unchanged photos are
        // left out.
        RepairDTO dto = new RepairDTO();
        for (PhotoInfo photoInfo : repairInfo.getPhotos()) {
            if (!TextUtils.isEmpty(photoInfo.getAction())) {
                dto.getPhotos().add(photoInfo);
            }
        }
        dto.setRemark(editText3.getText().toString().trim());
        if (repairInfo.getPoint() != null) {
            dto.setPointId(repairInfo.getPoint().getId());
        }
        dto.setTypeId(repairInfo.getTypeId());
        dto.setLevel(repairInfo.getLevel());
        // Checks run in the order point, level, type, remark, photo count; the first failure shows
        // its message and nothing is sent.
        if (TextUtils.isEmpty(dto.getPointId())) {
            showError("请扫描点位二维码");
        } else if (TextUtils.isEmpty(dto.getLevel())) {
            showError("请选择程度");
        } else if (TextUtils.isEmpty(dto.getTypeId())) {
            showError("请选择维修类型");
        } else if (TextUtils.isEmpty(dto.getRemark())) {
            showError("请输入备注");
        } else if (netPhotoView.getPhotoSize() == 0) {
            showError("请拍摄照片");
        } else {
            // The selection is rebuilt from the checked target chips, replacing what the list
            // checkboxes collected.
            selectTargets.clear();
            for (int i = 0; i < chipGroup2.getChildCount(); i++) {
                Chip chip = (Chip) chipGroup2.getChildAt(i);
                if (chip.isChecked()) {
                    RepairTargetInfo targetInfo = (RepairTargetInfo) chip.getTag();
                    selectTargets.add(targetInfo);
                }
            }
            repairInfo.getTargets().clear();
            // Diff against saved targets, matched by equals: with oldTypes {A, B} and checked {B,
            // C}, dto gets A marked "d", B with no action and C marked "a".
            for (RepairTargetInfo targetInfo : oldTypes) {
                dto.getTargets().add(new RepairTargetInfo().setId(targetInfo.getId()).setName(targetInfo.getName()));
            }
            // previously saved targets that are no longer selected are marked for deletion
            for (RepairTargetInfo targetInfo : dto.getTargets()) {
                if (!selectTargets.contains(targetInfo)) {
                    targetInfo.setAction("d");
                }
            }
            for (RepairTargetInfo targetInfo : selectTargets) {
                if (!oldTypes.contains(targetInfo)) {
                    dto.getTargets().add(targetInfo.setAction("a"));
                }
            }
            for (int i = repairInfo.getTargets().size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(dto.getTargets().get(i).getAction())) {
                    repairInfo.getTargets().remove(i);
                }
            }
            // Department, organization and user ids come from the base activity.
            dto.setDepartmentId(deptId);
            dto.setOrganizationId(organizationId);
            // An empty id means a new report, sent by addRepair with createBy; otherwise
            // updateRepair with the id and modifyBy.
            if (TextUtils.isEmpty(repairInfo.getId())) {
                dto.setCreateBy(userId);
                subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addRepair(dto), false);
            } else {
                dto.setId(repairInfo.getId());
                dto.setModifyBy(userId);
                subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateRepair(dto), false);
            }
        }
    }

    /**
     * Mode 1 puts a severity chip in chipGroup, mode 0 a type chip in chipGroup1, and any other
     * mode a target chip in chipGroup2. Text comes from repairType, then targetInfo, then type,
     * and the tag keeps the model object that onTypeGroupChecked and submit read back.
     */
    private void addChip(String type, int mode, RepairType repairType, RepairTargetInfo targetInfo) {
        Chip chip = new Chip(this);
        if (repairType != null) {
            chip.setText(repairType.getName());
            chip.setTag(repairType);
        } else if (targetInfo != null) {
            chip.setText(targetInfo.getName());
            chip.setTag(targetInfo);
        } else {
            chip.setText(type);
        }
        chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 36)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2.0f);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        chip.setChipStartPadding(0);
        chip.setChipEndPadding(0);
        if (mode == 1) {
            chipGroup.addView(chip);
            // In mode 1, type must be non-null, as equals is called on it.
            if (type.equals(repairInfo.getLevel())) {
                chipGroup.check(chip.getId());
            }
        } else if (mode == 0) {
            chipGroup1.addView(chip);
            // For a new report the first type chip added is checked, so its targets load at once;
            // an edited report checks its saved type instead.
            if (TextUtils.isEmpty(repairInfo.getTypeId())) {
                if (chipGroup1.getChildCount() == 1) {
                    chipGroup1.check(chip.getId());
                }
            } else if (repairInfo.getTypeId().equals(repairType.getId())) {
                chipGroup1.check(chip.getId());
            }
        } else {
            chipGroup2.addView(chip);
            // A target already saved on the report starts checked.
            if (oldTypes.contains(targetInfo)) {
                chipGroup2.check(chip.getId());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SCAN_CODE) {
            if (resultCode == RESULT_OK) {
                // The point code is taken from the scanned text; an empty code shows the scan
                // prompt again.
                String scanCode = AppUtil.getPointCode(intent.getStringExtra("ENCODE_DATA"));
                if (TextUtils.isEmpty(scanCode)) {
                    showError("请扫描点位二维码");
                } else {
                    RetrofitClient.getInstance().create(PatrolApiService.class).points(scanCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                            showLoadingProgress();
                        }

                        @Override
                        public void onNext(Result<ArrayList<PointInfo>> result) {
                            if (result.getRet() == 200) {
                                // The first point in the result becomes the report's point, and
                                // its name replaces the scan label.
                                repairInfo.setPoint(result.getData().get(0));
                                String str = result.getData().get(0).getName();
                                textView1.setText(str);
                            } else if (result.getRet() == 404) {
                                // 404 means no point exists for this code.
                                showError("该点位还未被添加");
                            } else {
                                showError(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingProgressDismiss();
                            if (TextUtils.isEmpty(e.getMessage())) {
                                showError("未知错误");
                            } else {
                                showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            loadingProgressDismiss();
                        }
                    });
                }
            }
        } else {
            // Other request codes belong to the photo view's own camera or picker flows.
            netPhotoView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void showError(String msg) {
        // Errors show as a short snackbar anchored on the remark field.
        SnackBarUtils.errorShort(editText3, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView finds its views, and initView must run before
        // initData, which uses delButton, the adapter and the photo view.
        setContentView(R.layout.patrol_activity_repair);
        initView();
        initData();
    }
}
