/*
 * Receives callbacks from the WeChat and Weibo SDKs after a login or share, and closes itself once
 * a response is handled. onCreate and onNewIntent pass the current intent to both SDKs, which call
 * back into onResp (WeChat) or onResponse (Weibo). On success, the transaction tag picks the
 * toast, what DataCache records and which share code ScoreLoader logs. Then reportShareEvent
 * queues a ShareReportTask and reportShareResult logs "<tag>Success" to two statistics loggers.
 */
package com.jalvorix.mobao.android305.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ab.xz.util.WxAuthRequests;
import cn.ab.xz.util.ShareConstants;
import cn.ab.xz.util.ScoreLoader;
import cn.ab.xz.util.DataCache;
import cn.ab.xz.util.ShareActivityManager;
import cn.ab.xz.util.StatLogger;
import cn.ab.xz.util.StatisticsHelper;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ShareReportTask;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ShareTextEntity;
import com.jalvorix.mobao.android305.entity.dogsdk.DogEvent;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWeiboHandler.Response, IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_entry);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// Dispatches the intent to onReq or onResp on this activity.
		wxApi.handleIntent(getIntent(), this);

		// A Weibo result in the same intent is delivered to onResponse.
		BaseApplication.getWeiboApi().handleWeiboResponse(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
		wxApi.handleIntent(intent, this);

		if (BaseApplication.getWeiboApi() != null) {
			boolean b = BaseApplication.getWeiboApi().handleWeiboResponse(intent, this);
			LogUtil.debug("WeiboTestShare", "b==" + b);
		}

	}

	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are ignored.
		switch (req.getType()) {
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK is handled, and any other code skips straight to finish().
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// Login responses are cast to WxAuthRequests.AuthResp and leave the switch before
				// any share handling or reporting.
				if (resp.transaction.equals("OthersLogin")){
					//微信登录
					String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
							+ ((WxAuthRequests.AuthResp) resp).code + "&grant_type=authorization_code";
					break;
				}
				
				// Tags without "ShareContent" are sorted by WX_QUAN_TAG: circle shares use CODE_1
				// and every other tag is treated as a friend share with CODE_0.
				if (! resp.transaction.contains("ShareContent")) {
					//分享
					Hashtable<Integer, ShareTextEntity> shareTexts = ShareActivityManager.loadShareTexts();
					if (resp.transaction.contains(ShareConstants.WX_QUAN_TAG)) {
						if ("WxQuanShareOnWebView".equals(resp.transaction) || "WxQuanImageShareOnWebView".equals(resp.transaction)) {
							// Web-view shares record the stored share text entity, while
							// transfer-out-page shares record the tag string itself.
							DataCache.record(shareTexts.get(ShareConstants.CODE_1));
						} else if ("WxQuanImageShareOnTransferOutPage".equals(resp.transaction) || "WxQuanShareOnTransferOutPage".equals(resp.transaction)) {
							DataCache.record(resp.transaction);
						}
						Misc.alert(R.string.wxQuanShareSuccess);
						reportShareEvent(DogEvent.WX_CIRCLE);
						ScoreLoader.logEvent(ShareConstants.CODE_1, getString(R.string.wxQuanShareSuccess));
					} else {
						if ("WxFriendShareOnWebView".equals(resp.transaction) || "WxFriendImageShareOnWebView".equals(resp.transaction)) {
							DataCache.record(shareTexts.get(ShareConstants.CODE_0));
						} else if ("WxFriendImageShareOnTransferOutPage".equals(resp.transaction) || "WxFriendShareOnTransferOutPage".equals(resp.transaction)) {
							DataCache.record(resp.transaction);
						}
						Misc.alert(R.string.wxFriendShareSuccess);
						reportShareEvent(DogEvent.WX_FRIEND);
						ScoreLoader.logEvent(ShareConstants.CODE_0, getString(R.string.wxFriendShareSuccess));
					}
				}else if(resp.transaction.contains("WxFriendImageShare") || resp.transaction.contains("WxFriendShare")){
					Misc.alert(R.string.wxFriendShareSuccess);
				}else{
					Misc.alert(R.string.wxQuanShareSuccess);
				}
				// Runs for every successful non-login response, with the tag passed as both
				// arguments.
				reportShareResult(resp.transaction, resp.transaction);
				break;
		}
		// Runs for every response code, including failures.
		finish();
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		LogUtil.debug("WeiboTestShare", "baseResponse==" + baseResponse.errMsg + baseResponse.errCode + "::" + baseResponse.transaction + "?::" + baseResponse.toString());
		switch (baseResponse.errCode) {
			// Only code 0 counts as success, and other codes only log and finish.
			case 0:
				Misc.alert(R.string.weibosdk_demo_toast_share_success);
				if (! baseResponse.transaction.contains("ShareContent")) {
					Hashtable<Integer, ShareTextEntity> shareTexts = ShareActivityManager.loadShareTexts();
					if ("WeiboShareOnWebView".equals(baseResponse.transaction) || "WeiboImageShareOnWebView".equals(baseResponse.transaction)) {
						DataCache.record(shareTexts.get(ShareConstants.CODE_2));
					} else if ("WeiboShareOnTransferOutPage".equals(baseResponse.transaction) || "WeiboImageShareOnTransferOutPage".equals(baseResponse.transaction)) {
						DataCache.record(baseResponse.transaction);
					}
					ScoreLoader.logEvent(ShareConstants.CODE_2, "微博分享成功");
				}

				// Unlike the WeChat path, the share event is reported here even for ShareContent
				// tags.
				reportShareEvent(DogEvent.WB_SHARE);
				reportShareResult(baseResponse.transaction, baseResponse.transaction);
				break;
		}
		finish();
	}
	
	/**
	 * Appends "Success" to both names, so "WeiboShareOnWebView" is logged as
	 * "WeiboShareOnWebViewSuccess". Any exception is swallowed so that the caller still reaches
	 * finish().
	 */
	private void reportShareResult(String shareType, String actionType) {
		String shareActionUmengIdSuccess = shareType + "Success";
		String actionSuccess = actionType + "Success";
		try {
			LinkedHashMap<String, Object> actionParams = new LinkedHashMap<>();
			actionParams.put("userId", UserSecretInfoUtil.getUserId());
			StatLogger.log("", shareActionUmengIdSuccess, actionParams);
			
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", UserSecretInfoUtil.getUserId());
			StatisticsHelper.logEvent(actionSuccess, params);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds an event map holding the customer and event ids, plus an ordered parameter list of
	 * [userId, shareTypeCode], and hands both to ShareReportTask.execute().
	 */
	private void reportShareEvent(String shareTypeCode) {
		String userId = UserSecretInfoUtil.getUserId();
		Map<String, Object> event = new HashMap<String, Object>();
		ArrayList<String> params = new ArrayList<String>();
		event.put(DogEvent.CustomerIdKey, DogEvent.CustomerId);
		event.put(DogEvent.EventIdKey, DogEvent.ShareEvent);
		params.add(userId);
		params.add(shareTypeCode);
		new ShareReportTask(this, event, params).execute();
	}
}
