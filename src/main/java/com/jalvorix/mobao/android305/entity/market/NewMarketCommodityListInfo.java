package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * One page of market commodities with the banners of its tab, as the market list endpoints send
 * it. The commodity type constants are the values of commodityType.
 */
public class NewMarketCommodityListInfo extends StatusInfo {

    public static final int ON_SALE_COMMODITY_TYPE = 1;
    public static final int GROUP_BUYING_COMMODITY_TYPE = 2;
    public static final int NINE_NINE_COMMODITY_TYPE = 3;
    public static final int MULTI_GROUPON = 4;
    public static final int GROUPON_LOTTERY = 5;

    private SubTagInfoBean subTagInfo;

    public SubTagInfoBean getSubTagInfo() {
        return subTagInfo;
    }

    public void setSubTagInfo(SubTagInfoBean subTagInfo) {
        this.subTagInfo = subTagInfo;
    }

    public static class SubTagInfoBean {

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

        public static class CommodityArrayBean {

            private String commodityId;
            private String commodityName;
            private String commodityDescription;
            private String thumbnail;
            private long price;
            private long vipPrice;
            private String originalPrice;
            private int costType;
            private int commodityType;
            private int commodityStatus;
            private int sequence;
            private String channel;
            private String htmlUrl;
            private int groupneedpeople;
            private int freePost;
            private boolean onSale;
            private long onSaleLeftTime;
            private String startTime;
            private String endTime;
            private String createTime;
            private String updateTime;
            private String maxRebateRate;
            private int groupjoinpeople;

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public String getCommodityDescription() {
                return commodityDescription;
            }

            public void setCommodityDescription(String commodityDescription) {
                this.commodityDescription = commodityDescription;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public long getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(long vipPrice) {
                this.vipPrice = vipPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getCostType() {
                return costType;
            }

            public void setCostType(int costType) {
                this.costType = costType;
            }

            public int getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(int commodityType) {
                this.commodityType = commodityType;
            }

            public int getCommodityStatus() {
                return commodityStatus;
            }

            public void setCommodityStatus(int commodityStatus) {
                this.commodityStatus = commodityStatus;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public void setHtmlUrl(String htmlUrl) {
                this.htmlUrl = htmlUrl;
            }

            public int getGroupneedpeople() {
                return groupneedpeople;
            }

            public void setGroupneedpeople(int groupneedpeople) {
                this.groupneedpeople = groupneedpeople;
            }

            public int getFreePost() {
                return freePost;
            }

            public void setFreePost(int freePost) {
                this.freePost = freePost;
            }

            public boolean isOnSale() {
                return onSale;
            }

            public void setOnSale(boolean onSale) {
                this.onSale = onSale;
            }

            public long getOnSaleLeftTime() {
                return onSaleLeftTime;
            }

            public void setOnSaleLeftTime(long onSaleLeftTime) {
                this.onSaleLeftTime = onSaleLeftTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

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
