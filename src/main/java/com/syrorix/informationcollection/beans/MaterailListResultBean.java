/*
 * Holds a material list reply: ret, msg and a list of MaterialListBean entries. Unlike the beans
 * here that parse their own JSON, it has no constructor that takes text, so every field is filled
 * only through the setters. materialList stays null until setMaterialList is called. Each entry
 * keeps stockCostPrice and stockTotalFee as strings and num, stock and stockSurplus as ints.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.List;

public class MaterailListResultBean {

    /**
     * materialList : [{"brand":"米霸",
     * "brandId":522,
     * "communityId":7230,
     * "detailId":322,
     * "id":621,
     * "materialOrderId":115,
     * "model":"米霸",
     * "name":"米霸",
     * "num":160,
     * "often":0,
     * "remarks":"米霸",
     * "stock":19,
     * "stockCostPrice":"1600",
     * "stockSurplus":190,
     * "stockTotalFee":"160",
     * "unit":"瓶",
     * "unitId":99}]
     * msg :
     * ret : 0
     */

    private String msg;
    private String ret;
    /**
     * Null by default, so a caller must check it before iterating.
     */
    private List<MaterialListBean> materialList;

    /**
     * Returns the stored list itself, or null before setMaterialList has been called.
     */
    public List<MaterialListBean> getMaterialList() {
        return materialList;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setMaterialList(List<MaterialListBean> materialList) {
        this.materialList = materialList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Serializable although the outer class is not, so entries can be serialized one by one while
     * the reply wrapper cannot.
     */
    public static class MaterialListBean implements Serializable {
        /**
         * brand : 米霸
         * brandId : 522
         * communityId : 7230
         * detailId : 322
         * id : 621
         * materialOrderId : 115
         * model : 米霸
         * name : 米霸
         * num : 160
         * often : 0
         * remarks : 米霸
         * stock : 19
         * stockCostPrice : 1600
         * stockSurplus : 190
         * stockTotalFee : 160
         * unit : 瓶
         * unitId : 99
         */

        private String brand;
        /**
         * brand and brandId are stored separately; setting one does not change the other.
         */
        private int brandId;
        private int communityId;
        private int detailId;
        private int id;
        private int materialOrderId;
        private String model;
        private String name;
        /**
         * num, stock and stockSurplus are independent ints. Nothing here computes one from another
         * or enforces any relation between them.
         */
        private int num;
        private int often;
        private String remarks;
        private int stock;
        /**
         * Held as a String even though the example shows a number, so any arithmetic needs the
         * caller to parse it first; the same holds for stockTotalFee.
         */
        private String stockCostPrice;
        private int stockSurplus;
        private String stockTotalFee;
        private String unit;
        private int unitId;

        public String getBrand() {
            return brand;
        }

        public int getBrandId() {
            return brandId;
        }

        public int getCommunityId() {
            return communityId;
        }

        public int getDetailId() {
            return detailId;
        }

        public int getId() {
            return id;
        }

        public int getMaterialOrderId() {
            return materialOrderId;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getOften() {
            return often;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getStock() {
            return stock;
        }

        public String getStockCostPrice() {
            return stockCostPrice;
        }

        public int getStockSurplus() {
            return stockSurplus;
        }

        public String getStockTotalFee() {
            return stockTotalFee;
        }

        public String getUnit() {
            return unit;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaterialOrderId(int materialOrderId) {
            this.materialOrderId = materialOrderId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOften(int often) {
            this.often = often;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStockCostPrice(String stockCostPrice) {
            this.stockCostPrice = stockCostPrice;
        }

        public void setStockSurplus(int stockSurplus) {
            this.stockSurplus = stockSurplus;
        }

        public void setStockTotalFee(String stockTotalFee) {
            this.stockTotalFee = stockTotalFee;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }
    }
}
