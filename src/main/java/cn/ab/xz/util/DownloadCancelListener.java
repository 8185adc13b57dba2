/*
 * Closes the non-Wi-Fi download prompt, through the dialog stored on the adapter, without clicking
 * the ad.
 */
package cn.ab.xz.util;

class DownloadCancelListener
implements CommonPromptDialogFragment.CancelListener
{
  final AppWallClickListener clickListener;
  
  DownloadCancelListener(AppWallClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void cancel()
  {
    this.clickListener.adapter.confirmDialog.dismiss();
  }
}
