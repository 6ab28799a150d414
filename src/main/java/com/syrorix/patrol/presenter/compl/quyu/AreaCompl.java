/*
 * Supplies the base presenter with a paged request for the areas of one site, whose id is taken as
 * a String from the first extra.
 */
package com.syrorix.patrol.presenter.compl.quyu;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AreaCompl extends ILoadDataPresenter<AreaInfo> {
    public AreaCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<AreaInfo>>> getObservable(int page, int pageSize, Object... args) {
        // An empty extras array throws ArrayIndexOutOfBoundsException, and extras after the first
        // are ignored.
        String siteId = (String) args[0];
        // Page and page size go to the service unchanged, so the server applies the paging.
        return RetrofitClient.getInstance().create(PatrolApiService.class).areas( siteId, page,  pageSize);
    }
}
