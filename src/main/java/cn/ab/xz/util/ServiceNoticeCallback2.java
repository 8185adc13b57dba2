/*
 * Shows a server-provided service notice as an overlay covering the home activity. onSuccess casts
 * the data to ServiceHandNoticeInfo, and showServiceNotice inflates the notice layout, fills in
 * the title and description, and adds it on top of the window's decor view. The close button
 * removes the overlay through NoticeDismissListener. Start and failure events do nothing, so a
 * failed request shows no notice.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ServiceHandNoticeInfo;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.network.exception.ResponseException;

public class ServiceNoticeCallback2 implements SuccessCallback {

    final HomeActivity activity;

    public ServiceNoticeCallback2(HomeActivity activity) {
        this.activity = activity;
    }

    public void showServiceNotice(ServiceHandNoticeInfo serviceHandNoticeInfo) {
        // Adding to the decor view places the notice above all of the activity's content rather
        // than inside its layout.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View serviceHandNotice = View.inflate(activity, R.layout.service_hand_notice, null);
        // Alpha 0.7 makes the whole overlay, text included, partly transparent.
        serviceHandNotice.setAlpha(0.7F);
        TextView title = (TextView) serviceHandNotice
                .findViewById(R.id.service_hand_notice_title);
        TextView description = (TextView) serviceHandNotice
                .findViewById(R.id.service_hand_notice_description);
        title.setText(serviceHandNoticeInfo.result.title);
        description.setText(serviceHandNoticeInfo.result.description);
        Button closeButton = (Button) serviceHandNotice
                .findViewById(R.id.service_hand_notice_button);
        closeButton.setOnClickListener(new NoticeDismissListener(this, decorView, serviceHandNotice));
        // Each successful call adds another overlay, and earlier ones stay until they are closed.
        decorView.addView(serviceHandNotice, params);
    }

    @Override
    public void onFailure(ResponseException e) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object data) {
        showServiceNotice((ServiceHandNoticeInfo) data);
    }
}
