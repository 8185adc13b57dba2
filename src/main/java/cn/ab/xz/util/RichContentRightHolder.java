/*
 * Binds a link card with title, thumbnail and summary, and routes taps on it. A tap on the card
 * opens a web view through an implicit intent action, the share area opens AdSwitch's share
 * dialog, and the forward area copies the card into a ZChatRichMsg for ZChatForwardingActivity.
 * All three read the message stored by the base bind, so bind must run before any click. Long
 * presses on the card are passed on as not consumed.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatRichMsg;
import com.jalvorix.zchat.presenter.activity.ZChatForwardingActivity;

import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * RichContentMessage 混合图片和文字的图文消息
 */
public class RichContentRightHolder extends AvatarMessageViewHolder {

  public RichContentRightHolder(View itemView) {
    super(itemView);
    // Field initializers have already run after super(...), so the views passed to ClickBinder and
    // the long-click target are not null here.
    ClickBinder.bind(this, container, forwardLayout, shareLayout);
    container.setOnLongClickListener(this);
  }

  public final View container = itemView.findViewById(R.id.zchat_msg_container);
  public final TextView titleView = (TextView) itemView.findViewById(R.id.zchat_msg_rich_title);
  public final ImageView thumbnailView =
      (ImageView) itemView.findViewById(R.id.zchat_msg_rich_thumbnails);
  public final TextView contentView =
      (TextView) itemView.findViewById(R.id.zchat_msg_rich_content);

  public final View shareRootView = itemView.findViewById(R.id.root_im_img_txt_share);
  public final RelativeLayout shareLayout =
      (RelativeLayout) itemView.findViewById(R.id.im_share_rl);
  public final RelativeLayout forwardLayout =
      (RelativeLayout) itemView.findViewById(R.id.im_forward_rl);

  /**
   * A null or empty URL makes the tap do nothing; the title may be null and is passed as is.
   */
  private void openWebPage() {
    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
    String title = richContentMessage.getTitle();
    String url = richContentMessage.getUrl();
    if (!TextUtils.isEmpty(url)) {
      Bundle bundle = new Bundle();
      bundle.putString("WEB_VIEW_TITLE", title);
      bundle.putString("WEB_VIEW_LOAD_URL", url);
      // The page opens in whatever activity handles this action string, with title and URL packed
      // in a bundle under the WebviewBundelName extra.
      Intent intent = new Intent("com.jalvorix.mobao.android305.action.ACTION_WEB_VIEW_START");
      intent.putExtra("WebviewBundelName", bundle);
      itemView.getContext().startActivity(intent);
    }
  }

  private void share(View v) {
    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
    // The view's context must be an Activity, or this cast throws ClassCastException.
    AdSwitch.showShareDialog((Activity) v.getContext(), richContentMessage.getUrl(),
        richContentMessage.getTitle(), richContentMessage.getContent(),
        richContentMessage.getImgUrl(), richContentMessage.getContent());
  }

  private void forward(View v) {
    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
    ZChatRichMsg zChatRichMsg = new ZChatRichMsg();
    zChatRichMsg.setTitle(richContentMessage.getTitle());
    zChatRichMsg.setImgUrl(richContentMessage.getImgUrl());
    zChatRichMsg.setContent(richContentMessage.getContent());
    zChatRichMsg.setUrl(richContentMessage.getUrl());
    v.getContext()
        .startActivity(ZChatForwardingActivity.newIntent(v.getContext(), zChatRichMsg));
  }

  @Override public void bind(Message message) {
    super.bind(message);

    RichContentMessage messageContent = (RichContentMessage) message.getContent();

    String title = messageContent.getTitle();
    String imgUrl = messageContent.getImgUrl();
    String content = messageContent.getContent();

    // Null title and content are shown as empty strings, so a reused view never keeps older text.
    titleView.setText(title == null ? "" : title);
    if (!TextUtils.isEmpty(imgUrl)) {
      ImageLoader.getInstance().displayImage(imgUrl, thumbnailView);
    } else {
      ImageLoader.getInstance().cancelDisplayTask(thumbnailView);
      thumbnailView.setImageDrawable(null);
    }
    contentView.setText(content == null ? "" : content);
  }

  @Override public void onClick(View view) {
    if (view == container) {
      openWebPage();
    } else if (view == shareLayout) {
      share(shareLayout);
    } else if (view == forwardLayout) {
      forward(forwardLayout);
    } else {
      super.onClick(view);
    }
  }


  @Override public boolean onLongClick(View v) {
    // Returning false leaves the long press on the card unconsumed; other views get the base
    // handling.
    if (v == container) {
      return false;
    } else {
      return  super.onLongClick(v);
    }
  }
}
