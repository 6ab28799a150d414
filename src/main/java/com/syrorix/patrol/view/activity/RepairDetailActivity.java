/*
 * Shows one repair record, passed in the launching intent under "DATA", and lets the user confirm
 * it after scanning the right point's QR code. onCreate inflates the layout and runs initView
 * before initData, because initData fills the views and adapters that initView looks up and
 * builds. Whether the record counts as handled depends on whether it carries a confirmation with a
 * non-empty id. A handled record shows the confirmation card and its photos; an unhandled one
 * shows the submit button instead. The submit button opens a scanner, and a matching scan opens
 * RepairConfirmActivity. Its result arrives later through RxBus and is shown in place, or else the
 * screen closes.
 */
package com.syrorix.patrol.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.ConfirmInfo;
import com.syrorix.patrol.core.model.PhotoInfo;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmActivity;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Objects;

public class RepairDetailActivity extends AppBaseActivity {
    private ChipGroup chipGroup;
    private TextView type, remark, status, name, phoneNumber, time;
    private View cardView, line;
    private ImageView imageView;
    private TextView chuliren, chulineirong, chulishijian, chulirenPhoneNumber;
    private MaterialButton subButton;
    /**
     * Set once from the intent, then given its confirmation when a refresh event carries a
     * ConfirmInfo, so later scans and events see the updated record.
     */
    private RepairInfo repairInfo;
    /**
     * Both adapters are created in initView over the two lists below; their openImage handlers
     * read those same lists, so the lists stay the single source for what the viewer pages
     * through.
     */
    protected CommonRVAdapter<String> repairAdapter = null;
    protected CommonRVAdapter<String> repairConfirmAdapter = null;
    protected ArrayList<String> repairData = new ArrayList<>();
    protected ArrayList<String> repairConfirmData = new ArrayList<>();

    /**
     * Builds a display-only chip: checked but disabled so it cannot be toggled, with no check or
     * close icon. Its height is 36dp, converted to pixels for the layout params.
     */
    private void addChip(String name) {
        Chip chip = new Chip(RepairDetailActivity.this);
        chip.setText(name);
        chip.setChecked(true);
        chip.setEnabled(false);
        chip.setLayoutParams(new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 36)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        chip.setChipStartPadding(0);
        chip.setChipEndPadding(0);
        // The chip is added to the group before being checked by its id, so the group can find it.
        chipGroup.addView(chip);
        chipGroup.check(chip.getId());
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a record there is nothing to show, so the activity closes and returns before
        // touching any view.
        repairInfo = (RepairInfo) getIntent().getSerializableExtra("DATA");
        if (repairInfo == null) {
            finish();
            return;
        }
        // An empty target list hides the chip group entirely; otherwise each target's name becomes
        // one chip.
        if (repairInfo.getTargets().size() == 0) {
            chipGroup.setVisibility(View.GONE);
        } else {
            chipGroup.setVisibility(View.VISIBLE);
            for (TargetInfo targetInfo : repairInfo.getTargets()) {
                addChip(targetInfo.getName());
            }
        }
        type.setText(repairInfo.getTypeName());
        remark.setText(repairInfo.getRemark());
        // A record counts as unhandled when it has no confirmation or the confirmation id is
        // empty; both cases take this branch.
        if (repairInfo.getConfirm() == null || TextUtils.isEmpty(repairInfo.getConfirm().getId())) {
            // The two recognised level literals are shown as the status text with their own
            // background colour. Any other level, including null, falls back to a fixed pending
            // label with the same background as the first level.
            if ("普通".equals(repairInfo.getLevel())) {
                status.setText(repairInfo.getLevel());
                status.setBackgroundResource(R.color.patrol_tp_status_not_active);
            } else if ("紧急".equals(repairInfo.getLevel())) {
                status.setText(repairInfo.getLevel());
                status.setBackgroundResource(R.color.patrol_tp_status_refuse);
            } else {
                status.setText("待处理");
                status.setBackgroundResource(R.color.patrol_tp_status_not_active);
            }
            // While unhandled, the confirmation card, its divider and its image are hidden and
            // only the submit button is offered.
            cardView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            subButton.setVisibility(View.VISIBLE);
        } else {
            status.setText("已处理");
            status.setBackgroundResource(R.color.patrol_tp_status_ok);
            cardView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // From here to the photo loop this mirrors the refresh handler in onCreate, so a
            // change to how a confirmation is displayed must be made in both places.
            chuliren.setText(String.format("%s", repairInfo.getConfirm().getCreateByName()));
            chulineirong.setText(repairInfo.getConfirm().getRemark());
            // The time text joins AppUtil's date string with a 24-hour HH:mm clock, for example a
            // creation time at 14:05 ends in "14:05".
            chulishijian.setText(String.format("%s %s", AppUtil.getDateStr(repairInfo.getConfirm().getCreateTime()),
                    DateFormat.format("HH:mm", repairInfo.getConfirm().getCreateTime()).toString()));
            chulirenPhoneNumber.setText(repairInfo.getConfirm().getCreateByPhoneNumber());
            subButton.setVisibility(View.GONE);
            // Each confirmation photo URL is handed to the confirm adapter; getPhotos must not be
            // null here.
            for (PhotoInfo photoInfo : repairInfo.getConfirm().getPhotos()) {
                repairConfirmAdapter.add(photoInfo.getUrl());
            }
        }
        // Reporter name, phone, time and photos are filled for both handled and unhandled records.
        name.setText(repairInfo.getCreateByName());
        phoneNumber.setText(repairInfo.getCreateByPhoneNumber());
        time.setText(String.format("%s %s", AppUtil.getDateStr(repairInfo.getCreateTime()),
                DateFormat.format("HH:mm", repairInfo.getCreateTime()).toString()));
        for (PhotoInfo photoInfo : repairInfo.getPhotos()) {
            repairAdapter.add(photoInfo.getUrl());
        }
    }

