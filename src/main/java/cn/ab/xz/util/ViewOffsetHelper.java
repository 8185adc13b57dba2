/*
 * Converts a descendant view's bounds into an ancestor's coordinates, choosing a strategy once in
 * a static block by platform version. On Honeycomb and later, ViewRectMapper does the mapping.
 * Earlier versions use the framework's offsetDescendantRectToMyCoords.
 */
package cn.ab.xz.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewOffsetHelper {

    private static OffsetStrategy strategy;

    static{
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            strategy = new HoneycombOffsetStrategy();
        }else{
            strategy = new LegacyOffsetStrategy();
        }
    }

    /**
     * Helper method to offset a DecendantRect to an ancestor's coordinate space.
     * @param group
     * @param view
     * @param rect
     */
    static  void offsetRect(ViewGroup group,View view,Rect rect){
        strategy.offsetRect(group,view,rect);
    }

    /**
     * Starts from the view's own bounds at the origin, so a 100x40 view gives (0,0,100,40). It
     * then shifts outRect to hold the view's position inside group.
     */
    public static void getDescendantRect(ViewGroup group, View view, Rect outRect) {
        outRect.set(0, 0, view.getWidth(), view.getHeight());
        offsetRect(group, view, outRect);
    }

    static interface OffsetStrategy{
        void offsetRect(ViewGroup group,View view,Rect outRect);
    }

    static class HoneycombOffsetStrategy implements OffsetStrategy {

        private HoneycombOffsetStrategy(){
        }

        @Override
        public void offsetRect(ViewGroup group, View view, Rect outRect) {
            ViewRectMapper.mapRectToAncestor(group,view,outRect);
        }
    }

    static class LegacyOffsetStrategy implements OffsetStrategy{

        private LegacyOffsetStrategy(){
        }

        @Override
        public void offsetRect(ViewGroup group, View view, Rect outRect) {
            // view must be a descendant of group, or the framework call throws
            // IllegalArgumentException.
            group.offsetDescendantRectToMyCoords(view,outRect);
        }
    }
}
