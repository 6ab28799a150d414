/*
 * Holds one reply's ret and msg together with a brand list and a unit list, each entry an id and a
 * name. The reply fields have getters only, while the entries also have setters.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Base data reply (Gson): the brands and the units a material can name.
 */
public class BaseInfoListResultBean {

    private String ret;
    private String msg;
    private List<BrandListBean> brandList;
    private List<UnitListBean> unitList;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public List<UnitListBean> getUnitList() {
        return unitList;
    }

    /**
     * Serializable, so a brand can be put in an Intent extra or a Bundle.
     */
    public static class BrandListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as a brand entry but a separate type, so units and brands cannot be mixed in
     * lists.
     */
    public static class UnitListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
