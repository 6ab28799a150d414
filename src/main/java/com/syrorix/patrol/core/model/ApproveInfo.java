/*
 * A serializable approval record: creator and approver ids and names, status, code, box number,
 * reason, remark, and creation, start and end dates. The String getters return "" for null fields,
 * the Date getters return the stored field unchanged, and the setters return this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.Date;

public class ApproveInfo implements Serializable {
    private static final long serialVersionUID = -754242196013691064L;
    private String approveBy; // 审批人编号
    private String approveByName; // 审批人名称
    /**
     * Starts at -1 rather than Java's default 0, so a record that was never given a status can be
     * told apart from one whose status was set to 0.
     */
    private int approveStatus = -1; // 审批状态
    private String authCode; // 验证码
    private String boxNum;
    private String createBy; // 创建者编号
    private String createByName; // 创建者名称
    /**
     * java.util.Date is mutable, and the getters return the stored instance itself, so changing a
     * returned Date changes this record.
     */
    private Date createTime; // 创建时间
    private Date endTime; // 结束时间
    /**
     * getId turns a null id into "", so a record without an id shows an empty string rather than
     * null.
     */
    private String id; // 编号id
    private String modifyBy; // 修改者编号
    private String reason; // 原因
    private String remark; // 备注
    /**
     * startTime and endTime are set independently, and no order between them is enforced here.
     */
    private Date startTime; // 开始时间

    public String getApproveBy() {
        return approveBy == null ? "" : approveBy;
    }

    public String getApproveByName() {
        return approveByName == null ? "" : approveByName;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getAuthCode() {
        return authCode == null ? "" : authCode;
    }

    public String getBoxNum() {
        return boxNum == null ? "" : boxNum;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    /**
     * Unlike the String getters, the Date getters do not substitute a default, so a caller has to
     * handle null.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public Date getStartTime() {
        return startTime;
    }

    public ApproveInfo setApproveBy(String approveBy) {
        this.approveBy = approveBy;
        return this;
    }

    public ApproveInfo setApproveByName(String approveByName) {
        this.approveByName = approveByName;
        return this;
    }

    /**
     * Accepts any int, including -1, which puts the record back to its unset marker.
     */
    public ApproveInfo setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
        return this;
    }

    public ApproveInfo setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public ApproveInfo setBoxNum(String boxNum) {
        this.boxNum = boxNum;
        return this;
    }

    public ApproveInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ApproveInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public ApproveInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ApproveInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ApproveInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ApproveInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public ApproveInfo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public ApproveInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ApproveInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }
}
