package cn.ab.xz.util;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts a drawable resource into an image view, skipping the work when the view already shows it
 * (views redrawn every frame are rebound often with the same image).
 */
public class ImageBinder {

    private static final Map<ImageView, Integer> shown = new WeakHashMap<ImageView, Integer>();

    public static void bind(int drawableId, ImageView view) {
        Integer current = shown.get(view);
        if (current != null && current == drawableId && view.getDrawable() != null) {
            return;
        }
        view.setImageResource(drawableId);
        shown.put(view, drawableId);
    }
}
