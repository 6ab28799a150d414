/*
 * Loads the current user's patrol tasks for a single day, where the day is taken from the server's
 * clock rather than the device's. The request first fetches the server time and then chains the
 * task query through flatMap, so both calls run off the main thread. The base class then delivers
 * the task list to the view.
 */
package com.syrorix.patrol.presenter.compl.jinrirenwu;

import android.text.format.DateFormat;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PreferencesInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

public class PatrolTaskPresenterCompl extends ILoadDataPresenter<PatrolTaskInfo> {
    public PatrolTaskPresenterCompl(ILoadDataProgressView iView) {
        super(iView);
    }

    @Override
    protected Observable<Result<ArrayList<PatrolTaskInfo>>> getObservable(int pageIndex, int pageSize, Object... objects) {
        String userId = (String) objects[0];
        // The first two arguments must both be Strings: a user id, then an owner id.
        String ownerId = (String) objects[1];

        // Fetch the server time first, then load the tasks of that day
        return RetrofitClient.getInstance().create(PatrolApiService.class).serverTime().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(
                result -> createTodayTasksObservable(userId, ownerId, result)
        );
    }

    /**
     * If the server-time reply code is not 200, the calendar keeps the device's current time. The
     * day is still taken in the device's default time zone.
     */
    private static Observable createTodayTasksObservable(String userId, String ownerId, Result result) throws Exception {
        Calendar calendar = Calendar.getInstance();
        if (result.getRet() == 200) {
            PreferencesInfo preferencesInfo = (PreferencesInfo) result.getData();
            calendar.setTimeInMillis(preferencesInfo.getServerTime());
        }
        // The same instant is formatted twice with fixed clock parts, which gives the full span of
        // that day, from its first second (00:00:00) to its last second (23:59:59).
        String startDate = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endDate = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        // The third query value is always empty, and no paging is sent, so load-more repeats the
        // same day's query.
        return RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasksByUserId(userId, ownerId, "", startDate, endDate);
    }
}
