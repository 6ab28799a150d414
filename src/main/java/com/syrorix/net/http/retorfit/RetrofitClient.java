package com.syrorix.net.http.retorfit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.syrorix.informationcollection.BuildConfig;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.net.model.Result;

import java.io.File;
import java.util.Date;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client of the patrol gateway. PatrolService.init hands it the app's OkHttp
 * client and base URL; until then it uses a plain client and BuildConfig.BASE_URL. Every request
 * carries the login token once UserModuleUtil has set it, and the system property syrorix.server
 * (e.g. http://127.0.0.1:8080) sends every request to that address, path and query kept.
 */
public class RetrofitClient {
    private static final RetrofitClient instance = new RetrofitClient();

    /** Dates travel as epoch milliseconds, like PreferencesInfo.serverTime. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .create();

    private OkHttpClient client = new OkHttpClient();
    private String baseUrl = BuildConfig.BASE_URL;
    private volatile String authorization;
    private Retrofit retrofit;
    private ApiService apiService;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return instance;
    }

    public synchronized void setClient(OkHttpClient client) {
        this.client = client;
        retrofit = null;
    }

    public synchronized void init(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
    }

    /** "Authorization" header value sent with every request; null or empty sends none. */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public Observable<ResponseBody> _get(String url) {
        return api()._get(url);
    }

    /**
     * Posts the files (each as part "file") and the form fields as one multipart body; the reply's
     * data is the URL of the stored file.
     */
    public Observable<Result> upload(String url, File[] files, Map<String, String> fields,
                                     ProgressRequestBody.ProgressRequestListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                builder.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        RequestBody body = builder.build();
        return api().upload(url, listener == null ? body : new ProgressRequestBody(body, listener));
    }

    private synchronized ApiService api() {
        retrofit();
        return apiService;
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient httpClient = client.newBuilder().addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder().url(toServer(request.url()));
                if (authorization != null && !authorization.isEmpty()) {
                    builder.header("Authorization", authorization);
                }
                return chain.proceed(builder.build());
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(httpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return retrofit;
    }

    private static HttpUrl toServer(HttpUrl url) {
        HttpUrl server = HttpUrl.parse(System.getProperty("syrorix.server", ""));
        if (server == null) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
