/*
 * Holds a purchase-in order with creation time, int id, order number, supplier id and total fee,
 * plus a list of MaterialsBean line items. In place of an applicant it carries a supplierId.
 * Fields are set and read only through plain accessors. Nothing parses the String amounts or
 * checks that totalFeeSum matches the items' totalFee values.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成主订单请求service时所需的json数据类
 */
public class AddBuyInRequestBean {
    private String createTime;
    private int id;
    private String orderNumber;
    /**
     * Kept as a String, while the order's own id is an int, so the two ids are stored with
     * different types.
     */
    private String supplierId;
    private String totalFeeSum;
    /**
     * Starts empty and non-null, and setMaterials swaps in the caller's list by reference.
     */
    private List<MaterialsBean> materials = new ArrayList<>();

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

    public String getSupplierId() {
        return supplierId;
    }

    public String getTotalFeeSum() {
        return totalFeeSum;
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

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTotalFeeSum(String totalFeeSum) {
        this.totalFeeSum = totalFeeSum;
    }

    /**
     * Has the same fields as the outbound item type but is a separate class, so a list of one
     * cannot be assigned where the other is expected.
     */
    public static class MaterialsBean {
        private String costPrice;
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
