/*
 * Shows the check targets of the patrol point found by a QR code, lets the user flag targets as
 * abnormal with a remark and photos, and submits them. The QR code comes from the intent. An
 * optional patrol record under "data" switches the screen to read-only viewing, pre-fills
 * exceptions through addItem and enables a delete menu. loadData resolves the point, then fetches
 * its targets and adds each through addItem, and loadDateCommit then appends an "其他" entry.
 * Adapter rows write edits straight into their TargetInfo, so submit reads this.data to build the
 * request, and photos are compressed and uploaded before their URLs join a target.
 */
package com.syrorix.patrol.view.activity.jiancha;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolDTO;
import com.syrorix.patrol.core.model.PatrolExceptionInfo;
import com.syrorix.patrol.core.model.PatrolInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import top.zibin.luban.Luban;

/**
 * Each row of data is a TargetInfo. Whether pi is non-null decides read-only mode in binding, in
 * the menu and in initData.
 */
public class CheckActivity extends AppBaseActivity<TargetInfo> {
    /**
     * Set by checkPoints before any target rows arrive, and read by onNext to fill the header.
     */
    private PointInfo pointInfo;
    /**
     * Existing patrol record passed in as "data", or null when recording a new check.
     */
    private PatrolInfo pi;
    private String qrCode;
    private TextView name;
    private TextView area;
    private TextView address;
    private RecyclerView recyclerView;

    /**
     * Every NetPhotoView the adapter has bound, kept so onActivityResult can reach whichever view
     * started a photo request. A Set keeps a recycled view from being stored twice.
     */
    private final Set<NetPhotoView> photoViews = new HashSet<>();

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Positive-button handler of the delete dialog. It sends the id of pi and is only reachable
     * through the menu that exists when pi is present.
     */
    private void deleteRecord(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                .deletePatrol(pi.getId()), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.patrol_activity_check);
        setTitle("巡检项");

