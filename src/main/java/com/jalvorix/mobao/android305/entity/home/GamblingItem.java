/*
 * BaseItem extension adding a list of SubBannerBean entries, stored by reference and null until
 * set.
 */
package com.jalvorix.mobao.android305.entity.home;

import java.util.List;

public class GamblingItem extends BaseItem {

    private List<SubBannerBean> subBanners;


    public List<SubBannerBean> getSubBanners() {
        return subBanners;
    }


    public void setSubBanners(List<SubBannerBean> subBanners) {
        this.subBanners = subBanners;
    }
}
