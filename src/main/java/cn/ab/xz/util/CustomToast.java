/*
 * A Toast that shows a message from the custom toast layout, centred on screen, for the short
 * duration. The text is set through the two setters.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class CustomToast extends Toast {

    private TextView messageText;

    public CustomToast(Context context) {
        super(context);
        // The layout is inflated with the application context, not the passed one; the passed
        // context only goes to the Toast constructor.
        View view = View.inflate(BaseApplication.getContext(),
                R.layout.toast, null);
        setView(view);

        messageText = (TextView) view.findViewById(R.id.toast_login_text);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(LENGTH_SHORT);

    }

    public void setContentRes(int strId) {
        messageText.setText(strId);
    }

    public void setContent(String content) {
        messageText.setText(content);
    }

}
