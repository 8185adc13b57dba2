package com.jalvorix.mobao.android305.entity;

/**
 * Result a pay web page hands back; code 2 asks for a diamond recharge.
 */
public class ZCPayResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
