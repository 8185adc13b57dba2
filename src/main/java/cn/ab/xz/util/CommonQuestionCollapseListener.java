package cn.ab.xz.util;

import android.widget.ExpandableListView;

import com.jalvorix.mobao.android305.entity.personal.CommonQuestion;
import com.jalvorix.mobao.android305.presenter.activity.user.CommonQuestionActivity;

/**
 * Copies the collapsed state into the CommonQuestion at the same group position. groupPosition
 * must be a valid index into getQuestions.
 */
public class CommonQuestionCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final CommonQuestionActivity activity;

    public CommonQuestionCollapseListener(CommonQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        ((CommonQuestion)CommonQuestionActivity.getQuestions(activity).get(groupPosition)).setOpen(false);
    }
}
