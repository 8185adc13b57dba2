/*
 * Receives an HttpRequestTask result on the UI thread; a failed request arrives with code 0.
 */
package cn.ab.xz.util;

public interface ResponseCallback {

    void onResponse(AdResponse result);
}
