package com.syrorix.net.model;

/**
 * Every reply of the patrol gateway: {ret, msg, data}. ret 200 is success, 404 empty or not
 * found, 500 an error whose msg is shown.
 */
public class Result<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
