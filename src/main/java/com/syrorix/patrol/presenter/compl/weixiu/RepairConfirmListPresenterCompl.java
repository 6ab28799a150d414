/*
 * Supplies the base presenter with a paged request for pending repair records of one company and
 * site, read from the first two extras.
 */
package com.syrorix.patrol.presenter.compl.weixiu;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RepairConfirmListPresenterCompl extends ILoadDataPresenter<RepairInfo> {
    public RepairConfirmListPresenterCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<RepairInfo>>> getObservable(int page, int pageSize, Object... datas) {
        // Extra 0 is the company id and extra 1 the site id, the same order the service takes.
        // Fewer than two extras throws ArrayIndexOutOfBoundsException.
        String corpId = (String) datas[0];
        String siteId = (String) datas[1];

        return RetrofitClient.getInstance().create(PatrolApiService.class).repairTodos(corpId, siteId,page, pageSize);
    }
}
