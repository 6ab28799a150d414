/*
 * Declares the Retrofit endpoints, and each one returns an RxJava Observable. Apart from login,
 * every call gets its address at call time through @Url. Methods with a leading underscore return
 * the raw ResponseBody, while the others let the converter parse the body into Result.
 */
package com.syrorix.net.http.retorfit;

import com.syrorix.net.model.Data;
import com.syrorix.net.model.Result;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<String> login(@Field("username") String loginName, @Field("password") String pwd);

    @GET
    Observable<ResponseBody> _get(@Url String url);

    /**
     * Each map entry is added to the URL as a query parameter.
     */
    @GET
    Observable<ResponseBody> _get(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The map is sent as an application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> _post(@Url String url, @FieldMap Map<String, String> formdata);

    /**
     * The caller's RequestBody is sent unchanged, so its own content type is used.
     */
    @POST
    Observable<ResponseBody> _upload(@Url String url, @Body RequestBody body);

    @GET
    Observable<Result> get(@Url String url);

    @GET
    Observable<Result<Data>> get(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<Result<Data>> post(@Url String url, @FieldMap Map<String, String> formdata);

    @POST
    Observable<Result> upload(@Url String url, @Body RequestBody file);

    @POST
    @Multipart
    Observable<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> files);

    /**
     * Both maps become multipart parts: the string map supplies plain fields, and the other map
     * supplies the file parts.
     */
    @POST
    @Multipart
    Observable<ResponseBody> uploadWithFiled(@Url String url, @PartMap Map<String, String> filed, @PartMap Map<String, RequestBody> files);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url,
                          @Header("Range") String range);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

}
