/*
 * Collects a remark and photos for a repair and submits them as a confirmation. Each added photo
 * is compressed on an io thread, the original file is removed, and the compressed file is
 * uploaded. On success its URL is added to the repair's confirm photos with action "a". Deleting a
 * photo marks matching entries "d". Submit copies only entries that have an action into a new
 * RepairConfirmDTO, checks the remark and photo count, and posts it. getRxBusData then rebuilds a
 * ConfirmInfo from that DTO.
 */
package com.syrorix.patrol.view.activity.weixiu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.ConfirmInfo;
import com.syrorix.patrol.core.model.PhotoInfo;
import com.syrorix.patrol.core.model.RepairConfirmDTO;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;

public class RepairConfirmActivity extends AppBaseActivity {

    private EditText editText;
    private NetPhotoView netPhotoView;

    /**
     * Read from the "DATA" extra, and given an empty ConfirmInfo if it has none. Its confirm photo
     * list collects the "a" and "d" marks.
     */
    private RepairInfo repairInfo;
    /**
     * Rebuilt at each submit. It is null until the first submit, and getRxBusData reads it.
     */
    private RepairConfirmDTO dto;

    /**
     * Returns the compressed file for the photo's path. A thrown exception reaches onError through
     * fromCallable.
     */
    private File compressPhoto(NetPhotoInfo netPhotoInfo) throws Exception {
        Luban.Builder launch = Luban.with(this);
        launch.load(netPhotoInfo.getFilePath());
        return launch.get(netPhotoInfo.getFilePath());
    }


    /**
     * Deletes the original capture, unless the compressor returned that same file, and records the
     * compressed file in tempFile[0], so the observer can delete it after the upload. The array is
     * used because the lambda needs an effectively final holder.
     */
    private static ObservableSource uploadPhoto(NetPhotoInfo netPhotoInfo, File[] tempFile, File file) throws Exception {
        File old = new File(netPhotoInfo.getFilePath());
        if (old.exists() && !old.getAbsolutePath().equals(file.getAbsolutePath())) old.delete();
        tempFile[0] = file;
        Map<String, String> filePartMap = new HashMap<>();
        filePartMap.put("bucket", "patrol");
        return RetrofitClient.getInstance().upload("file-server/upload", new File[]{file}, filePartMap, null);
    }

    /**
     * A one-slot holder for the compressed file. It stays null if compression fails before
     * uploadPhoto runs.
     */
    private void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
        File[] tempFile = new File[1];
        Observable.fromCallable(() -> compressPhoto(netPhotoInfo))
                .flatMap(file -> uploadPhoto(netPhotoInfo, tempFile, file))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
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
                // With ret 200 the data is the uploaded file's URL. The photo is added to the view
                // and recorded with action "a" only then.
                if (result.getRet() == 200) {
                    String url = (String) result.getData();
                    callBack.addPhoto(netPhotoInfo.setHasPhoto(true).setPhotoUrl(url));
                    repairInfo.getConfirm().getPhotos().add(new PhotoInfo().setUrl(url).setAction("a"));
                } else {
                    showError(result.getMsg());
                }

                // The slot is set before the upload starts, so here it holds the compressed file,
                // which is deleted whatever the ret was.
                for (File file : tempFile) {
                    file.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingProgressDismiss();
                e.printStackTrace();
                // Exceptions without a message get a generic text instead of going through
                // ExceptionHandler.
                if (e.getMessage() == null) {
                    showError("未知异常");
                } else {
                    showError(ExceptionHandler.handle(e));
                }
                // 压缩失败时还没有临时文件
                for (File file : tempFile) {
                    if (file != null) {
                        file.delete();
                    }
                }
            }
        });
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Marks every confirm photo whose URL matches, ignoring case, as "d", so a photo uploaded
     * earlier is sent as deleted. The view removes the photo even when nothing matches.
     */
    private void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
        for (PhotoInfo info : repairInfo.getConfirm().getPhotos()) {
            if (netPhotoInfo.getPhotoUrl().equalsIgnoreCase(info.getUrl())) {
                info.setAction("d");
            }
        }
        callBack.deletePhoto(netPhotoInfo);
    }

    /**
     * Photos without an action are left out of the DTO. dto is replaced at each call, before the
     * checks below.
     */
    private void submit() {
        dto = new RepairConfirmDTO();
        for (PhotoInfo info : repairInfo.getConfirm().getPhotos()) {
            if (!TextUtils.isEmpty(info.getAction()))
                dto.getPhotos().add(info);
        }

        dto.setRepairId(repairInfo.getId());
        dto.setRemark(editText.getText().toString().trim());
        if (TextUtils.isEmpty(dto.getRemark())) {
            showError("请输入备注");
            return;
        }
        // Counts the photos shown in the view, not the entries in the DTO.
        if (netPhotoView.getPhotoSize() == 0) {
            showError("请拍摄照片");
            return;
        }
        dto.setCreateBy(userId);
        dto.setDepartmentId(deptId);
        dto.setOrganizationId(organizationId);

        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addRepairConfirm(dto), false);
    }

    /**
     * 只用来存数据，并不请求网络
     */
    @Override
    public Object getRxBusData(String tag) {
        // Returns null before the first submit. Otherwise it returns the last DTO's remark and
        // photos with the current user name and time.
        if (dto == null) return null;
        return new ConfirmInfo().setCreateByName(userName).setCreateTime(new Date()).setPhotos(dto.getPhotos()).setRemark(dto.getRemark());
    }

    @Override
    protected void initData() {
        super.initData();
        repairInfo = (RepairInfo) getIntent().getSerializableExtra("DATA");
        if (repairInfo == null) {
            finish();
            return;
        }
        if (repairInfo.getConfirm() == null) {
            repairInfo.setConfirm(new ConfirmInfo());
        }
    }

    @Override
    protected void initView() {
        editText = findViewById(R.id.editText);
        netPhotoView = findViewById(R.id.netPhotoView);

        // The view starts empty even if the confirm already holds photos.
        netPhotoView.setPhotoInfos(new ArrayList<>());
        netPhotoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
                RepairConfirmActivity.this.addPhoto(netPhotoInfo, callBack);
            }

            @Override
            public void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                RepairConfirmActivity.this.deletePhoto(netPhotoInfo, callBack);
            }
        });

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to netPhotoView.
        netPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维修处理");
        setContentView(R.layout.patrol_activity_repair_confirm);
        // initView runs before initData. The listeners read repairInfo only on user actions, and
        // if initData finishes for a missing extra, the views are already bound.
        initView();
        initData();
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar anchored to the remark field.
        SnackBarUtils.errorShort(editText, msg);
    }
}
