/*
 * A settings row with a title, optional right-hand text and an icon, configured from layout
 * attributes, that works in one of two modes. In switch mode a click flips open, swaps the icon
 * between the open and close drawables, and reports the new state to the OpenListener. In upgrade
 * mode a click sets the icon spinning and calls the UpgradeListener, and clearIconAnimation stops
 * the spin. Both listeners are optional and are checked for null before use.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

/**
 * 设置项
 */
public class SettingRelativeLayout extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView rightTextView;
    private ImageView iconView;
    /** 打开或关闭 */
    private boolean open;
    /** 是不是升级 */
    private boolean upgradeMode;
    /** 开关事件 */
    private OpenListener openListener;
    /** 升级事件 */
    private UpgradeListener upgradeListener;

    public SettingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingRelativeLayout);
        // Attribute indices are 0 for the title, 1 for the icon, 2 for upgrade mode and 3 for the
        // right text. The defaults also mean "not set": an icon left at ic_launcher hides the
        // icon, and right text left at common_default hides the right text.
        int title = a.getResourceId(0, R.string.common_default);
        int rightText = a.getResourceId(3, R.string.common_default);
        int icon = a.getResourceId(1, R.drawable.ic_launcher);
        titleView.setText(title);
        upgradeMode = a.getBoolean(2, false);
        a.recycle();
        if (icon == R.drawable.ic_launcher) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setBackgroundResource(icon);
        }
        // Upgrade mode makes the icon a cm_padding1 square by editing the layout params from the
        // inflated layout and setting them back.
        if (upgradeMode) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = getResources().getDimensionPixelOffset(R.dimen.cm_padding1);
            params.height = getResources().getDimensionPixelOffset(R.dimen.cm_padding1);
            iconView.setLayoutParams(params);
        }
        if (rightText == R.string.common_default) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        }
        setOnClickListener(this);
    }

    /**
     * Attributes are skipped here, so the title stays as inflated, upgradeMode stays false and no
     * click listener is registered.
     */
    public SettingRelativeLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 初始化布局
     * 
     * @param context
     */
    private void initViews(Context context) {
        // Inflating with this row as the root attaches the item layout's views to the row, so the
        // lookups below search within it.
        View view = View.inflate(context, R.layout.setting_fragment_item, this);
        titleView = (TextView) view.findViewById(R.id.item_setting_text);
        rightTextView = (TextView) view.findViewById(R.id.item_setting_right_text);
        iconView = (ImageView) view.findViewById(R.id.item_setting_icon);
    }

    /**
     * 清楚升级图标动画
     */
    public void clearIconAnimation() {
        if (iconView != null)
            iconView.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        if (upgradeMode) {
            // Spins from 36000° to 0° about the icon centre, which is 100 turns in 300000 ms, or
            // one counter-clockwise turn every 3 s at constant speed. The infinite repeat keeps it
            // going until clearIconAnimation.
            RotateAnimation rotateAnimation = new RotateAnimation(36000, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(300000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            iconView.startAnimation(rotateAnimation);
            if (upgradeListener != null)
                upgradeListener.onClick();
        } else {
            // The listener receives the new value after the icon changes.
            open = open ? false : true;
            setOpen(open);
            if (openListener != null)
                openListener.setOpen(open);
        }
    }

    /**
     * 设置开关图标
     * 
     * @param open
     */
    public void setOpen(boolean open) {
        // The state is stored even when iconView is null, so a later click still toggles from this
        // value.
        this.open = open;
        if (iconView != null) {
            if (open)
                iconView.setBackgroundResource(R.drawable.open);
            else
                iconView.setBackgroundResource(R.drawable.close);
        }
    }

    public interface OpenListener {
        public void setOpen(boolean open);
    }

    public interface UpgradeListener {
        public void onClick();
    }

    public void setOpenListener(OpenListener onClickListener) {
        this.openListener = onClickListener;
    }

    public void setRightText(int text) {
        if (rightTextView != null)
            rightTextView.setText(text);
    }

    public void setRightText(String text) {
        if (rightTextView != null)
            rightTextView.setText(text);
    }

    public void setUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

}
