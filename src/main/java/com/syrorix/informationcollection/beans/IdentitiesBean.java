/*
 * Holds one identity entry: a code, a description and its list of relation entries. It also holds
 * id, subIdentity, relationSize and selected, which only setters or direct field access fill. The
 * JSON constructor reads code and des and converts each element of the relation array into a
 * RelationBean, in order. The no-argument constructor leaves every field at its default, with an
 * empty relation list.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdentitiesBean {

    /**
     * code : 1
     * des : 户主
     * relation : [{"code":1,"des":"丈夫"},{"code":2,"des":"妻子"},{"code":3,"des":"父亲"},{"code":4,"des":"母亲"},{"code":5,"des":"儿子"},{"code":6,"des":"女儿"},{"code":7,"des":"兄弟"},{"code":8,"des":"姐妹"},{"code":9,"des":"爷爷"},{"code":10,"des":"奶奶"},{"code":11,"des":"外公"},{"code":12,"des":"外婆"},{"code":13,"des":"子侄"},{"code":14,"des":"甥女"},{"code":15,"des":"孙子"},{"code":16,"des":"孙女"},{"code":17,"des":"外孙"},{"code":18,"des":"外孙女"},{"code":19,"des":"其他"}]
     */

    private int code;
    private String des;
    private List<RelationBean> relation = new ArrayList<>();
    /**
     * Public, and no constructor here writes it, so it stays 0 unless something sets it from
     * outside.
     */
    public long id;
    private String subIdentity;
    /**
     * Not derived from relation: it stays 0 until setRelationSize is called, so it can differ from
     * relation.size().
     */
    private int relationSize;
    private boolean selected;

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    public int getRelationSize() {
        return relationSize;
    }

    public String getSubIdentity() {
        return subIdentity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setRelation(List<RelationBean> relation) {
        this.relation = relation;
    }

    public void setRelationSize(int relationSize) {
        this.relationSize = relationSize;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubIdentity(String subIdentity) {
        this.subIdentity = subIdentity;
    }

    public IdentitiesBean() {
    }
    public IdentitiesBean(JSONObject identitiesBean) {
        if(identitiesBean!=null) {
            code = identitiesBean.optInt("code");
            des = identitiesBean.optString("des");
            // A missing relation key, or one that is not an array, leaves the relation list empty.
            JSONArray relationJsonArray = identitiesBean.optJSONArray("relation");
            if (relationJsonArray != null) {
                int relationJsonArraylength = relationJsonArray.length();
                for (int i = 0; i < relationJsonArraylength; i++) {
                    // Each element is passed exactly as optJSONObject(i) returns it, which is null
                    // when the element is not an object; every element still adds one entry.
                    RelationBean relationBean = new RelationBean(relationJsonArray.optJSONObject(i));
                    relation.add(relationBean);
                }
            }
        }
    }

}
