/*
 * A list of rows, each a map from field name to string value, with a lookup by row index and field
 * name.
 */
package com.syrorix.net.model;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * 数据
 */
public class Data extends ArrayList<ArrayMap<String,String>> {
    //获取数据
    public String get(int index,String field){
        // A negative index or an empty field name returns null at once; an index at or past size()
        // still throws from ArrayList.get.
        if(index<0||TextUtils.isEmpty(field)){
            return null;
        }
        ArrayMap<String, String> d=get(index);
        if(d==null){
            return null;
        }
        return d.get(field);
    }
}