        // initView must run first because it creates mAdapter, which loadData and addItem fill.
        initView();
        initData();
    }


    @Override
    public void loadDateCommit() {
        // Appends the catch-all target with id "-1" only when data lacks one, so a reload through
        // retry does not add a second entry.
        boolean hasOther = true;

        for (TargetInfo datum : this.data) {
            if ("-1".equalsIgnoreCase(datum.getId())) {
                hasOther = false;
            }
        }
        if (hasOther) {
            addItem(new TargetInfo().setId("-1").setName("其他"));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        qrCode = getIntent().getStringExtra("qrCode");
        pi = (PatrolInfo) getIntent().getSerializableExtra("data");
        // Without a QR code nothing can be loaded, so the screen closes. finish does not end this
        // method, hence the return.
        if (TextUtils.isEmpty(qrCode)) {
            finish();
            return;
        }

        loadData();
        // A saved record is only viewed, so the linearLayout block is hidden.
        if (pi != null) {
            findViewById(R.id.linearLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void addItem(Object t) {
        TargetInfo item = (TargetInfo) t;

        // For a saved record, the item takes the remark and photos of the first exception whose
        // target id matches, so the row binds as abnormal. For example, a target with id 7 and
        // exceptions for targets 3 and 7 takes the second entry's data. Items with no match keep
        // their defaults.
        if (pi != null) {

            for (PatrolExceptionInfo exInfo : pi.getExceptions()) {
                if (item.getId().equals(exInfo.getTargetId())) {
                    item.setException(true);
                    item.setExceptionRemark(exInfo.getRemark());
                    item.setPhotos(exInfo.getPhotos());
                    break;
                }
            }
        }

        mAdapter.add(item);
    }

    @Override
    protected void initView() {
        name = findViewById(R.id.name);
        area = findViewById(R.id.area);
        address = findViewById(R.id.address);
        recyclerView = findViewById(R.id.recyclerView);

        // Binds each row from its TargetInfo and writes user edits back into it. Rows are
        // recycled, so each bind replaces the listeners set by the previous one.
        mAdapter = new CommonRVAdapter<TargetInfo>(this, data, R.layout.patrol_activity_patrol_target_item) {

            @Override
            public void convert(int position, final CommonRVViewHolder holder, final TargetInfo item) {
                // An empty name shows as the catch-all label.
                holder.setText(R.id.name, TextUtils.isEmpty(item.getName()) ? "其他" : item.getName());

                final EditText remark = (EditText) holder.getView(R.id.remark);

                // The watcher from the previous bind is kept in the tag and removed before
                // setText. Otherwise setText on a recycled view would write this item's remark
                // into the item the view showed before.
                Object tag = remark.getTag();
                if (tag != null) {
                    remark.removeTextChangedListener((TextWatcher) tag);
                }

                remark.setText(item.getExceptionRemark());

                TextWatcher tw = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps the model current on every keystroke, and this stored text is what
                        // submit validates.
                        item.setExceptionRemark(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                remark.addTextChangedListener(tw);
                remark.setTag(tw);

                NetPhotoView photoView = (NetPhotoView) holder.getView(R.id.netPhotoView);

                photoViews.add(photoView);
                // Saved photo URLs become display entries already marked as holding a photo.
                photoView.setPhotoInfos(
                        Stream.of(item.getPhotos())
                                .map(s -> buildPhotoInfo(s)).toList()
                );
                photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
                    @Override
                    public void addPhoto(NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
                        CheckActivity.this.addPhoto(info, callBack, item);
                    }

                    @Override
                    public void deletePhoto(NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                        CheckActivity.this.deletePhoto(info, callBack, item);
                    }
                });
                SwitchCompat normal = (SwitchCompat) holder.getView(R.id.normal);
                // A checked switch means abnormal: it mirrors isException, not normality.
                normal.setChecked(item.isException());

                // Viewing a saved record disables every editing control in the row.
                if(pi!=null){
                    normal.setEnabled(false);
                    photoView.setEnabled(false);
                    remark.setEnabled(false);
                }

                // Abnormal rows show the remark and photo area. Focus and keyboard changes apply
                // only when editing a new check.
                if (item.isException()) {
                    holder.setVisibility(R.id.linearLayout, View.VISIBLE);
                    if (pi == null) {
                        remark.requestFocus();
                    }
                } else {
                    if (pi == null) {
                        KeyBoardUtils.closeKeyboard(CheckActivity.this, remark);
                    }
                    holder.setVisibility(R.id.linearLayout, View.GONE);
                }

                if (pi == null) {
                    normal.setOnClickListener(view -> toggleException(item, holder, remark, view));
                } else {
                    normal.setOnClickListener(null);
                }

            }

            // Flips the item's flag and updates this row's views directly rather than rebinding.
            // The keyboard opens on the remark when the row becomes abnormal and closes when it
            // returns to normal.
            private void toggleException(TargetInfo item, CommonRVViewHolder holder, EditText remark, View view) {
                item.setException(!item.isException());

                if (item.isException()) {
                    holder.setVisibility(R.id.linearLayout, View.VISIBLE);
                    remark.requestFocus();
                    KeyBoardUtils.openKeyboard(CheckActivity.this, remark);
                } else {
                    KeyBoardUtils.closeKeyboard(CheckActivity.this, remark);
                    holder.setVisibility(R.id.linearLayout, View.GONE);
                }
            }

            private NetPhotoInfo buildPhotoInfo(String url) {
                return new NetPhotoInfo().setHasPhoto(true).setPhotoUrl(url);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.subButton).setOnClickListener(view -> onSubmitClick(view));
    }

    /**
     * An empty-state request carrying only a retry listener does nothing here. checkPoints uses
     * the overload that also takes a message.
     */
    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListener) {
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    // Keeps the first point returned for the QR code; shows the empty layout and stops the chain otherwise
    private boolean checkPoints(Result result) throws Exception {
        // A 500 result shows the server message as the empty state with a retry. Returning false
        // drops the result, so pointTargets is never requested.
        if (result.getRet() == 500) {
            showProgressLayoutEmpty(result.getMsg(), () -> loadData());
            return false;
        }
        // Only the first point in the data list is used. An empty list asks the user to add the
        // point first.
        Optional optional = Stream.of((Iterable) result.getData()).findFirst();
        if (optional.isEmpty()) {
            showProgressLayoutEmpty("请先添加该点位", () -> loadData());
            return false;
        }
        pointInfo = (PointInfo) optional.get();
        return true;
    }

    private void loadData() {
        // Threads alternate. The point request runs on io, and checkPoints runs on the main thread
        // because it may change the layout and sets pointInfo. The targets request goes back to
        // io, and the observer updates views on the main thread. A filtered-out result completes
        // the chain without onNext, so onComplete still calls loadDateCommit.
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .points(qrCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(result -> checkPoints(result))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(result -> loadPointTargets(result))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TargetInfo>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every target has been added, so the catch-all entry lands
                        // last.
                        loadDateCommit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> retryFromError());
                    }

                    private void retryFromError() {
                        loadData();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TargetInfo>> result) {
                        name.setText(pointInfo.getName());
                        area.setText(pointInfo.getAreaName());
                        address.setText(pointInfo.getAddress());
                        // 404 is handled like 200: content is shown, and rows are added only when
                        // data is non-null.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            showContent();
                            if (result.getData() != null) {
                                Stream.of(result.getData()).forEach(CheckActivity.this::addItem);
                            }
                        } else {
                            showProgressLayoutError(result.getMsg(), () -> retryFromResult());
                        }
                    }

                    private void retryFromResult() {
                        loadData();
                    }

                });
    }

    /**
     * The incoming result only triggers this request; targets are looked up by the same QR code.
     */
    private ObservableSource loadPointTargets(Result result) throws Exception {
        return RetrofitClient.getInstance().create(PatrolApiService.class).pointTargets(qrCode);
    }

    /**
     * Luban compresses the captured image synchronously. This runs inside fromCallable on the io
     * scheduler.
     */
    private File compressPhoto(NetPhotoInfo photoInfo) throws Exception {
        Luban.Builder b = Luban.with(CheckActivity.this);
        b.load(photoInfo.getFilePath());
        return b.get(photoInfo.getFilePath());
    }

    private static ObservableSource uploadPhoto(NetPhotoInfo photoInfo, File[] tempFile, File file) throws Exception {
        // The original capture is only marked for deletion at process exit. The compressed file
        // goes into tempFile so the observer can delete it once the upload ends.
        File originFile = new File(photoInfo.getFilePath());
        if (originFile.exists()) {
            originFile.deleteOnExit();
        }
        tempFile[0] = file;

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bucket", "patrol");

        // Uploads to the patrol bucket. addPhoto reads the result's data as the stored file URL.
        return RetrofitClient.getInstance().upload("file-server/upload", new File[]{file}, paramMap, null);
    }

    private void addPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack addCallBack, TargetInfo item) {
        // Single-slot array through which the lambda hands the compressed file to the observer. It
        // stays null if compression fails, which is why onError checks each entry.
        final File[] tempFile = new File[1];
        Observable.fromCallable(() -> compressPhoto(photoInfo))
                .flatMap(file -> uploadPhoto(photoInfo, tempFile, file))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        loadingProgressDismiss();
                        // On success, the URL goes both to the view, through the callback, and
                        // into the item's photo list that submit checks.
                        if (result.getRet() == 200) {
                            String uploadedPhotoUrl = (String) result.getData();
                            addCallBack.addPhoto(photoInfo.setHasPhoto(true).setPhotoUrl(uploadedPhotoUrl));
                            item.getPhotos().add(uploadedPhotoUrl);
                        } else {
                            showError(result.getMsg());
                        }
                        // The compressed copy is deleted whatever the server returned.
                        for (File file : tempFile) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        e.printStackTrace();
                        // An error without a message gets a generic text instead of passing
                        // through ExceptionHandler.
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        for (File file : tempFile) {
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void deletePhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack deleteCallBack, TargetInfo item) {
        // Removes the URL from the item so submit no longer sends it, then lets the view drop the
        // photo.
        item.getPhotos().remove(photoInfo.getPhotoUrl());
        deleteCallBack.deletePhoto(photoInfo);
    }

    /**
     * Only abnormal targets are checked and sent. Each needs a non-empty remark and at least one
     * photo, and the first failing target stops submission with a message naming it. If no target
     * is abnormal, the request goes out with no exception entries added.
     */
    private void submit() {
        PatrolDTO patrolDTO = new PatrolDTO();
        patrolDTO.setQrCode(this.qrCode);
        patrolDTO.setUserId(userId);
        patrolDTO.setDepartmentId(deptId);

        for (TargetInfo datum : this.data) {
            if (!datum.isException()) {
                continue;
            }
            if (TextUtils.isEmpty(datum.getExceptionRemark())) {
                showError(String.format(Locale.CHINA, "请描述%s的异常信息", datum.getName()));
                return;
            }

            if (datum.getPhotos().size() == 0) {
                showError(String.format(Locale.CHINA, "请拍摄%s的照片", datum.getName()));
                return;
            }
            patrolDTO.getExceptions().add(
                    new PatrolDTO.ExceptionDTO()
                            .setTargetId(datum.getId())
                            .setRemark(datum.getExceptionRemark())
                            .setPhotos(datum.getPhotos())
            );
        }
        patrolDTO.setOrganizationId(this.organizationId);
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                .addCheck(patrolDTO), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu exists only for a saved record.
        if (pi != null) {
            getMenuInflater().inflate(R.menu.patrol_menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // A rapid repeat tap is ignored so that only one dialog opens.
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("删除巡检记录");
            builder.setPositiveButton("删除", (dialog1, which1) -> deleteRecord(dialog1, which1));
            builder.setNegativeButton("取消", null);
            builder.setCancelable(true);
            builder.show();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every bound photo view receives the result together with its request code.
        for (NetPhotoView photoView : photoViews) {
            photoView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
