/*
 * Turns a throwable from a network call into a short user-facing Chinese message. It logs the
 * throwable's message, then tests the throwable's type in a fixed order and returns the text for
 * the first match. Retrofit HTTP errors are further split by status code, and anything that
 * matches nothing gets a generic unknown-error text.
 */
package com.syrorix.net.http;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import org.json.JSONException;

public class ExceptionHandler {
    public static String handle(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.e("http", String.valueOf(e.getMessage()));
        // Every branch below assigns des, so this empty start value is never returned.
        String des = "";
        // The checks run top to bottom and stop at the first type that matches, so the order of
        // the else-if chain decides which text a throwable gets.
        if (e instanceof HttpException) {
            //HTTP错误
            switch (((HttpException) e).code()) {
                case 401:
                    des = "未授权";
                    break;
                case 403:
                    des = "拒绝访问";
                    break;
                case 404:
                    des = "404";
                    break;
                case 408:
                    des = "请求超时";
                    break;
                case 500:
                    des = "服务器内部错误";
                    break;
                case 502:
                    des = "错误网关";
                    break;
                case 503:
                    des = "服务不可用";
                    break;
                case 504:
                    des = "网关超时";
                    break;
                // Status codes that have no case here, for example 400 or 429, share the generic
                // network-error text.
                default:
                    des = "网络错误";
                    break;
            }
        }
        else if (e instanceof JsonParseException || e instanceof JSONException|| e instanceof ParseException) {
            //服务器数据解析错误
            des = "解析错误";
        }
        else if (e instanceof ConnectException) {
            //连接失败
            des = "连接失败";
        }
        else if (e instanceof SocketTimeoutException) {
            //连接超时
            des = "连接超时";
        }
        else if (e instanceof UnknownHostException) {
            //主机地址错误
            des = "无法解析域名";
        }
        else if (e instanceof SSLHandshakeException) {
            //证书验证失败
            des = "证书验证失败";
        }
        else if (e instanceof CertPathValidatorException) {
            //证书路径没找到
            des = "证书路径没找到";
        }
        else if (e instanceof ClassCastException) {
            //返回数据格式不对
            des = "服务器数据格式不对";
        }
        else if (e instanceof NullPointerException) {
            //空指针异常
            des = "数据有空";
        }
        else {
            //未知错误
            des = "未知错误";
        }

        // Every path sets a literal before this line, so the result is never null.
        return des;
    }
}
