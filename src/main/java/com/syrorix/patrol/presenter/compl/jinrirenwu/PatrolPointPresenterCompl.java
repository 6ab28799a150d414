/*
 * Loads the patrol points of one task and checks its arguments before building the request.
 */
package com.syrorix.patrol.presenter.compl.jinrirenwu;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolPointInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PatrolPointPresenterCompl extends ILoadDataPresenter<PatrolPointInfo> {
    public PatrolPointPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<PatrolPointInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        // With no task id, the view is shown an error message and null is returned, so the base
        // class makes no request.
        if (objects == null || objects.length < 1) {
            iView.showError("参数异常");
            return null;
        }
        String taskId = (String) objects[0];
        // Only the task id is sent; the page number and page size are not passed.
        return RetrofitClient.getInstance().create(PatrolApiService.class).taskPoints(taskId);
    }
}
