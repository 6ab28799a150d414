/*
 * App-wide static state shared across all screens of the process: a login flag, a count of open
 * activities, two request codes and custom broadcast action strings. Senders and receivers of each
 * broadcast must use the same constant, and all values start again from their defaults when the
 * process restarts.
 */
package com.syrorix.informationcollection.utils;

public class Global {
    /**
     * Starts false on each process start; this class never changes it.
     */
    public static boolean isLoginSuccess = false;

    /**
     * These are custom actions, not platform ones, despite the android.intent.action prefix; a
     * receiver matches only if it registers the exact same string.
     */
    public static final String RECEIVED_NOTIFICATION = "android.intent.action.RECEIVED_NOTIFICATION"; //监听通知内容
    public static final String ALARM_COUNT_CHANGE = "android.intent.action.ALARM_COUNT_CHANGE"; //报警数更新
    public static final String SNESOR_REPORT_STATE_CHANGE = "android.intent.action.SENSOR_REPORT_STATE_CHANGE"; //传感器报表数据请求完毕的通知
    public static final String REPAIR_NOTIFICATION = "android.intent.action.REPAIR_NOTIFICATION"; //报修的通知的通知
    public static final String RECEIVED_REPAIR_NOTIFICATION = "android.intent.action.RECEIVED_REPAIR_NOTIFICATION"; //推送的通知
    public static final String TEMP_VISITOR_NOTIFICATION = "android.intent.action.TEMP_VISITOR_NOTIFICATION";//新临时访客
    public static final String TEMP_VISITOR_CHANGE_NOTIFICATION = "android.intent.action.TEMP_VISITOR_CHANGE_NOTIFICATION";//临时访客修改成功通知
    public static final String SUPPLIER_LIST_CHANGE = "android.intent.action.SUPPLIER_LIST_CHANGE";//供应商信息更新
    public static final String MATERIAL_LIST_CHANGE = "android.intent.action.MATERIAL_LIST_CHANGE";//材料信息更新
    public static final String MATERIAL_IN_OUT_CHANGE = "android.intent.action.MATERIAL_IN_OUT_CHANGE";//材料库存出入信息更新
    public static final String BUY_IN_LIST_CHANGE = "android.intent.action.BUY_IN_LIST_CHANGE";//进购列表更新
    public static final String INVENTORY_APPLY_CHANGE = "android.intent.action.INVENTORY_APPLY_CHANGE";//库存申请更新
    public static final String APPLY_OUT_CHANGE = "android.intent.action.APPLY_OUT_CHANGE";//申购申请状态更改
    public static final String REPAIRMAN_APPLY_OUT_CHANGE = "android.intent.action.REPAIRMAN_APPLY_OUT_CHANGE";//维修人员申购出入列表更新
    public static final String REPAIRMAN_APPLY_BACK_CHANGE = "android.intent.action.REPAIRMAN_APPLY_BACK_CHANGE";//申购维修人员丢弃,返还材料申请更改


    /**
     * Two different values, so an onActivityResult handler can tell these two requests apart.
     */
    public final static int REQUEST_ID_CARD = 852;
    public final static int REQUEST_CAR_NUM = 853;



    //当前打开Activity的数量
    public static int openedActivityCount = 0;



}
