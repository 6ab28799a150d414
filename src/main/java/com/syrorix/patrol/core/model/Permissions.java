/*
 * Lists the permission code strings used for patrol and repair features, and also models one
 * permission entry with its id, name, parent id, menu, type, url, sn and description. The
 * constants are static and do not depend on any instance. An entry is identified by its id alone
 * through equals and hashCode, and string getters return an empty string in place of null. Setters
 * return this so an entry can be built in one chained expression.
 */
package com.syrorix.patrol.core.model;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class Permissions {
    // The patrol codes follow a colon-separated pattern of patrol, a feature word and mobile. The
    // two task codes add a further segment for history or today.
    public static final String PATROL_SCHEDULE = "patrol:schedule:mobile";      //巡更进度
    public static final String PATROL_POINT = "patrol:point:mobile";            //巡更点
    public static final String PATROL_RECORD = "patrol:record:mobile";          //巡更异常
    public static final String PATROL_ORDER = "patrol:order:mobile";          //巡更工单
    public static final String PATROL_DAILY = "patrol:daily:mobile";            //巡更统计
    public static final String PATROL_OPT = "patrol:type:mobile";               //巡更操作
    public static final String PATROL_AREA = "patrol:area:mobile";              //巡更区域
    public static final String PATROL_TASK_HISTORY = "patrol:task:mobile:history";    //巡更历史
    public static final String PATROL_TASK_TODAY = "patrol:task:mobile:today";        //今日巡更
    public static final String PATROL_TARGET = "patrol:target:mobile";            //巡更目标
    public static final String PATROL_LINE = "patrol:line:mobile";            // 巡更线路
    // The repair codes use hyphenated words without the patrol: prefix, so any matching on that
    // prefix leaves them out.
    public static final String REPAIR_REPORT = "repair-report";     //报修
    public static final String REPAIR_ADMIN = "repair-admin";       //维修管理
    public static final String REPAIR_CONFIRM = "repair-confirm";   //维修确认
    private String description;
    private String id;
    private String menu;
    private String name;
    private String parentId;
    private String sn;
    private String type;
    private String url;

    // Matches on getId only, so entries with unset ids compare equal. Unlike the other models
    // here, this class does not implement Serializable.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Permissions)) return false;
        Permissions other = (Permissions) obj;
        return getId().equals(other.getId());
    }

    public String getDescription() {
        return (null == description) ? "" : description;
    }

    public String getId() {
        return (null == id) ? "" : id;
    }

    public String getMenu() {
        return (null == menu) ? "" : menu;
    }

    public String getName() {
        return (null == name) ? "" : name;
    }

    public String getParentId() {
        return (null == parentId) ? "" : parentId;
    }

    public String getSn() {
        return (null == sn) ? "" : sn;
    }

    public String getType() {
        return (null == type) ? "" : type;
    }

    public String getUrl() {
        return (null == url) ? "" : url;
    }

    // Uses the same getId value as equals, so equal entries share a hash; an unset id hashes to 0.
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public Permissions setDescription(String description) {
        this.description = description;
        return this;
    }

    public Permissions setId(String id) {
        this.id = id;
        return this;
    }

    public Permissions setMenu(String menu) {
        this.menu = menu;
        return this;
    }

    public Permissions setName(String name) {
        this.name = name;
        return this;
    }

    public Permissions setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public Permissions setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public Permissions setType(String type) {
        this.type = type;
        return this;
    }

    public Permissions setUrl(String url) {
        this.url = url;
        return this;
    }
}
