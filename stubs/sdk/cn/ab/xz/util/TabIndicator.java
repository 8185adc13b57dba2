// Stand-in for the Indicator library's tab indicator interface and its parts (named here as its callers name it).
package cn.ab.xz.util;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public interface TabIndicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(ItemSelectCallback callback);

    void setCurrentItem(int item);

    /** Told when a tab is tapped. */
    interface ItemSelectCallback {
        void onItemSelect(View selectItemView, int select, int preSelect);
    }

    /** Makes the view of each tab. */
    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    /** Restyles a tab as it becomes selected (percent 1) or not (percent 0). */
    interface TransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** Draws the mark under the selected tab. */
    interface ScrollBar {
        void draw(Canvas canvas, int left, int right, int bottom);
    }
}
