/*
 * Holds a single showBmp flag as a Configurable. equals and hashCode both depend on that flag
 * alone, so two configs with the same flag compare equal and hash alike.
 */
package com.jalvorix.mobao.android305.entity;

/**
 * 渲染策略
 *
 */
public class RenderConfig implements Configurable {
    private boolean showBmp;

    public RenderConfig(boolean showBmp) {
        this.showBmp = showBmp;
    }

    public boolean isShowBmp() {
        return showBmp;
    }

    public void setShowBmp(boolean showBmp) {
        this.showBmp = showBmp;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null) {
            return false;
        }

        // instanceof also lets subclasses of RenderConfig compare by the flag.
        if(!(o instanceof RenderConfig)) {
            return false;
        }

        RenderConfig otherConfig = (RenderConfig) o;
        if(this.isShowBmp() != otherConfig.isShowBmp()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Yields 17 * 31 + 1 = 528 when showBmp is true and 527 when it is false.
        int hash = 17;

        hash = hash * 31 + (showBmp ? 1 : 0);
        return hash;
    }
}
