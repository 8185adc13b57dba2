/*
 * Builds and shows a share dialog anchored to the bottom of the screen, whose grid has one cell
 * for each enabled share channel, and keeps an invitation-award caption up to date. The
 * constructor fills the parallel icon and label lists, inflates the layout, shows the dialog,
 * sizes it to the screen width and attaches ShareAdapter. Each cell gets a
 * ShareItemClickListener2, which reads the share fields (title, url, images, shareWithImage) back
 * from this object. The dialog registers itself with InvitationAwardLoader through a weak
 * reference, so award-config notifications call update and rewrite the caption; dismiss
 * unregisters it and show registers it again.
 */
package cn.ab.xz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ShareDialog2 implements Observer {

	private AlertDialog dialog;

	private View layout;

	private GridView gridView;
	private TextView awardText;

	// 微信截图分享需要的参数
	boolean shareWithImage = false;
	Bitmap shareImage;
	/**
	 * Milliseconds ShareItemClickListener2 waits after a Moments invitation-page share before
	 * posting ShareSuccessToast.
	 */
	int successDelay = 3000;

	private WindowManager.LayoutParams windowParams;

	String title;

	String description;

	String url;

	String imageUrl;

	Bitmap thumbnail;

	private Window dialogWindow;

	private int width;
	/**
	 * Parallel to labelResIds: index i of both lists describes the same grid cell, so entries are
	 * always added in pairs; the labels stay package-visible because the click listener switches
	 * on them.
	 */
	private List<Integer> iconResIds = new ArrayList<Integer>();
	List<Integer> labelResIds = new ArrayList<Integer>();
	BaseActivity activity;

	ShareManager shareHelper;

	/**
	 * The same reference object is passed to both addObserver and deleteObserver, so unregistering
	 * matches the registration.
	 */
	private WeakReference<Observer> observerRef;

	public ShareDialog2(BaseActivity activity, String fromPageId, String url,
			String title, String description, String imageUrl,
			Bitmap thumbnail) {
		this(activity, fromPageId, url, title, description, imageUrl,
				thumbnail, null);
	}

	public ShareDialog2(BaseActivity activity, String fromPageId, String url,
			String title, String description, String imageUrl,
			Bitmap thumbnail, Bitmap shareImage) {
		this.activity = activity;
		this.url = url;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.thumbnail = thumbnail;
		this.shareImage = shareImage;
		addAvailableChannels();
		shareHelper = new ShareManager(fromPageId);
		windowParams = activity.getWindow().getAttributes();
		layout = View.inflate(activity, R.layout.share, null);
		gridView = (GridView) layout.findViewById(R.id.share_gridView);
		awardText = (TextView) layout.findViewById(R.id.share_invitation_award);
		dialog = new AlertDialog.Builder(activity).create();
		dialogWindow = dialog.getWindow();
		dialog.show();
		dialogWindow.setGravity(Gravity.BOTTOM);
		windowParams = dialogWindow.getAttributes();
		dialogWindow.setAttributes(windowParams);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		// Full display width, with height wrapping the grid.
		dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);

		gridView.setAdapter(new ShareAdapter());
		// 监听奖励配置加载：
		observerRef = new WeakReference<Observer>(this);
		// Registering before the load lets a config that arrives later trigger update, and the
		// caption is filled once right away from whatever value is currently stored.
		InvitationAwardLoader.addObserver(observerRef);
		InvitationAwardLoader.loadAwardConfig();
		updateAwardText();
	}

	/**
	 * Reads the award amount from app config, defaulting to "3", and formats it into the
	 * share_dialog_title string; the null check covers a layout without the caption view.
	 */
	private void updateAwardText() {
		String awardAmount = AppConfigUtil.getString(
				BaseApplication.getContext(),
				"INVITATION_AWARD_AMOUNT_CONFIG",
				"INVITATION_AWARD_AMOUNT", "3");
		if (awardText != null) {
			awardText.setText(String.format(BaseApplication.getContext()
					.getResources().getString(R.string.share_dialog_title),
					awardAmount));
		}
	}

	/**
	 * Appends icon and label pairs in a fixed order for each channel ShareChannelConfig reports as
	 * enabled, so the grid is empty when none are. Example: with only WeChat friends and copy-link
	 * enabled, position 0 is WeChat and position 1 is copy link.
	 */
	private void addAvailableChannels() {
		if (ShareChannelConfig.isSendSmsChannelEnabled()) {
			iconResIds.add(R.drawable.share_sms);
			labelResIds.add(R.string.send_sms);
		}
		if (ShareChannelConfig.isWxFriendsChannelEnabled()) {
			iconResIds.add(R.drawable.we_chat);
			labelResIds.add(R.string.share_weixin);
		}
		if (ShareChannelConfig.isWxCircleChannelEnabled()) {
			iconResIds.add(R.drawable.we_quan);
			labelResIds.add(R.string.share_weixin_freind);
		}
		if (ShareChannelConfig.isQqFriendsChannelEnabled()) {
			iconResIds.add(R.drawable.share_qq);
			labelResIds.add(R.string.share_qq);
		}
		if (ShareChannelConfig.isQqZoneChannelEnabled()) {
			iconResIds.add(R.drawable.share_qq_zone);
			labelResIds.add(R.string.share_qq_zone);
		}
		if (ShareChannelConfig.isWeiboChannelEnabled()) {
			iconResIds.add(R.drawable.weibo);
			labelResIds.add(R.string.share_sina_weibo);
		}
		if (ShareChannelConfig.isQrCodeChannelEnabled()) {
			iconResIds.add(R.drawable.erweima);
			labelResIds.add(R.string.share_erweima);
		}
		if (ShareChannelConfig.isCopyLinkChannelEnabled()) {
			iconResIds.add(R.drawable.copy_url);
			labelResIds.add(R.string.copy_url);
		}
		if (ShareChannelConfig.isCopyInvitationCodeChannelEnabled()) {
			iconResIds.add(R.drawable.share_copy);
			labelResIds.add(R.string.copy_invitation);
		}
	}

	/**
	 * Swallows any exception from dismissing, then always unregisters the award observer, even if
	 * the dialog was not showing.
	 */
	public void dismiss() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
		InvitationAwardLoader.deleteObserver(observerRef);
	}

	/**
	 * Reopens the dialog if it is hidden and registers the observer again, undoing dismiss.
	 */
	public void show() {
		try {
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {
		}
		InvitationAwardLoader.addObserver(observerRef);
	}

	/**
	 * Grid adapter over the icon list, where the icon's resource id serves as both the item and
	 * its id.
	 */
	class ShareAdapter extends BaseAdapter {

		// 供点击监听访问所属的分享对话框
		final ShareDialog2 owner = ShareDialog2.this;

		@Override
		public int getCount() {

			return iconResIds.size();
		}

		@Override
		public Object getItem(int position) {

			return iconResIds.get(position);
		}

		@Override
		public long getItemId(int position) {

			return iconResIds.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are inflated only when none is recycled; sizing and binding below run on every
			// call because a recycled view may have shown another position.
			if (convertView == null) {
				final String Token = UserSecretInfoUtil.readAccessToken()
						.getToken();
				convertView = View.inflate(activity,
						R.layout.share_grid_view_item, null);

			}
			// Icon side is a quarter of the screen width minus four sharePadding. Example: a 1080
			// px screen with 20 px padding gives (1080 - 80) / 4 = 250 px square.
			int width = (int) (Misc.getScreenDisplay()[0] - BaseApplication.getContext().getResources()
					.getDimension(R.dimen.sharePadding) * 4);
			// 分享标题 text
			TextView text = (TextView) convertView
					.findViewById(R.id.item_share_pager_text);
			// 分享 icon
			ImageView image = (ImageView) convertView
					.findViewById(R.id.item_share_pager_icon);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
			// Fallback params for an icon that has none yet; both width and height are overwritten
			// right after.
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			layoutParams.height = width / 4;
			layoutParams.width = width / 4;
			image.setLayoutParams(layoutParams);
			text.setText(labelResIds.get(position));
			image.setBackgroundResource(iconResIds.get(position));
			convertView.setOnClickListener(new ShareItemClickListener2(this,
					position));
			return convertView;
		}

	}

	/**
	 * Called on InvitationAwardLoader notifications; the data argument is ignored and the caption
	 * is reread from config.
	 */
	@Override
	public void update(Observable observable, Object data) {
		updateAwardText();
	}
}
