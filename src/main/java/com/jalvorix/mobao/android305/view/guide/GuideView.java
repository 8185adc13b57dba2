/*
 * Shows a full-screen guide overlay, inflated from view_guide, with an image and a skip button.
 * Tapping skip removes the overlay from its parent. Tapping the image hides skip, moves index
 * forward through imageResIds and removes the overlay once the array runs out. The static setShown
 * stores a boolean in a private preferences file so callers can record whether the guide was seen.
 */
package com.jalvorix.mobao.android305.view.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;

/**
 * 引导View
 * 
 */
public class GuideView extends FrameLayout implements View.OnClickListener {

    private ImageView guideImage; // 引导图
    private View skipView; // 跳过按钮

    private int index = 0;
    private int[] imageResIds = null;

    /**
     * This file name is the same string SuperGuideView uses, so both classes read and write one
     * private preferences file.
     */
    private static final String PREFRENCE_GUIDE = "prefrence_guide";
    private static final String PREFRENCE_KEY_SHOWN = "prefrence_key_shown";

    public static void setShown(Context context, boolean shown) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFRENCE_GUIDE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREFRENCE_KEY_SHOWN, shown);
        // commit, unlike apply, writes the value synchronously on the calling thread.
        editor.commit();
    }

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_guide, this, true);
        guideImage = (ImageView) findViewById(R.id.img);
        skipView = findViewById(R.id.skip);

        ViewUtils.setOnClickListener(this, new View[] {
            guideImage, skipView
        });
    }

    @Override
    public void onClick(View v) {
        // Both removal paths cast getParent to ViewGroup, so the view must be attached to a
        // ViewGroup when it is clicked.
        if (v == skipView) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        } else if (v == guideImage) {
            if (skipView.getVisibility() != GONE) {
                skipView.setVisibility(GONE);
            }
            // Index rises before the bounds check. With a three-image array, the first two taps
            // show images 1 and 2, and the third tap (index 3) removes the overlay.
            index++;
            if (imageResIds != null && index < imageResIds.length) {
                guideImage.setImageResource(imageResIds[index]);
            } else {
                ViewGroup parent = (ViewGroup) getParent();
                parent.removeView(this);
            }
        }
    }
}
