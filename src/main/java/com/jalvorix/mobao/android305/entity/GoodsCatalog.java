/*
 * Serializable, read-only record of one tab: an int tabid plus tabname, tabtype and eventid
 * strings, so instances can go through Java serialization.
 */
package com.jalvorix.mobao.android305.entity;

import java.io.Serializable;

public class GoodsCatalog implements Serializable {

    private int tabid;
    private String tabname;
    private String tabtype;
    private String eventid;

    public int getTabid() {
        return tabid;
    }

    public String getTabname() {
        return tabname;
    }

    public String getTabtype() {
        return tabtype;
    }

    public String getEventid() {
        return eventid;
    }
}
