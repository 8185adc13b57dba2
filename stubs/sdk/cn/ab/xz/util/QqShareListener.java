// Stand-in for the QQ (Tencent) open SDK share listener.
package cn.ab.xz.util;

public interface QqShareListener {
    void onComplete(Object response);

    void onResult(ShareResult result);

    void onCancel();
}
