/*
 * Serializable, read-only holder of tagId, tagName and tagImg strings, each null until set.
 */
package com.jalvorix.mobao.android305.entity;

import java.io.Serializable;

public class Brand implements Serializable {

    private String tagId;
    private String tagName;
    private String tagImg;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagImg() {
        return tagImg;
    }
}
