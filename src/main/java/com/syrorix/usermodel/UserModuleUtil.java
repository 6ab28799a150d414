package com.syrorix.usermodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.ApiService;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.usermodel.model.LoginResult;
import com.syrorix.usermodel.model.LoginUserInfo;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The patrol login: posts the name and password to the gateway, keeps the token that
 * RetrofitClient then sends, loads the user's info and keeps it for the user profile service.
 * Results come back on the main thread.
 */
public class UserModuleUtil {
    public interface CallBack {
        void onResult(boolean isSuccess, String error);
    }

    private static final String USER_INFO_URL = "api/auth/user";
    private static final Type USER_INFO = new TypeToken<Result<LoginUserInfo>>() {
    }.getType();
    private static final UserModuleUtil instance = new UserModuleUtil();

    private final Gson gson = new Gson();
    private volatile LoginUserInfo userInfo;

    public static UserModuleUtil getInstance() {
        return instance;
    }

    /** The logged-in user, or null before a login succeeds and after logout. */
    public LoginUserInfo getUserInfo() {
        return userInfo;
    }

    public void login(String username, String password, CallBack callBack) {
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        api.login(username, password)
                .flatMap(json -> {
                    LoginResult token = gson.fromJson(json, LoginResult.class);
                    if (token.getAccess_token().isEmpty()) {
                        // refused: the reply is a Result with the reason in msg
                        return Observable.just(gson.<Result<LoginUserInfo>>fromJson(json, USER_INFO));
                    }
                    RetrofitClient.getInstance().setAuthorization(token.getToken_type() + " " + token.getAccess_token());
                    return api._get(USER_INFO_URL).map(body -> gson.<Result<LoginUserInfo>>fromJson(body.string(), USER_INFO));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    boolean ok = result.getRet() == 200 && result.getData() != null;
                    if (ok) {
                        userInfo = result.getData();
                    }
                    callBack.onResult(ok, result.getMsg());
                }, e -> callBack.onResult(false, ExceptionHandler.handle(e)));
    }

    public void logout(CallBack callBack) {
        RetrofitClient.getInstance().setAuthorization(null);
        userInfo = null;
        callBack.onResult(true, "已退出");
    }
}
