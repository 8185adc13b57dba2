/*
 * Handler callback bound to one TextInputLayout. A message whose what is 0 calls TextInputLayout.a
 * on it with true and is consumed; any other code returns false, so the Handler's own handling
 * runs.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;

public class InputLayoutHandler implements Handler.Callback {

    final TextInputLayout inputLayout;

    public InputLayoutHandler(TextInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                TextInputLayout.a(inputLayout, true);
                return true;
        }
        return false;
    }
}
