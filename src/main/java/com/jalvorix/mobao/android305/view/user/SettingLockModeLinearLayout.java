/*
 * A settings row that, when its right text or arrow is tapped, opens a single-choice dialog for
 * the lock-screen unlock mode, offering the two lock-mode strings as options.
 */
package com.jalvorix.mobao.android305.view.user;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.ab.xz.util.AppConfig;
import cn.ab.xz.util.LockModeChoiceListener;

import com.jalvorix.mobao.android305.R;

public class SettingLockModeLinearLayout extends SettingLinearLayout
{
    /**
     * Field initialisers run after the superclass constructor finishes, so this array is not
     * available during initView, only at click time. Index 0 is mode 1 and index 1 is mode 2, the
     * same mapping that setRightTextWithLockMode uses.
     */
    private String[] lockModeItems = new String[]
    {
        getResources().getString(R.string.setting_lock_mode_1),
        getResources().getString(R.string.setting_lock_mode_2)
    };

    public SettingLockModeLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SettingLockModeLinearLayout(Context context)
    {
        super(context);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // Clicks reach this point only if the row was built with the clickable attribute set.
        switch(v.getId()){
        case R.id.setting_right_tv:        // 右列文字
        case R.id.setting_iv_arrows:  
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("锁屏广告的解锁模式");
            builder.setIcon(R.drawable.icon_launcher);
            // The preselected index is AppConfig.retryDelay minus 1, so a value of 1 selects the
            // first item. The choice listener is given this row.
            builder.setSingleChoiceItems(lockModeItems, AppConfig.retryDelay - 1, new LockModeChoiceListener(this));
            // A null listener means the cancel button just dismisses the dialog.
            builder.setNegativeButton("取消", null);
            builder.show();
            break;
        }
    }

}
