/*
 * Parses a schedulingValid reply with org.json: ret, msg, and each element of distinct as a Person
 * whose select flag starts false. A missing array leaves the list empty, so callers see an absent
 * key and an empty array alike.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The schedulingValid reply: under "distinct" the chosen persons who already have a schedule in
 * the range.
 */
public class PersonValidResultBean {
    private String ret;
    private String msg;
    private List<Person> distinct = new ArrayList<>();

    public PersonValidResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray jsonArray = jsonObject.optJSONArray("distinct");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element still adds a Person, with id 0 and no name.
                distinct.add(new Person(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<Person> getDistinct() {
        return distinct;
    }
}
