/*
 * Confirms a download from the non-Wi-Fi prompt: closes the dialog stored on the adapter, then
 * clicks the ad with the view captured when the prompt was built.
 */
package cn.ab.xz.util;

import android.view.View;

class DownloadConfirmListener
implements CommonPromptDialogFragment.ConfirmListener
{
  final AppWallClickListener clickListener;
  final View view;
  
  DownloadConfirmListener(AppWallClickListener clickListener, View view)
  {
    this.clickListener = clickListener;
    this.view = view;
  }
  
  @Override
  public void confirm()
  {
    this.clickListener.adapter.confirmDialog.dismiss();
    ((BaiduAppWallAd)this.clickListener.item).onAdClicked(this.view);
  }
}
