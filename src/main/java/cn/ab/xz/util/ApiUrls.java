/*
 * Builds the endpoint URLs the app calls by joining a base host with a fixed path. Seven host
 * getters each choose between a test address and a release address. They read the static debug
 * flag on every call, so changing it redirects every URL built afterwards, while strings already
 * returned keep their old host. The nested Endpoints class holds the per-endpoint getters. Each
 * one calls a host getter, or returns a fixed string, and appends a path literal or one of the
 * path fields declared at the end of the class. Nothing is cached.
 */
package cn.ab.xz.util;

public class ApiUrls {

    /**
     * Read afresh by every host getter rather than captured once, so assigning it at runtime takes
     * effect on the next getter call without rebuilding anything.
     */
    public static boolean debug = false;

    /** The endpoint getters, for callers that reach them through an instance. */
    public static final Endpoints endpoints = new Endpoints();

    /**
     * Base for the static web pages such as score, money strategy and mall help. In debug it
     * returns the same test address and port as getApisHost and getMainApiHost, so all three
     * groups land on one server.
     */
    public static String getWebHost() {
        if (debug) {
            return "http://test-a.example:8080";
        } else {
            return "http://www.app.example";
        }
    }
    
    
    /**
     * Release base for the chat, diamond pay, gift and album endpoints. In release it differs from
     * getMainApiHost only by port; in debug the two are identical.
     */
    public static String getApisHost() {
        if (debug) {
        	return "http://test-a.example:8080";
        } else {
            return "https://apis.app.example:50193";
        }
    }
    
    /**
     * Base for every log upload path. Its debug variant shares the test host with the web and API
     * hosts but uses a different port, the same port as the debug contention host.
     */
    public static String getLogUploadHost() {
        if (debug) {
        	return "http://test-a.example:8070";
        } else {
            return "http://logupload.app.example:50182";
        }
    }
    
    /**
     * Private, so reachable only through the nested Endpoints getters, which as a nested class may
     * call private static members of ApiUrls. It serves the upgrade check and announcement paths.
     */
    private static final String getSiteHost() {
        if (debug) {
        	return "http://test-a.example:3010";
        } else {
            return "https://apis.app.example:50194";
        }
    }

    /**
     * The debug value already carries a /contention path segment, so in debug the treasure record
     * and payment prepay paths nest under it, while in release they sit at the host root.
     */
    private static final String getContentionHost() {
        if (debug) {
        	return "http://test-a.example:8070/contention";
        } else {
            return "https://1.app.example";
        }
    }
    
    /**
     * Serves the pages under /active, such as order info, download info, VIP and cash card
     * withdraw. Unlike most release hosts, it is plain http.
     */
    private static final String getActiveHost() {
        if (debug) {
        	return "http://test-b.example:8023";
        } else {
            return "http://webview.app.example";
        }
    }

    /**
     * Base for the /v1/webview pages. Its debug address is on a test server that no other host
     * getter uses.
     */
    private static final String getMarketHost() {
        if(debug) {
            return "http://test-c.example:8310";
        }else{
            return "https://market.app.example:50619";
        }
    }

    /** 返回需要登录验证的核心数据接口url */
    public static String getMainApiHost() {
        // Most Endpoints getters in the user, billing, score, market, mall, appstore and adshow
        // groups build on this host, as does getApiBaseUrl.
        if (debug) {
            return "http://test-a.example:8080";
        } else {
            return "https://apis.app.example:50183";
        }
    }

    /**
     * Every getter here is static and the class holds no fields, so Endpoints.getX() and a call
     * through the outer endpoints instance give the same result.
     */
    public static class Endpoints {

        /**
         * 密码验证
         */
        public static String getCheckPasswordUrl() {
            // With debug false this returns the release main host followed by
            // /api/user/userMgr/user/checkPassword. Setting debug to true changes only the part
            // before /api, and it also switches from https to http.
            return getMainApiHost() + "/api/user/userMgr/user/checkPassword";
        }
        
        /** 转出 */
        public static String getTransferOutUrl() {
            return getMainApiHost() + "/api/billing/billMgr/bills/transferOut";
        }

        /** 手机号码绑定接口 */
        public static String getBindMobileUrl() {
            // The trailing digit is part of the server path literal, as with registerByMobileNo4
            // and sendSmsCode2 below, so it must match the backend route character for character.
            return getMainApiHost() + "/api/user/userMgr/user/bindMobileNo3";
        }

