/*
 * Shows a received image message and opens it full screen when tapped. bind prefers a local URI,
 * loaded through Universal Image Loader, over a remote URI, which is used only when the view is an
 * AsyncImageView; with neither, the image is hidden. Taps on the bubble or the image open
 * ZChatGalleryActivity with the ImageMessage, and other taps go to the base holder.
 */
package cn.ab.xz.util;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sea_monster.resource.Resource;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.presenter.activity.ZChatGalleryActivity;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLeftHolder extends AvatarMessageViewHolder {


  private static final String TAG = ImageLeftHolder.class.getSimpleName();

  public ImageLeftHolder(View itemView) {
    super(itemView);
    // Field initializers run right after super(...), so container and imageView are already set
    // here even though they are declared below.
    ClickBinder.bind(this, container, imageView);
  }

  public final View container = itemView.findViewById(R.id.zchat_msg_container);
  public final ImageView imageView = (ImageView) itemView.findViewById(R.id.zchat_msg_img);

  private void openGallery() {
    if (message != null) {
      ImageMessage content = (ImageMessage) message.getContent();
      itemView.getContext()
          .startActivity(ZChatGalleryActivity.newIntent(itemView.getContext(), content));
    }
  }

  @Override public void bind(Message message) {
    super.bind(message);
    ImageMessage content = (ImageMessage) message.getContent();

    Uri localUri = content.getLocalUri();
    if (localUri != null) {
      StringBuilder sb = new StringBuilder();
      sb.append(localUri.getScheme())
        .append("://")
        .append(localUri.getHost())
        .append(localUri.getPath());
      LogUtil.info(TAG, sb.toString());
      imageView.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayImage(sb.toString(), imageView);
    } else {

      Uri remoteUri = content.getRemoteUri();
      if (remoteUri != null && imageView instanceof AsyncImageView) {
        imageView.setVisibility(View.VISIBLE);
        ((AsyncImageView) imageView).setResource(new Resource(remoteUri));
      } else {
        imageView.setVisibility(View.GONE);
      }
    }
  }


  @Override public void onClick(View v) {
    if (v == container || v == imageView) {
      openGallery();
    } else {
      super.onClick(v);
    }
  }
}
