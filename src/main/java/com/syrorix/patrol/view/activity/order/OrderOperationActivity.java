/*
 * Lets the user act on an order's current task, either rejecting it when opened with the bohui
 * extra or completing its handle or confirm step, with a remark and photos. Photos are compressed
 * and uploaded on a background thread, and their server paths are collected in photos, which
 * submit sends with the request. The step comes from the order's first task. That task sets the
 * button and title in initData and decides both the validation and the endpoint in submit.
 * initView must run before initData, because initData writes to subButton.
 */
package com.syrorix.patrol.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderNodeInfo;
import com.syrorix.patrol.core.model.OrderOperationDTO;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.DoubleClickUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class OrderOperationActivity extends AppBaseActivity {
    /**
     * Server paths of uploaded photos, in upload order. A path is added when an upload succeeds
     * and removed by URL when its photo is deleted.
     */
    private final List<String> photos = new ArrayList<>();
    private EditText remark;
    private MaterialButton subButton;
    /**
     * True when the screen is opened to reject. Read from the bohui intent extra, with false as
     * the default.
     */
    private boolean bohui;
    private OrderInfo orderInfo;

    @Override
    protected void initData() {
        super.initData();
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");
        bohui = getIntent().getBooleanExtra("bohui", false);
        // Without an order, the button and title keep their layout defaults.
        if (orderInfo == null) return;
        if (bohui) {
            subButton.setText("驳回");
            setTitle("驳回");
        } else {
            // An order with no tasks falls back to an empty node, so the button and title get that
            // node's activity name.
            String activityName = Stream.of(orderInfo.getTasks()).findFirst().orElse(new OrderNodeInfo()).getActivityName();
            subButton.setText(activityName);
            setTitle(activityName);
        }

    }

    @Override
    protected void initView() {
        remark = (EditText) findViewById(R.id.remark);
        subButton = (MaterialButton) findViewById(R.id.subButton);
        netPhotoView = findViewById(R.id.netPhotoView);
        subButton = findViewById(R.id.subButton);
        subButton.setOnClickListener(this::onSubButtonClick);
        // Adding and deleting photos are routed to this activity, so the upload and the photos
        // list stay in step with what the view shows.
        netPhotoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack netPhotoAddCallBack) {
                OrderOperationActivity.this.addPhoto(netPhotoInfo, netPhotoAddCallBack);
            }

            @Override
            public void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack netPhotoDeleteCallBack) {
                OrderOperationActivity.this.deletePhoto(netPhotoInfo, netPhotoDeleteCallBack);
            }
        });
    }

    private void onSubButtonClick(View v) {
        submit();
    }

    private void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack netPhotoDeleteCallBack) {
        // Removal by URL matches the server path stored in photos after upload.
        netPhotoDeleteCallBack.deletePhoto(netPhotoInfo);
        photos.remove(netPhotoInfo.getPhotoUrl());
    }

    private NetPhotoView netPhotoView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the photo view.
        netPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    private void addPhoto(NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
        // One-slot holder for the compressed file. uploadPhoto fills it on the io thread so the
        // observer can delete the file afterwards.
        File[] tempFiles = new File[1];
        // Compression and upload both run on the io scheduler, and the result is delivered on the
        // main thread.
        Observable.fromCallable(() -> compressPhoto(info)).flatMap(file -> uploadPhoto(info, tempFiles, file)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        loadingProgressDismiss();
                        // On ret 200 the returned data is taken as the stored path. The view
                        // receives the photo with that URL, and the path is kept for submit.
                        if (result.getRet() == 200) {
                            String path = (String) result.getData();
                            callBack.addPhoto(info.setHasPhoto(true).setPhotoUrl(path));
                            photos.add(path);
                        } else {
                            showError(result.getMsg());
                        }
                        // The compressed file is no longer needed once the upload has answered.
                        for (File file : tempFiles) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        e.printStackTrace();
                        // A throwable without a message gets a generic text. Any other throwable
                        // is turned into a message by ExceptionHandler.
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        // the compressed file is missing when compression itself failed
                        for (File file : tempFiles) {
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

    /**
     * Marks the original picture file for deletion when the VM exits and records the compressed
     * file for cleanup. Only the compressed file is uploaded, to the file-server upload path with
     * a bucket header.
     */
    private static ObservableSource uploadPhoto(NetPhotoInfo info, File[] tempFiles, File file) throws Exception {
        File tempFile;
        tempFile = new File(info.getFilePath());
        if (tempFile.exists()) {
            tempFile.deleteOnExit();
        }

        File[] files = new File[]{file};
        tempFiles[0] = file;
        Map<String, String> headers = new HashMap<>();
        headers.put("bucket", "patrol");

        return RetrofitClient.getInstance()
                .upload("file-server/upload",
                        files,
                        headers,
                        null);
    }

    /**
     * Runs synchronously on the calling thread, here the io scheduler, and returns Luban's
     * compressed copy of the picture at the photo's file path.
     */
    private File compressPhoto(NetPhotoInfo info) throws Exception {
        Luban.Builder builder = Luban.with(this);
        builder.load(info.getFilePath());
        File file = builder.get(info.getFilePath());
        return file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_operation);
        // initView must come first, because initData sets text on subButton.
        initView();
        initData();
    }

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) return;
        OrderOperationDTO dto = new OrderOperationDTO();
        // An order with no tasks falls back to an empty node whose activity id matches neither
        // step.
        OrderNodeInfo taskInfo = Stream.of(orderInfo.getTasks()).findFirst()
                .orElse(new OrderNodeInfo());
        String activityId = taskInfo.getActivityId();
        // Rejecting and the handle step both require a remark. The handle step also requires at
        // least one uploaded photo.
        if (bohui || "handle".equals(activityId)) {
            if (TextUtils.isEmpty(remark.getText().toString())) {
                showError("请输入备注");
                return;
            }
        }
        if ("handle".equals(activityId)) {
            if (photos.size() == 0) {
                showError("请拍摄照片");
                return;
            }
        }
        dto.setOrderId(orderInfo.getId());
        // The result is N when rejecting and Y otherwise.
        dto.setResult(bohui ? "N" : "Y");
        dto.setUserId(userId);
        dto.setPhotos(photos);
        dto.setComment(remark.getText().toString());
        dto.setTaskId(taskInfo.getId());
        // Only the handle and confirm steps send a request. Any other activity id passes
        // validation and sends nothing. A rejection goes to the same endpoint as its step, with
        // result N.
        if ("handle".equals(activityId)) {
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).chuli(dto), false);
        } else if ("confirm".equals(activityId)) {
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).queren(dto), false);
        }
    }
}
