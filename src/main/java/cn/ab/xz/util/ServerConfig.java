/*
 * Chooses between a test and a production server through a static flag. getBaseUrl reads the flag
 * on every call, so the ad URL follows any change on its next call.
 */
package cn.ab.xz.util;

public class ServerConfig {

    private static boolean useTestServer = false;

    public static void setUseTestServer(boolean val) {
        useTestServer = val;
    }

    public static String getBaseUrl() {
        return useTestServer ? "http://test-server.example:8080" : "https://api-server.example:50183";
    }

    public static class AdUrls {
        public static String getAdUrl() {
            return getBaseUrl() + "/api/adshow/adshowMgr/adshow/ads";
        }
    }
}
