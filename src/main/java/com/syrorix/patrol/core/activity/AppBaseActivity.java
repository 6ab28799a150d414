/*
 * Base screen for patrol activities, generic over the list item type T. setContentView wraps each
 * subclass layout in a shared base layout, so the toolbar and the progress helper exist only after
 * it runs; the error, empty and progress views all use them. initData loads user, department,
 * organization and permissions from the user profile service, plus the TAG extra from the opening
 * intent. subSubscribe runs a save or delete request with a blocking loading dialog. When the
 * server answers ret 200, it posts an ACTION_REFRESH event on RxBus, tagged with this screen's
 * tag, then finishes the screen.
 */
package com.syrorix.patrol.core.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;

public abstract class AppBaseActivity<T> extends SwipeBackActivity implements ILoadDataProgressView {

    /**
     * Assigned in initToolBar during setContentView; it stays null before that, so showError and
     * setDisplayHomeAsUpEnabled need setContentView to have run.
     */
    public Toolbar toolbar = null;
    /**
     * clear and addItem use this without a null check, so a subclass must assign it before
     * anything calls them.
     */
    protected CommonRVAdapter<T> mAdapter = null;
    protected ArrayList<T> data = new ArrayList<>();
    protected String deptId = "";
    protected String deptName = "";
    protected String organizationId = "";
    protected String userId = "";
    protected String userName = "";
    protected ArrayList<String> permissions = new ArrayList<>();
    protected String role = "";
    protected String filter = "";
    protected ILoadDataPresenter<T> loadDataPresenter = null;
    /**
     * Read from the opening intent in initData; it is null when the caller sent no TAG extra. It
     * travels on the refresh event so listeners can tell which screen sent it.
     */
    protected String tag = "";
    protected ProgressLayoutHelper progressLayoutHelper = null;
    /**
     * Holds at most one dialog: each show dismisses the previous one, and dismiss or done sets
     * this back to null.
     */
    private LoadingProgress loadingProgress;

    @Override
    public void markDisposable(io.reactivex.disposables.Disposable disposable) {
        super.markDisposable(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    // Places the given layout inside the shared base layout with toolbar and progress container
    @Override
    public void setContentView(int layoutResID) {
        // The base layout becomes the window content; the subclass layout is inflated after it,
        // into baseFrameLayout.
        super.setContentView(R.layout.patrol_school_base_activity_layout);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.baseFrameLayout);
        progressLayoutHelper = new ProgressLayoutHelper(frameLayout);
        initToolBar();
        // Passing the frame as root attaches the inflated views to it.
        getLayoutInflater().inflate(layoutResID, frameLayout);
    }

    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        // Swipe-back is turned off for every screen here; a subclass can turn it back on after
        // setContentView.
        setSwipeBackEnable(false);
    }

