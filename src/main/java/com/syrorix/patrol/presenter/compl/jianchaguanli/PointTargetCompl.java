/*
 * Loads point targets one page at a time for a given sort id, using the base class's page index
 * and page size.
 */
package com.syrorix.patrol.presenter.compl.jianchaguanli;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PointTargetCompl extends ILoadDataPresenter<PointTargetInfo> {
    public PointTargetCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<PointTargetInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        // The first argument must be a String; an empty argument array throws before any request
        // is made.
        String sortId = (String) objects[0];

        return RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTargets(sortId, pageIndex, pageSize);
    }
}
