// Stand-in for the SwipeToLoadLayout library's load-more listener (named here as its callers name it).
package cn.ab.xz.util;

public interface SwipeLoadMoreListener {

    void onLoadMore();
}
