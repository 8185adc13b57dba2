/*
 * Runs a four-reel lucky wheel game against a remote order service. initView sets up the views,
 * disables the stop buttons, then fetches the balance, the wheel config and the winners list,
 * which the handler re-polls. Start calls requestLuckyOrder, which places an order and, on
 * success, spins the reels with staggered delays and later enables each stop button. Each stop
 * button asks the server where its reel should stop. Stopped results are collected per order id,
 * and once four have arrived prizeType is set and the prize dialog opens. canExit decides whether
 * back needs confirmation.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.DebugLog;
import cn.ab.xz.zc.LuckyWheelApi;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.zc.LuckyWheelPrizeDialog;
import cn.ab.xz.util.LoadingDialogHelper;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.ShareDialog;
import cn.ab.xz.zc.UrlConfig;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import cn.ab.xz.zc.FinanceService;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.AppConfigUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelAddOrderInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelConfigInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelGetStopPosition;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelGetStopPositionInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelLuckyListInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelScrollConfig;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.luckywheel.WheelListView;
import com.jalvorix.mobao.android305.view.luckywheel.WheelView;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.AmountFinancialInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LuckyWheelActivity extends BaseActivity {
	private RelativeLayout loadingLayout;
	private LinearLayout rulesLayout;
	private WheelView wheelView1;
	private WheelView wheelView2;
	private WheelView wheelView3;
	private WheelView wheelView4;
	private Button stopButton1;
	private Button stopButton2;
	private Button stopButton3;
	private Button stopButton4;
	private LinearLayout startLayout;
	private LuckyWheelConfigInfo configInfo;
	private WheelListView luckyListView;
	private TextView startNumText;
	private TextView startButtonText;
	private CommonPromptDialogFragment exitDialog;
	private TextView balanceText;
	private RelativeLayout bgLayout;
	private RelativeLayout startBgLayout;
	private ImageView bgImageView;
	private ShareDialog transactionDialog;
	// 奖励弹窗的类型，决定弹窗按钮的操作
	private int prizeType;
	private LuckyWheelPrizeDialog prizeDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.lucky_wheel_activity;
	}

	@Override
	protected void initView() {
		showHeaderBack(true);
		showHeaderBalance(true);
		setHeaderTitle(getString(R.string.lucky_wheel));
		wheelView1 = (WheelView) findViewById(R.id.lucky_wheel_view_1);
		wheelView2 = (WheelView) findViewById(R.id.lucky_wheel_view_2);
		wheelView3 = (WheelView) findViewById(R.id.lucky_wheel_view_3);
		wheelView4 = (WheelView) findViewById(R.id.lucky_wheel_view_4);

		stopButton1 = (Button) findViewById(R.id.lucky_wheel_stop_button);
		stopButton2 = (Button) findViewById(R.id.lucky_wheel_stop_button2);
		stopButton3 = (Button) findViewById(R.id.lucky_wheel_stop_button3);
		stopButton4 = (Button) findViewById(R.id.lucky_wheel_stop_button4);
		stopButton1.setOnClickListener(this);
		stopButton2.setOnClickListener(this);
		stopButton3.setOnClickListener(this);
		stopButton4.setOnClickListener(this);
		loadingLayout = (RelativeLayout) findViewById(R.id.lucky_wheel_network_loading);
		startLayout = (LinearLayout) findViewById(R.id.lucky_start_ll);
		startLayout.setOnClickListener(this);

		luckyListView = (WheelListView) findViewById(R.id.lucky_wheel_list);
		startNumText = (TextView) findViewById(R.id.lucky_wheel_start_button_num_tv);
		startButtonText = (TextView) findViewById(R.id.lucky_dialog_button1_tv);

		rulesLayout = (LinearLayout) findViewById(R.id.lucky_wheel_rules);
		rulesLayout.setOnClickListener(this);

		balanceText = (TextView) findViewById(R.id.main_header_coin_balance);

		bgLayout = (RelativeLayout) findViewById(R.id.lucky_wheel_bg);
		startBgLayout = (RelativeLayout) findViewById(R.id.lucky_wheel_start_bg_rl);

		bgImageView = (ImageView) findViewById(R.id.lucky_wheel_bg_iv);
		// Misc.avertOOM's bitmap becomes the background; any exception while loading it falls back
		// to plain white instead of failing view setup.
		try {
			Bitmap bitMap = Misc.avertOOM(R.drawable.lucky_wheel_bg);
			bgImageView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitMap));
		} catch (Exception e) {

			bgImageView.setBackgroundColor(Color.WHITE);
		}

		// Stop buttons start disabled; only startWheels' delayed tasks or a failed stop request
		// enable them again.
		disableStopButtons();
		refreshAccountInfo();
		loadConfig();
		// Message 1002 starts the winners-list polling loop in handler at once.
		handler.sendEmptyMessage(1002);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_header_iv_back:
			handleExit();
			return;
		// Each reel gets its sequence number on its first stop press after a start. For example,
		// pressing reel 3 then reel 1 gives seqId3 = 1 and seqId1 = 2. A retry after a failed
		// request reuses the same number because the field is no longer null.
		case R.id.lucky_wheel_stop_button:
			if (seqId1 == null) {
				seqCounter++;
				seqId1 = seqCounter;
			}
			requestStop(seqId1, stopButton1, wheelView1, 1);
			break;
		case R.id.lucky_wheel_stop_button2:
			if (seqId2 == null) {
				seqCounter++;
				seqId2 = seqCounter;
			}
			requestStop(seqId2, stopButton2, wheelView2, 2);
			break;
		case R.id.lucky_wheel_stop_button3:
			if (seqId3 == null) {
				seqCounter++;
				seqId3 = seqCounter;
			}
			requestStop(seqId3, stopButton3, wheelView3, 3);
			break;
		case R.id.lucky_wheel_stop_button4:
			if (seqId4 == null) {
				seqCounter++;
				seqId4 = seqCounter;
			}
			requestStop(seqId4, stopButton4, wheelView4, 4);
			break;
		case R.id.lucky_start_ll:
			requestLuckyOrder(startMode);
			break;
		case R.id.lucky_wheel_rules:

			Bundle bundle = new Bundle();
			bundle.putString("WEB_VIEW_LOAD_URL", UrlConfig.WebPages.getLuckyWheelRulesUrl());
			bundle.putString("WEB_VIEW_TITLE", getString(R.string.lucky_whell_rules_title));
			Intent intent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
			intent.putExtra("WebviewBundelName", bundle);
			startActivity(intent);
			break;
		}
		// The base class still sees every click handled above; only the back-arrow case returns
		// early.
		super.onClick(v);
	}

	/**
	 * The button is disabled and shown pressed before the request, so a second tap cannot send a
	 * duplicate, and only onFailure restores it. With no network, only an alert is shown and the
	 * button is left as it was.
	 */
	public void requestStop(final int seqId, final Button stopButton, final WheelView wheelView, final int wheelNumber) {
		DebugLog.logDebug("luckyWheel：开始点击，wheelNumber＝＝" + wheelNumber + ":seqId==" + seqId);
		if (!NetworkUtil.isNetworkAvailable()) {
			Misc.alert(getString(R.string.lucky_network_error));
		} else {
			stopButton.setEnabled(false);
			stopButton.setBackgroundResource(R.drawable.lucky_wheel_button_pressed);
			LuckyWheelApi.requestStopPosition(seqId, luckywheelorderid, wheelNumber, new LuckyWheelApi.StopPositionCallback() {
				long startTime = System.currentTimeMillis();

				@Override
				public void onSuccess(final LuckyWheelGetStopPositionInfo stopInfo) {
					// Results are ignored once the activity is no longer alive. A null response
					// leaves the button disabled.
					if (!isAlive()) {
						return;
					}
					if (stopInfo != null) {
						final int alonewheelvalue = stopInfo.getStopluckywheelResp().getAlonewheelvalue();
						Misc.deBugalert(alonewheelvalue + "");
						DebugLog.logDebug("luckyWheel：wheelNumber＝＝" + wheelNumber + ":position==" + alonewheelvalue + ":rewardId=="
								+ stopInfo.getStopluckywheelResp().getRewardid()+":seqId=="+seqId);
						// The reel is told where to land; the listener below runs when the reel
						// has actually stopped, not when the response arrives.
						wheelView.setStopPosition(alonewheelvalue);
						wheelView.setStopListener(new WheelView.StopListener() {
							@Override
							public void stop() {
								// The order id from this response is the key, so results are
								// grouped per order and a list fills up only when all four reels
								// of the same order have stopped.
								luckywheelorderid = stopInfo.getStopluckywheelResp().getLuckywheelorderid();
								List<LuckyWheelGetStopPosition> list = map.get(luckywheelorderid);
								if (list == null) {
									list = new Vector<LuckyWheelGetStopPosition>();
									map.put(luckywheelorderid, list);
								}
								list.add(stopInfo.getStopluckywheelResp());
								// This check passes once, when the fourth result arrives, and
								// results are scanned in the order the reels stopped, not by reel
								// number. Code 100 counts only in the last slot, so
								// [100,100,100,100] gives prizeType 1. A 101 anywhere ends the
								// scan with prizeType 2. Any other code, such as the 7 in
								// [100,7,...], shows that entry with prizeType 4 and refreshes the
								// balance.
								if (list.size() == 4) {
									canExit = true;
									for (int i = 0; i < 4; i++) {
										switch (list.get(i).getRewardid()) {
										case 100:
											if (i == 3) {// 需要判断是不是第四个,第四个才是100
												prizeType = 1;
												showPrizeDialog(null);
												return;
											}
											break;
										case 101:
											prizeType = 2;
											showPrizeDialog(null);
											return;
										default:
											prizeType = 4;
											DebugLog.logDebug("luckyWheel 中奖信息＝＝"+list.get(i).toString());
											showPrizeDialog(list.get(i));
											refreshAccountInfo();
											return;
										}
									}
								}
							}
						});
					}
				}

				@Override
				public void onFailure(ResponseException e) {
					// Re-enabling lets the user press again, and the seqId kept in onClick makes
					// the retry carry the same sequence number.
					stopButton.setEnabled(true);
					stopButton.setBackgroundResource(R.drawable.lucky_wheel_button);
				}

				@Override
				public void onFinish() {
					LoadingDialogHelper.onRequestFinished(LuckyWheelActivity.this, false, startTime);
				}
			});
		}
	}

	/**
	 * type is sent to the server as the start mode: startMode from the config, or 0 or 1 chosen by
	 * the prize dialog. Sequence numbers are reset first, even when offline.
	 */
	public void requestLuckyOrder(final int type) {
		resetSeqIds();
		if (!NetworkUtil.isNetworkAvailable()) {
			Misc.alert(getString(R.string.lucky_network_error));
		} else {
			// Exit without a prompt is blocked while the order request is in flight and, after
			// status 0, until all four wheels have reported.
			canExit = false;
			setLoadingVisible(true);
			// Pending reel timers are cancelled and the start area is hidden before the request,
			// so start cannot be pressed twice while the order is pending.
			stopWheels();
			setStartVisible(false);
			LuckyWheelApi.addOrder(type, luckywheelorderid, new LuckyWheelApi.AddOrderCallback() {
				long startTime = System.currentTimeMillis();

				@Override
				public void onSuccess(LuckyWheelAddOrderInfo info) {
					if (!isAlive()) {
						return;
					}
					if (info != null && info.getLuckywheelorderResp() != null) {
						// On status 0 the returned id is saved for the stop requests, the reels
						// spin and the balance is refreshed. Status 1 opens the dialog with
						// prizeType 3. Any other status or an empty response only re-allows exit.
						if (info.getLuckywheelorderResp().getOrderstatus() == 0) {
							luckywheelorderid = info.getLuckywheelorderResp().getLuckywheelorderid();
							startWheels();
							setLoadingVisible(false);
							refreshAccountInfo();
						} else if (info.getLuckywheelorderResp().getOrderstatus() == 1) {
							prizeType = 3;
							showPrizeDialog(null);
							setLoadingVisible(false);
							canExit = true;
						} else {
							canExit = true;
						}
					} else {
						canExit = true;
					}
				}

				@Override
				public void onFailure(ResponseException e) {
					canExit = true;
					// On failure the start area is shown again so the user can retry; onFinish
					// then hides the loading overlay.
					setStartVisible(true);
				}

				@Override
				public void onFinish() {
					setLoadingVisible(false);
					LoadingDialogHelper.onRequestFinished(LuckyWheelActivity.this, false, startTime);
				}
			});
		}
	}

	/**
	 * Counter behind seqId1 to seqId4; resetSeqIds zeroes it at every start request.
	 */
	private int seqCounter = 0;

	private void resetSeqIds() {
		seqCounter = 0;
		seqId1 = null;
		seqId2 = null;
		seqId3 = null;
		seqId4 = null;
	}

	private Integer seqId1;
	private Integer seqId2;
	private Integer seqId3;
	private Integer seqId4;

	public void setLoadingVisible(boolean visible) {
		if (visible) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs configInfo loaded with at least four wheel entries, since indexes 0 to 3 map to reels
	 * 1 to 4. The reels start 300 ms apart.
	 */
	private void startWheels() {
		final List<LuckyWheelScrollConfig> configList = configInfo.getLuckywheelconfig().getWheelconfigArray();
		wheelView1.startSpin(configList.get(0).getSpeed(), configList.get(0).getAcceleration());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				wheelView2.startSpin(configList.get(1).getSpeed(), configList.get(1).getAcceleration());
			}
		}, 300);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				wheelView3.startSpin(configList.get(2).getSpeed(), configList.get(2).getAcceleration());
			}
		}, 600);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				wheelView4.startSpin(configList.get(3).getSpeed(), configList.get(3).getAcceleration());
			}
		}, 900);

		LuckyWheelScrollConfig config1 = configInfo.getLuckywheelconfig().getWheelconfigArray().get(0);
		LuckyWheelScrollConfig config2 = configInfo.getLuckywheelconfig().getWheelconfigArray().get(1);
		LuckyWheelScrollConfig config3 = configInfo.getLuckywheelconfig().getWheelconfigArray().get(2);
		LuckyWheelScrollConfig config4 = configInfo.getLuckywheelconfig().getWheelconfigArray().get(3);

		// 停止按钮可用前的等待时间 = 速度/加速度*1000 + 200 毫秒
		int intervalTime1 = (int) ((config1.getSpeed() / config1.getAcceleration()) * 1000 + 200);
		int intervalTime2 = (int) ((config2.getSpeed() / config2.getAcceleration()) * 1000 + 200);
		int intervalTime3 = (int) (((config3.getSpeed() / config3.getAcceleration())) * 1000 + 200);
		int intervalTime4 = (int) ((config4.getSpeed() / config4.getAcceleration()) * 1000 + 200);

		LogUtil.debug("LuckyWheelActivityTag", "intervalTime1==" + intervalTime1);
		LogUtil.debug("LuckyWheelActivityTag", "intervalTime2==" + intervalTime2);
		LogUtil.debug("LuckyWheelActivityTag", "intervalTime3==" + intervalTime3);
		LogUtil.debug("LuckyWheelActivityTag", "intervalTime4==" + intervalTime4);
		// Each stop button waits for its reel's speed/acceleration time plus 200 ms, shifted by
		// the same stagger as its reel's start. Speed 20 and acceleration 10 give 20/10*1000+200 =
		// 2200 ms, so button 1 enables at 2200 ms and button 2, with the same config, at 2500 ms.
		// Only enabled state changes here; the background stays as disableStopButtons set it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopButton1.setEnabled(true);
			}
		}, intervalTime1);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopButton2.setEnabled(true);
			}
		}, intervalTime2 + 300);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopButton3.setEnabled(true);
			}
		}, intervalTime3 + 600);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopButton4.setEnabled(true);
			}
		}, intervalTime4 + 900);

	}

	/**
	 * Cancels only the reels' timers; resetWheels also calls initState on each reel.
	 */
	private void stopWheels() {
		wheelView1.cancelTimers();
		wheelView2.cancelTimers();
		wheelView3.cancelTimers();
		wheelView4.cancelTimers();
	}

	private void resetWheels() {
		stopWheels();
		wheelView1.initState();
		wheelView2.initState();
		wheelView3.initState();
		wheelView4.initState();
	}

	/**
	 * With no network the prize dialog opens with prizeType 5, whose button calls loadConfig
	 * again, so retries go through the dialog. A failed request does the same.
	 */
	public void loadConfig() {
		setLoadingVisible(true);
		startLayout.setVisibility(View.GONE);
		if (!NetworkUtil.isNetworkAvailable()) {
			Misc.alert(getString(R.string.lucky_network_error));
			setLoadingVisible(false);
			prizeType = 5;
			showPrizeDialog(null);
		} else {

			LuckyWheelApi.requestConfig(new LuckyWheelApi.ConfigCallback() {
				long startTime = System.currentTimeMillis();

				@Override
				public void onSuccess(LuckyWheelConfigInfo info) {
					setLoadingVisible(false);
					configInfo = info;
					startLayout.setVisibility(View.VISIBLE);
					// When oncemore is 1, start switches to mode 1 and reuses the order id from
					// the config. Otherwise mode 0 is used with the normal start text. startMode
					// is what a tap on the start area sends.
					if (info.getLuckywheelconfig().getOncemore() == 1) {
						// 显示再来一组的状态
						showOnceMoreState();
						luckywheelorderid = configInfo.getLuckywheelconfig().getOncemoreorder();
						startMode = 1;
					} else {
						startMode = 0;
						showStartState();
					}
				}

				@Override
				public void onFailure(ResponseException e) {
					if (!isAlive()) {
						return;
					}
					prizeType = 5;
					showPrizeDialog(null);
				}

				@Override
				public void onFinish() {
					setLoadingVisible(false);
					LoadingDialogHelper.onRequestFinished(LuckyWheelActivity.this, false, startTime);
				}
			});
		}
	}

	/**
	 * Stores yesterday's income, total income and balance as formatted strings and the settling
	 * flag as a boolean under WITH_MONEY_CONFIG. It then marks GET_INCOME_SUCCESS and shows the
	 * balance in the header. A failure changes nothing.
	 */
	public void refreshAccountInfo() {
		FinanceService.requestAmountInfo(this, UserSecretInfoUtil.readAccessToken().getToken(), new FinanceService.AmountInfoCallback() {

			long startTime = System.currentTimeMillis();

			@Override
			public void onSuccess(AmountFinancialInfo amountInfo) {
				if (amountInfo != null) {
					AppConfigUtil.putString(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "YESTERDAY_INCOME",
							Misc.formatDoubleMoney(amountInfo.getYesterdayIncome()));
					AppConfigUtil.putString(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "TOTAL_INCOME",
							Misc.formatDoubleMoney(amountInfo.getTotalIncome()));
					AppConfigUtil.putString(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "BALANCE",
							Misc.formatDoubleMoney(amountInfo.getBalance()));
					AppConfigUtil.putBoolean(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "SETTING", amountInfo.isSettling());

					AppConfigUtil.putBoolean(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "GET_INCOME_SUCCESS", true);

					setBalanceText(Misc.formatDoubleMoney(amountInfo.getBalance()));
				}
			}

			@Override
			public void onFailure() {

			}

			@Override
			public void onFinish() {
				LoadingDialogHelper.onRequestFinished(LuckyWheelActivity.this, false, startTime);
			}
		});
	}

	private void setBalanceText(String balance) {
		balanceText.setText(balance);
	}

	private void loadLuckyList() {
		LuckyWheelApi.requestLuckyList(new LuckyWheelApi.LuckyListCallback() {

			long startTime = System.currentTimeMillis();

			@Override
			public void onSuccess(LuckyWheelLuckyListInfo info) {
				if (!isAlive()) {
					return;
				}
				// A missing or empty list leaves the current winners list on screen.
				if (info != null) {
					if (info.getLuckyarray() != null && !info.getLuckyarray().isEmpty()) {
						luckyListView.setLuckyWheelList(info.getLuckyarray());
					}
				}
			}

			@Override
			public void onFailure(ResponseException e) {

			}

			@Override
			public void onFinish() {
				LoadingDialogHelper.onRequestFinished(LuckyWheelActivity.this, false, startTime);
			}
		});
	}

	/**
	 * The work is posted to handler, so it runs on the main looper after the current callback
	 * returns. The dialog and its listener are built once, and the listener reads prizeType at
	 * click time, so it acts on the latest value. Types 1 and 4 reset the reels and start a mode 0
	 * order, and type 2 starts a mode 1 order. Type 3 opens the share dialog, and type 5 reloads
	 * the config.
	 */
	public void showPrizeDialog(final LuckyWheelGetStopPosition luckyInfo) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (prizeDialog == null) {
					prizeDialog = LuckyWheelPrizeDialog.create(LuckyWheelActivity.this);
					prizeDialog.setOnButtonClickListener(new LuckyWheelPrizeDialog.OnButtonClickListener() {
						@Override
						public void onClick() {
							prizeDialog.dismiss();
							switch (prizeType) {
							case 1:
								disableStopButtons();
								resetWheels();
								requestLuckyOrder(0);
								break;
							case 2:
								disableStopButtons();
								resetWheels();
								requestLuckyOrder(1);
								break;
							case 3:
								if (transactionDialog == null) {
									transactionDialog = new ShareDialog(LuckyWheelActivity.this, "DEFAULT_TRANSACTION_ID",
											null, null, null, null, null, null);
								}
								transactionDialog.show();
								break;
							case 4:
								disableStopButtons();
								resetWheels();
								requestLuckyOrder(0);
								break;
							case 5:
								loadConfig();
								break;
							}
						}
					});
				}
				prizeDialog.setPrizeInfo(luckyInfo);
				prizeDialog.setShowType(prizeType);
				prizeDialog.show(getSupportFragmentManager(),"luckWheel");
			}
		});
	}

	/**
	 * Also restores the normal background that requestStop replaced with the pressed one.
	 */
	public void disableStopButtons() {
		stopButton1.setEnabled(false);
		stopButton2.setEnabled(false);
		stopButton3.setEnabled(false);
		stopButton4.setEnabled(false);
		stopButton1.setBackgroundResource(R.drawable.lucky_wheel_button);
		stopButton2.setBackgroundResource(R.drawable.lucky_wheel_button);
		stopButton3.setBackgroundResource(R.drawable.lucky_wheel_button);
		stopButton4.setBackgroundResource(R.drawable.lucky_wheel_button);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Current order id, set by a successful order, by the config for a once-more start and by each
	 * stop result. It is sent with the next order and stop requests.
	 */
	private String luckywheelorderid;

	private boolean isActive = true;
	/**
	 * Message 1002 loads the winners list and reschedules itself after 180000 ms (3 minutes) while
	 * isActive is true.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isActive) {
				if (msg.what == 1002) {
					loadLuckyList();
					handler.sendEmptyMessageDelayed(1002, 180000);
				}
			}
		}
	};
	/**
	 * False from a start request until all four results arrive or the order does not proceed;
	 * while false, handleExit asks for confirmation instead of finishing.
	 */
	private boolean canExit = true;

	@Override
	protected void onDestroy() {
		LogUtil.debug("LuckyWheelActivityTag", "onDestroy==");
		super.onDestroy();
		// Clearing isActive and all handler messages stops the list polling and drops any pending
		// reel starts, button enables and prize dialogs.
		isActive = false;
		handler.removeCallbacksAndMessages(null);
		stopWheels();
		luckyListView.stopTimer();
		setLoadingVisible(false);
	}

	private int startMode;

	/**
	 * Stop results collected per order id, in the order the reels stopped.
	 */
	private Map<String, List<LuckyWheelGetStopPosition>> map = new HashMap<String, List<LuckyWheelGetStopPosition>>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here; repeats from a held key go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handleExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void handleExit() {
		if (canExit) {
			LuckyWheelActivity.this.finish();
		} else {
			// The confirmation dialog is built once and reused. Cancel only dismisses it, and
			// confirm finishes the activity.
			if (exitDialog == null) {
		        
		        exitDialog = CommonPromptDialogFragment.create(LuckyWheelActivity.this)
		        		.setTitle(getResources().getString(R.string.exit_lucky_wheel))
		                .setCancelText(getResources().getString(R.string.cancel))
		                .setConfirmText(getResources().getString(R.string.confirm))
		                .setCancelListener(new CommonPromptDialogFragment.CancelListener() {
		                    @Override
		                    public void cancel() {
		                    	boolean isDialogShowing = exitDialog.getDialog().isShowing();
		                    	boolean isDialogAdded = exitDialog.isAdded();
		                    	exitDialog.getDialog().dismiss();
		                    	LogUtil.debug("DialogShowTest", "show=="+isDialogShowing+":::isAdded=="+isDialogAdded);
		                    }
		                })
		                .setConfirmListener(new CommonPromptDialogFragment.ConfirmListener() {
		                    @Override
		                    public void confirm() {
		                    	LuckyWheelActivity.this.finish();
		                    }
		                });
		        
		        Bundle data = new Bundle();
		        data.putInt("dialog_type", 1);
		        exitDialog.setArguments(data);
		    }
			exitDialog.show(getSupportFragmentManager(), "prompt_dialog");
		}
	}
	private void showOnceMoreState(){
		startButtonText.setText(R.string.init_once_more);
		startNumText.setText("0）");
	}
	private void showStartState(){
		startButtonText.setText(getString(R.string.lucky_wheel_start));
		startNumText.setText("2）");
	}
	/**
	 * Shows or hides the start button area together with its background.
	 */
	private void setStartVisible(boolean isVisible){
		if(isVisible){
			startLayout.setVisibility(View.VISIBLE);
			startBgLayout.setVisibility(View.VISIBLE);
		}else{
			startLayout.setVisibility(View.GONE);
			startBgLayout.setVisibility(View.GONE);
		}
	}
}
