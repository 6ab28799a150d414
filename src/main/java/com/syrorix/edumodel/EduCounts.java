/*
 * Serializable holder of five per-module integer counts, filled through chained setters and read
 * back through the getters or the public fields directly; the school and parent services pass it
 * to an EduCountCallBack.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

/**
 * 用于学校控制器首页通用模块显示数量控制
 */
public class EduCounts implements Serializable {
    /**
     * The fixed version id keeps instances that were serialized before a compatible field change
     * readable afterwards.
     */
    private static final long serialVersionUID = 2684280125780522695L;
    //班级圈数量
    public int classCircleCount;
    //请假数量
    public int leaveCount;
    //巡课数量
    public int patrolCount;
    //接送审批数量
    public int takerCount;
    //投票数量
    public int voteCount;

    public int getClassCircleCount() {
        return classCircleCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public int getPatrolCount() {
        return patrolCount;
    }

    public int getTakerCount() {
        return takerCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    /**
     * Each setter returns this, so new EduCounts().setLeaveCount(2).setVoteCount(1) builds a value
     * in one expression; counts that are never set stay 0.
     */
    public EduCounts setClassCircleCount(int classCircleCount) {
        this.classCircleCount = classCircleCount;
        return this;
    }

    public EduCounts setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
        return this;
    }

    public EduCounts setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
        return this;
    }

    public EduCounts setTakerCount(int takerCount) {
        this.takerCount = takerCount;
        return this;
    }

    public EduCounts setVoteCount(int voteCount) {
        this.voteCount = voteCount;
        return this;
    }
}
