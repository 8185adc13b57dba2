package cn.ab.xz.util;

/**
 * Something that refreshes its views when asked; UpdateRunnable calls it from a Runnable.
 */
interface ViewUpdater {
    void update();
}
