package com.syrorix.component.common.utils;

import e.c.a.JsonBuilder;
import e.c.a.JsonConverter;

import java.lang.reflect.Type;

public class GsonUtil {
    private GsonUtil() {
    }

    /**
     * Builds a new converter on every call. A parse failure is only printed, and null is returned
     * instead of an exception.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        JsonBuilder gsonBuilder = new JsonBuilder();
        gsonBuilder.configure();
        JsonConverter gson = gsonBuilder.create();
        T obj = null;
        try {
            obj = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Unlike fromJson, errors here are not caught and reach the caller.
     */
    public static String toJson(Object obj) {
        JsonBuilder gsonBuilder = new JsonBuilder();
        gsonBuilder.configure();
        JsonConverter gson = gsonBuilder.create();
        return gson.toJson(obj);
    }

    /**
     * Use this overload for generic types, which a Class cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        JsonBuilder gsonBuilder = new JsonBuilder();
        gsonBuilder.configure();
        JsonConverter gson = gsonBuilder.create();
        T obj = null;
        try {
            obj = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