    protected void setDisplayHomeAsUpEnabled(boolean value) {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(value);
        }
        // The listener is installed even when value is false, so clicking the navigation icon
        // always closes the keyboard and finishes.
        toolbar.setNavigationOnClickListener(v -> closeKeyboardAndFinish(v));
    }

    private void closeKeyboardAndFinish(View v) {
        KeyBoardUtils.closeKeyboard(AppBaseActivity.this, getCurrentFocus());
        finish();
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    @Override
    public void addItem(Object item) {
        // The cast to T is erased at runtime, so a wrong item type fails only later, where the
        // adapter uses it as T.
        mAdapter.add((T) item);
    }

    @Override
    protected void initData() {
        super.initData();
        ServiceFactory instance = ServiceFactory.instance;
        userId = instance.userProfileService.getUserId();
        userName = instance.userProfileService.getUserName();
        deptId = instance.userProfileService.getSelectedTeacher().deptId;
        deptName = instance.userProfileService.getSelectedTeacher().deptName;
        organizationId = instance.userProfileService.getSelectedTeacher().schoolId;
        // Cleared first so that calling initData again does not duplicate permissions.
        permissions.clear();
        permissions.addAll(instance.userProfileService.getPermissions());
        tag = getIntent().getStringExtra("TAG");
    }

    protected void startActivity(Class cls, EduExtra... extras) {
        Intent intent = new Intent(AppBaseActivity.this, cls);
        // The uppercase TAG, not the tag field read in initData, is passed to the next screen.
        intent.putExtra("TAG", TAG);
        // Guards null and empty extras; the startActivityEx variants pass extras straight to
        // Stream.of.
        if (extras != null && extras.length > 0) {
            for (EduExtra extra : extras) {
                intent.putExtra(extra.key,extra.value);
            }
        }
        startActivity(intent);
    }

    protected void startActivityNoDoubleCLick(Class cls, EduExtra... extras) {
        // A detected double click returns without opening anything.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(AppBaseActivity.this, cls);
        intent.putExtra("TAG", TAG);
        if (extras != null && extras.length > 0) {
            for (EduExtra extra : extras) {
                intent.putExtra(extra.key,extra.value);
            }
        }
        startActivity(intent);
    }

    protected void startActivityEx(Class cls, String tag, Extra... extras) {
        Intent intent = new Intent(AppBaseActivity.this, cls);
        // Uses the caller's tag instead of TAG, so the next screen reports refreshes under that
        // tag.
        intent.putExtra("TAG", tag);
        Stream.of(extras).forEach(extra -> putExtra(intent,extra));
        startActivity(intent);
    }

    protected void startActivityEx(Class cls, Extra... extras) {
        Intent intent = new Intent(AppBaseActivity.this, cls);
        intent.putExtra("TAG", TAG);
        Stream.of(extras).forEach(extra -> putExtra(intent,extra));
        startActivity(intent);
    }

    private static void putExtra(Intent intent ,Extra extra){
        intent.putExtra(extra.key,extra.value);
    }

    public void showLoadingProgress(boolean isCancellable) {
        // Any dialog already shown is dismissed before the replacement is created.
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(isCancellable);
        loadingProgress.show();
    }

    public void showLoadingProgress() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }

    public void subSubscribe(Observable<Result> observable, boolean isDelete) {
        // Sends an empty delId; it is used only when isDelete is true.
        subSubscribe(observable, isDelete, "");
    }

    // On success posts a refresh event (data or deleted id) and closes the screen
    public void subSubscribe(Observable<Result> observable, boolean isDelete, String delId) {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The loading dialog is shown as soon as the subscription starts, before
                        // any response arrives.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        // A null data payload becomes "" so that getRxBusData always receives a
                        // string.
                        String data = result.getData() == null ? "" : result.getData().toString();
                        // Ret 200 succeeds; any other ret is shown as an error.
                        switch (result.getRet()) {
                            case 200:
                                // Refresh and finish run in the dismiss listener, after the dialog
                                // finishes. If no dialog is held at this point,
                                // loadingProgressDone does nothing, so the event is not posted and
                                // the screen stays open.
                                loadingProgressDone(dialog -> refreshAndFinish(isDelete, data, delId, dialog));
                                break;

                            // ret 500 and every other value other than 200 take the same path: the
                            // dialog is closed and the server message is shown.
                            case 500:
                            default:
                                loadingProgressDismiss();
                                showError(result.getMsg());
                                break;
                        }
                    }

                    private void refreshAndFinish(boolean isDelete, String data, String delId, DialogInterface dialog) {
                        // Example: a delete with delId "42" posts data null and delId "42"; a save
                        // posts getRxBusData(data) and a null delId.
                        RxBus.get().post(
                                new RxBusPostInfo()
                                        .setAction("ACTION_REFRESH")
                                        .setTag(tag)
                                        .setData(!isDelete ? getRxBusData(data) : null)
                                        .setDelId(isDelete ? delId : null));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadingProgressDismiss();
                        if (TextUtils.isEmpty(e.getMessage())) {
                            // An exception without a message gets a fixed fallback text instead of
                            // going through ExceptionHandler.
                            showError("未知错误");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hook that returns null here; a subclass overrides it to turn the response data string into
     * the object carried by the refresh event.
     */
    public Object getRxBusData(String data) {
        return null;
    }

    public void loadingProgressDismiss(DialogInterface.OnDismissListener listener) {
        // With no dialog held, the listener is never attached, so it never runs.
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener listener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    @Override
    public void loadDateCommit() {

    }

    @Override
    public void showError(String msg) {
        // Uses the toolbar as the snackbar anchor, so setContentView must have run.
        SnackBarUtils.errorShort(toolbar, msg);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        progressLayoutHelper.showEmpty(onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(String emptyContent, ProgressLayout.OnRetryListen onRetryListen) {
        progressLayoutHelper.showEmpty(emptyContent, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(String errorContent, ProgressLayout.OnRetryListen onRetryListen) {
        progressLayoutHelper.showError(errorContent, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable throwable, ProgressLayout.OnRetryListen onRetryListen) {
        // A throwable without a message shows the fixed fallback text; otherwise the helper builds
        // the error view from the throwable.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            progressLayoutHelper.showError("未知错误", onRetryListen);
        } else {
            progressLayoutHelper.showError(throwable, onRetryListen);
        }
    }

    @Override
    public void showProgress() {
        progressLayoutHelper.showProgress();
    }

    @Override
    public void showContent() {
        progressLayoutHelper.showContent();
    }

    @Override
    public void onCompleted() {

    }
}
