package com.syrorix.patrol.core.service;

public class LoginCallBackInfo {
    public String msg;
    public boolean success;
    /** true for a logout's result, which is not a login. */
    public boolean logout;
}
