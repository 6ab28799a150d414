/*
 * Three repair states, each pairing a numeric flag from 1 to 3 with a display name.
 */
package com.syrorix.informationcollection.beans;

public enum RepairStateEnum {
    NEEDTREAT(1, "待处理"),
    TREATED(2, "已处理"),
    NOTREATMENT(3, "不处理");


    public int flag;
    public String name;


    RepairStateEnum(int flag, String name) {
        this.flag = flag;
        this.name = name;
    }


}
