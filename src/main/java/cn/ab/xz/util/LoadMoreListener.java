/*
 * Implemented by CategoryFragment and set on its EndlessListView, which calls loadMore to ask for
 * more items.
 */
package cn.ab.xz.util;

public interface LoadMoreListener{
    void loadMore();
}
