/*
 * Holds the header of a material application (applicant, creation time, order number, total fee)
 * and a list of MaterialsBean line items, each with its own cost price, quantity, fee and remarks.
 * Every amount, count and time is kept as a String, so no parsing or arithmetic happens here.
 * totalFeeSum is neither derived from the items' totalFee values nor checked against them. Callers
 * fill the object through the setters and read it back through the getters.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

public class AddApplyMaterailRequestBean {
    private String applicant;
    private String createTime;
    private String orderNumber;
    private String totalFeeSum;
    /**
     * Starts as an empty list, so getMaterials returns a list that items can be added to before
     * any setter runs; only setMaterials(null) makes it null.
     */
    private List<MaterialsBean> materials = new ArrayList<>();

    public String getApplicant() {
        return applicant;
    }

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

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list also show
     * up here.
     */
    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTotalFeeSum(String totalFeeSum) {
        this.totalFeeSum = totalFeeSum;
    }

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
