/*
 * Reads action-bar layout values for a Context: appcompat integers, booleans and dimensions, the
 * device's menu-key configuration, display metrics and the app's target SDK level. The only state
 * is the Context, and every call reads its value again. Results therefore follow configuration
 * changes such as rotation.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.appcompat.R;
import android.view.ViewConfiguration;

public class ActionBarConfig {

    private Context mContext;

    private ActionBarConfig(Context context) {
        mContext = context;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static ActionBarConfig of(Context context) {
        return new ActionBarConfig(context);
    }

    public int getMaxActionButtons() {
        return mContext.getResources().getInteger(R.integer.abc_max_action_buttons);
    }

    /**
     * On KitKat and later this always reports true. On earlier releases an overflow menu is needed
     * only when the device has no permanent hardware menu key.
     */
    public boolean needsOverflowMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        ViewConfiguration cfg = ViewConfiguration.get(mContext);
        return !ViewConfigurationCompat.hasPermanentMenuKey(cfg);
    }

    public int getHalfScreenWidth() {
        // Integer division truncates, so a 1081-pixel-wide display gives 540.
        return mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public boolean isEmbedTabs() {
        // The choice depends on the app's targetSdkVersion, not on the running platform. Apps
        // targeting API 16 or newer read the current embed-tabs flag, and older targets read the
        // pre-Jelly-Bean variant.
        return (mContext.getApplicationInfo().targetSdkVersion >= 16) ?
                mContext.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs) :
                mContext.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs_pre_jb);
    }

    /**
     * @return The height of the ActionBar, capped at the stacked maximum height when tabs are not embedded.
     */
    public int getActionBarHeight() {
        TypedArray actionBarSize = mContext.obtainStyledAttributes(null,
                R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        // Falls back to 0 when the style defines no height.
        int result = actionBarSize.getLayoutDimension(R.styleable.ActionBar_height, 0);
        Resources res = mContext.getResources();
        if (!isEmbedTabs()) {
            // Example: a 56-pixel style height with a 48-pixel stacked maximum yields 48.
            result = Math.min(result, res.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // The TypedArray is released only after the last read from it, because reading a recycled
        // array is not allowed.
        actionBarSize.recycle();
        return result;
    }

    /**
     * @return true if the application targets an SDK level below 14.
     */
    public boolean isPreIcsTarget() {
        boolean preIcsTarget = mContext.getApplicationInfo().targetSdkVersion < 14;
        return preIcsTarget;
    }

    /**
     * Returns the maximum width (in pixels) a stacked tab can be.
     */
    public int getStackedTabMaxWidth() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }
}
