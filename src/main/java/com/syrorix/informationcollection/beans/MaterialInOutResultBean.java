/*
 * Holds an order list reply as plain private fields with getters and no parsing of its own; the
 * fields are filled from outside by their names. The orders sit in orderList, each order carries
 * its supplier and its material lines, and both nested types are Serializable. Nothing here
 * computes anything: every value, sums included, is kept exactly as received.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Order list reply (Gson): purchases (type 1), issues (2), staff requests (3) and returns (4),
 * each with its state (1 pending, 2 agreed, 3 refused) and its material lines.
 */
public class MaterialInOutResultBean {

    private String ret;
    private String msg;
    /**
     * Nothing initialises this list, so it stays null, not empty, when the reply has no orderList;
     * callers must check before iterating.
     */
    private List<OrderListBean> orderList;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One order, with getters only, so its header fields cannot be changed after reading; its
     * material lines are reached through getMaterials.
     */
    public static class OrderListBean implements Serializable {
        private int id;
        private int type;
        private int state;
        private int applicant;
        private String applicantName;
        private String orderNumber;
        private String createTime;
        /**
         * The money values here and in the lines are text as received; totalFeeSum is not derived
         * from the lines' totalFee, and no arithmetic is done on them in this class.
         */
        private String totalFeeSum;
        private SupplierListResultBean.SupplierListBean supplier;
        /**
         * Like orderList, null when the order has no materials key.
         */
        private List<MaterialsBean> materials;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public int getApplicant() {
            return applicant;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTotalFeeSum() {
            return totalFeeSum;
        }

        public SupplierListResultBean.SupplierListBean getSupplier() {
            return supplier;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        /**
         * One material line of an order. Unlike the order, four of its fields (name, brand,
         * totalFee, remarks) have setters, so a line can be edited after reading while its ids,
         * num, price and stock stay as received.
         */
        public static class MaterialsBean implements Serializable {
            private int id;
            private int detailId;
            private String name;
            private String brand;
            private int brandId;
            private String model;
            private String unit;
            private int unitId;
            /**
             * An int key that is absent leaves 0, so 0 here or in an id cannot tell a missing
             * value from a real zero.
             */
            private int num;
            private String costPrice;
            private String totalFee;
            private String remarks;
            private int often;
            private int communityId;
            private int materialOrderId;
            private int stockSurplus;

            public int getId() {
                return id;
            }

            public int getDetailId() {
                return detailId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public int getBrandId() {
                return brandId;
            }

            public String getModel() {
                return model;
            }

            public String getUnit() {
                return unit;
            }

            public int getUnitId() {
                return unitId;
            }

            public int getNum() {
                return num;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public int getOften() {
                return often;
            }

            public int getCommunityId() {
                return communityId;
            }

            public int getMaterialOrderId() {
                return materialOrderId;
            }

            public int getStockSurplus() {
                return stockSurplus;
            }
        }
    }
}