    @Override
    protected void initView() {
        chipGroup = findViewById(R.id.chipGroup);
        type = findViewById(R.id.type);
        remark = findViewById(R.id.remark);
        status = findViewById(R.id.status);
        name = findViewById(R.id.name);
        phoneNumber = findViewById(R.id.phoneNumber);
        time = findViewById(R.id.time);
        cardView = findViewById(R.id.cardView);
        line = findViewById(R.id.line);
        imageView = findViewById(R.id.imageView);
        chuliren = findViewById(R.id.chuliren);
        chulineirong = findViewById(R.id.chulineirong);
        chulishijian = findViewById(R.id.chulishijian);
        chulirenPhoneNumber = findViewById(R.id.chulirenPhoneNumber);
        RecyclerView repairPhotos = findViewById(R.id.repairPhotos);
        RecyclerView repairConfirmPhotos = findViewById(R.id.repairConfirmPhotos);

        subButton = findViewById(R.id.subButton);
        // The method reference routes taps to startScan, which owns the double-click guard.
        subButton.setOnClickListener(this::startScan);

        repairAdapter = new CommonRVAdapter<String>(this, repairData, R.layout.patrol_activity_repair_detail_photo_item) {

            // Skips rapid repeat taps, then opens the viewer at the tapped index with every URL in
            // the list, so the viewer can page across all photos.
            private void openImage(int position, View view) {
                if (DoubleClickUtils.isDoubleClick()) return;
                ImageActivity.newInstance(RepairDetailActivity.this, position, repairData.toArray(new String[0]));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, String itemData) {
                // Loads the URL into the item's image view, centre-cropping when possible and
                // showing the base error drawable if loading fails.
                Glide.with(RepairDetailActivity.this).load(itemData)
                        .apply(new RequestOptions().optionalCenterCrop())
                        .error(R.drawable.base_ic_img_load_error)
                        .into((ImageView) holder.getView(R.id.imageView));
                // The listener captures the position given to convert, so the viewer opens at the
                // index the row was bound with.
                holder.setOnClickListener(view -> openImage(position, view));
            }
        };

        // Same behaviour as repairAdapter but over the confirmation photos, so each viewer pages
        // only through its own list.
        repairConfirmAdapter = new CommonRVAdapter<String>(this, repairConfirmData, R.layout.patrol_activity_repair_detail_photo_item) {

            private void openImage(int position, View view) {
                if (DoubleClickUtils.isDoubleClick()) return;
                ImageActivity.newInstance(RepairDetailActivity.this, position, repairConfirmData.toArray(new String[0]));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, String itemData) {
                Glide.with(RepairDetailActivity.this).load(itemData)
                        .apply(new RequestOptions().optionalCenterCrop())
                        .error(R.drawable.base_ic_img_load_error)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(view -> openImage(position, view));
            }
        };

        // Both photo strips scroll horizontally, not reversed.
        repairPhotos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        repairConfirmPhotos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        repairPhotos.setAdapter(repairAdapter);
        repairConfirmPhotos.setAdapter(repairConfirmAdapter);

    }

