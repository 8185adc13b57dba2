/*
 * Maps a rectangle from a child view's coordinates into an ancestor's coordinates. Working from
 * the ancestor down, it composes each view's position, its parent's scroll offset and the view's
 * own transformation matrix, then rounds the mapped bounds back to integers. A per-thread Matrix
 * is reused across calls.
 */
package cn.ab.xz.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class ViewRectMapper {
    private static final ThreadLocal<Matrix> threadMatrix = new ThreadLocal<Matrix>();
    private static final ThreadLocal<RectF> threadRect = new ThreadLocal<RectF>();
    private static final Matrix identityMatrix = new Matrix();

    public static void mapRectToAncestor(ViewGroup parent, View child, Rect rect) {
        // A reused matrix is reset to identity first, because concatParentMatrices only
        // pre-multiplies onto it.
        Matrix m = threadMatrix.get();
        if (m == null) {
            m = new Matrix();
            threadMatrix.set(m);
        } else {
            m.set(identityMatrix);
        }

        concatParentMatrices(parent, child, m);

        RectF temp = threadRect.get();
        if (temp == null) {
            temp = new RectF();
        }
        temp.set(rect);

        m.mapRect(temp);

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.6 becomes
        // 11 and 10.4 becomes 10.
        rect.set((int) (temp.left + 0.5f), (int) (temp.top + 0.5f),
                (int) (temp.right + 0.5f), (int) (temp.bottom + 0.5f));
    }

    static void concatParentMatrices(ViewParent parent, View child, Matrix m) {
        ViewParent p = child.getParent();
        // Recursion stops at the ancestor or at a parent that is not a View. Outer transforms are
        // applied first, so each inner one is pre-multiplied after them, and the ancestor's own
        // scroll is never subtracted.
        if (p instanceof View && p != parent) {
            View vp = (View) p;
            concatParentMatrices(parent, vp, m);
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        m.preTranslate(child.getLeft(), child.getTop());

        if (!child.getMatrix().isIdentity()) {
            m.preConcat(child.getMatrix());
        }
    }
}
