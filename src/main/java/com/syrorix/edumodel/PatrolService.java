/*
 * Contract for the patrol module: init takes a context, user id, access string and extras, and
 * four launch methods each take only a Context and extras. It has no count callback.
 * EmptyPatrolService, which ServiceFactory uses as the fallback, ignores every call.
 */
package com.syrorix.edumodel;

import android.content.Context;

public interface PatrolService {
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
     * 巡课
     *
     * @param context
     * @param eduExtras
     */
    void launchPatrol(Context context, EduExtra... eduExtras);



    /**
     * Like launchPatrol, the target, issue and task entries can receive parameters only through
     * EduExtra items.
     */
    void launchPatrolTarget(Context context, EduExtra... eduExtras);

    void launchPatrolIssue(Context context, EduExtra... eduExtras);

    void launchTask(Context context, EduExtra... eduExtras);

    /**
     * 空服务
     */
    class EmptyPatrolService implements PatrolService {
        @Override
        public void init(Context context, Object userId, String access, EduExtra... eduExtras) {

        }

        @Override
        public void launchPatrol(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchPatrolTarget(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchPatrolIssue(Context context, EduExtra... eduExtras) {

        }

        @Override
        public void launchTask(Context context, EduExtra... eduExtras) {

        }
    }
}
