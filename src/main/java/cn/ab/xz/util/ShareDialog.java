/*
 * Shows a full-width dialog at the bottom of the screen with a grid of share channels. Through
 * ShareItemClickListener, it sends the dialog's url, texts and images to the tapped channel via
 * ShareManager. The channel list comes from ShareChannelConfig at construction; the title and icon
 * lists are filled in step, and the grid adapter reads both by position. The dialog observes
 * InvitationAwardLoader through a weak reference to keep its award text current, joining in show
 * and leaving in dismiss. A commodity share fills in its texts per channel only when a cell is
 * tapped, and channelsOf builds the same grid with no dialog.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.jalvorix.mobao.android305.entity.newmall.CommodityShareInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import cn.ab.xz.zc.ShareHelper;

public class ShareDialog implements Observer {

    private GridView gridView;
    private AlertDialog dialog;
    private Window window;
    private WindowManager.LayoutParams windowAttrs;
    private View layout;
    private int width;

    /**
     * Title string ids of the enabled channels, index-aligned with iconResIds; the click listener
     * switches on these ids.
     */
    List<Integer> titleResIds = new ArrayList<Integer>();
    private List<Integer> iconResIds = new ArrayList<Integer>();
    String title;
    String description;
    String url;
    String imageUrl;
    Bitmap thumb;
    Bitmap bitmap;
    String extraText;

    /**
     * Built with the app id given to the constructor; channel clicks other than the in-app one
     * send through it.
     */
    ShareManager shareHelper;
    Activity activity;
    /**
     * The loader is handed this weak reference rather than the dialog; the same reference is
     * removed in dismiss and added again in show.
     */
    private WeakReference<Observer> observerRef;

    private TextView awardText;
    /**
     * Chooses image sharing with bitmap over webpage sharing for the channels that offer both; it
     * stays false unless set from within the package.
     */
    boolean useBitmap=false;

    /** A commodity's share texts for each channel, when made from one (BaseActivity.buildShareInfo). */
    private CommodityShareInfo shareInfo;
    private ShareHelper.OnChannelClickListener channelListener;
    private ShareManager.OnShareClickListener shareListener;
    /** Shown in place of the invitation award text, when set. */
    private String shareHint;

    public ShareDialog(Activity activity, String appId, String url, String title, String description, String imageUrl, Bitmap thumb, Bitmap bitmap, String extraText) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.thumb = thumb;
        this.bitmap = bitmap;
        this.extraText = extraText;

        initShareChannels();
        shareHelper = new ShareManager(appId);
        windowAttrs = activity.getWindow().getAttributes();
        layout = View.inflate(activity, R.layout.share, null);
        gridView = (GridView) layout.findViewById(R.id.share_gridView);
        awardText = (TextView) layout.findViewById(R.id.share_invitation_award);
        dialog = new AlertDialog.Builder(activity).create();
        window = dialog.getWindow();
        // The dialog is shown before its content and size are set, since AlertDialog installs its
        // own content on its first show.
        dialog.show();
        window.setGravity(Gravity.BOTTOM);

        windowAttrs = window.getAttributes();
        window.setAttributes(windowAttrs);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Full display width, with a wrapped height, anchored to the bottom by the gravity set
        // above.
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);

        // 设置九宫格的adapter
        gridView.setAdapter(new ShareGridAdapter());

        // Registers for award updates, starts loading the award config, and sets the text from the
        // stored config right away, before any update arrives.
        observerRef = new WeakReference<Observer>(this);
        InvitationAwardLoader.addObserver(observerRef);
        InvitationAwardLoader.loadAwardConfig();
        refreshAwardText();
    }

    public ShareDialog(Activity activity, String appId, String url, String title, String description, String imageUrl, Bitmap thumb, String extraText) {
        // Same as the full constructor, with no full-size bitmap.
        this(activity, appId, url, title, description, imageUrl, thumb, null, extraText);
    }

    /**
     * A commodity's share: the page in the share info, each channel with its own texts.
     */
    public ShareDialog(Activity activity, CommodityShareInfo shareInfo) {
        // Passes the share info's transaction id as the app id and its commodity url as the url.
        // Title, description, image and thumbnail start as null and are filled per channel in
        // onChannelClick.
        this(activity, shareInfo.transactionId, shareInfo.shareCommodityUrl, null, null, null, null, null);
        this.shareInfo = shareInfo;
    }

    /**
     * The same channels with no dialog around them, for a grid shown in place (GroupMaskAdapter).
     */
    private ShareDialog(CommodityShareInfo shareInfo, Activity activity) {
        // Builds only the channel lists and the ShareManager; dialog, layout, awardText and
        // observerRef stay null, so refreshAwardText has no text to set.
        this.activity = activity;
        this.url = shareInfo.shareCommodityUrl;
        this.shareInfo = shareInfo;
        initShareChannels();
        shareHelper = new ShareManager(shareInfo.transactionId);
    }

    public static ShareDialog channelsOf(Activity activity, CommodityShareInfo shareInfo) {
        return new ShareDialog(shareInfo, activity);
    }

    /** A grid of this share's channels; a tapped cell shares as the dialog's do. */
    public BaseAdapter newGridAdapter() {
        return new ShareGridAdapter();
    }

    public void setOnChannelClickListener(ShareHelper.OnChannelClickListener listener) {
        channelListener = listener;
    }

    public void setOnShareClickListener(ShareManager.OnShareClickListener listener) {
        shareListener = listener;
    }

    public void setShareHint(String hint) {
        shareHint = hint;
        refreshAwardText();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Before a cell shares: the listener hears its channel and may stop it; from a commodity's
     * share info, the texts shared are that channel's.
     */
    boolean onChannelClick(int titleResId) {
        // Maps the tapped title id to a channel key; any id not listed, including share_zchat,
        // becomes zchat.
        String channelType = titleResId == R.string.share_weixin ? "wechat"
                : titleResId == R.string.share_weixin_freind ? "circle"
                : titleResId == R.string.share_qq ? "qq"
                : titleResId == R.string.share_qq_zone ? "qzone"
                : titleResId == R.string.share_sina_weibo ? "weibo" : "zchat";
        // Either listener may veto: a false from either one returns false, and the caller then
        // shares nothing. The channel listener is asked first.
        if (channelListener != null && !channelListener.onChannelClick(channelType)) {
            return false;
        }
        if (shareListener != null && !shareListener.onShareClick(channelType)) {
            return false;
        }
        // Commodity shares take the title, description, image and the weibo text from the maps
        // under this channel's key, overwriting earlier values on each tap.
        if (shareInfo != null) {
            title = shareInfo.shareTitle.get(channelType);
            description = shareInfo.shareDescription.get(channelType);
            extraText = description;
            imageUrl = shareInfo.shareCommodityThumbnail.get(channelType);
        }
        return true;
    }

    private void initShareChannels() {
        // Each enabled channel adds an icon and a title at the same index, in this fixed order;
        // with no channel enabled, the grid is empty.
        if (ShareChannelConfig.isContentWxFriendsChannelEnabled()) {
            iconResIds.add(R.drawable.we_chat);
            titleResIds.add(R.string.share_weixin);
        }
        if (ShareChannelConfig.isContentWxCircleChannelEnabled()) {
            iconResIds.add(R.drawable.we_quan);
            titleResIds.add(R.string.share_weixin_freind);
        }
        if (ShareChannelConfig.isContentQqFriendsChannelEnabled()) {
            iconResIds.add(R.drawable.share_qq);
            titleResIds.add(R.string.share_qq);
        }
        if (ShareChannelConfig.isContentQqZoneChannelEnabled()) {
            iconResIds.add(R.drawable.share_qq_zone);
            titleResIds.add(R.string.share_qq_zone);
        }
        if (ShareChannelConfig.isContentWeiboChannelEnabled()) {
            iconResIds.add(R.drawable.weibo);
            titleResIds.add(R.string.share_sina_weibo);
        }
        if (ShareChannelConfig.isContentZChatChannelEnabled()) {
            iconResIds.add(R.drawable.icon_launcher);
            titleResIds.add(R.string.share_zchat);
        }
    }

    private void refreshAwardText() {
        // Falls back to "3" when the config holds no award amount; a set shareHint replaces the
        // formatted text.
        String awardAmount = AppConfigUtil.getString(BaseApplication.getContext(), "INVITATION_AWARD_AMOUNT_CONFIG", "INVITATION_AWARD_AMOUNT", "3");
        if (awardText != null) {
            awardText.setText(shareHint != null ? shareHint
                    : String.format(BaseApplication.getContext().getResources().getString(R.string.share_dialog_title), awardAmount));
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Leaves the award observers even when the dialog was not showing; show adds the reference
        // back.
        InvitationAwardLoader.deleteObserver(observerRef);
    }

    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
        InvitationAwardLoader.addObserver(observerRef);
    }

    @Override
    public void update(Observable observable, Object data) {
        refreshAwardText();
    }


    class ShareGridAdapter extends BaseAdapter {

        /**
         * Outer dialog reference kept as a field, so ShareItemClickListener can reach the share
         * data through the adapter.
         */
        final ShareDialog shareDialog = ShareDialog.this;

        private ShareGridAdapter() {
        }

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
            // The icon's drawable id also serves as the item id.
            return iconResIds.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                UserSecretInfoUtil.readAccessToken().getToken();

                convertView = View.inflate(activity, R.layout.share_grid_view_item, null);
            }
            // Icons are a quarter of the screen width less four paddings: 1080 px with 20 px
            // padding gives 1000 / 4 = 250 px square.
            int screenWidth = (int) (Misc.getScreenDisplay()[0] - BaseApplication.getContext().getResources().getDimension(R.dimen.sharePadding) * 4);
            TextView item = (TextView) convertView.findViewById(R.id.item_share_pager_text);
            ImageView image = (ImageView) convertView.findViewById(R.id.item_share_pager_icon);
            LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) image.getLayoutParams();


            if (imageLp == null) {
                imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            imageLp.height = screenWidth / 4;
            imageLp.width = screenWidth / 4;

            image.setLayoutParams(imageLp);
            item.setText(titleResIds.get(position));
            image.setBackgroundResource(iconResIds.get(position));

            // A new listener is bound on every call, so recycled views always share the position
            // they currently show.
            convertView.setOnClickListener(new ShareItemClickListener(this, position));
            return convertView;
        }

    }
}
