/*
 * Process-wide crash handler that turns each uncaught exception into a serialized report file and
 * tries to upload it. init records the Context and installs this object as the default handler,
 * keeping the previous handler so calls can be passed on to it. On a crash, handleException fills
 * a new CrashInfo with the time, stored user id, package, device data and stack trace. It writes
 * this to a UUID-named ".cr" file in the app's private files directory, then starts an upload for
 * every ".cr" file present. A file is deleted only after the server replies with ret 200, so
 * failed uploads stay on disk for a later sendPreviousReportsToServer call.
 */
package com.syrorix.base.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.syrorix.base.crash.CrashReportService;
import com.syrorix.base.model.CrashInfo;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.TelephoneUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.TreeSet;
import java.util.UUID;

public class CrashReporter implements Thread.UncaughtExceptionHandler {  
    public static final String TAG = CrashReporter.class.getSimpleName();
    private Context context;
    /**
     * Built fresh for each crash and filled by the collect methods before saveReport writes it;
     * collectDeviceInfo and collectCrashInfo are public, but they need this set first.
     */
    private CrashInfo crashInfo = null;
    private static CrashReporter instance=null;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashReporter(){}

   public static CrashReporter getInstance() {
       if(instance==null){
           instance=new CrashReporter();
       }
        return instance;
    }

    public void init(Context context){
        this.context=context;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Stops a second init from recording this instance as its own predecessor, which would
        // make uncaughtException call itself without end.
        if (previous != this) {
            defaultHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
   
   public void sendPreviousReportsToServer() {
         // Needs init first, because context is null until then.
         sendPreviousReports(context);
     }
       
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {  
        // The report file is written before the previous handler runs, but uploads start
        // asynchronously on an io scheduler and may not finish if that handler ends the process.
        handleException(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }  
  
    private boolean handleException(Throwable ex) {
        // Any exception while collecting or saving returns false and skips the remaining steps,
        // including the upload pass; uncaughtException ignores the return value.
        try {
            if (ex == null) {
                Log.w(TAG, "handleException --- ex==null");  
                return true;
            }
           ex.printStackTrace();
            crashInfo=new CrashInfo();
            crashInfo.setCrashTime(new Date());
            collectUserId();
            collectPackageInfo(context);
            collectDeviceInfo();
            collectCrashInfo(ex);
            saveReport();
            sendPreviousReports(context);
          return true;
        }catch(Exception e){
            return false;
        }
    }  
  
    private void collectUserId() {
        // Reads the "user_id" preference written by setUserId, defaulting to "" when none is
        // stored.
        crashInfo.setCreateBy(SharedPreferenceUtils.get(context,"user_id",""));
    }
  
    /** 
     * 收集程序崩溃的设备信息 
     */  
    public void collectDeviceInfo() {
            crashInfo.setDeviceModel(android.os.Build.MODEL); // 设备型号
            crashInfo.setRomVersion(Build.DISPLAY);// ROM的版本
            // A failure reading the IMEI is swallowed so the remaining device fields are still
            // recorded; in that case the IMEI is left unset.
            try {
                String imei = TelephoneUtils.getImei(context);
                crashInfo.setImei(imei);
            } catch (Exception e) {
            }
            crashInfo.setSdkInt(new BigDecimal(Build.VERSION.SDK_INT)); // 系统版本
    }  
  
    /** 
     * 收集程序崩溃的包信息 
     */  
    private void collectPackageInfo(Context ctx) {  
            PackageManager pm = ctx.getPackageManager();  
            try {  
                PackageInfo packageInfo = pm.getPackageInfo(
                        ctx.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (null != packageInfo) {
                    crashInfo.setPackageName(packageInfo.packageName);
                    // The manifest may omit versionName, in which case "not set" is stored
                    // instead.
                    crashInfo.setVersionName(null == packageInfo.versionName ? "not set" : packageInfo.versionName);
                    crashInfo.setVersionCode(String.valueOf(packageInfo.versionCode));
                }
            } catch (PackageManager.NameNotFoundException e) {  
                Log.e(TAG, "Error while collect package info", e);  
            }  
    }

    public void collectCrashInfo(Throwable ex) {
        ex.printStackTrace();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Appends each nested cause's full trace in turn, down to the innermost cause.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String stackTrace = stringWriter.toString();
        printWriter.close();
         crashInfo.setStackTrace(stackTrace);
     }
  
    /** 
     * 已经发生了一个新的崩溃报告,将其保存到文件中. 
     */  
    private void saveReport() {  
        try {  
            // A random UUID name keeps new reports from overwriting older unsent ones; the ".cr"
            // suffix is what listReportFiles matches.
            String path = UUID.randomUUID() + ".cr";
            FileOutputStream trace = context.openFileOutput(path, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(trace);
                oos.writeObject(crashInfo);
                oos.flush();
                oos.close();
            } finally {
                trace.close();
            }
        } catch (Exception e) {  
            Log.e(TAG, "an error occured while writing report file...", e);  
        }  
    }  
  
    /** 
     * 检索崩溃报告，发送它们到服务器把它们删除
     */  
    private void sendPreviousReports(Context context) {

        String[] reportFilePaths = listReportFiles(context);
        if (null != reportFilePaths && reportFilePaths.length > 0) {
            // TreeSet orders the names lexicographically; with random UUID names, that order does
            // not follow crash order.
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(reportFilePaths));
            for (String reportFile : sortedFiles) {
                File cr = new File(context.getFilesDir(), reportFile);
                uploadReport(cr);
            }
        }
    }

    private void uploadReport(File cr) {
            if (null != cr && cr.exists()) {
                try {
                    FileInputStream fi = new FileInputStream(cr);
                    final CrashInfo c;
                    try {
                        ObjectInputStream oi = new ObjectInputStream(fi);
                        c = (CrashInfo) oi.readObject();
                        oi.close();
                    } finally {
                        fi.close();
                    }
                    // A new id is assigned on every upload attempt, so each retry of the same file
                    // sends a different id.
                    c.setId(UUID.randomUUID().toString());
                RetrofitClient.getInstance().create(CrashReportService.class)
                        .uploadCrashInfo(c)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Result value) {
                                // Only a reply with ret 200 deletes the file; any other result or
                                // an error leaves it for a later attempt.
                                if (value != null && value.getRet() == 200) {
                                    cr.delete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                } catch (Exception e) {
                // Files that cannot be read or do not hold a CrashInfo end up here and remain on
                // disk.
                e.printStackTrace();
            }

            }
        }

    /** 
     * 返回当前存储的所有崩溃报告.
     */  
    private String[] listReportFiles(Context ctx) {  
        // File.list returns null when the directory cannot be read, which is why
        // sendPreviousReports checks for null.
        return ctx.getFilesDir().list(new FilenameFilter(){
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".cr");
            }  
        });  
    }

    public void setUserId(String userId) {
        // A null or empty id is ignored, and the previously stored id is kept.
        if(!TextUtils.isEmpty(userId)){
            SharedPreferenceUtils.put(context,"user_id",userId);
        }
    }
}