        /** 登陆发送验证码 */
        public static String getLoginSmsCodeUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/getLoginSmsCode";
        }

        /** 登陆验证 */
        public static String getLoginSmsVerifyUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/loginSmsCode";
        }

        /** 修改密码发送验证码 */
        public static String getChangePasswordSmsUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/changePasswordSmsCode";
        }

        public static String getUserActivitiesUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/getUserActivitiesV3";
        }

        public static String getLatestActivityUrl() {
            return getMainApiHost()+"/api/user/userMgr/user/getLatestActivityV2";
        }

        // 更新用户基础信息
        public static String getUpdateUserUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/updateUser";
        }

        // 修改用户信息红点显示标识
        public static String getUpdateUserRedDotUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/updateUserRedDot";
        }

        // 1元夺宝 消息通知
        public static String getContentionNotificationUrl() {
            // The path segment starts with a digit as written; only the host part before it
            // depends on debug.
            return getMainApiHost() + "/api/user/userMgr/user/1contentionNotification";
        }

        // 用户等级
        public static String getUserGradeUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/userGrade";
        }
        
        // 是否弹出打开分享选择
        public static String getSharingChannelUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/sharingChannelSwitcher";
        }


        // 获取融云 token
        public static String getRongyunTokenUrl() {
            return getMainApiHost() +"/api/user/userMgr/user/getRongyunToken";
        }

        public static String getActivitiesUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/activities";
        }
        
        // 获取分享内容访问地址
        public static String getSharingTextRandomUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/sharingtextrandom";
        }
        
        /**
         * 获取提现累计金额
         */
        public static String getTotalCashOutUrl() {
            // The path is under the market service, but the host, not the path prefix, decides
            // which server receives it; here that is the main API host, like the other market and
            // billing endpoints in this group.
            return getMainApiHost() + "/api/market/marketMgr/market/getTotalCashOut";
        }

        /**
         * 获取收入余额
         */
        public static String getIncomeBalanceBucketUrl() {
            return getMainApiHost() + "/api/billing/billMgr/amount/getIncomeBalanceBucket";
        }

        /**
         * 提现时候调用
         */
        public static String getWithdrawSharingNotifyUrl() {
            return getMainApiHost() + "/api/market/marketMgr/market/withdrawSharingNotify";
        }

        /** 获取积分数 */
        public static String getScoreUrl() {
            return getMainApiHost() + "/api/score/scoreMgr/score/getScore";
        }

        /**
         * 获取商品列表(包括分类)
         */
        public static String getCommodityListWithoutBankUrl() {
            return getMainApiHost() +"/api/market/marketMgr/market/getcommoditylistwithoutbank";
        }

        /**
         * 获取商品列表(包括分类)
         */
        public static String getCommodityListV2Url() {
            return getMainApiHost() +"/api/market/marketMgr/market/getcommoditylistV2";
        }

        public static String getUserOrderUrl() {
            return getMainApiHost() +"/api/market/marketMgr/market/getuserorder";
        }

        /** 添加订单 */
        public static String getAddOrderUrl() {
            return getMainApiHost() +"/api/market/marketMgr/market/addorder";
        }

        public static String getMallOrderUrl() {
            // Mall paths are shorter than the user and market ones: there is no Mgr segment
            // between /api/mall and the action name.
            return getMainApiHost() +"/api/mall/getorder";
        }

        public static String getGroupOrdersUrl() {
            return getMainApiHost() + "/api/mall/getgrouporders";
        }

        /* app商店相关接口 */
        public static String getAppListByCategoryUrl() {
            // The app store group all sits directly under /api/appstore on the main API host.
            return getMainApiHost() + "/api/appstore/applistbycategory";
        }

        public static String getAppCategoryListUrl() {
            return getMainApiHost() + "/api/appstore/appcategorylist";
        }

        public static String getAppInfoUrl() {
            return getMainApiHost() + "/api/appstore/appinfo";
        }

        public static String getAppDownloadRecordUrl() {
            return getMainApiHost() + "/api/appstore/appdownloadrecord";
        }

        public static String getNonGameAppUrl() {
            return getMainApiHost() + "/api/appstore/nonGameApp";
        }
        /**
         * fr服务
         */
        public static String getFrServiceUrl() {
            // Fixed string returned the same way in debug and release. It ends in a slash, so
            // callers append relative paths without a leading slash to avoid a double slash.
            return "http://fr.app.example/";
        }

        /**
         * content-type,带版本号
         */
        public static String getCustomerMimeType() {
            // Not a URL and not affected by debug. The vendor type and the version after the
            // semicolon are returned verbatim for use as a content type.
            return "com.lantavo.customer+json;1.0";
        }

        public static String getAppstoreMimeType() {
            return "com.lantavo.appstore+json;1.0";
        }

        public static String getBillingMimeType() {
            return "com.lantavo.billing+json;1.0";
        }

        public static String getScoreMimeType() {
            return "com.lantavo.score+json;1.0";
        }

        public static String getMarketMimeType() {
            return "com.lantavo.market+json;1.0";
        }

        /**
         * Each service group has its own vendor type in the same name+json;version shape, all at
         * version 1.0.
         */
        public static String getZchatMimeType() {
            return "com.lantavo.zchat+json;1.0";
        }
        
        public static String getAdshowMimeType() {
            return "com.lantavo.adshow+json;1.0";
        }

        // 注册
        public static String getRegisterUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/registerByMobileNo4";
        }

        // 获取用户信息
        public static String getUserUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/getUser";
        }

        // 聊天登录
        public static String getZchatLoginFriendUrl() {
            // This is the only chat getter whose path comes from a field, loginFriendPath,
            // declared on the outer class, rather than from an inline literal.
            return getApisHost() + loginFriendPath;
        }

        // 发送验证码
        public static String getSendSmsCodeUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/sendSmsCode2";
        }

        /**
         * 判断手机号码是否已经存在
         */
        public static String getExistByMobileUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/existByMobileNo";
        }

        /**
         * 刷新token
         */
        public static String getRefreshTokenUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/refreshToken";
        }

        // 修改密码接口
        public static String getChangePasswordUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/changePassword";
        }

        // 获取钻石余额
        public static String getDiamondBalanceUrl() {
            // The chat endpoints from here on use the apis host rather than the main API host, so
            // in release they reach a different port.
            return getApisHost() + "/api/zchat/getDiamondBalance";
        }

        // 聊天 更新用户信息
        public static String getZchatUpdateInfoUrl() {
            return getApisHost() + "/api/zchat/updateInfo";
        }

        // 搜索好友
        public static String getSearchFriendsUrl() {
            return getApisHost() + "/api/zchat/searchFriends";
        }

        // 过滤好友消息
        public static String getFilterMsgFriendsUrl() {
            return getApisHost() + "/api/zchat/filterMsgFriends";
        }

        // 是否已关注
        public static String getIsFollowedUrl() {
            return getApisHost() + "/api/zchat/isFollowed";
        }

        // 获取钻石订单列表
        public static String getDiamondPayOrdersUrl() {
            return getApisHost() + "/api/diamond/diamondMgr/pay/getDiamondPayOrders";
        }

        // 获取账单
        public static String getBillingUrl() {
            // Built on the main API host, while the neighbouring diamond pay paths use the apis
            // host. Both hosts resolve to the same address in debug, so the difference only
            // appears with debug false.
            return getMainApiHost() + "/api/diamond/diamondMgr/pay/getBilling";
        }

        // 获取预支付订单号
        public static String getPrepayNoUrl() {
            return getApisHost() + "/api/diamond/diamondMgr/pay/getPrepayNo";
        }

        // 连连下单接口
        public static String getLianlianAddOrderUrl() {
            return getApisHost() + "/api/diamond/diamondMgr/pay/lianlianAddOrder";
        }

        /**
         * 支付宝wap订单
         */
        public static String getAlipayWapOrderUrl() {
            // This is a diamond pay path on the apis host, like getPrepayNoUrl and
            // getPayChannelsUrl.
            return getApisHost() + "/api/diamond/diamondMgr/pay/alipayAddWapOrder";
        }

        // 获取支付渠道
        public static String getPayChannelsUrl() {
            return getApisHost() + "/api/diamond/diamondMgr/pay/getPayChannels";
        }
        
     // 摇一摇
        public static String getShakeUrl() {
            return getApisHost() + "/api/zchat/shakeshake";
        }

        // 余额查询
        public static String getBalanceUrl() {
            return getApisHost() + "/api/zchat/getBalance";
        }

        // 发送消息时候的接口
        public static String getMessagePaymentUrl() {
            return getApisHost() + "/api/zchat/messagePayment";
        }

        // 获取聊天奖励
        public static String getChatSalaryUrl() {
            return getApisHost() + "/api/zchat/chatSalary";
        }

        // 通用余额查询
        public static String getCommonBalanceUrl() {
            return getApisHost() + "/api/zchat/commonBalance";
        }

        // 获取聊天内的用户订单
        public static String getUserOrdersInZchatUrl() {
            // A market path served from the apis host, whereas the other market endpoints here are
            // built on the main API host.
            return getApisHost() + "/api/market/marketMgr/market/getuserordersInZchat";
        }

        /*** 圈子相关 */
        // 圈子
        public static String getFriendCircleUrl() {
            return getApisHost() + "/api/zchat/getFriendCircle";
        }

        // 鲜花
        public static String getSendFlowerUrl() {
            return getApisHost() + "/api/zchat/sendFlower";
        }

        // 评论
        public static String getSubmitCommentUrl() {
            return getApisHost() + "/api/zchat/submitComment";
        }

        // 点赞
        public static String getLikeOperUrl() {
            return getApisHost() + "/api/zchat/likeOper";
        }

        /** 获取新消息 */
        public static String getFetchNewMsgUrl() {
            return getApisHost() + "/api/zchat/fetchNewMsg";
        }

        /**
         * 获取指定图片接口
         */
        public static String getSpecificPhotoUrl() {
            return getApisHost() + "/api/zchat/getSpecificPhoto";
        }
        
        /** 记录访问 */
        public static String getVisitPrintUrl(){
            return getApisHost() + "/api/zchat/visitPrint";
        }

        /** 获取我的访客 */
        public static String getVisitorsHistoryUrl(){
            return getApisHost() + "/api/zchat/getVisitorsHistory";
        }

        /**
         * 获取升级信息
         */
        public static String getMobaoUpgradeUrl() {
            // Uses the private site host, which is also the base for getAnnouncementUrl.
            return getSiteHost() + "/upgrade/mobao";
        }

        public static String getApiBaseUrl() {
            // Returns the main API host with no path appended, so callers can join their own paths
            // to it.
            return "" + getMainApiHost();
        }

        // 获取子标签
        public static String getSubTagUrl() {
            return getMainApiHost() + "/api/mall/getsubtag";
        }
        // 获取首页内容
        public static String getHomePageContentUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/getHomePageContent";
        }

        public static String getAppTabUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/getAppTab";
        }

        public static String getHasOrdersUrl() {
            return getMainApiHost() + "/api/mall/hasOrders";
        }

        public static String getCommodityInfoListUrl() {
            return getMainApiHost() + "/api/mall/commodityInfoList";
        }

        public static String getRecommendGoodsUrl() {
            return getMainApiHost() + "/api/mall/recommendGoods";
        }

        /**
         * 获取热词
         */
        public static String getHotWordsUrl() {
            return getMainApiHost() + "/api/mall/hotWords";
        }

        /**
         * 搜索商品
         */
        public static String getSearchCommodityUrl() {
            return getMainApiHost() + "/api/mall/searchCommondity";
        }

        /** 上传广告展现信息 */
        public static String getUploadAdShowInfoUrl() {
            return getMainApiHost() + "/api/adshow/adshowMgr/adshow/uploadAdShowInfo";
        }
        
        /** 展示广告接口*/
        public static String getAdShowInfoUrl() {
            return getMainApiHost() + "/api/adshow/adshowMgr/adshow/getAdShowInfo";
        }

        /** 第三方广告配置（开关、比例、个数），ThirdAdConfigInfo */
        public static String getThirdAdConfigUrl() {
            // This is an adshow path on the main API host; the host alone is chosen by debug, and
            // the path literal is fixed.
            return getMainApiHost() + "/api/adshow/adshowMgr/adshow/getThirdAdConfig";
        }
        
        /**
         * 好友推荐接口
         */
        public static String getRecommendedFriendsUrl(){
            return getApisHost() + "/api/zchat/recommendedFriends";
        }
        /** 获取好友个人排行榜 */
        public static String getFriendRankingUrl() {
            return getApisHost() + "/api/zchat/getFriendRankingList";
        }
        /** 获取礼物和价格 */
        public static String getGiftsUrl() {
            return getApisHost() + "/api/zchat/gifts";
        }
        /** 购买礼物 */
        public static String getBuyGiftUrl() {
            return getApisHost() + "/api/zchat/buyGift";
        }
        /** 获取相册 */
        public static String getAlbumUrl() {
            return getApisHost() + "/api/zchat/getAlbum";
        }
        /** 删除照片 */
        public static String getDelPhotoUrl() {
            return getApisHost() + "/api/zchat/delPhoto";
        }
        
        /** 个人空间里传照片 */
        public static String getUploadToAlbumUrl() {
            return getApisHost() + "/api/zchat/uploadToAlbum";
        }
        
        /**修改头像地址*/
        public static String getChangeHeadIconUrl() {
            return getApisHost() + "/api/zchat/changeHeadIcon";
        }
        
        /**
         * 购买聊币套餐
         */
        public static String getCoinCommodityListUrl() {
            return getApisHost() + "/api/diamond/diamondMgr/pay/getCoinCommodityList";
        }
        
        /**
         * 礼物交易收益汇总
         */
        public static String getUserGiftsSummaryUrl() {
            return getApisHost() + "/api/zchat/getusergiftsSummary";
        }
        
        /**
         * 礼物交易收益明细
         */
        public static String getUserGiftsDetailsUrl() {
            return getApisHost() + "/api/zchat/getusergiftsDetails";
        }
        
        /**
         * 礼物赠送列表
         */
        public static String getUserGiftsGivingListUrl() {
            return getApisHost() + "/api/zchat/getusergiftsgivinglist";
        }
        
        /**
         * 关注取消关注
         */
        public static String getFollowOperationsUrl() {
            return getApisHost() + "/api/zchat/followOperations";
        }
        
        // 获取好友信息
        public static String getFriendInfoUrl() {
            return getApisHost() + "/api/zchat/friendInfo";
        }
        
        /**
         * 获取礼物交易规则
         */
        public static String getGiftsExchangeInstructionUrl() {
            return getApisHost() + "/api/zchat/giftsExchangeInstruction";
        }
        // 公共号Logo
        public static String getLogoUrl() {
            // Fixed static asset address, the same in debug and release.
            return "http://static.app.example/logo/chat_logo.png";
        }
        
        public static String getAnnouncementUrl() {
            // Uses the private site host, so it follows debug like getMobaoUpgradeUrl.
            return getSiteHost() + "/announcement";
        }
        
        /*** 上传头像 */
        public static String getUploadHeadIconUrl() {
            return getMainApiHost() + "/api/user/userMgr/user/uploadHeadIcon";
        }
        /*** 上传事件 */
        public static String getUploadEventUrl() {
            // The five upload getters that follow share the log upload host and the
            // /api/log/logMgr/logFile prefix, and differ only in the final segment.
            return getLogUploadHost() + "/api/log/logMgr/logFile/uploadEvent";
        }
        /*** 上传页面浏览记录 */
        public static String getUploadPageViewUrl() {
            return getLogUploadHost() + "/api/log/logMgr/logFile/uploadPageView";
        }
        /*** 上传崩溃异常信息*/
        public static String getUploadExceptionUrl() {
            return getLogUploadHost() + "/api/log/logMgr/logFile/uploadException";
        }
        /*** 上传应用信息*/
        public static String getUploadInfoCollectionUrl() {
            return getLogUploadHost() + "/api/log/logMgr/logFile/uploadInfoCollection";
        }
        
        /*** 上传反馈*/
        public static String getUploadFeedbackUrl() {
            return getLogUploadHost() + "/api/log/logMgr/logFile/uploadFeedback";
        }

        // 获取中奖记录URL地址
        public static String getTreasureRecordUrl() {
            // treasureRecordPath already carries a query string (?cw=1), so callers adding
            // parameters must join them with & rather than ?.
            return getContentionHost() + treasureRecordPath;
        }
        
        // 获取微信支付PrepayNo
        public static String getWeixinPrepayUrl() {
            // On the contention host, so in debug this resolves beneath the /contention segment
            // that host carries.
            return getContentionHost() + "/weixin/getPrepayNo";
        }
        /**
         * 获取微信支付PrepayNo 订单PrepayNo
         */
        public static String getWeixinPrepayForOrderUrl() {
            return getContentionHost() + "/weixin/getPrepayNoForOrder";
        }

     // 获取我的订单URL
        public static String getMyOrderInfoUrl() {
            // Pages under /active are appended to the active host, which is plain http in release.
            return getActiveHost() + "/active/myOrderInfo";
        }
        
        // 获取下载信息页面
        public static String getDownloadInfoPageUrl() {
            return getActiveHost() + "/active/downloadInfoPage";
        }
        
        // 获取领取VIP的链接
        public static String getVipInfoPageUrl() {
            return getActiveHost() + "/active/VIPInfoPage";
        }
        
        /**
         * 现金卡提现接口
         */
        public static String getCashCardWithdrawUrl() {
            // This is a withdrawal page built on the active host, not on the billing API host.
            return getActiveHost() + "/active/cashCardWithdrawV3ForBalanceDue";
        }
        
        /**
         * 商品详情url
         */
        public static String getCommodityDetailUrl(){
            // The webview pages that follow all share the market host and the /v1/webview prefix.
            return getMarketHost()+"/v1/webview/getcommoditydetail";
        }
        /**
         * 订单信息页面url
         */
        public static String getOrderMessageUrl(){
            return getMarketHost()+"/v1/webview/orderMessage";
        }

        /**
         * 支付方式页面url
         */
        public static String getPayWayUrl(){
            return getMarketHost()+"/v1/webview/payWay";
        }

        /**
         * 添加地址页面url
         */
        public static String getMakeAddressUrl(){
            // The path already includes a query (?s=1), so extra parameters must be appended with
            // &.
            return getMarketHost()+"/v1/webview/makeAddress?s=1";
        }

        /**
         * 商城帮助页面常见问题
         */
        public static String getMallCommonProblemsUrl(){
            return getMarketHost()+"/v1/webview/mallCommonProblems";
        }
        /**
         * 关于我们url
         */
        public static String getAboutUsUrl(){
            return getMarketHost()+"/v1/webview/mobaoAboutUs";
        }
        /**
         * 拼团url
         */
        public static String getGoodsGroupUrl(){
            return getMarketHost()+"/v1/webview/goodsGroup";
        }
        /**
         * 用户协议Url
         */
        public static String getProtocolUrl(){
            return getMarketHost()+"/v1/webview/mobaoProtocol";
        }
        /**
         * 商城须知
         */
        public static String getHelpUrl(){
            // Joins the web host with the mallKnowPath field, which points to a static help page.
            return getWebHost()+mallKnowPath;
        }
        /**
         * 赚取积分
         */
        public static String getScoreWebUrl(){
            return getWebHost()+"/getscore";
        }
        /**
         * 问题反馈页面
         */
        public static String getMoneyStrategyBugUrl(){
            return getWebHost()+"/getmoneystrategy/bugResponse.html";
        }
        /**
         * 创富攻略
         */
        public static String getMoneyStrategyUrl(){
            // The trailing slash is part of the returned value, so relative page names can be
            // appended directly.
            return getWebHost()+"/getmoneystrategy/";
        }
        /**
         * 支付前端url
         */
        public static String getPaymentFeUrl(){
            // Fixed address with an explicit port, returned unchanged whatever debug is set to.
            return "https://payfe.app.example:8080/";
        }
        /**
         * 获取邀请奖励金额
         */
        public static String getInvitationAwardAmount(){
            // Despite lacking the Url suffix, this returns a URL on the main API host under the
            // billing amount path.
            return getMainApiHost()+"/api/billing/billMgr/amount/getInvitationAwardAmount";
        }

    }


    /**
     * Path suffixes kept as static fields of the outer class. Getters in Endpoints read them
     * directly, which initialises ApiUrls if it is not yet loaded.
     */
    private static String loginFriendPath = "/api/zchat/loginFriend";
    private static String homePath = "/pages/home.html";
    private static String adminAddressPath = "/pages/adminAddress.html?cw=1";
    /**
     * This value includes a query string, which getTreasureRecordUrl passes through unchanged.
     */
    private static String treasureRecordPath = "/pages/treasureRecord.html?cw=1";
    /**
     * Appended to the web host by getHelpUrl.
     */
    private static String mallKnowPath = "/help/mall_anroid_know.html";

}
