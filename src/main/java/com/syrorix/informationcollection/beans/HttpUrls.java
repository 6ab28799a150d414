/*
 * Holds the server endpoint paths as string constants; the class has no methods and no state.
 * Every value is a path that starts with a slash and contains no host or scheme, and all but one
 * start with /property/. Segments in braces such as {id}, {clientId}, {type} and {platform} are
 * left as written, and nothing here fills them, so a caller must replace each with a real value
 * before a request is made. A few paths end with a slash, and that slash is part of the constant.
 */
package com.syrorix.informationcollection.beans;

public class HttpUrls {
    /**
     * 用户登录
     */
    public static final String LOGIN = "/property/login-app";

    /**
     * Second login path, which differs from LOGIN only by its trailing -community segment.
     */
    public static final String LOGIN_COMMUNITY = "/property/login-app-community";

    /**
     * Phone number check path under the personnelInformation group; the constant keeps its
     * lower-case k, so every reference must use that exact spelling.
     */
    public static final String CHECk_PHONE_NUM = "/property/personnelInformation/checkPhoneNumber";
    /**
     * Has no brace segment, so the house being queried is not part of this path.
     */
    public static final String QUERY_MEMBERS_BY_HOUSENO = "/property/personnelInformation/listInHouse";

    /**
     * 联系人身份类型
     */
    public static final String IDENTITY_LIST = "/property/personnelInformation/identity/list";
/**
 *注册常住人口
 */
    public static final String REGISTER_USER = "/property/personnelInformation/register";

    /**
     * One of two face upload paths; it differs from UPLOAD_VISITOR_PIC only in the last segment,
     * uploadPersonnelFace against uploadVisitorFace, so the two must not be swapped.
     */
    public static final String UPLOAD_PIC = "/property/uploadPersonnelFace";
    /**
     * Sits beside QUERY_MEMBERS_BY_HOUSENO under personnelInformation and differs from it only in
     * the last segment, listInUnit against listInHouse.
     */
    public static final String QUERY_UNIT_MEMBERS = "/property/personnelInformation/listInUnit";

    /**
     * 采集用户列表
     */
    public static final String COLLECTION_USER_INFO_LIST = "/property/personnelInformation/list";

    /**
     * 根据楼栋编号查房号
     */
    public static final String HOUSE_NO_LIST = "/property/dict/community/building/{id}/houses/list";

    /**
     * 楼栋号列表和单元号列表查询
     */
    public static final String UNIT_LIST = "/property/units/listNoProperty";
    /**
     * Differs from UNIT_LIST only in the last segment, list against listNoProperty.
     */
    public static final String UNIT_LIST_WITH_PROPERTY = "/property/units/list";
    /**
     * The {id} segment is left unfilled for the caller to replace; HOUSE_NO_LIST follows the same
     * pattern one level deeper, under building/{id}.
     */
    public static final String BUIDING_NO_LIST = "/property/dict/community/{id}/buildings/list";


    /**
     * 上传clientId
     */
    public static final String UPLOAD_GETUI_CLIENT_ID = "/property/user/{clientId}/upload";

    /**
     * 根据关键词搜索小区列表
     */
    public static final String QUERY_COMMUNITIES_BY_KEYWORDS = "/property/dict/community/list";

    /**
     * 通过车牌号查询出入记录
     */
    public static final String QUERY_CAR_DETAIL_BY_NUM = "/property/vehicle/pass/list";

    /**
     * 通过车牌号查询人
     */
    public static final String QUERY_PERSON_BY_CAR = "/property/vehicle/queryPerson";

    /**
     * 到访车档案注册
     */
    public static final String REGIST_VISITORS_BY_CAR = "/property/visitor/vehicleRecord";
/**
 *到访人档案注册
 */
    public static final String REGIST_VISITORS_BY_PERSON = "/property/visitor/personRecord";
   /**
    * 到访人档案注册记录查看
    */
   public static final String VISITORS_REGIST_RECORD_LIST = "/property/visitor/list";

    /**
     * 临时访客签到信息
     */
    public static final String TEMP_VISITOR_COUNT = "/property/tempVisitor/unTreat/count";

    /**
     * 临时访客签到确认
     */
    public static final String VERIFY_TEMP_VISITOR = "/property/tempVisitor/{id}/verify";

    //上传临时访客图片
    public static final String UPLOAD_VISITOR_PIC = "/property/uploadVisitorFace";

    /**
     * 门岗访客登记列表
     */
    public static final String GATE_VISITORS_REGIST_RECORD_LIST = "/property/visitor/list1";

    /**
     * 处理状态列表（被推送告警列表）
     */
    public static final String PUSH_MESSAGE_LIST = "/property/message/count/list/";

    /**
     * 处理状态列表详情（被推送告警列表）
     */
    public static final String PUSH_MESSAGE_LIST_SUB = "/property/message/{type}/list/";

    /**
     * 烟感告警列表
     */
    public static final String SMOKE_SENSOR_REPORT_LIST = "/property/smokeSensor/alarm/list";

    /**
     * 烟感告警处理
     */
    public static final String SMOKE_SENSOR_REPORT_PROCESS = "/property/smokeSensor/alarm/{id}/treat";

    /**
     * 烟感告警详情
     */
    public static final String SMOKE_SENSOR_REPORT_DETAIL = "/property/smokeSensor/alarm/{id}/detail";

    /**
     * 烟感告警回访
     */
    public static final String SMOKE_SENSOR_REPORT_CONFIRM = "/property/smokeSensor/alarm/{id}/confirm";

