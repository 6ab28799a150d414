/*
 * Supplies the base presenter with a request for the lines of one place and site, read as Strings
 * from extras 0 and 1.
 */
package com.syrorix.patrol.presenter.compl.xianlu;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class LineCompl extends ILoadDataPresenter<LineInfo> {
    public LineCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<LineInfo>>> getObservable(int page, int pageSize, Object... args) {
        String placeId = (String) args[0];
        String siteId = (String) args[1];
        // Page and page size are dropped, so any page number asks for the same full list, as in
        // PointCompl.
        return RetrofitClient.getInstance().create(PatrolApiService.class).lines(placeId, siteId);
    }
}
