/*
 * Supplies the base presenter with a paged request for repair records filtered by status and
 * company, read from the first two extras as Strings.
 */
package com.syrorix.patrol.presenter.compl.shangbao;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RepairListPresenterCompl extends ILoadDataPresenter<RepairInfo> {
    public RepairListPresenterCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<RepairInfo>>> getObservable(int page, int pageSize, Object... datas) {
        // Order matters: extra 0 is the status and extra 1 the company id. Fewer than two extras
        // throws ArrayIndexOutOfBoundsException, and a non-String element throws
        // ClassCastException.
        String status = (String) datas[0];
        String corpId = (String) datas[1];
        return RetrofitClient.getInstance().create(PatrolApiService.class).repairMys(status,corpId, page, pageSize);
    }
}
