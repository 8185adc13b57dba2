// Stand-in for the QQ (Tencent) open SDK error result handed to a share listener.
package cn.ab.xz.util;

public class ShareResult {
    public final int code;
    public final String message;

    public ShareResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
