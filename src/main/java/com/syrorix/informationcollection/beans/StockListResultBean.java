/*
 * Holds a stock list response as plain fields: a summary in TotalDataBean and one StockListBean
 * per item. It has no code that reads JSON, so every field keeps its Java default (null or 0)
 * until a setter fills it. In particular, stockList and totalData start null, unlike the
 * JSON-reading beans, which start their lists empty.
 */
package com.syrorix.informationcollection.beans;

import java.util.List;

public class StockListResultBean {

    private String msg;
    private String ret;
    private TotalDataBean totalData;
    private List<StockListBean> stockList;

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public List<StockListBean> getStockList() {
        return stockList;
    }

    public TotalDataBean getTotalData() {
        return totalData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setStockList(List<StockListBean> stockList) {
        this.stockList = stockList;
    }

    public void setTotalData(TotalDataBean totalData) {
        this.totalData = totalData;
    }

    public static class TotalDataBean {

        private int sumStock;
        /**
         * The summed fee is a double here, while each item's stockTotalFee is a String, so
         * comparing the two needs a conversion.
         */
        private double sumStockTotalFee;

        public int getSumStock() {
            return sumStock;
        }

        public double getSumStockTotalFee() {
            return sumStockTotalFee;
        }

        public void setSumStock(int sumStock) {
            this.sumStock = sumStock;
        }

        public void setSumStockTotalFee(double sumStockTotalFee) {
            this.sumStockTotalFee = sumStockTotalFee;
        }
    }

    public static class StockListBean {

        private String brand;
        private int communityId;
        private int id;
        private String model;
        private String name;
        private int num;
        private int often;
        private int stock;
        /**
         * Cost price and total fee are kept as strings, so any arithmetic on them needs the caller
         * to parse them first.
         */
        private String stockCostPrice;
        private String stockTotalFee;
        private String unit;

        public String getBrand() {
            return brand;
        }

        public int getCommunityId() {
            return communityId;
        }

        public int getId() {
            return id;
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

        public int getStock() {
            return stock;
        }

        public String getStockCostPrice() {
            return stockCostPrice;
        }

        public String getStockTotalFee() {
            return stockTotalFee;
        }

        public String getUnit() {
            return unit;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStockCostPrice(String stockCostPrice) {
            this.stockCostPrice = stockCostPrice;
        }

        public void setStockTotalFee(String stockTotalFee) {
            this.stockTotalFee = stockTotalFee;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Starts at 2 for every new item, unlike the other fields, which start at 0 or null. It
         * also differs from them in being package-private rather than private.
         */
        int type = 2;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
