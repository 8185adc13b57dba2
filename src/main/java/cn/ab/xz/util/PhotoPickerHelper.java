/*
 * Lets the user change the head icon. A chooser dialog offers album or camera, and ImagePicker
 * picks the image and square-crops it into cropped.jpg in the cache directory. handleCropResult
 * then loads the image and starts the upload, and AvatarUploadCallback finishes it and hands the
 * result to the PhotoListener. setLoading turns off the progress shown through the
 * ActivityProvider on failure paths.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvorix.zchat.R;

import java.io.File;

public class PhotoPickerHelper {

    ChoiceDialogFragment photoDialog;
    ActivityProvider owner;
    PhotoListener listener;

    public PhotoPickerHelper(ActivityProvider owner, PhotoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    final void setLoading(boolean isLoading) {
        owner.showProgress(isLoading);
    }

    public void handleCropResult(boolean result, Intent intent) {
        // Without an output URI nothing happens. The bitmap is read from the URI for display and
        // caching, while the upload sends the cropped.jpg file itself. If storage is not ready, no
        // upload starts and no progress is shown.
        Uri uri = ImagePicker.getOutput(intent);
        if (uri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity()
                        .getContentResolver(), uri);
                /**
                 * 更新头像之前判断存储器是否可写
                 */
                if (StorageChecker.isStorageReady(ZChatGlobals.context, false)) {
                    owner.showProgress(true);

                    PhotoUploadApi.changeHeadIcon(UserSession.getTokenStr(ZChatGlobals.context),
                            new File(ZChatGlobals.context.getCacheDir(), "cropped.jpg"),
                            new AvatarUploadCallback(this, bitmap));
                }
            } catch (Exception e) {
                // Reading the bitmap or starting the upload failed, so the error alert shows and
                // any progress is hidden.
                e.printStackTrace();
                DialogUtil.alert(ZChatGlobals.context, R.string.zchat_crop__pick_error);

                setLoading(false);
            }
        }
    }

    /**
     * A RESULT_OK code passes true to handleCropResult and 404 passes false. Any other code is
     * ignored.
     */
    public void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_OK) {
            handleCropResult(true, data);
        } else if (requestCode == 404) {
            handleCropResult(false, data);
        }
    }

    public void showPhotoChooser(String title) {
        // The chooser is built once, with album and photograph entries and the title of the first
        // call, and is reused afterwards. Titles passed in later calls are not applied.
        if (photoDialog == null) {
            photoDialog = ChoiceDialogFragment.createChooser(owner.getActivity())
                    .setItems(
                            new String[]{
                                    ZChatGlobals.context.getResources().getString(
                                            R.string.zchat_album
                                    ),
                                    ZChatGlobals.context.getResources().getString(
                                            R.string.zchat_photograph
                                    )
                            })
                    .setUpdateOnClick(false)
                    .setHeaderText(title).setItemClickListener(
                            new PhotoChoiceListener(this)
                    );
        }
        if (photoDialog.isAdded()) {
            if (!photoDialog.getDialog().isShowing()) {
                photoDialog.getDialog().show();
            }
        } else {
            photoDialog.show(owner.getActivity().getSupportFragmentManager(), "choosePhoto");

        }
    }

    public void startCrop(Uri uri) {
        // The crop output goes to the same cropped.jpg that handleCropResult uploads, so both file
        // names must stay in step.
        Uri out = Uri.fromFile(new File(owner.getActivity().getCacheDir(), "cropped.jpg"));
        ImagePicker.of(uri, out).asSquare().start(owner.getActivity());
    }

    public void openCamera() {
        ImagePicker.takePhoto(owner.getActivity());
    }

    public void openAlbum() {
        ImagePicker.pickAlbum(owner.getActivity());
    }

    public static interface PhotoListener {
        public void onPhotoSelected(String url, Bitmap bmp);
    }
}
