/*
 * Loads a worker's orders one page at a time, either still to do or finished, depending on the
 * first argument.
 */
package com.syrorix.patrol.presenter.compl.order;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class OrderListCompl extends ILoadDataPresenter<OrderInfo> {
    public OrderListCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<OrderInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        // The arguments must be a Boolean, then two Strings, in that order; a wrong type or a
        // short array throws before the request is built.
        boolean todo = (boolean) objects[0];
        String workerId = (String) objects[1];
        String type = (String) objects[2];
        // Both endpoints take the same worker, type and paging values; only the flag decides
        // between the to-do list and the finished list.
        if (todo)
            return RetrofitClient.getInstance().create(PatrolApiService.class).orderTodo(workerId, type, pageIndex, pageSize);
        return RetrofitClient.getInstance().create(PatrolApiService.class).orderFinished(workerId, type, pageIndex, pageSize);
    }
}
