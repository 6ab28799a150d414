/*
 * Contract for the school-side module. It shares init, the class circle entries, recipe, vote,
 * vote detail and the count methods with ParentService, has launchTakerApproval instead of
 * launchTaker, and adds public affairs, leave, books, statistics, sign, class management, shift
 * and sign log launches. ServiceFactory.instance.schoolService holds either the loaded
 * implementation or the nested EmptySchoolService, so that field is never null.
 */
package com.syrorix.edumodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface SchoolService {
    /**
     * 初始化监听Service变化
     *
     * @param context
     * @param userId
     * @param access
     * @param eduExtras
     */
    void init(Context context, Object userId, String access, EduExtra... eduExtras);

    /**
     * 启动班级圈
     *
     * @param context
     * @param eduExtras
     */
    void launchClassCircle(Context context, EduExtra... eduExtras);

    /**
     * 启动班级圈
     *
     * @param eduExtras
     */
    void launchClassCircleDetail(Activity context, int requestCode, EduExtra... eduExtras);

    /**
     * 启动班级圈
     *
     * @param eduExtras
     */
    void launchClassCircleDetail(Fragment context, int requestCode, EduExtra... eduExtras);

    /**
     * 启动公共事物
     *
     * @param context
     * @param eduExtras
     */
    void launchPublicAffairs(Context context, EduExtra... eduExtras);

    /**
     * 启动公共事物详情
     *
     * @param context
     * @param eduExtras
     */
    void launchPublicAffairsDetail(Context context, EduExtra... eduExtras);
    /**
     * 启动公共事物详情
     *
     * @param context
     * @param eduExtras
     */
    void launchPublicAffairsDetailById(Context context, EduExtra... eduExtras);

    /**
     * 启动请假
     *
     * @param context
     * @param eduExtras
     */
    void launchLeave(Context context, EduExtra... eduExtras);

    /**
     * 启动请假详情
     *
     * @param context
     * @param eduExtras
     */
    void launchLeaveDetail(Context context, EduExtra... eduExtras);

    /**
     * Both leave detail entries take only a Context and extras, so the record to show can only
     * arrive inside an EduExtra; the same holds for the two public affairs detail entries.
     */
    void launchLeaveDetailById(Context context, EduExtra... eduExtras);

    /**
     * 启动Books
     *
     * @param context
     * @param eduExtras
     */
    void launchBooks(Context context, EduExtra... eduExtras);

    /**
     * 启动食谱
     *
     * @param context
     * @param eduExtras
     */
    void launchRecipe(Context context, EduExtra... eduExtras);

    /**
     * 启动接送审批
     *
     * @param context
     * @param eduExtras
     */
    void launchTakerApproval(Context context, EduExtra... eduExtras);

    /**
     * 启动投票通知
     *
     * @param context
     * @param eduExtras
     */
    void launchVote(Context context, EduExtra... eduExtras);

    /**
     * 启动投票详情
     *
     * @param context
     * @param eduExtras
     */
    void launchVoteDetail(Context context, EduExtra... eduExtras);

    /**
     * 启动统计
     *
     * @param context
     * @param eduExtras
     */
    void launchStatistics(Context context, EduExtra... eduExtras);

    /**
     * 启动考勤
     *
     * @param context
     * @param eduExtras
     */
    void launchSign(Context context, EduExtra... eduExtras);

    /**
     * 启动考勤班级管理
     *
     * @param context
     * @param eduExtras
     */
    void launchClassManagement(Context context, EduExtra... eduExtras);

    /**
     * 启动排班
     *
     * @param context
     * @param eduExtras
     */
    void launchShift(Context context, EduExtra... eduExtras);

    /**
     * 启动打卡日志
     *
     * @param context
     * @param eduExtras
     */
    void launchSignLog(Context context, EduExtra... eduExtras);



    /**
     * The callback set here is the only route by which EduCounts leave this interface;
     * refreshEduCount returns void.
     */
    void setEduCountCallBack(EduCountCallBack eduCountCallBack);

    void refreshEduCount();

    /**
     * 空服务
     */
    class EmptySchoolService implements SchoolService {
        /**
         * No-op fallback: init stores nothing, so later launches or refreshes have no user context
         * to work with.
         */
        @Override
        public void init(Context context, Object userId, String access, EduExtra... eduExtras) {

        }

        @Override
        public void launchClassCircle(Context context, EduExtra... eduExtras) {

        }

        /**
         * Both class circle detail overloads ignore requestCode here, so the host Activity or
         * Fragment gets no result back from this fallback.
         */
        @Override
        public void launchClassCircleDetail(Activity context, int requestCode, EduExtra... eduExtras) {

        }

        @Override
        public void launchClassCircleDetail(Fragment context, int requestCode, EduExtra... eduExtras) {

        }

        /**
         * The public affairs entries, like every launch in this class, return without starting
         * anything.
         */
        @Override
        public void launchPublicAffairs(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchPublicAffairsDetail(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchPublicAffairsDetailById(Context context, EduExtra... eduExtras) {

        }


        @Override
        public void launchLeave(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchLeaveDetail(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchLeaveDetailById(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchBooks(Context context, EduExtra... eduExtras) {

        }

        /**
         * Recipe, vote and vote detail mirror the ParentService entries of the same names and are
         * just as inert here.
         */
        @Override
        public void launchRecipe(Context context, EduExtra... eduExtras) {

        }


        /**
         * Taker approval has a different name from ParentService.launchTaker, so code written
         * against one service cannot call the other by the same method.
         */
        @Override
        public void launchTakerApproval(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchVote(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchVoteDetail(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchStatistics(Context context, EduExtra... eduExtras) {

        }

        /**
         * The sign, class management, shift and sign log entries are no-ops too; none of them
         * reads its context or extras.
         */
        @Override
        public void launchSign(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchClassManagement(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchShift(Context context, EduExtra... eduExtras) {

        }

        /**
         * Any method added to SchoolService needs a matching override in this class, or the class
         * stops compiling and ServiceFactory loses its fallback.
         */
        @Override
        public void launchSignLog(Context context, EduExtra... eduExtras) {

        }

        /**
         * The callback is dropped, so it never receives an EduCounts value, even after
         * refreshEduCount.
         */
        @Override
        public void setEduCountCallBack(EduCountCallBack eduCountCallBack) {

        }

        @Override
        public void refreshEduCount() {

        }
    }
}
