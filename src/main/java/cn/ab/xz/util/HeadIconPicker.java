/*
 * Replaces the account head icon. showPicker offers album or camera, startCrop runs the chosen
 * image through ImagePicker's square crop into a fixed cache file, and onActivityResult passes the
 * crop result to handleCropResult. handleCropResult decodes the image, checks the token and the
 * network, shows the optional loading view and uploads the cache file, leaving the outcome to
 * HeadIconUploadCallback. That callback reads this object's listener and activity and calls
 * setLoading, so those members stay package-private.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;
import com.jalvorix.zchat.lib.crop.CropImageActivity;

import java.io.File;

public class HeadIconPicker extends ObservableHub {
  BaseActivity activity;
  HeadIconListener listener;
  private View view;
  ChoiceDialogFragment photoPicker;

  public HeadIconPicker(BaseActivity activity, View view, HeadIconListener listener) {
    this.activity = activity;
    this.view = view;
    this.listener = listener;
  }

  /**
   * A null view is allowed, and loading then changes nothing on screen. GONE, unlike INVISIBLE,
   * also frees the view's layout space.
   */
  final void setLoading(boolean loading) {
    if (view != null) {
      if (loading) {
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.GONE);
      } 
    }
  }

  /**
   * A null output Uri ends the call with no alert. Otherwise the cache file that startCrop wrote
   * is uploaded, and the decoded bitmap only travels on to the callback for the listener and the
   * observers.
   */
  public void handleCropResult(boolean settingCrop, Intent result) {
    Uri uri = ImagePicker.getOutput(result);
    if (uri != null) {
      try {
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), uri);
        final Token mToken = UserSecretInfoUtil.readAccessToken();
        // If either the token check or the network check fails, nothing is uploaded and the
        // loading view stays as it was.
        if (UserSecretInfoUtil.checkToken(this.activity, mToken) && NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false)) {
          setLoading(true);
          File file = new File(BaseApplication.getContext().getCacheDir(), BaseActivity.CROP_HEADER_ICON_NAME);
          UploadHelper.upload(mToken.getToken(), file, "headIcon", new HeadIconUploadCallback(this, bitmap));
        } 
      } catch (Exception e) {
        e.printStackTrace();
        Misc.alert(R.string.crop__pick_error);
        setLoading(false);
      }
    }
  }

  /**
   * Result codes other than RESULT_OK and CropImageActivity.RESULT_ERROR are ignored.
   */
  public void onActivityResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      handleCropResult(true, data);
    } else if (resultCode == CropImageActivity.RESULT_ERROR) {
      handleCropResult(false, data);
    }
  }

  public void startCrop(Uri uri) {
    ImagePicker.of(uri, Uri.fromFile(new File(this.activity.getCacheDir(), BaseActivity.CROP_HEADER_ICON_NAME))).asSquare().start(this.activity); //设置为头像
  }
  
  public interface HeadIconListener {
    public void onHeadIconChanged(Bitmap bitmap, String iconUrl);
  }

  public void showPicker() {
    if (photoPicker == null) {
      photoPicker = ChoiceDialogFragment.createChooser(activity)
          .setItems(new String[]{BaseApplication.getContext().getResources().getString(R.string.album), BaseApplication.getContext().getResources().getString(R.string.photograph)})
          .setUpdateOnClick(false).setHeaderText(R.string.chooseHeadIcon)
          .setItemClickListener(new PhotoChoiceListener(this));
    }
    
    // Once the fragment is added, showing it again through the fragment manager would add it a
    // second time, so only its hidden dialog is shown again.
    if (photoPicker.isAdded()) {
      if (!photoPicker.getDialog().isShowing()) {
        photoPicker.getDialog().show();
      }
    } else {
      photoPicker.show(activity.getSupportFragmentManager(), "choosePhoto");
    }
  }

  public void openCamera() {
    ImagePicker.takePhoto(activity);
  }

  public void openGallery() {
    ImagePicker.pickAlbum(activity);
  }
}
