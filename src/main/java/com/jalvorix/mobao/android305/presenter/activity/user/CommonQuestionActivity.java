/*
 * Shows a fixed set of common questions from CommonQuestionProvider in an expandable list.
 * Separate listeners bound to this activity handle group expand, group collapse and child clicks.
 * The header has a back button, and the question list is exposed through a static accessor.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.widget.ExpandableListView;

import cn.ab.xz.util.CommonQuestionChildClickListener;
import cn.ab.xz.util.CommonQuestionCollapseListener;
import cn.ab.xz.util.CommonQuestionExpandListener;
import cn.ab.xz.util.CommonQuestionProvider;
import cn.ab.xz.util.QuestionExpandableAdapter;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.personal.CommonQuestion;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import java.util.List;

public class CommonQuestionActivity extends BaseActivity {
  private final String TAG = "CommonQuestionFragment";
  private List<CommonQuestion> questions;
  private ExpandableListView questionListView;
  private QuestionExpandableAdapter questionAdapter;

  public static List getQuestions(CommonQuestionActivity activity) {
    return activity.questions;
  }


  @Override
  protected void initView() {
    setHeaderTitleRes(R.string.common_question);
    // 设置返回
    setBackButtonVisible(true);
    questionListView = (ExpandableListView) findViewById(R.id.fragment_common_question_expandable_list_view);
    // 生成questions
    questions = CommonQuestionProvider.buildCommonQuestions();
    questionAdapter = new QuestionExpandableAdapter(this, questions);
    /** 设置适配器 **/
    questionListView.setAdapter(questionAdapter);
    /** 设置Group的展开、收起监听 **/
    questionListView
        .setOnGroupExpandListener(new CommonQuestionExpandListener(this));

    questionListView
        .setOnGroupCollapseListener(new CommonQuestionCollapseListener(this));
    // Passing null removes the default group arrow.
    questionListView.setGroupIndicator(null);
    questionListView
        .setOnChildClickListener(new CommonQuestionChildClickListener(this));
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.common_question_fragment;
  }
}
