/*
 * Contract for the parent-side module. init receives a context, user id, access string and extras.
 * The launch methods open features from a Context, or, for class circle detail, from an Activity
 * or Fragment together with a requestCode. Counts come back through a registered EduCountCallBack.
 * The nested EmptySchoolService implements every method as a no-op, and ServiceFactory installs it
 * when the real implementation class cannot be loaded.
 */
package com.syrorix.edumodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface ParentService {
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
    void launchTaker(Context context, EduExtra... eduExtras);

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
     * The callback passed here is the only channel for EduCounts in this interface, since
     * refreshEduCount returns void.
     */
    void setEduCountCallBack(EduCountCallBack eduCountCallBack);

    void refreshEduCount();

    /**
     * 空服务
     */
    class EmptySchoolService implements ParentService {


        /**
         * Despite its name, this class implements ParentService; with it in place every launch
         * does nothing and no EduCounts reach a registered callback.
         */
        @Override
        public void init(Context context, Object userId, String access, EduExtra... eduExtras) {

        }

        @Override
        public void launchClassCircle(Context context, EduExtra... eduExtras) {

        }

        /**
         * requestCode is ignored here, so a caller waiting for a result under that code gets none
         * from this fallback.
         */
        @Override
        public void launchClassCircleDetail(Activity context, int requestCode, EduExtra... eduExtras) {

        }

        @Override
        public void launchClassCircleDetail(Fragment context, int requestCode, EduExtra... eduExtras) {

        }



        @Override
        public void launchRecipe(Context context, EduExtra... eduExtras) {

        }


        @Override
        public void launchTaker(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchVote(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchVoteDetail(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void setEduCountCallBack(EduCountCallBack eduCountCallBack) {

        }

        @Override
        public void refreshEduCount() {

        }
    }
}
