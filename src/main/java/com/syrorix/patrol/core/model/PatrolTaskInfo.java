/*
 * Carries one patrol task run along a line: line id and name, allocation type, start, end and
 * creation times, a completion rate, a remark and the unit id. It also holds the Point stops to
 * visit and the User participants. Each Point holds its own Target list, so the data nests task to
 * points to targets, with users beside the points. The nested classes follow the outer pattern:
 * string getters replace null with an empty string, other getters return the stored value or
 * reference, and setters return this for chaining. None of these types override equals or
 * hashCode, so they compare by reference.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class PatrolTaskInfo implements Serializable {
    /**
     * Fixed stream identifier; changing it breaks deserialization of previously written tasks.
     */
    private static final long serialVersionUID = -4968759377927549148L;

    private String allocateType;    //分配方式
    private Date createTime;        //创建时间
    private Date endTime;           //结束时间
    private String id;
    private String lineId;          //线路ID
    private String lineName;        //线路名
    /**
     * Stored and returned exactly as given, with no scale or range enforced; it is 0.0 until set.
     */
    private float rate;             //巡更率
    private String remark;          //备注
    private String schoolId;        //单位ID
    private Date startTime;         //开始时间

    /**
     * Both lists start empty, so getPoints and getUsers return non-null lists until a setter
     * replaces them. The getters hand out these same lists, so callers adding to them modify the
     * task.
     */
    private ArrayList<Point> points = new ArrayList<>();            //巡更点
    private ArrayList<User> users = new ArrayList<>();              //参与巡更人

    public String getAllocateType() {
        return (null == allocateType) ? "" : allocateType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return (null == id) ? "" : id;
    }

    public String getLineId() {
        return (null == lineId) ? "" : lineId;
    }

    public String getLineName() {
        return (null == lineName) ? "" : lineName;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    public float getRate() {
        return rate;
    }

    public String getRemark() {
        return (null == remark) ? "" : remark;
    }

    public String getSchoolId() {
        return (null == schoolId) ? "" : schoolId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public PatrolTaskInfo setAllocateType(String allocateType) {
        this.allocateType = allocateType;
        return this;
    }

    public PatrolTaskInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PatrolTaskInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public PatrolTaskInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolTaskInfo setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    public PatrolTaskInfo setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    /**
     * Keeps the caller's list as is, with no copy; passing null makes getPoints return null.
     */
    public PatrolTaskInfo setPoints(ArrayList<Point> points) {
        this.points = points;
        return this;
    }

    public PatrolTaskInfo setRate(float rate) {
        this.rate = rate;
        return this;
    }

    public PatrolTaskInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolTaskInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public PatrolTaskInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Same as setPoints: the list reference is stored directly, and null makes getUsers return
     * null.
     */
    public PatrolTaskInfo setUsers(ArrayList<User> users) {
        this.users = users;
        return this;
    }

    /**
     * One item checked at a point. normal records whether it was found in order and is false until
     * setNormal is called.
     */
    public static class Target implements Serializable {
        private static final long serialVersionUID = -5633358287716552130L;
        private String id;              //ID
        private String name;            //目标名称
        private boolean normal;         //是否正常

        public String getId() {
            return (null == id) ? "" : id;
        }

        public String getName() {
            return (null == name) ? "" : name;
        }

        public boolean getNormal() {
            return normal;
        }

        public Target setId(String id) {
            this.id = id;
            return this;
        }

        public Target setName(String name) {
            this.name = name;
            return this;
        }

        public Target setNormal(boolean normal) {
            this.normal = normal;
            return this;
        }
    }

    /**
     * One stop on the task's line, with its completion flag, which starts false, and the targets
     * to check there.
     */
    public static class Point implements Serializable {
        private static final long serialVersionUID = -2792818079827351704L;

        private boolean completed;
        private String id;
        private String name;
        /**
         * Unlike the outer task's lists, this one has no initializer, so getTargets returns null
         * until setTargets is called.
         */
        private ArrayList<Target> targets;

        public boolean getCompleted() {
            return completed;
        }

        public String getId() {
            return (null == id) ? "" : id;
        }

        public String getName() {
            return (null == name) ? "" : name;
        }

        public ArrayList<Target> getTargets() {
            return targets;
        }

        public Point setCompleted(boolean completed) {
            this.completed = completed;
            return this;
        }

        public Point setId(String id) {
            this.id = id;
            return this;
        }

        public Point setName(String name) {
            this.name = name;
            return this;
        }

        public Point setTargets(ArrayList<Target> targets) {
            this.targets = targets;
            return this;
        }
    }

    /**
     * A participant in the task. photoUrl is kept as a plain string, and getPhotoUrl reads it back
     * as an empty string when unset.
     */
    public static class User implements Serializable {
        private static final long serialVersionUID = 8584632581733366611L;
        private String id;
        private String name;
        private String photoUrl;

        public String getId() {
            return (null == id) ? "" : id;
        }

        public String getName() {
            return (null == name) ? "" : name;
        }

        public String getPhotoUrl() {
            return (null == photoUrl) ? "" : photoUrl;
        }

        public User setId(String id) {
            this.id = id;
            return this;
        }

        public User setName(String name) {
            this.name = name;
            return this;
        }

        public User setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }
    }
}
