/*
 * Handles a tap on one share-grid cell. It closes the dialog, then lets onChannelClick veto the
 * share or load the channel's commodity texts. It then sends the dialog's current url, texts and
 * images to the channel named by the cell's title id. Everything is read from the outer
 * ShareDialog through the adapter, so the values set by onChannelClick are the ones sent.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.zchat.entity.ZChatRichMsg;
import com.jalvorix.zchat.presenter.activity.ZChatForwardingActivity;

import java.util.ArrayList;

class ShareItemClickListener implements View.OnClickListener {
    final ShareDialog.ShareGridAdapter gridAdapter;
    final int position;

    ShareItemClickListener(ShareDialog.ShareGridAdapter gridAdapter, int position) {
        this.gridAdapter = gridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the veto check, so a vetoed tap still dismisses it.
        gridAdapter.shareDialog.dismiss();
        if (!gridAdapter.shareDialog.onChannelClick(gridAdapter.shareDialog.titleResIds.get(position))) {
            return;
        }

        // Cases match the title ids added by initShareChannels; any other id reaches default and
        // does nothing.
        switch (gridAdapter.shareDialog.titleResIds.get(position)) {
            case R.string.share_weixin: {
                // With useBitmap set, the full bitmap is sent as an image with the title;
                // otherwise the url goes as a webpage with its texts, image url and thumbnail. The
                // first argument is 0 here and 1 for share_weixin_freind.
                if (gridAdapter.shareDialog.useBitmap) {
                    gridAdapter.shareDialog.shareHelper.shareWxImage(0, gridAdapter.shareDialog.bitmap, gridAdapter.shareDialog.title);
                } else {
                    gridAdapter.shareDialog.shareHelper.shareWxWebpage(0, gridAdapter.shareDialog.url, gridAdapter.shareDialog.title, gridAdapter.shareDialog.description, gridAdapter.shareDialog.imageUrl, gridAdapter.shareDialog.thumb);
                }

                break;
            }
            case R.string.share_weixin_freind: {
                if (gridAdapter.shareDialog.useBitmap) {
                    gridAdapter.shareDialog.shareHelper.shareWxImage(1, gridAdapter.shareDialog.bitmap, gridAdapter.shareDialog.title);
                } else {
                    gridAdapter.shareDialog.shareHelper.shareWxWebpage(1, gridAdapter.shareDialog.url, gridAdapter.shareDialog.title, gridAdapter.shareDialog.description, gridAdapter.shareDialog.imageUrl, gridAdapter.shareDialog.thumb);
                }

                break;
            }
            case R.string.share_qq: {
                if (gridAdapter.shareDialog.useBitmap) {
                    gridAdapter.shareDialog.shareHelper.shareToQq(gridAdapter.shareDialog.activity, gridAdapter.shareDialog.title, gridAdapter.shareDialog.description, gridAdapter.shareDialog.url, gridAdapter.shareDialog.imageUrl);

                } else {
                    gridAdapter.shareDialog.shareHelper.shareToQq(gridAdapter.shareDialog.activity, gridAdapter.shareDialog.title, gridAdapter
                            .shareDialog.description, gridAdapter.shareDialog.url, gridAdapter.shareDialog.imageUrl);

                }

                break;
            }
            case R.string.share_qq_zone: {
                // Only webpage shares go to QZone; with useBitmap set, this case sends nothing.
                if (!gridAdapter.shareDialog.useBitmap) {
                    ArrayList<String> qzoneImages = null;
                    // The image list is passed as null when there is no image url or it is empty;
                    // otherwise it holds that one url.
                    if (gridAdapter.shareDialog.imageUrl != null && !gridAdapter.shareDialog.imageUrl.isEmpty()) {
                        qzoneImages = new ArrayList<String>();
                        qzoneImages.add(gridAdapter.shareDialog.imageUrl);
                    }
                    gridAdapter.shareDialog.shareHelper.shareToQzone(gridAdapter.shareDialog.activity, gridAdapter.shareDialog.title, gridAdapter.shareDialog.description, gridAdapter.shareDialog.url, qzoneImages);
                }

                break;
            }
            case R.string.share_sina_weibo: {
                if (gridAdapter.shareDialog.useBitmap) {
                    gridAdapter.shareDialog.shareHelper.shareWeiboImageWithAuth(gridAdapter.shareDialog.activity, gridAdapter.shareDialog.bitmap, gridAdapter.shareDialog.title);
                } else {
                    // Weibo's text is extraText, which onChannelClick sets to the description for
                    // commodity shares.
                    gridAdapter.shareDialog.shareHelper.shareWeiboWebpageWithAuth(gridAdapter.shareDialog.activity, gridAdapter.shareDialog.url, gridAdapter.shareDialog.title, gridAdapter.shareDialog.extraText, gridAdapter.shareDialog.imageUrl, gridAdapter.shareDialog.thumb);
                }

                break;
            }

            case R.string.share_zchat: {
                // The in-app channel needs no ShareManager: the texts, image url and link go into
                // a rich message that the forwarding activity opens with.
                ZChatRichMsg msg = new ZChatRichMsg();
                msg.setTitle(gridAdapter.shareDialog.title);
                msg.setImgUrl(gridAdapter.shareDialog.imageUrl);
                msg.setContent(gridAdapter.shareDialog.description);
                msg.setUrl(gridAdapter.shareDialog.url);
                gridAdapter.shareDialog.activity.startActivity(ZChatForwardingActivity.newIntent(gridAdapter.shareDialog.activity, msg));
                break;
            }

            default:
                break;
        }
    }
}
