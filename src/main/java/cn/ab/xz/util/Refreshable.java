/*
 * Marks a type that can be told to refresh through one no-argument method.
 */
package cn.ab.xz.util;

/**
 * 需要刷新功能的基接口
 */
public interface Refreshable {
    void refresh();
}
