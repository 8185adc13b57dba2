/*
 * Handles a tap on an ad row's action area. A GdtAppWallAd is clicked straight away. Any other
 * item is treated as a BaiduAppWallAd: it is clicked directly on Wi-Fi, or after the user confirms
 * a prompt about not being on Wi-Fi.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;

class AppWallClickListener
implements View.OnClickListener
{
  final AppWallAdapter adapter;
  final Object item;
  
  AppWallClickListener(AppWallAdapter adapter, Object item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    if ((this.item instanceof GdtAppWallAd))
    {
      ((GdtAppWallAd)this.item).onAdClicked(view);
      // The early return keeps the Baidu click log from also being written for this ad.
      Misc.basicLogThirdAdClickedInfo("GdtAppWallAd", null);
      return;
    }
    if (NetworkUtil2.isWifiConnected(BaseApplication.getContext()))
    {
      ((BaiduAppWallAd)this.item).onAdClicked(view);
    }
    else
    {
      // rebuilt on every click so that confirming downloads the item clicked now
      this.adapter.confirmDialog = CommonPromptDialogFragment.create(BaseActivity.getInstance()).setTitle("温馨提示").setContentText("当前不是wifi网络，是否要继续下载").setCancelListener(new DownloadCancelListener(this)).setConfirmListener(new DownloadConfirmListener(this, view));
      this.adapter.confirmDialog.show(BaseActivity.getInstance().getSupportFragmentManager(), "prompt_dialog");
    }
    // The Baidu click is logged even when only the prompt is shown and the user later cancels.
    Misc.basicLogThirdAdClickedInfo("BaiduAppWallAd", null);
  }
}
