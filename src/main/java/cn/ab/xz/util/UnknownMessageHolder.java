/*
 * Holder with only the base avatar behaviour and no content views of its own.
 */
package cn.ab.xz.util;

import android.view.View;

public class UnknownMessageHolder extends AvatarMessageViewHolder{

  public UnknownMessageHolder(View itemView) {
    super(itemView);
  }
}
