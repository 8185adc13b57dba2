/*
 * Mutable holder of an enabled flag, false by default, and a count that starts at 3.
 */
package cn.ab.xz.util;

public class AdSettings {
    boolean enabled;
    int count = 3;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
