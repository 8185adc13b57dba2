package com.jalvorix.network.bean;

/**
 * The status block of every answer: code 20000 means success, 4xxxx a refused request, 5xxxx a
 * server failure. dateTime is the server time as yyyy-MM-dd'T'HH:mm:ss.SSSZ.
 */
public class Status {
    private int code;
    private String desc;
    private String dateTime;

    public Status() {
    }

    public Status(int code) {
        this.code = code;
    }

    public Status(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
