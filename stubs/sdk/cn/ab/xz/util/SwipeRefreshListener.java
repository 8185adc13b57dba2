// Stand-in for the SwipeToLoadLayout library's refresh listener (named here as its callers name it).
package cn.ab.xz.util;

public interface SwipeRefreshListener {

    void onRefresh();
}
