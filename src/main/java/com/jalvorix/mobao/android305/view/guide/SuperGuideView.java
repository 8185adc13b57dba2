/*
 * Shows a tap-through guide overlay on a given parent, at most once per guide name. showGuide maps
 * the name to one or more layouts, checks and sets a per-name flag in the shared preferences file,
 * then adds a full-size overlay. The constructor inflates every page up front and shows the first.
 * Each tap on the overlay swaps in the next page, and the overlay removes itself after the last
 * one.
 */
package com.jalvorix.mobao.android305.view.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;

/**
 * 有点多页引导
 */
public class SuperGuideView extends FrameLayout implements View.OnClickListener {

    /**
     * GuideView uses the same file name; here each guide name is its own boolean key.
     */
    private static final String     PREFRENCE_GUIDE     = "prefrence_guide";

    private static final String     GUIDE_MARKET_CAT = "market_cat";
    private static final String     GUIDE_SEARCH_FILTER = "search_filter";

    private View[]                  pages               = null;
    private int                     index;

    public static void showGuide(Context context, ViewGroup parent, String guide) {


        // Unknown guide names, including null, leave res null, so nothing is shown or stored.
        int[] res = null;
        if (GUIDE_MARKET_CAT.equals(guide)) {
            res = new int[] { R.layout.guide_market_cat };
        } else if (GUIDE_SEARCH_FILTER.equals(guide)) {
            res = new int[] { R.layout.guide_search_filter_1, R.layout.guide_search_filter_2 };
        }

        if (res != null && res.length != 0) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFRENCE_GUIDE, Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean(guide, false)) {

                // The flag is saved before the view is added, so the guide counts as shown even if
                // the user leaves before tapping through it.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(guide, true);
                editor.commit();

                SuperGuideView superGuideView = new SuperGuideView(context, res);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                //如果是Activity中的最外层View，要偏移状态栏
                if (context instanceof Activity
                        && ((Activity) context).getWindow().getDecorView() == parent) {
                    superGuideView.setPadding(0, ViewUtils.getStatusBarHeight(context), 0, 0);
                }

                parent.addView(superGuideView, params);

            }
        }

    }

    public SuperGuideView(Context context, int[] resIds) {
        super(context);

        // resIds must hold at least one id, because pages[0] is added below; showGuide only passes
        // non-empty arrays.
        pages = new View[resIds.length];

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pages.length; i++) {
            // With attachToRoot false, each page gets this view's layout params but stays
            // detached, so onClick can add the pages one at a time.
            pages[i] = inflater.inflate(resIds[i], this, false);
        }

        addView(pages[0]);
        index = 0;

        ViewUtils.setOnClickListener(this, new View[] { this });
    }


    @Override
    public void onClick(View v) {

        if (v == this) {
            // With the two search-filter pages, the first tap shows page 2 and the second tap
            // (index 2) removes the overlay.
            index++;
            if (index >= pages.length) {
                ((ViewGroup) getParent()).removeView(this);
            } else {
                removeAllViews();
                addView(pages[index]);
            }
        }
    }
}
