/*
 * Supplies the base presenter with a paged task request filtered by site, date, executing company
 * and status, all taken from positional extras.
 */
package com.syrorix.patrol.presenter.compl.paiban;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PatrolManagePresenterCompl extends ILoadDataPresenter<TaskInfo> {
    public PatrolManagePresenterCompl(ILoadDataProgressView iLoadDataProgressView) {
        super(iLoadDataProgressView);
    }

    @Override
    protected Observable<Result<ArrayList<TaskInfo>>> getObservable(int page, int pageSize, Object... datas) {
        // Fewer than four extras, or a null array, shows an error on the view and returns null
        // without building any request.
        if(datas == null ||datas.length < 4){
            iView.showError("参数异常"); //todo  : 是否加到报错库里面去呢？？？
            return  null;
        }
        String siteId = (String) datas[0];
        String fetchedDate = (String) datas[1];
        String execCorpId = (String) datas[2];
        String status = (String) datas[3];

        // Extras arrive as site, date, company, status, but the service takes the date after the
        // status, so the order changes here.
        return RetrofitClient.getInstance().create(PatrolApiService.class).patrolTasks(siteId,execCorpId,status,fetchedDate,page,  pageSize); //有日期的
    }
}
