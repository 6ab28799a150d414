package com.syrorix.informationcollection.beans;

/**
 * Body of the material add/update requests (Gson: the keys are the field names). Boxed fields
 * that were never set stay out of the JSON.
 */
public class MaterailAddRequestBean {

    private Integer id;
    private String name;
    private String model;
    private Integer brandId;
    private Integer unitId;
    private Integer often;
    private String remarks;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setOften(int often) {
        this.often = often;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
