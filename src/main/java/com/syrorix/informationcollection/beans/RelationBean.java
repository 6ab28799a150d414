/*
 * Holds one relation option read from a JSON object, plus client-side state the JSON does not
 * supply.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONObject;

public class RelationBean {

    //客户端用来表示该relation是否被选中
    private boolean selected;
    private int code;
    private String des;
    /**
     * Not read from JSON; it stays 0 unless setIdentityCode is called.
     */
    private int identityCode;

    public RelationBean(JSONObject object){
        if(object != null){
            code = object.optInt("code");
            des = object.optString("des");
        }
    }

    /**
     * Leaves code and identityCode at 0, des null and selected false, for callers that fill the
     * bean through setters.
     */
    public RelationBean(){

    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public int getIdentityCode() {
        return identityCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIdentityCode(int identityCode) {
        this.identityCode = identityCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Public and never assigned in this class, so it stays 0 until a caller writes it directly.
     */
    public long id;
}
