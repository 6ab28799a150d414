/*
 * Callback receiving an EduCounts value; the school and parent services accept one through
 * setEduCountCallBack.
 */
package com.syrorix.edumodel;

public interface EduCountCallBack {
    void callBack(EduCounts eduCounts);
}