    /**
     * 报修单列表
     */
    public static final String REPAIR_LIST = "/property/repair/list";

    /**
     * 报修单数量(多主页顶部消息)
     */
    public static final String REPAIR_COUNT = "/property/repair/count";

    /**
     * 发布通知公告
     */
    public static final String YEWEIHUI_TONGZHIGONGSHI_LIST = "/property/notice/list1";

    /**
     * 通知公告详情
     */
    public static final String YEWEIHUI_NOTIFICATION_DETAIL = "/property/notice/{id}/detail1";

    /**
     * Repair category list, under /property/repair/ like most repair paths here.
     */
    public static final String REPARE_CATEGORY_LIST = "/property/repair/category/list";

    /**
     * Sits under /property/user/ rather than /property/repair/, unlike the repair paths around it.
     */
    public static final String REPAIR_MAN_LIST = "/property/user/repairmen/list";

    /**
     * Holds an {id} segment to replace before use; the path ends in dispatch1, not dispatch.
     */
    public static final String REPAIR_DISPATCH = "/property/repair/{id}/dispatch1";
    /**
     * No brace segment, so nothing in this path needs replacing.
     */
    public static final String REPAIR_CHARGE_ADD = "/property/repair/charge/add";

    /**
     * Like REPAIR_DETAIL, TREAT_REPAIR_COMPLETE and TREAT_REPAIR_CLOSE, carries an {id} segment
     * that must be replaced before a request.
     */
    public static final String REPAIR_CLOSE = "/property/repair/{id}/close";

    public static final String REPAIR_DETAIL = "/property/repair/{id}/detail";

    /**
     * Differs from TREAT_REPAIR_CLOSE only in its last segment, treat against notTreat, with the
     * same {id} to fill.
     */
    public static final String TREAT_REPAIR_COMPLETE = "/property/repair/{id}/treat";
    public static final String TREAT_REPAIR_CLOSE = "/property/repair/{id}/notTreat";
    /**
     * Fixed path under repair/returnVisit with no brace segment.
     */
    public static final String CUSTOM_SATISFICATION = "/property/repair/returnVisit/add";

    public static final String ADD_REPAIR = "/property/repair/add";

    //保安调班相关接口
    /**
     * 结算列表
     */
    public static final String FREQUENCY_LIST = "/property/api/schedule/frequencyList";
    /**
     * 结算新增
     */
    public static final String FREQUENCY_ADD = "/property/api/schedule/frequencyAdd";
    /**
     * 结算修改
     */
    public static final String FREQUENCY_UPDATE = "/property/api/schedule/frequencyUpdate";
    /**
     * 结算删除
     */
    public static final String FREQUENCY_DELETE = "/property/api/schedule/frequencyDel";
    /**
     * 调班
     */
    public static final String FREQUENCY_PERSON_LIST = "/property/api/schedule/propertyList";

    /**
     * 排班公示（能够看到排班信息的列表，管家和保安经理都使用同一个接口）
     */
    public static final String PERSON_SCHEDULE_LIST = "/property/api/schedule/schedulingList";

    /**
     * 排班管理对应的列表，仅保安可以使用  包含删除
     */
    public static final String SCHEDULE_MANAGE_LIST = "/property/api/schedule/scheduleList";

    /**
     * 排班删除
     */
    public static final String SCHEDULE_DELETE = "/property/api/schedule/scheduleDel";

    /**
     * 添加排班
     */
    public static final String SCHEDULE_ADD = "/property/api/schedule/schedulingAdd";

    /**
     * 修改排班
     */
    public static final String SCHEDULE_UPDATE = "/property/api/schedule/schedulingUpdate";

    /**
     * 已存在排班的保安列表
     */
    public static final String SCHEDULE_VALID = "/property/api/schedule/schedulingValid";

    /**
     * 取消注册
     */

    public static final String UNREGIST_BY_SELF = "/property/personnelInformation/{id}/del";

    /**
     * 检测隐私协议版本
     */
    public static final String PRIVATE_PROTOCOL_VERSION_QUERY = "/xilin/version/privacy";

    /**
     * 物资基础数据列表查询(品牌,汇率,币种)
     */
    public static final String BASE_INFO_LIST_QUERY = "/property/material/baseData/query";

    /**
     * 供应商查询接口
     */
    public static final String SUPPLIER_QUERY = "/property/api/material/supplier/query";

    /**
     * 物资信息添加
     */
    public static final String MATERAIL_ADD = "/property/material/info/add";

    /**
     * 物资列表查询
     */
    public static final String MATERAIL_QUERY = "/property/api/material/info/query";

    /**
     * 供应商和物资信息添加
     */
    public static final String SUPPLIER_ADD = "/property/material/supplier/add";

    /**
     * 出入库记录
     */
    public static final String MATERAIL_IN_OUT_QUERY = "/property/api/material/order/query";

    /**
     * 版本更新信息
     */
    public static final String VERSION_UPDATE_INFO = "/property/version/{platform}/";

    /**
     * 库存查询
     */
    public static final String STOCK_QUERY = "/property/api/material/stock/query";

    /**
     * Ends with a slash, and that slash is part of the value.
     */
    public static final String IMG_UPLOAD = "/property/uploadImgMaterials/";

    /**
     * USER_DETAIL and PERSONAL_DETAIL both end in detail but sit under different groups, user
     * against personnelInformation.
     */
    public static final String USER_DETAIL = "/property/user/detail";
    public static final String PERSONAL_DETAIL = "/property/personnelInformation/detail";


}
