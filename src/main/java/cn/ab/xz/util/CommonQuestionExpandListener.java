package cn.ab.xz.util;

import android.widget.ExpandableListView;

import com.jalvorix.mobao.android305.entity.personal.CommonQuestion;
import com.jalvorix.mobao.android305.presenter.activity.user.CommonQuestionActivity;

/**
 * Copies the expanded state into the CommonQuestion at the same group position. groupPosition must
 * be a valid index into getQuestions.
 */
public class CommonQuestionExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CommonQuestionActivity activity;

    public CommonQuestionExpandListener(CommonQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ((CommonQuestion)CommonQuestionActivity.getQuestions(activity).get(groupPosition)).setOpen(true);
    }
}
