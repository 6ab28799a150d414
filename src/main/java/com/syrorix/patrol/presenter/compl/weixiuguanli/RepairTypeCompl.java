/*
 * Supplies the base presenter with a paged request for the repair types of one company, taken from
 * the first extra. It matches RepairTargetCompl except for the service method called.
 */
package com.syrorix.patrol.presenter.compl.weixiuguanli;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RepairTypeCompl extends ILoadDataPresenter<RepairType> {
    public RepairTypeCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<RepairType>>> getObservable(int page, int pageSize, Object... datas) {
        // An empty extras array throws ArrayIndexOutOfBoundsException, and a null element is
        // passed on as a null company id.
        String corpId = (String) datas[0];

        return RetrofitClient.getInstance().create(PatrolApiService.class).repairTypes(corpId, page, pageSize);
    }
}
