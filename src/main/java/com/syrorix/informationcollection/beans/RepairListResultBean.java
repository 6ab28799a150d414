/*
 * Turns a JSON response body into a tree of repair records. The top-level constructor parses the
 * text, keeps the msg and ret strings, and builds one RepairListBean for each element of the
 * repairList array. Each RepairListBean then fills its own scalar fields and builds its nested
 * ChargeBean, OperateDetailBean, CommonUserBean, OperationLogsBean and a objects from sub-objects
 * and sub-arrays of that same element. All reads use the lenient opt* accessors of org.json, so a
 * missing or mistyped key leaves a default value instead of failing. The only checked
 * JSONException comes from parsing the top-level text, and after construction every class here is
 * a plain getter/setter holder.
 */
package com.syrorix.informationcollection.beans;

import com.example.codyy.photoview.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level result. ret and msg are stored as raw strings and their values are never checked, so
 * callers decide what counts as success.
 */
public class RepairListResultBean {
    private String msg;
    private String ret;
    /**
     * Initialised here so the constructor can add to it, and so a response without repairList
     * gives an empty list rather than null.
     */
    private List<RepairListBean> repairList = new ArrayList<>();

    /**
     * The parameter msg is the whole response text, not the msg field; the field is read from the
     * "msg" key inside it. Throws JSONException before any field is set when the text is not a
     * JSON object.
     */
    public RepairListResultBean(String msg) throws JSONException {
        JSONObject jsonObject = new JSONObject(msg);
        // this. is required because the parameter named msg shadows the field.
        this.msg = jsonObject.optString("msg");
        this.ret = jsonObject.optString("ret");
        // optJSONArray returns null when the key is missing or holds a non-array, hence the null
        // check; the local name shadows the field, which is reached through this.
        JSONArray repairList = jsonObject.optJSONArray("repairList");
        if (null != repairList) {
            int i = 0;
            // Elements that are not JSON objects come back as null from optJSONObject and still
            // add an entry. For [{"id":7}, 3] the list gets two beans, and the second has id 0,
            // null strings, null nested beans and empty lists.
            for (int size = repairList.length(); i < size; i++) {
                this.repairList.add(new RepairListBean(repairList.optJSONObject(i)));
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the live list, so changes made through it change this result.
     */
    public List<RepairListBean> getRepairList() {
        return repairList;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Replaces the list outright; a null argument is stored as is.
     */
    public void setRepairList(List<RepairListBean> repairList) {
        this.repairList = repairList;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * One repair record. It is declared Serializable, as are its nested ChargeBean and
     * OperateDetailBean.
     */
    public static class RepairListBean implements Serializable {
        private String address;
        private int categoryId;
        private String categoryName;
        private ChargeBean charge;
        private String content;
        private String createTime;
        private boolean feedback;
        private int handler;
        /**
         * Filled from the handlerImgs array with one a per element; starts empty and stays empty
         * when the key is absent.
         */
        private List<a> handlerImgs = new ArrayList<>();
        private String handlerRemarks;
        private int id;
        private String img;
        private List<a> imgs = new ArrayList<>();
        /**
         * Null only when the bean was built from a null object; otherwise the constructor replaces
         * it with an OperateDetailBean even if the key is missing.
         */
        private OperateDetailBean operateDetail = null;
        private List<OperationLogsBean> operationLogs = new ArrayList<>();
        private String orderNumber;
        private String phoneNumber;
        private String remarks;
        private int repairType;
        private String reporter;
        private String returnVisitIdea;
        private String returnVisitRemark;
        private String returnVisitTime;
        private int satisfaction;
        private int state;
        private String title;
        private String treatTime;
        private CommonUserBean user;

        /**
         * A null argument leaves every field at its Java default: null strings and nested beans, 0
         * for ints, false for feedback, and empty lists. With a non-null object, a missing string
         * key gives optString's fallback "" instead of null.
         */
        public RepairListBean(JSONObject jsonObject) {
            if (null != jsonObject) {
                // Worked case: for {"id":5} this yields id 5, every string field "", every other
                // int 0 and feedback false.
                this.id = jsonObject.optInt("id");
                this.img = jsonObject.optString("img");
                this.address = jsonObject.optString("address");
                this.reporter = jsonObject.optString("reporter");
                this.createTime = jsonObject.optString("createTime");
                this.title = jsonObject.optString("title");
                this.content = jsonObject.optString("content");
                this.state = jsonObject.optInt("state");
                this.phoneNumber = jsonObject.optString("phoneNumber");
                this.remarks = jsonObject.optString("remarks");
                this.categoryId = jsonObject.optInt("categoryId");
                this.handler = jsonObject.optInt("handler");
                this.categoryName = jsonObject.optString("categoryName");
                this.handlerRemarks = jsonObject.optString("handlerRemarks");
                this.treatTime = jsonObject.optString("treatTime");
                this.orderNumber = jsonObject.optString("orderNumber");
                this.returnVisitRemark = jsonObject.optString("returnVisitRemark");
                this.returnVisitIdea = jsonObject.optString("returnVisitIdea");
                this.returnVisitTime = jsonObject.optString("returnVisitTime");
                // optInt coerces a numeric string such as "3" to 3; a non-numeric or missing value
                // gives 0, the same as an absent rating.
                this.satisfaction = jsonObject.optInt("satisfaction");
                // A missing or unrecognised feedback value gives false.
                this.feedback = jsonObject.optBoolean("feedback");
                this.repairType = jsonObject.optInt("repairType");
                // user, charge and operateDetail are always constructed here, even when
                // optJSONObject yields null for an absent key. Callers therefore get a non-null
                // object, which for ChargeBean and OperateDetailBean holds only defaults.
                this.user = new CommonUserBean(jsonObject.optJSONObject("user"));
                this.charge = new ChargeBean(jsonObject.optJSONObject("charge"));
                this.operateDetail = new OperateDetailBean(jsonObject.optJSONObject("operateDetail"));
                // Each element of imgs, or null for a non-object element, is passed to the a
                // constructor in array order; a missing or non-array key leaves the list empty.
                JSONArray imgs = jsonObject.optJSONArray("imgs");
                if (null != imgs) {
                    int size = imgs.length();
                    for (int i = 0; i < size; i++) {
                        this.imgs.add(new a(imgs.optJSONObject(i)));
                    }
                }
                // Log entries are added in array order, so list order matches the response.
                JSONArray operationLogs = jsonObject.optJSONArray("operationLogs");
                if (null != operationLogs) {
                    int size = operationLogs.length();
                    for (int i = 0; i < size; i++) {
                        this.operationLogs.add(new OperationLogsBean(operationLogs.optJSONObject(i)));
                    }
                }
                // Same pattern as imgs, but into the separate handlerImgs list.
                JSONArray handlerImgs = jsonObject.optJSONArray("handlerImgs");
                if (null != handlerImgs) {
                    int size = handlerImgs.length();
                    for (int i = 0; i < size; i++) {
                        this.handlerImgs.add(new a(handlerImgs.optJSONObject(i)));
                    }
                }
            }
        }

        public String getAddress() {
            return address;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Non-null whenever the bean was parsed from a non-null object, because the constructor
         * always builds one.
         */
        public ChargeBean getCharge() {
            return charge;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getHandler() {
            return handler;
        }

        /**
         * Like the other list getters, returns the live list rather than a copy.
         */
        public List<a> getHandlerImgs() {
            return handlerImgs;
        }

        public String getHandlerRemarks() {
            return handlerRemarks;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public List<a> getImgs() {
            return imgs;
        }

        public OperateDetailBean getOperateDetail() {
            return operateDetail;
        }

        public List<OperationLogsBean> getOperationLogs() {
            return operationLogs;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getRepairType() {
            return repairType;
        }

        public String getReporter() {
            return reporter;
        }

        public String getReturnVisitIdea() {
            return returnVisitIdea;
        }

        public String getReturnVisitRemark() {
            return returnVisitRemark;
        }

        public String getReturnVisitTime() {
            return returnVisitTime;
        }

        public int getSatisfaction() {
            return satisfaction;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getTreatTime() {
            return treatTime;
        }

        public CommonUserBean getUser() {
            return user;
        }

        public boolean isFeedback() {
            return feedback;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCharge(ChargeBean charge) {
            this.charge = charge;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFeedback(boolean feedback) {
            this.feedback = feedback;
        }

        public void setHandler(int handler) {
            this.handler = handler;
        }

        public void setHandlerImgs(List<a> handlerImgs) {
            this.handlerImgs = handlerImgs;
        }

        public void setHandlerRemarks(String handlerRemarks) {
            this.handlerRemarks = handlerRemarks;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgs(List<a> imgs) {
            this.imgs = imgs;
        }

        public void setOperateDetail(OperateDetailBean operateDetail) {
            this.operateDetail = operateDetail;
        }

        public void setOperationLogs(List<OperationLogsBean> operationLogs) {
            this.operationLogs = operationLogs;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRepairType(int repairType) {
            this.repairType = repairType;
        }

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public void setReturnVisitIdea(String returnVisitIdea) {
            this.returnVisitIdea = returnVisitIdea;
        }

        public void setReturnVisitRemark(String returnVisitRemark) {
            this.returnVisitRemark = returnVisitRemark;
        }

        public void setReturnVisitTime(String returnVisitTime) {
            this.returnVisitTime = returnVisitTime;
        }

        public void setSatisfaction(int satisfaction) {
            this.satisfaction = satisfaction;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTreatTime(String treatTime) {
            this.treatTime = treatTime;
        }

        public void setUser(CommonUserBean user) {
            this.user = user;
        }

        /**
         * Fee record of a repair. A null object leaves id and state at 0 and both strings null.
         */
        public static class ChargeBean implements Serializable {
            private String detail;
            private int id;
            private int state;
            /**
             * Kept as text exactly as optString renders it, with no numeric parsing; a JSON number
             * such as 12.5 becomes "12.5".
             */
            private String totalFee;

            public ChargeBean(JSONObject jsonObject) {
                if (null != jsonObject) {
                    this.id = jsonObject.optInt("id");
                    this.detail = jsonObject.optString("detail");
                    this.totalFee = jsonObject.optString("totalFee");
                    this.state = jsonObject.optInt("state");
                }
            }

            public String getDetail() {
                return detail;
            }

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }
        }

        /**
         * Operation detail holding a time, an operator, remarks and its own image list, parsed in
         * the same lenient way as the enclosing bean.
         */
        public static class OperateDetailBean implements Serializable {
            private List<a> imgs = new ArrayList<>();
            private String operationTime;
            private String operator;
            private String remarks;

            public OperateDetailBean(JSONObject jsonObject) {
                if (null != jsonObject) {
                    this.operationTime = jsonObject.optString("operationTime");
                    this.operator = jsonObject.optString("operator");
                    this.remarks = jsonObject.optString("remarks");
                    // A missing or non-array imgs key leaves the list empty rather than null.
                    JSONArray imgs = jsonObject.optJSONArray("imgs");
                    if (null != imgs) {
                        int size = imgs.length();
                        for (int i = 0; i < size; i++) {
                            this.imgs.add(new a(imgs.optJSONObject(i)));
                        }
                    }
                }
            }

            public List<a> getImgs() {
                return imgs;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public String getOperator() {
                return operator;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setImgs(List<a> imgs) {
                this.imgs = imgs;
            }

            public void setOperationTime(String operationTime) {
                this.operationTime = operationTime;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }

    /**
     * Nested in the outer class rather than inside RepairListBean, so other code refers to it as
     * RepairListResultBean.OperationLogsBean.
     */
    public static class OperationLogsBean implements Serializable {
        private String createTime;
        private int id;
        private String operation;
        private String operatorName;
        private String remarks;
        private int repairId;

        /**
         * A null object leaves id and repairId at 0 and all strings null.
         */
        public OperationLogsBean(JSONObject jsonObject) {
            if (null != jsonObject) {
                this.id = jsonObject.optInt("id");
                // repairId is read on its own; nothing here checks that it matches the enclosing
                // record's id.
                this.repairId = jsonObject.optInt("repairId");
                this.operatorName = jsonObject.optString("operatorName");
                this.operation = jsonObject.optString("operation");
                this.createTime = jsonObject.optString("createTime");
                this.remarks = jsonObject.optString("remarks");
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getOperation() {
            return operation;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getRepairId() {
            return repairId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRepairId(int repairId) {
            this.repairId = repairId;
        }
    }
}
