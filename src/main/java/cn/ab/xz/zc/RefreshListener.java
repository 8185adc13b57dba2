package cn.ab.xz.zc;

/**
 * A screen told when its content starts and stops refreshing.
 */
public interface RefreshListener {
    void onRefreshStart();

    void onRefreshEnd();
}
