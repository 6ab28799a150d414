/*
 * Parses a JSON reply into ret, msg and a list of IdentitiesBean entries. The constructor turns
 * the text into a JSONObject and throws JSONException if it is not one. It then hands each element
 * of the identities array to IdentitiesBean, which builds that entry's relation list in turn. An
 * entry whose relation array is empty, as several in the example are, ends up with an empty
 * relation list.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityListResult {

    /**
     * identities : [{"code":1,"des":"户主","relation":[{"code":1,"des":"丈夫"},{"code":2,"des":"妻子"},{"code":3,"des":"父亲"},{"code":4,"des":"母亲"},{"code":5,"des":"儿子"},{"code":6,"des":"女儿"},{"code":7,"des":"兄弟"},{"code":8,"des":"姐妹"},{"code":9,"des":"爷爷"},{"code":10,"des":"奶奶"},{"code":11,"des":"外公"},{"code":12,"des":"外婆"},{"code":13,"des":"子侄"},{"code":14,"des":"甥女"},{"code":15,"des":"孙子"},{"code":16,"des":"孙女"},{"code":17,"des":"外孙"},{"code":18,"des":"外孙女"},{"code":19,"des":"其他"}]},{"code":2,"des":"成员","relation":[{"code":1,"des":"丈夫"},{"code":2,"des":"妻子"},{"code":3,"des":"父亲"},{"code":4,"des":"母亲"},{"code":5,"des":"儿子"},{"code":6,"des":"女儿"},{"code":7,"des":"兄弟"},{"code":8,"des":"姐妹"},{"code":9,"des":"爷爷"},{"code":10,"des":"奶奶"},{"code":11,"des":"外公"},{"code":12,"des":"外婆"},{"code":13,"des":"子侄"},{"code":14,"des":"甥女"},{"code":15,"des":"孙子"},{"code":16,"des":"孙女"},{"code":17,"des":"外孙"},{"code":18,"des":"外孙女"},{"code":19,"des":"其他"}]},{"code":3,"des":"租户","relation":[]},{"code":4,"des":"业主","relation":[]},{"code":5,"des":"亲友","relation":[]},{"code":6,"des":"其他","relation":[]}]
     * msg :
     * ret : 0
     */

    private String msg;
    private String ret;
    /**
     * Starts empty and stays empty when the reply has no identities array, so getIdentities
     * returns null only if setIdentities has stored null.
     */
    private List<IdentitiesBean> identities = new ArrayList<>();

    public IdentityListResult(String resultBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultBean);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray jsonArray = jsonObject.optJSONArray("identities");
        if(jsonArray!=null) {
            int length = jsonArray.length();
            for(int i = 0 ; i< length ; i ++){
                // An element that is not an object arrives as null and yields an IdentitiesBean
                // with code 0, des null and no relations, which still counts as a list entry.
                IdentitiesBean answersBean = new IdentitiesBean(jsonArray.optJSONObject(i));
                identities.add(answersBean);
            }


        }
    }

    public List<IdentitiesBean> getIdentities() {
        return identities;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setIdentities(List<IdentitiesBean> identities) {
        this.identities = identities;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }


}
