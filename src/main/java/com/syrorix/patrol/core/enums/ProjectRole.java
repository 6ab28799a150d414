/*
 * String constants naming project roles; the class holds no state or methods and exists only to be
 * compared against role values stored elsewhere.
 */
package com.syrorix.patrol.core.enums;

public class ProjectRole {

    /**
     * Differs from PM below only in case, and String.equals treats the two as different roles, so
     * a comparison has to use the exact constant.
     */
    public static final String pm = "pm";
    public static final String PC = "pc";
    public static final String android = "android";
    public static final String ios = "ios";

    public static final String implementor = "implementor"; //实施人员
    public static final String DM = "DM"; //部门经理
    public static final String PM = "PM"; //项目经理
    public static final String ADMIN = "ADMIN";

    public static final String art_designer = "art_designer";
    public static final String backend = "backend";
    public static final String product_manager = "product_manager";//产品经理
    public static final String SALE = "SALE";
    public static final String TL = "TL";
    public static final String web = "web";
    public static final String APPROVE = "APPROVE"; // 审批
    public static final String dba = "dba";
    public static final String tester = "tester";


}
