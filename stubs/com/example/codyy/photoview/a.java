// Stand-in for the image bean of the codyy photoview library (not served). Its real name is not
// known: the callers name it `a`, with a() the big image and b() the small one.
package com.example.codyy.photoview;

import org.json.JSONObject;

import java.io.Serializable;

public class a implements Serializable {
    private final String bigPath;
    private final String smallPath;

    /** One image of the server's JSON {bigPath, smallPath, ...}; null gives an empty image. */
    public a(JSONObject json) {
        bigPath = json == null ? "" : json.optString("bigPath");
        smallPath = json == null ? "" : json.optString("smallPath");
    }

    public String a() {
        return bigPath;
    }

    public String b() {
        return smallPath;
    }
}
