/*
 * Loads garbage entries one page at a time for a filter string, using the base class's page index
 * and page size.
 */
package com.syrorix.patrol.presenter.compl.lajifenlei;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.GarbageInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class GarbageCompl extends ILoadDataPresenter<GarbageInfo> {
    public GarbageCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<GarbageInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        // The first argument must be a String; an empty argument array throws before any request
        // is made.
        String filter = (String) objects[0];
        return RetrofitClient.getInstance().create(PatrolApiService.class)
                .garbages(filter, pageIndex, pageSize);
    }
}
