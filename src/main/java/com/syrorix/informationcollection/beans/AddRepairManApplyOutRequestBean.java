/*
 * Holds an order with creation time, order number, total fee and a type string, plus MaterialsBean
 * line items. It has no applicant and no order id, and the type field is the only header value not
 * found in the other request beans. Each item carries an id, cost price, quantity, fee and
 * remarks; every item value except id is a String. No validation or totaling is done here.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成主订单请求service时所需的json数据类 (维修员的领用)
 */

public class AddRepairManApplyOutRequestBean {
    private String createTime;
    private String orderNumber;
    private String totalFeeSum;
    /**
     * A free-form String, and nothing in this class restricts which values it takes.
     */
    private String type;
    /**
     * An empty, non-null list from the start, so items can be added through getMaterials without
     * calling setMaterials first.
     */
    private List<MaterialsBean> materials = new ArrayList<>();

    public String getCreateTime() {
        return createTime;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTotalFeeSum() {
        return totalFeeSum;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTotalFeeSum(String totalFeeSum) {
        this.totalFeeSum = totalFeeSum;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike the outbound and purchase item types, it has no detailId, only the single id.
     */
    public static class MaterialsBean {
        private String costPrice;
        private int id;
        private String num;
        private String totalFee;
        private String warehouseMaterialRemarks;

        public String getCostPrice() {
            return costPrice;
        }

        public int getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getWarehouseMaterialRemarks() {
            return warehouseMaterialRemarks;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setWarehouseMaterialRemarks(String warehouseMaterialRemarks) {
            this.warehouseMaterialRemarks = warehouseMaterialRemarks;
        }
    }
}
