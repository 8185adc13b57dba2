/*
 * Swaps one area between a progress spinner, a failure image and hidden. Both children overlap in
 * the inflated FrameLayout, and each show method makes one visible and the other INVISIBLE. Each
 * visibility is set only when it differs from the current value.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalvorix.zchat.R;

public class ProgressFailureView extends FrameLayout{
    private ProgressBar progressBar;
    private ImageView failureView;

    public ProgressFailureView(Context context) {
        super(context);
        init();
    }

    public ProgressFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressFailureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.zchat_layout_progress_failure, this, true);
        progressBar = (ProgressBar)findViewById(R.id.zchat_progress);
        failureView = (ImageView)findViewById(R.id.zchat_failure);
    }

    /**
     * Also makes the container itself visible, so it works after hide.
     */
    public void showProgress(){
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
        if(progressBar.getVisibility() != VISIBLE){
            progressBar.setVisibility(VISIBLE);
        }
        if(failureView.getVisibility() != INVISIBLE){
            failureView.setVisibility(INVISIBLE);
        }
    }

    public void showFailure(){
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
        if(progressBar.getVisibility() != INVISIBLE){
            progressBar.setVisibility(INVISIBLE);
        }
        if(failureView.getVisibility() != VISIBLE){
            failureView.setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the area keeps its space in the layout; the children keep
     * their last state.
     */
    public void hide(){
        if(getVisibility() != INVISIBLE){
            setVisibility(INVISIBLE);
        }
    }
}
