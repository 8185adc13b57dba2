/*
 * Closes the web page activity after reloading the score with no callback and reporting the
 * activity's position to ActivitiesActivity.onFinished.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;

public class FinishActivitiesTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public FinishActivitiesTask(RefreshWebViewActivity.JsBridge owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        ScoreLoader.loadScore(null);
        // The position is read from the activity before finish is called on it.
        ActivitiesActivity.onFinished(RefreshWebViewActivity.getPosition(owner.activity));
        owner.activity.finish();
    }
}
