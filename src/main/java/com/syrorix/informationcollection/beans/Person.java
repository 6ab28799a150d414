package com.syrorix.informationcollection.beans;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A staff member that a schedule can name: id and name from the server, and whether the person is
 * picked on this device (false until set).
 */
public class Person implements Serializable {
    private int id;
    private String name;
    private boolean select;

    /** A null object leaves id 0 and no name. */
    public Person(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            name = jsonObject.optString("name");
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
