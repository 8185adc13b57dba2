/*
 * Serializable record of one app store category: its id, name, URL and two integer flags,
 * issubject and iscarousel.
 */
package com.jalvorix.download.entities;

import java.io.Serializable;

public class AppCategory implements Serializable {

    /**
     * Both flags are ints rather than booleans; this class stores them as sent and gives them no
     * meaning.
     */
    private int issubject;
    private int iscarousel;
    private String categoryurl;
    private String categoryname;
    private int categoryid;

    public int getIssubject() {
        return issubject;
    }

    public void setIssubject(int issubject) {
        this.issubject = issubject;
    }

    public int getIscarousel() {
        return iscarousel;
    }

    public void setIscarousel(int iscarousel) {
        this.iscarousel = iscarousel;
    }

    public String getCategoryurl() {
        return categoryurl;
    }

    public void setCategoryurl(String categoryurl) {
        this.categoryurl = categoryurl;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    @Override
    public String toString() {
        // Lists all five fields, quoting the strings; a null string prints as 'null' inside the
        // quotes.
        return "AppCategory{" +
                "issubject=" + issubject +
                ", iscarousel=" + iscarousel +
                ", categoryurl='" + categoryurl + '\'' +
                ", categoryname='" + categoryname + '\'' +
                ", categoryid=" + categoryid +
                '}';
    }
}
