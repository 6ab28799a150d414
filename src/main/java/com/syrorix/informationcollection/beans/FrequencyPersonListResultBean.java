/*
 * Parses a reply's raw JSON into ret, msg and a list of Person objects, one per element of the
 * users array, in order. The constructor throws JSONException when the text is not a JSON object.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家 常用联系人service返回的json数据 表示的类
 */

public class FrequencyPersonListResultBean {
    private String ret;
    private String msg;
    private List<Person> users = new ArrayList<>();

    public FrequencyPersonListResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // A missing or non-array users value leaves the list empty rather than failing.
        JSONArray jsonArray = jsonObject.optJSONArray("users");
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // An element that is not an object reaches the Person constructor as null instead
                // of being skipped.
                users.add(new Person(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public List<Person> getUsers() {
        return users;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setUsers(List<Person> users) {
        this.users = users;
    }
}
