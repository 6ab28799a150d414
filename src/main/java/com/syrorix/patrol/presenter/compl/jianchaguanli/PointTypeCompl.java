/*
 * Loads the point-type list for a filter string through the shared list-loading flow in the base
 * class.
 */
package com.syrorix.patrol.presenter.compl.jianchaguanli;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PointTypeCompl extends ILoadDataPresenter<PointTypeInfo> {
    public PointTypeCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<PointTypeInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        // The first argument must be a String.
        String filter = (String) objects[0];
        // The page number and page size are not sent, and the last two parameters are always null,
        // so refresh and load-more issue the same request.
        return RetrofitClient.getInstance().create(PatrolApiService.class)
                .pointTypes(filter, null, null);
    }
}
