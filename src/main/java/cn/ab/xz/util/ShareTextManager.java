/*
 * A singleton that refreshes share texts through ShareActivityManager at most once every 30
 * minutes; the interval comes from RateLimitedTask under the key "SHARE_TEXT".
 */
package cn.ab.xz.util;

public class ShareTextManager extends RateLimitedTask {

    private static ShareTextManager instance = null;

    private ShareTextManager() {

    }

    public static ShareTextManager getInstance() {
        if (instance == null) {
            synchronized (ShareTextManager.class) {
                if (instance == null) {
                    instance = new ShareTextManager();
                }
            }
        }
        return instance;
    }

    public void shareText() {
        // Calls made inside the interval do nothing.
        if (isIntervalElapsed()) {//30 分钟
            ShareActivityManager.fetchShareTexts();
        }
    }

    @Override
    public long getIntervalMillis() {
        // 1,800,000 ms is 30 minutes.
        return 1800000L;
    }

    @Override
    public String getKeyName() {
        return "SHARE_TEXT";
    }

}
