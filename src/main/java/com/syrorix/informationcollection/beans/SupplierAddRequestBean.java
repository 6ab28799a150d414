package com.syrorix.informationcollection.beans;

/**
 * Body of the supplier add/update requests (Gson: the keys are the field names); id only on update.
 */
public class SupplierAddRequestBean {

    private Integer id;
    private String supplierName;
    private String contactPerson;
    private String phoneNumber;
    private String address;
    private String remarks;

    public void setId(int id) {
        this.id = id;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
