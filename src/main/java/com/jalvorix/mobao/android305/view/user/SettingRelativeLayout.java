/*
 * A settings row with a title and an on/off switch icon, inflated from setting_rl_view. Clicks and
 * touches on the icon go to SettingSwitchClickListener and SettingSwitchTouchListener; each is
 * given this layout and can reach the registered OnSettingOpenListener through the static
 * getOpenListener. setOpen swaps the icon between the on and off drawables, while the public
 * isOpen field holds the state separately.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.SettingSwitchClickListener;
import cn.ab.xz.util.SettingSwitchTouchListener;

import com.jalvorix.mobao.android305.R;

/**
 * 带开关图标的设置项
 *
 */
public class SettingRelativeLayout extends RelativeLayout
{
    private Context context;
    public boolean isOpen = false;//开关状态

    private TextView titleView;
    private ImageView icon;

    private OnSettingOpenListener openListener;//接口 设置开启绑定

    public SettingRelativeLayout(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    public SettingRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // initView must run first so that titleView and icon exist before the attribute values are
        // applied.
        initView();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.setting_rl);

        String title = a.getString(0);
        titleView.setText(title);
        // Without the attribute the switch starts on.
        isOpen = a.getBoolean(1, true);
        a.recycle();
        setOpen(isOpen);
    }

    /**
     * This constructor reads no attributes and does not call setOpen, so the icon has no
     * background until setOpen is called.
     */
    public SettingRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    private void initView()
    {
        View view = inflate(context, R.layout.setting_rl_view, this);

        titleView = (TextView)view.findViewById(R.id.item_setting_title);
        icon = (ImageView)view.findViewById(R.id.item_setting_icon);
        icon.setOnClickListener(new SettingSwitchClickListener(this));
        icon.setOnTouchListener(new SettingSwitchTouchListener(this));
    }


    /**
     * Static accessor for the private listener; it returns null if none has been registered.
     */
    public static OnSettingOpenListener getOpenListener(SettingRelativeLayout a){
        return a.openListener;
    }

    public void setOnSettingOpenListener(OnSettingOpenListener openListener)
    {
        this.openListener = openListener;
    }

    public interface OnSettingOpenListener
    {
        void onSettingOpenChanged(boolean isOpen);
    }

    /**
     * Only the drawable changes here; isOpen is not written, so keeping the field and the icon in
     * step is the caller's job.
     */
    public void setOpen(boolean isOpen)
    {
        if(isOpen)
        {
            icon.setBackgroundResource(R.drawable.switch_on_normal);
        }
        else
        {
            icon.setBackgroundResource(R.drawable.switch_off_normal);
        }
    }

}
