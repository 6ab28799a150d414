/*
 * Contract for the current user's profile: the permission list, the selected student or teacher,
 * photo, id and name, plus launching a profile screen and sending a message to an array of users.
 * The nested empty implementation returns non-null blank values and ignores the actions.
 */
package com.syrorix.edumodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface UserProfileService {
    /**
     * 返回权限列表
     *
     * @return
     */
    List<String> getPermissions();

    StudentProfile getSelectedStudent();

    TeacherProfile getSelectedTeacher();

    String getPhotoUrl();

    String getUserId();

    String getUserName();

    void launchUserProfileActivity(Context context, String id);

    void sendLTMessageTo(String[] user, String des, String title, String alert);


    /**
     * 空服务
     */
    class EmptyUserProfileService implements UserProfileService {
        /**
         * A new list is created on each call, so a caller that adds to it does not affect later
         * results.
         */
        @Override
        public List<String> getPermissions() {
            return new ArrayList<>();
        }

        /**
         * Placeholder profiles with every field blank let callers read fields without null checks.
         */
        @Override
        public StudentProfile getSelectedStudent() {
            return new StudentProfile("", "", "", "", "", "", "", "", "");
        }

        @Override
        public TeacherProfile getSelectedTeacher() {
            return new TeacherProfile("", "", "", "", "");
        }

        @Override
        public String getPhotoUrl() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public String getUserName() {
            return "";
        }

        @Override
        public void launchUserProfileActivity(Context context, String id) {

        }

        @Override
        public void sendLTMessageTo(String[] user, String des, String title, String alert) {

        }
    }
}
