/*
 * Holds a reply listing stock in and out records: ret, msg and a list of RecordListBean entries.
 * Each entry has a creation time string, detail text, an id, counts and an order number. There is
 * no parsing code, so fields are filled only through the setters. recordList stays null until a
 * list is given.
 */
package com.syrorix.informationcollection.beans;

import java.util.List;

public class MaterialInOutRecordResultBean {

    /**
     * msg :
     * recordList : [{"createTime":"2018-08-23T17:30:09",
     * "detailInfo":"1212*1","id":230,
     * "inOrOut":1,"num":1,
     * "operation":"1",
     * "orderNumber":"WZ20180823000019",
     * "stockSurplus":1,
     * "type":1}]
     * ret : 0
     */

    private String msg;
    private String ret;
    /**
     * Null by default, so callers must check it before iterating.
     */
    private List<RecordListBean> recordList;

    public String getMsg() {
        return msg;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class RecordListBean {
        /**
         * createTime : 2018-08-23T17:30:09
         * detailInfo : 1212*1
         * id : 230
         * inOrOut : 1
         * num : 1
         * operation : 1
         * orderNumber : WZ20180823000019
         * stockSurplus : 1
         * type : 1
         */

        private String createTime;
        private String detailInfo;
        private int id;
        /**
         * inOrOut and type are plain ints with no range check, so any value passed to a setter is
         * kept as it is.
         */
        private int inOrOut;
        private int num;
        /**
         * A String even where the example shows a digit, so comparisons must use its text form.
         */
        private String operation;
        private String orderNumber;
        /**
         * Stored as given; nothing here derives it from num or from other records.
         */
        private int stockSurplus;
        private int type;

        public String getCreateTime() {
            return createTime;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public int getId() {
            return id;
        }

        public int getInOrOut() {
            return inOrOut;
        }

        public int getNum() {
            return num;
        }

        public String getOperation() {
            return operation;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getStockSurplus() {
            return stockSurplus;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInOrOut(int inOrOut) {
            this.inOrOut = inOrOut;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setStockSurplus(int stockSurplus) {
            this.stockSurplus = stockSurplus;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
