/*
 * Holds an outbound application order and its MaterialsBean line items. The header has applicant,
 * creation time, an int id, order number and total fee. Each item carries an int id and also a
 * detailId. Amounts, quantities and times stay Strings with no checks, and totalFeeSum is whatever
 * the caller sets, with no link to the item totals.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

public class AddApplyOutRequestBean {
    private String applicant;
    private String createTime;
    /**
     * An int, so an order whose setId was never called reports 0 rather than null.
     */
    private int id;
    private String orderNumber;
    private String totalFeeSum;
    /**
     * Empty from construction, and getMaterials hands out this same list, so adding to the
     * returned list changes the bean.
     */
    private List<MaterialsBean> materials = new ArrayList<>();

    public String getApplicant() {
        return applicant;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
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

    public void setId(int id) {
        this.id = id;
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

    /**
     * A nested item type of its own, distinct from the same-named classes in the other request
     * beans, so their items are not interchangeable without copying.
     */
    public static class MaterialsBean {
        private String costPrice;
        /**
         * detailId and id are independent ints, and both read 0 when unset.
         */
        private int detailId;
        private int id;
        private String num;
        private String totalFee;
        private String warehouseMaterialRemarks;

        public String getCostPrice() {
            return costPrice;
        }

        public int getDetailId() {
            return detailId;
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

        public void setDetailId(int detailId) {
            this.detailId = detailId;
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
