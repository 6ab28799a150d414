/*
 * Supplies the base presenter with a request for points matched by place, line and site, read as
 * Strings from the first three extras.
 */
package com.syrorix.patrol.presenter.compl.point;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PointCompl extends ILoadDataPresenter<PointInfo> {
    public PointCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<PointInfo>>> getObservable(int page, int pageSize, Object... args) {
        // Extras are positional: 0 is the place, 1 the line and 2 the site; fewer than three
        // throws ArrayIndexOutOfBoundsException.
        String placeId = (String) args[0];
        String lineId = (String) args[1];
        String siteId = (String) args[2];
        // Page and page size are not forwarded, so every page number yields the same request.
        return RetrofitClient.getInstance().create(PatrolApiService.class).points(placeId, lineId, siteId);
    }
}
