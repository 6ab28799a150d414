/*
 * Loads approval entries for an owner one page at a time, with a category argument that decides
 * which query slot the owner id fills.
 */
package com.syrorix.patrol.presenter.compl.leave;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.ApproveInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class LeaveListPresenterCompl extends ILoadDataPresenter<ApproveInfo> {
    public LeaveListPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<ApproveInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        // Fewer than three arguments shows an error message and returns null, so the base class
        // skips the request.
        if (objects == null || objects.length < 3) {
            iView.showError("参数异常");
            return null;
        }
        String ownerId = (String) objects[0];
        // The second and third arguments must be Integers, which are unboxed here; a null or
        // another type throws.
        int type = (int) objects[1];
        int category = (int) objects[2];
        switch (category) {
            // With category 0 the owner id fills the first query slot and the second is empty;
            // with category 1 the two slots are swapped.
            case 0:
                return RetrofitClient.getInstance().create(PatrolApiService.class)
                        .approves(ownerId, "", type, pageIndex, pageSize);
            case 1:
                return RetrofitClient.getInstance().create(PatrolApiService.class)
                        .approves("", ownerId, type, pageIndex, pageSize);
        }
        // Any other category returns null, so no request is made and the view gets no message.
        return null;
    }
}
