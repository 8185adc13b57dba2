/*
 * Extends StatusInfo with one nested SubTagInfoBean that carries the page size, the commodity list
 * and the banner list. Commodity entries are CommodityArrayBean, which inherits every field of
 * newmall.Commodity and adds two, so their inherited commodityType can be compared with the
 * constants here. All nested types can be changed through setters.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * One page of market commodities with the banners of its tab, as the market list endpoints send
 * it. The commodity type constants are the values of commodityType.
 */
public class NewMarketCommodityListInfo extends StatusInfo {

    /**
     * Five distinct ints, 1 through 5; the default commodityType of 0 matches none of them.
     */
    public static final int ON_SALE_COMMODITY_TYPE = 1;
    public static final int GROUP_BUYING_COMMODITY_TYPE = 2;
    public static final int NINE_NINE_COMMODITY_TYPE = 3;
    public static final int MULTI_GROUPON = 4;
    public static final int GROUPON_LOTTERY = 5;

    /**
     * Null until set, and then there is neither a list nor a page size to read.
     */
    private SubTagInfoBean subTagInfo;

    public SubTagInfoBean getSubTagInfo() {
        return subTagInfo;
    }

    public void setSubTagInfo(SubTagInfoBean subTagInfo) {
        this.subTagInfo = subTagInfo;
    }

    public static class SubTagInfoBean {

        /**
         * An int kept next to the list; nothing here checks that commodityArray holds at most
         * pagesize entries.
         */
        private int pagesize;
        private List<CommodityArrayBean> commodityArray;
        private List<BannerArrayBean> bannerArray;

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public List<CommodityArrayBean> getCommodityArray() {
            return commodityArray;
        }

        public void setCommodityArray(List<CommodityArrayBean> commodityArray) {
            this.commodityArray = commodityArray;
        }

        public List<BannerArrayBean> getBannerArray() {
            return bannerArray;
        }

        public void setBannerArray(List<BannerArrayBean> bannerArray) {
            this.bannerArray = bannerArray;
        }

        /** A market commodity: the mall's commodity with its rebate rate and joined count. */
        public static class CommodityArrayBean extends Commodity {

            /**
             * Kept as text rather than a number, so no numeric parsing happens here.
             */
            private String maxRebateRate;
            /**
             * An int count stored next to the inherited groupneedpeople, with no check between the
             * two.
             */
            private int groupjoinpeople;

            public String getMaxRebateRate() {
                return maxRebateRate;
            }

            public void setMaxRebateRate(String maxRebateRate) {
                this.maxRebateRate = maxRebateRate;
            }

            public int getGroupjoinpeople() {
                return groupjoinpeople;
            }

            public void setGroupjoinpeople(int groupjoinpeople) {
                this.groupjoinpeople = groupjoinpeople;
            }
        }

        /**
         * Same tagId, tagName and tagImg strings as Brand plus a url, but changeable through
         * setters and not Serializable.
         */
        public static class BannerArrayBean {

            private String tagId;
            private String tagName;
            private String tagImg;
            private String url;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagImg() {
                return tagImg;
            }

            public void setTagImg(String tagImg) {
                this.tagImg = tagImg;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
