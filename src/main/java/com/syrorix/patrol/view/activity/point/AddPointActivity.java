/*
 * Edits or creates one patrol point with a name, an address, an area and one or more point types.
 * initData picks the mode from the intent: a serialized "data" PointInfo means editing, and
 * otherwise an "AREA_DATA" area and a "QR_CODE" string seed a new point. loadTypes then fetches
 * the point types, and addChip turns each one into a checkable chip, preselecting those the point
 * already has. The pointInfo field is the shared state: the RxBus listener rewrites its area when
 * an area is selected, and submit reads its id and area id to choose between addPoints and
 * updatePoints. Deleting goes through a confirmation dialog before deletePoints is called.
 */
package com.syrorix.patrol.view.activity.point;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.PointDTO;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class AddPointActivity extends AppBaseActivity {

    /**
     * Shows the area name; tapping it opens AreaListActivity to pick another area.
     */
    private TextView textView1;
    /**
     * Point name input; it is also the anchor view for error snackbars.
     */
    private EditText editText2;
    private EditText editText3;
    private ChipGroup chipGroup;
    /**
     * Holds the point being edited, or a fresh one in create mode; after initData it carries the
     * area id and name that submit sends.
     */
    private PointInfo pointInfo;
    private AreaInfo areaInfo;
    /**
     * Holds the QR code taken from the existing point or from the QR_CODE extra; submit sends it
     * only when adding a point.
     */
    private String qrCode;
    /**
     * Shows the unencrypted QR code and is visible only in edit mode.
     */
    private TextView qrCodeView;

    /**
     * Visible only when an existing point is being edited.
     */
    private MaterialButton delButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pick_point);
        // initView must run first, because initData writes into the views it looks up and
        // loadTypes adds chips to chipGroup.
        initView();
        initData();

        // Listens for bus events while the activity lives; the subscription's disposable is handed
        // to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                try {
                    // Handles only events whose tag matches this activity's TAG and whose action
                    // is ACTION_SELECT, both compared case-insensitively; all other events are
                    // ignored.
                    if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_SELECT".equalsIgnoreCase(postInfo.action)) {
                        // A payload that is not an AreaInfo is ignored. A picked area updates
                        // pointInfo and the label but not the areaInfo field, so submit sends the
                        // newly chosen area.
                        if (postInfo.getData() instanceof AreaInfo) {
                            AreaInfo areaInfo = (AreaInfo) postInfo.getData();
                            pointInfo.setAreaId(areaInfo.getId());
                            pointInfo.setAreaName(areaInfo.getName());
                            textView1.setText(areaInfo.getName());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised while applying the event are printed here instead of
                    // propagating out of onNext.
                    e.printStackTrace();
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

    /**
     * Its parameters match DialogInterface.OnClickListener so it can be passed as a method
     * reference. It runs only from the positive button and deletes by pointInfo's id.
     */
    private void confirmDelete(DialogInterface dlg, int w) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                .deletePoints(pointInfo.getId()), true);
    }

    /**
     * Builds a compact checkable chip, 24dp high, tagged with its PointTypeInfo; submit later
     * reads that tag back to collect type ids.
     */
    private void addChip(PointTypeInfo pointTypeInfo) {
        final Chip chip = new Chip(this);
        chip.setText(pointTypeInfo.getName());
        chip.setEnsureMinTouchTargetSize(false);
        chip.setTag(pointTypeInfo);
        chip.setPadding(0, 0, 0, 0);
        chip.setTextEndPadding(DensityUtils.dp2px(this, 4));
        ChipGroup.LayoutParams layoutParams = new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 24));
        chip.setLayoutParams(layoutParams);
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColor(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        chipGroup.addView(chip);

        // Preselection uses List.contains, so it depends on PointTypeInfo.equals matching the
        // types stored on the point. The chip is checked only after addView because the group
        // checks chips by child id.
        if (pointInfo.getTypes().contains(pointTypeInfo)) {
            chipGroup.check(chip.getId());
        }
    }

    private void onDeleteClick(View v) {
        delete();
    }

    private void onAreaClick(View v) {
        // Repeated taps reported by DoubleClickUtils are dropped.
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityEx(AreaListActivity.class);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Shows a yes/no confirmation; only the positive button leads to confirmDelete, and the
     * negative button just closes the dialog.
     */
    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", this::confirmDelete);
        builder.setNegativeButton("否", null);
        builder.show();
    }

    /**
     * Requests the types for the current organization, passing null for the other two arguments,
     * and adds one chip per returned type.
     */
    private void loadTypes() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .pointTypes(organizationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointTypeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // The progress indicator appears on subscribe and is dismissed in either
                        // onError or onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PointTypeInfo>> result) {
                        // Only a ret of 200 (HTTP_OK) adds chips. Any other ret shows a message
                        // asking for inspection types to be added first, and no chips appear.
                        if (result.getRet() == HttpURLConnection.HTTP_OK) {
                            Stream.of(result.getData()).forEach(AddPointActivity.this::addChip);
                        } else {
                            showError("请先添加巡检类型");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // A throwable with no message gets a generic unknown-error text; otherwise
                        // ExceptionHandler.handle produces the text that is shown.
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
        PointDTO param = new PointDTO();
        param.setName(editText2.getText().toString().trim());
        param.setAddress(editText3.getText().toString().trim());
        param.setAreaId(pointInfo.getAreaId());
        param.setId(pointInfo.getId());

        // Checks run in the order name, area, address, then types, and the first failure shows its
        // message and sends nothing. Inputs are trimmed first, so a name of three spaces becomes
        // empty and fails.
        if (TextUtils.isEmpty(param.getName())) {
            showError("请输入点位名称");
            return;
        }
        if (TextUtils.isEmpty(param.getAreaId())) {
            showError("请选择区域");
            return;
        }
        if (TextUtils.isEmpty(param.getAddress())) {
            showError("请输入点位地址");
            return;
        }

        // Collects the id of each checked chip that carries a PointTypeInfo tag; with types A and
        // B checked, typeIds receives both ids in chip order.
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            final Chip chip = (Chip) chipGroup.getChildAt(i);
            if (chip.getTag() != null && chip.isChecked()) {
                param.getTypeIds().add(((PointTypeInfo) chip.getTag()).getId());
            }
        }

        if (param.getTypeIds().size() == 0) {
            showError("请选择类型");
            return;
        }

        param.setDepartmentId(deptId);
        param.setOrganizationId(organizationId);

        // An empty id means a new point, which gets the QR code and createBy. A point opened
        // through the data extra keeps its id and goes to updatePoints with modifyBy instead.
        if (TextUtils.isEmpty(param.getId())) {
            param.setQrCode(qrCode);
            // 添加点位
            param.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                    .addPoints(param), false);
        } else {
            // 更新点位
            param.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                    .updatePoints(param), false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are read. A non-null data extra selects edit mode, and AREA_DATA is used
        // only in create mode.
        areaInfo = (AreaInfo) getIntent().getSerializableExtra("AREA_DATA");
        pointInfo = (PointInfo) getIntent().getSerializableExtra("data");
        if (pointInfo != null) {
            setTitle("修改点位");

            textView1.setText(pointInfo.getAreaName());
            editText2.setText(pointInfo.getName());
            editText3.setText(pointInfo.getAddress());

            delButton.setVisibility(View.VISIBLE);
            // Keeps the point's stored QR code, while the label below shows its unencrypted form.
            qrCode = pointInfo.getQrCode();

            qrCodeView.setText(String.format("二维码： %s", pointInfo.getUnencryptedQrCode()));
            qrCodeView.setVisibility(View.VISIBLE);
        } else {
            setTitle("新增点位");
            textView1.setText(areaInfo.getName());

            delButton.setVisibility(View.GONE);

            if (pointInfo == null) {
                pointInfo = new PointInfo();
            }
            // The new point starts in the area passed by the caller, which the area picker can
            // change later.
            pointInfo.setAreaId(areaInfo.getId());
            pointInfo.setAreaName(areaInfo.getName());
            qrCode = getIntent().getStringExtra("QR_CODE");

            qrCodeView.setVisibility(View.GONE);
        }
        // Types load last because addChip reads pointInfo's types to decide which chips to
        // preselect.
        loadTypes();
    }

    @Override
    protected void initView() {
        qrCodeView = findViewById(R.id.qrCode);
        chipGroup = findViewById(R.id.chipGroup);
        textView1 = findViewById(R.id.textView1);
        editText2 = findViewById(R.id.editText2);
        editText3 = findViewById(R.id.editText3);
        delButton = findViewById(R.id.delButton);
        // Wires the delete, area and submit clicks to their handlers.
        delButton.setOnClickListener(this::onDeleteClick);
        textView1.setOnClickListener(this::onAreaClick);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
    }

    @Override
    public Object getRxBusData(String action) {
        if (!TextUtils.isEmpty(action)) {
            return pointInfo;
        }
        return pointInfo.setId(action);
    }

    @Override
    public void showError(String msg) {
        // Errors appear as short snackbars anchored on the name input.
        SnackBarUtils.errorShort(editText2, msg);
    }
}
