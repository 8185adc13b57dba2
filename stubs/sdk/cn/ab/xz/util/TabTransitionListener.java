// Stand-in for the Indicator library's text transition: a tab's text takes the selected or the plain colour and size (named here as its callers name it).
package cn.ab.xz.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TabTransitionListener implements TabIndicator.TransitionListener {

    private int selectColor = 0xFF000000;
    private int unselectColor = 0xFF666666;
    private float selectSize = 14;
    private float unselectSize = 14;

    public TabTransitionListener setColors(int selectColor, int unselectColor) {
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
        return this;
    }

    /** Sizes in sp. */
    public TabTransitionListener setSizes(float selectSize, float unselectSize) {
        this.selectSize = selectSize;
        this.unselectSize = unselectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = findText(view);
        if (text == null) {
            return;
        }
        text.setTextColor(mix(unselectColor, selectColor, selectPercent));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectSize + (selectSize - unselectSize) * selectPercent);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static int mix(int from, int to, float percent) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * percent);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * percent);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * percent);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * percent);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
