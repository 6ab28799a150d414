/*
 * A serializable pair of new and old passwords; the getters return "" in place of null, and the
 * setters return this so calls can be chained.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class AccountDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -2334479070616959714L;
    private String newPassword; //新密码
    private String oldPassword; //老密码


    public String getNewPassword() {
        return newPassword == null ? "" : newPassword;
    }

    public String getOldPassword() {
        return oldPassword == null ? "" : oldPassword;
    }

    public AccountDTO setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public AccountDTO setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }
}
