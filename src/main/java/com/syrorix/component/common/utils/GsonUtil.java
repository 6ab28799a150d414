/*
 * Converts between JSON text and Java objects with Gson, building a fresh Gson that writes null
 * fields on every call. Both parsing overloads catch any failure, print its stack trace and return
 * null instead of throwing.
 */
package com.syrorix.component.common.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        T obj = null;
        try {
            obj = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String toJson(Object obj) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // serializeNulls makes null fields appear as explicit JSON nulls instead of being left
        // out.
        return gson.toJson(obj);
    }

    /**
     * Takes a reflective Type, so generic targets such as a parameterized list can be parsed.
     */
    public static <T> T fromJson(String json, Type type) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        T obj = null;
        try {
            obj = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
