package com.syrorix.patrol.core.service;

public class LoginCallBackInfo {
    public String msg;
    public boolean success;
}
