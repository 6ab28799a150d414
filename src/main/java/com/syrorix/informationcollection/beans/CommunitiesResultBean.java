/*
 * Parses a community search reply from JSON text in its constructor: the ret code and the
 * communities, each an id and a name. Text that is not valid JSON throws JSONException.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the community search (/property/dict/community/list): ret and communities[{id,name}].
 */
public class CommunitiesResultBean {
    private String ret;
    private List<CommunitiesBean> communities = new ArrayList<>();

    public CommunitiesResultBean(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        ret = jsonObject.optString("ret");
        // optJSONArray gives null when the key is missing or not an array. The list then stays
        // empty, and since it starts empty getCommunities never returns null.
        JSONArray array = jsonObject.optJSONArray("communities");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Communities keep the order of the reply's array.
                communities.add(new CommunitiesBean(array.optJSONObject(i)));
            }
        }
    }

    public String getRet() {
        return ret;
    }

    public List<CommunitiesBean> getCommunities() {
        return communities;
    }

    public static class CommunitiesBean {
        private int id;
        private String name;

        public CommunitiesBean(JSONObject object) {
            // A missing id reads as 0 and a missing name as an empty string.
            id = object.optInt("id");
            name = object.optString("name");
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
