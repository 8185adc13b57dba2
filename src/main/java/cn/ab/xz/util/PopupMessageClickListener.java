/*
 * Click handler shared by the three buttons of a MultiChoiceDialog: it sends a copy of the clicked
 * button's preset message, if one is set, and then notifies the dialog's handler whichever view
 * was clicked.
 */
package cn.ab.xz.util;

import android.os.Message;
import android.view.View;

class PopupMessageClickListener implements View.OnClickListener {
    final MultiChoiceDialog popup;
    PopupMessageClickListener(MultiChoiceDialog popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View view) {
        Message msg = null;
        if (view == popup.button1 && popup.button1Message != null) {
            // Message.obtain(Message) copies the template, so the stored message is not recycled
            // by sendToTarget and can be sent again on later clicks.
            msg = Message.obtain(popup.button1Message);
        } else if (view == popup.button2 && popup.button2Message != null) {
            msg = Message.obtain(popup.button2Message);
        } else if (view == popup.button3 && popup.button3Message != null) {
            msg = Message.obtain(popup.button3Message);
        }

        if (msg != null) {
            msg.sendToTarget();
        }

        // after the button's own message, tell the dialog's handler (what = 1)
        popup.mHandler.obtainMessage(1, popup.dialog).sendToTarget();
    }
}
