/*
 * Parses a members reply with org.json in the constructor: ret and msg as text, then each element
 * of personnelInformationList into a PersonnelInformationListBean. Only malformed top-level JSON
 * throws; a missing list leaves the ready-made empty list, and a missing key reads as an empty
 * string.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members of a house or a unit: the reply of personnelInformation/listInHouse and listInUnit.
 */
public class MemberListResultBean {
    private String ret;
    private String msg;
    private List<PersonnelInformationListBean> personnelInformationList = new ArrayList<>();

    public MemberListResultBean(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        ret = object.optString("ret");
        msg = object.optString("msg");
        JSONArray array = object.optJSONArray("personnelInformationList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not an object; the bean then
                // keeps its four empty strings, so the list has one entry per array element.
                personnelInformationList.add(new PersonnelInformationListBean(array.optJSONObject(i)));
            }
        }
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<PersonnelInformationListBean> getPersonnelInformationList() {
        return personnelInformationList;
    }

    /**
     * Serializable: it travels inside the "carinfo" extra of the plate query.
     */
    public static class PersonnelInformationListBean implements Serializable {
        /**
         * Starting at empty strings means the getters never return null, even for a bean built
         * from a null object.
         */
        private String name = "";
        private String phoneNumber = "";
        private String telephone = "";
        private String address = "";

        public PersonnelInformationListBean(JSONObject object) {
            if (object != null) {
                name = object.optString("name");
                phoneNumber = object.optString("phoneNumber");
                telephone = object.optString("telephone");
                address = object.optString("address");
            }
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }
    }
}
