/*
 * Click listener for the shake row of AddPopupMenu: it closes the popup and, when a menu listener
 * is set, reports index 1 with the row's layout.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.LinearLayout;

class ShakeClickListener implements View.OnClickListener {
    final AddPopupMenu popup;
    final LinearLayout layout;

    ShakeClickListener(AddPopupMenu popup, LinearLayout layout) {
        this.popup = popup;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.menuListener != null) {
            popup.menuListener.onMenuItemClick(1, layout);
        }
    }
}
