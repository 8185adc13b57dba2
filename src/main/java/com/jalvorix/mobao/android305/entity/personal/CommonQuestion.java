/*
 * Holds one question entry: a title, a description and an open flag, each with a getter and setter
 * pair.
 */
package com.jalvorix.mobao.android305.entity.personal;

public class CommonQuestion {

    private String title;
    private String description;
    /**
     * open starts false, so a new entry is closed until setOpen(true).
     */
    private boolean open;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
