/*
 * Parses a response holding a list of message details. The outer constructor reads ret and msg and
 * turns every element of the messages array into a PushMessageSubBean. Each PushMessageSubBean
 * copies its scalar fields and wraps the operator and targetUser objects in CommonUserBean
 * instances. Through the opt accessors, missing string keys become empty strings and missing
 * numbers become 0.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageSubResultBean {

    private String ret;
    private String msg;
    /**
     * Created at declaration so getMessages returns an empty list, not null, when the response has
     * no messages array.
     */
    private java.util.List<PushMessageSubBean> messages = new ArrayList<>();

    public java.util.List<PushMessageSubBean> getMessages() {
        return messages;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setMessages(java.util.List<PushMessageSubBean> messages) {
        this.messages = messages;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Throws JSONException for text that is not a JSON object; a missing or non-array messages
     * value leaves the list empty.
     */
    public PushMessageSubResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray jsonArray = jsonObject.optJSONArray("messages");
        if(jsonArray != null){
            int len = jsonArray.length();
            // Entries keep array order, and each index is converted on its own, so the list length
            // equals the array length.
            for(int i = 0;i < len;i++){
                messages.add(new PushMessageSubBean(jsonArray.optJSONObject(i)));
            }
        }
    }

    /**
     * One message detail; it can only be created from a JSONObject, since it declares no other
     * constructor, and the setters allow later changes.
     */
    public static class PushMessageSubBean{

        private int informationType;
        private java.lang.String content;
        private int id;
        private java.lang.String operateTime;
        private int informationId;
        private int type;
        private CommonUserBean targetUser;
        private CommonUserBean operator;
        /**
         * Empty string, not null, when the payload lacks this key.
         */
        private java.lang.String informationImg;//图片
        private java.lang.String informationTitle;

        private int sourceId;
        private int sourceType;

        public int getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public java.lang.String getInformationImg() {
            return informationImg;
        }

        public java.lang.String getInformationTitle() {
            return informationTitle;
        }

        public void setInformationImg(java.lang.String informationImg) {
            this.informationImg = informationImg;
        }

        public void setInformationTitle(java.lang.String informationTitle) {
            this.informationTitle = informationTitle;
        }

        public CommonUserBean getOperator() {
            return operator;
        }

        public void setOperator(CommonUserBean operator) {
            this.operator = operator;
        }

        public int getInformationType() {
            return informationType;
        }

        public java.lang.String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getInformationId() {
            return informationId;
        }

        public java.lang.String getOperateTime() {
            return operateTime;
        }

        public int getType() {
            return type;
        }

        public CommonUserBean getTargetUser() {
            return targetUser;
        }

        public void setInformationType(int informationType) {
            this.informationType = informationType;
        }

        public void setContent(java.lang.String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInformationId(int informationId) {
            this.informationId = informationId;
        }

        public void setOperateTime(java.lang.String operateTime) {
            this.operateTime = operateTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTargetUser(CommonUserBean targetUser) {
            this.targetUser = targetUser;
        }

        /**
         * The argument must not be null, because its methods are called directly. operator and
         * targetUser are always assigned new CommonUserBean objects, which receive null when their
         * key is absent or not an object. getOperator and getTargetUser therefore return non-null
         * values unless a setter replaces them.
         */
        public PushMessageSubBean(JSONObject jsonObject) {
            informationType = jsonObject.optInt("informationType");
            content = jsonObject.optString("content");
            id = jsonObject.optInt("id");
            informationImg = jsonObject.optString("informationImg");
            informationTitle = jsonObject.optString("informationTitle");
            operator = new CommonUserBean(jsonObject.optJSONObject("operator"));
            sourceId = jsonObject.optInt("sourceId");
            operateTime = jsonObject.optString("operateTime");
            informationId = jsonObject.optInt("informationId");
            type = jsonObject.optInt("type");
            targetUser = new CommonUserBean(jsonObject.optJSONObject("targetUser"));
            sourceType = jsonObject.optInt("sourceType");
        }

    }
}
