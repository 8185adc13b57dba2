/*
 * Plain holder for a list of hot search strings, without any StatusInfo fields.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.util.List;

public class HotSearchItem {

    public List<String> hotSearchs;

}
