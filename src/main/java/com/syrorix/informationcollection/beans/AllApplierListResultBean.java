/*
 * Holds a parsed applicant list reply: the ret code, the message and the applicants, each an id
 * and a name. The class has no setters or constructor, so its fields are filled only from outside,
 * by reflection.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Applicant list reply (Gson): the people materials can be issued to.
 */
public class AllApplierListResultBean {

    private String ret;
    private String msg;
    private List<ApplicantListBean> applicantList;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<ApplicantListBean> getApplicantList() {
        return applicantList;
    }

    /**
     * Serializable, so an applicant can be put in an Intent extra or a Bundle.
     */
    public static class ApplicantListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
