package cn.ab.xz.zc;

/**
 * ResponseCallback of an upload, which also hears how much of the body has been sent.
 */
public interface UploadCallback extends ResponseCallback {
    void uploadProgress(long soFarBytes, long totalBytes, float percent, long speed);
}
