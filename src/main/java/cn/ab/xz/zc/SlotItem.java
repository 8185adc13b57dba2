package cn.ab.xz.zc;

import android.view.View;

/**
 * One picture of a lucky wheel: its index in the wheel's drawables and the view that shows it.
 */
public class SlotItem {

    private int position;
    private View view;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