    /**
     * Guards against repeated taps, then launches the scanner with request code 10080, the value
     * onActivityResult checks.
     */
    private void startScan(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityForResult(new Intent(this, CaptureActivity.class), 10080);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scanner's request code is handled; a cancelled scan
        // does nothing.
        if (requestCode == 10080) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("ENCODE_DATA");
                // AppUtil extracts the point code from the raw scan text; an empty result means
                // the scan was not a point code at all.
                String qrCode = AppUtil.getPointCode(result);
                if (TextUtils.isEmpty(qrCode)) {
                    showError("请扫描点位二维码");
                    return;
                }
                // Objects.equals allows either side to be null. A valid point code that belongs to
                // another point gets an error naming the expected point.
                if (!Objects.equals(qrCode, repairInfo.getPoint().getUnencryptedQrCode())) {
                    showError(String.format("请扫描%s的二维码", repairInfo.getPoint().getName()));
                    return;
                }
                // The activity's TAG is passed along so RepairConfirmActivity can address its
                // refresh event back to this screen.
                Intent mIntent = new Intent(this, RepairConfirmActivity.class);
                mIntent.putExtra("TAG", TAG);
                mIntent.putExtra("DATA", repairInfo);
                startActivity(mIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_detail);
        setTitle("维修详情");
        initView();
        initData();
        // Listens for RxBusPostInfo events off the main thread and handles them on the main
        // thread. markDisposable hands the subscription to the base class.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Both the tag and the action are compared ignoring case, and events
                            // for other screens are ignored.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                // Before updating itself, the screen forwards a refresh event
                                // under its tag value for other subscribers.
                                RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_REFRESH"));
                                // A ConfirmInfo payload marks the record handled and fills the
                                // confirmation card without reloading. Any other payload closes
                                // the screen.
                                if (rxBusPostInfo.getData() instanceof ConfirmInfo) {
                                    repairInfo.setConfirm((ConfirmInfo) rxBusPostInfo.getData());
                                    status.setText("已处理");
                                    status.setBackgroundResource(R.color.patrol_tp_status_ok);
                                    cardView.setVisibility(View.VISIBLE);
                                    line.setVisibility(View.VISIBLE);
                                    imageView.setVisibility(View.VISIBLE);
                                    chuliren.setText(String.format("%s", repairInfo.getConfirm().getCreateByName()));
                                    chulineirong.setText(repairInfo.getConfirm().getRemark());
                                    chulishijian.setText(String.format("%s %s", AppUtil.getDateStr(repairInfo.getConfirm().getCreateTime()),
                                            DateFormat.format("HH:mm", repairInfo.getConfirm().getCreateTime()).toString()));
                                    chulirenPhoneNumber.setText(repairInfo.getConfirm().getCreateByPhoneNumber());
                                    subButton.setVisibility(View.GONE);
                                    for (PhotoInfo photoInfo : repairInfo.getConfirm().getPhotos()) {
                                        repairConfirmAdapter.add(photoInfo.getUrl());
                                    }
                                } else finish();
                            }
                        } catch (Exception e) {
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
     * Errors appear as a short snackbar anchored to the type text view, which initView has already
     * looked up.
     */
    @Override
    public void showError(String error) {
        SnackBarUtils.errorShort(type, error);
    }


}
