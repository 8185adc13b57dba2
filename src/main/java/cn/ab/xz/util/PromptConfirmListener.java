package cn.ab.xz.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

/**
 * Confirm handler of the call prompt: closes the prompt and opens the dialer with the service
 * number the screen shows in its service_call_number view.
 */
public class PromptConfirmListener implements CommonPromptDialogFragment.ConfirmListener {

    final BaseActivity activity;

    public PromptConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        activity.promptDialog.dismiss();
        View numberView = activity.findViewById(R.id.service_call_number);
        if (!(numberView instanceof TextView)) {
            return;
        }
        String number = ((TextView) numberView).getText().toString().replaceAll("[^0-9+]", "");
        if (number.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
