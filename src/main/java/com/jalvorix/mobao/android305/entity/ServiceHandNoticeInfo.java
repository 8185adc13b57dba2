/*
 * Response type whose result is a notice made of a title, a description and an id.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class ServiceHandNoticeInfo extends StatusInfo {

    public ServiceHandNotice result;

    public class ServiceHandNotice {
        public String title;
        public String description;
        public String id;
    }
}
