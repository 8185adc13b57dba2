/*
 * Builds one settings row from setting_ll_view: a left label, right-hand text, an optional arrow
 * and an optional rating bar. The XML constructor reads resources, flags and a size from the
 * user_setting styleable before initView inflates and fills the row. The one-argument constructor
 * uses default resources with every flag false. When the row is clickable, the arrow and the right
 * text send clicks to onClick, which is empty here so that subclasses can supply behaviour. The
 * setter helpers map numeric mode codes to right-hand text.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

/** 
 * 设置栏模块 
 */
public class SettingLinearLayout extends RelativeLayout implements View.OnClickListener
{

    private ImageView arrowView;
    private RatingBar ratingBar;
    private int size;
    private TextView rightTextView;
    private Context context;
    private boolean clickable;

    private int leftTextResId;
    private int rightTextResId;
    private int arrowResId;

    private boolean showRating;
    private boolean showArrow;

    public SettingLinearLayout(Context context)
    {
        super(context);
        this.context = context;
        leftTextResId = R.string.error_net_default;
        rightTextResId = R.string.error_net_default;
        arrowResId = R.drawable.list_arrows;
        initView(context);
    }

    public SettingLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.user_setting);

        // Styleable indices: 0 is the left text, 1 the right text, 2 showRating, 3 size, 4
        // showArrow, 5 the arrow drawable and 6 clickable.
        leftTextResId = a.getResourceId(0, R.string.error_net_default);
        arrowResId = a.getResourceId(5, R.drawable.list_arrows);
        clickable = a.getBoolean(6, false);
        rightTextResId = a.getResourceId(1, R.string.error_net_default);
        showRating = a.getBoolean(2, false);
        showArrow = a.getBoolean(4, false);
        size = a.getInteger(3, 0);
        a.recycle();

        initView(context);
    }

    private void initView(Context context)
    {
        // Passing this as the root attaches the inflated children directly to this layout.
        View rootView = View.inflate(context, R.layout.setting_ll_view, this);

        // 初始化设置项左边栏
        // 判断设置项的类型
        TextView leftTextView = (TextView)rootView.findViewById(R.id.setting_left_tv);

        rightTextView = (TextView)rootView.findViewById(R.id.setting_right_tv);
        arrowView = (ImageView)rootView.findViewById(R.id.setting_iv_arrows);
        ratingBar = (RatingBar)rootView.findViewById(R.id.setting_rating_star);

        leftTextView.setText(leftTextResId);
        // showRating takes precedence: the right text is then left unset. The arrow appears only
        // when showArrow is set and showRating is not.
        if(showRating)
        {
            showRatingStars();
        } else if(showArrow)
        {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setBackgroundResource(arrowResId);
            rightTextView.setText(rightTextResId);
        } else
        {
            rightTextView.setText(rightTextResId);
        }
        // Only the arrow and the right text get the listener, not the whole row.
        if(clickable)
        {
            arrowView.setOnClickListener(this);
            rightTextView.setOnClickListener(this);
        }
    }

    public void showRatingStars()
    {
        arrowView.setVisibility(View.GONE);
        ratingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook; subclasses override it to react to taps on the arrow or the right text.
     */
    @Override
    public void onClick(View v)
    {

    }

    public void setRightText(int resId)
    {
        rightTextView.setText(resId);
    }

    public void setRightText(String text)
    {
        rightTextView.setText(text);
    }

    public void setRightTextWithAdPlayMode(int adPlayMode)
    {
        // Codes outside 1 to 3 leave the current right text unchanged. The same holds for the
        // other mode helpers and their ranges.
        switch(adPlayMode)
        {
            case 1:
                setRightText(R.string.setting_ad_mode_1);
                break;
            case 2:
                setRightText(R.string.setting_ad_mode_2);
                break;
            case 3:
                setRightText(R.string.setting_ad_mode_3);
                break;
            default:
                break;
        }
    }

    public void setRightTextWithGetAdMode(int getAdMode)
    {
        switch(getAdMode)
        {
            case 0:
                setRightText("后端获取");
                break;
            case 1:
                setRightText("前端获取");
                break;
            default:
                break;
        }
    }

    public void setRightTextWithLockMode(int lockMode)
    {
        switch(lockMode)
        {
            case 1:
                setRightText(R.string.setting_lock_mode_1);
                break;
            case 2:
                setRightText(R.string.setting_lock_mode_2);
                break;
            default:
                break;
        }
    }

    /**
     * The int value is shown as the star rating of the bar.
     */
    public void setSize(int size)
    {
        ratingBar.setRating(size);
    }
}
