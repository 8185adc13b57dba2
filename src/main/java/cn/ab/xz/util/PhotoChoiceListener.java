package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click of the photo source chooser shared by the head icon picker and the chat photo
 * picker: item 0 opens the album, item 1 the camera. The chooser is closed first.
 */
public class PhotoChoiceListener implements ChoiceDialogFragment.ItemClickListener {

    final HeadIconPicker headIconPicker;
    final PhotoPickerHelper photoPicker;

    public PhotoChoiceListener(HeadIconPicker headIconPicker) {
        this.headIconPicker = headIconPicker;
        this.photoPicker = null;
    }

    public PhotoChoiceListener(PhotoPickerHelper photoPicker) {
        this.headIconPicker = null;
        this.photoPicker = photoPicker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (headIconPicker != null) {
            headIconPicker.photoPicker.dismiss();
            if (position == 0) {
                headIconPicker.openGallery();
            } else {
                headIconPicker.openCamera();
            }
        } else {
            photoPicker.photoDialog.dismiss();
            if (position == 0) {
                photoPicker.openAlbum();
            } else {
                photoPicker.openCamera();
            }
        }
    }
}
