package com.syrorix.base.crash;

import com.syrorix.base.model.CrashInfo;
import com.syrorix.net.model.Result;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads one crash report to the gateway; CrashReporter deletes the report file on ret 200.
 */
public interface CrashReportService {
    @POST("crash-server/crashes")
    Observable<Result> uploadCrashInfo(@Body CrashInfo crashInfo);
}
