/*
 * Response type carrying a list of RedDotEntity nodes and an int array stored under
 * nonNotificationTypeList. The getters hand back the stored list and array themselves, not copies,
 * so changes made through them affect this object.
 */
package com.jalvorix.mobao.android305.entity;

import cn.ab.xz.util.Exposed;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class RedDotEntityInfo extends StatusInfo {
    
    @Exposed(enabled = false)
    private List<RedDotEntity> list;

    private int[] nonNotificationTypeList;

    @Exposed(enabled = false)
    public List<RedDotEntity> getList() {
        return list;
    }

    public int[] getNonNotificationTypeList() {
        return nonNotificationTypeList;
    }

    public void setList(List<RedDotEntity> list) {
        this.list = list;
    }

    @Exposed(enabled = false)
    public void setNonNotificationTypeList(int[] nonNotificationTypeList) {
        this.nonNotificationTypeList = nonNotificationTypeList;
    }
}
