/*
 * Holds a supplier list response, with each supplier's contact details in a SupplierListBean.
 * There is no parsing code here, so msg, ret and supplierList stay null until set. Both classes
 * implement Serializable, so a whole response or a single supplier can be passed through Java
 * serialization.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.List;

public class SupplierListResultBean implements Serializable {

    private String msg;
    private String ret;
    private List<SupplierListBean> supplierList;

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public List<SupplierListBean> getSupplierList() {
        return supplierList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setSupplierList(List<SupplierListBean> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * Every field is a String or an int, so serializing a supplier writes all of its data with no
     * further Serializable types needed.
     */
    public static class SupplierListBean implements Serializable{

        private String address;
        private int communityId;
        private String contactPerson;
        private int id;
        private String phoneNumber;
        private String remarks;
        private String supplierName;

        public String getAddress() {
            return address;
        }

        public int getCommunityId() {
            return communityId;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public int getId() {
            return id;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
