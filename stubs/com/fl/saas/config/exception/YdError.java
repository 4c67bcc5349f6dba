package com.fl.saas.config.exception;

/**
 * Stand-in for the FL ad network's SDK: an error with its code and message.
 */
public class YdError {
    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
