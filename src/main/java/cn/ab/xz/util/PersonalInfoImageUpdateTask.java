/*
 * Applies a changed head icon on the UI thread. It shows the bitmap in the head image view and
 * sets the activity result to RESULT_OK with the bitmap under "BITMAP_INTENT_TAG". It also writes
 * the new URL into the cached user info when that info is loaded.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

class PersonalInfoImageUpdateTask implements Runnable {
    final PersonalInfoImageCallback outer;
    final Bitmap bitmap;
    final String headUrl;

    PersonalInfoImageUpdateTask(PersonalInfoImageCallback outer, Bitmap bitmap, String headUrl) {
        this.outer = outer;
        this.bitmap = bitmap;
        this.headUrl = headUrl;
    }

    @Override
    public void run() {
        PersonalInfoActivity.getHeadImage(outer.activity).setImageBitmap(bitmap);
        Intent data = new Intent();
        data.putExtra("BITMAP_INTENT_TAG", bitmap);
        // The result set here reaches the caller only when this activity finishes.
        outer.activity.setResult(Activity.RESULT_OK, data);
        // 更新缓存
        if (PersonalInfoActivity.getUserInfo(outer.activity) != null) {
            PersonalInfoActivity.getUserInfo(outer.activity).getUser().setHeadUrl(headUrl);
        }
    }
}
