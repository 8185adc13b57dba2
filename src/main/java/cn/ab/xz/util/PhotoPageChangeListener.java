package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.zchat.presenter.activity.ZChatPhotoInfoActivity;

/**
 * Binds the description and action bar to the photo of the newly selected page.
 */
public class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ZChatPhotoInfoActivity activity;

    public PhotoPageChangeListener(ZChatPhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ZChatPhotoInfoActivity.showPhotoAt(activity, position);
    }
}
