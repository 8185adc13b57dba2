package cn.ab.xz.util;

/**
 * Result of an HttpRequestTask: the HTTP status (0 when none came) and the body of a 200 answer.
 */
public class AdResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdResponse{code=" + code + ", msg=" + msg + "}";
    }
}
