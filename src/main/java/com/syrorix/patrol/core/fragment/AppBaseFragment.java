/*
 * A generic base fragment that joins the progress-layout fragment to the ILoadDataProgressView
 * callbacks. On view creation it runs the subclass's initView and then initData, which copies the
 * signed-in user's id, name, department, school and permissions from the shared ServiceFactory
 * into fields; both are skipped when data already holds items. The callbacks add items to mAdapter
 * or clear it, and switch between progress, content, empty and error states. It also starts
 * activities with a "TAG" extra and tracks one modal LoadingProgress at a time.
 */
package com.syrorix.patrol.core.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class AppBaseFragment<T> extends ProgressFragment implements ILoadDataProgressView {

    /**
     * addItem and clear dereference this without a null check, so a subclass must assign it before
     * either callback runs.
     */
    protected CommonRVAdapter<T> mAdapter = null;
    /**
     * Only its size is read here: a non-empty list makes onViewCreated skip initView and initData,
     * so a view recreated on an instance that kept its items is not set up a second time.
     */
    protected ArrayList<T> data = new ArrayList<>();
    protected String deptId = "";
    protected String userId = "";
    protected String userName = "";
    protected String organizationId = "";
    protected ArrayList<String> permissions = new ArrayList<>();
    protected String role = "";
    protected String filter = "";
    protected String tag = "";
    protected ILoadDataPresenter loadDataPresenter = null;
    /**
     * The single tracked dialog; each show method replaces it, and each dismiss or done method
     * nulls it afterwards.
     */
    private LoadingProgress loadingProgress;

    public abstract void initView();

    /**
     * Reads the profile service again on every call and overwrites the cached fields; permissions
     * is cleared first so repeated calls do not pile up duplicate entries.
     */
    public void initData() {
        final ServiceFactory serviceFactory = ServiceFactory.instance;
        this.userId = serviceFactory.userProfileService.getUserId();
        this.userName = serviceFactory.userProfileService.getUserName();
        this.deptId = serviceFactory.userProfileService.getSelectedTeacher().deptId;
        this.organizationId = serviceFactory.userProfileService.getSelectedTeacher().schoolId;
        permissions.clear();
        permissions.addAll(serviceFactory.userProfileService.getPermissions());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (data.size() > 0) {
            return;
        }
        initView();
        initData();
    }

    @Override
    public void addItem(Object item) {
        // The cast is unchecked under erasure, so the caller must pass only items of the adapter's
        // element type.
        mAdapter.add((T) item);
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    @Override
    public void loadDateCommit() {

    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showError(String error) {
        // Unlike the showProgressLayoutError overloads, this leaves the layout state alone and
        // reports the message as a short snackbar anchored on progressLayout.
        SnackBarUtils.errorShort(progressLayout, error);
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void showProgressLayoutError(String error, ProgressLayout.OnRetryListen onRetryListen) {
        super.showError(error, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(String error, ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(error, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(onRetryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable errorThrowable, ProgressLayout.OnRetryListen onRetryListen) {
        // A throwable with a null message is routed to the string overload with a fixed fallback
        // text, so the layout still has something to show.
        if (errorThrowable.getMessage() == null) {
            super.showError("未知错误", onRetryListen);
        } else {
            super.showError(errorThrowable, onRetryListen);
        }
    }

    /**
     * The intent gets TAG under the "TAG" key first and the extras after it in order, so an extra
     * keyed "TAG", or a later extra that repeats a key, overwrites the earlier value.
     */
    protected void startActivity(Class<?> activityClz, Extra... extras) {
        Intent intent = new Intent(getContext(), activityClz);
        intent.putExtra("TAG", TAG);
        if (extras != null && extras.length > 0) {
            for (Extra extra : extras) {
                intent.putExtra(extra.key, extra.value);
            }
        }
        startActivity(intent);
    }

    /**
     * Works like startActivity but takes EduExtra and returns without launching when
     * DoubleClickUtils reports a double click, so rapid repeated taps open one screen.
     */
    protected void startActivityNoDoubleCLick(Class<?> activityClz, EduExtra... extras) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), activityClz);
        intent.putExtra("TAG", TAG);
        if (extras != null && extras.length > 0) {
            for (EduExtra extra : extras) {
                intent.putExtra(extra.key, extra.value);
            }
        }
        startActivity(intent);
    }

    /**
     * Does nothing while detached, when getContext is null; any dialog still tracked is dismissed
     * before a new non-cancellable one replaces it, so at most one tracked dialog is open.
     */
    public void showLoadingProgress() {
        if (getContext() == null) {
            return;
        }
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }


    /**
     * The same as the no-argument version, except that the caller decides whether the dialog can
     * be cancelled.
     */
    public void showLoadingProgress(boolean canCancel) {
        if (getContext() == null) {
            return;
        }
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(canCancel);
        loadingProgress.show();
    }

    /**
     * Does nothing when no dialog is tracked; nulling the field keeps a later call from dismissing
     * the same dialog again.
     */
    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * The listener is attached before dismiss is called, so it is already registered for this
     * dismissal.
     */
    public void loadingProgressDismiss(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * Ends the dialog through LoadingProgress.done instead of dismiss, then drops the reference
     * the same way the dismiss variants do.
     */
    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    /**
     * The listener is set before done is called, so it is registered before the dialog is ended
     * and the reference is dropped.
     */
    public void loadingProgressDone(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

}
