/*
 * Adds a public list of hot search words to StatusInfo; the list is null until assigned.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/*
* 热门搜索列表
* */
public class HotSearchInfo extends StatusInfo {

    public List<String> hotWords;

}
