/*
 * Shows common questions in an ExpandableListView: each group is a question title with an arrow,
 * and it has exactly one child holding the question's HTML-rendered description. Group and child
 * rows show their bottom line only for the last question, and only that question's child is
 * selectable. No child data or ids are provided: getChild returns null and both id methods return
 * 0.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.personal.CommonQuestion;

import java.util.List;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {
  private Context context;
  private List<CommonQuestion> questions;

  public QuestionExpandableAdapter(Context context, List<CommonQuestion> questions) {
    this.questions = questions;
    this.context = context;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
    ChildViewHolder viewHolder;
    CommonQuestion headerInfo = questions.get(groupPosition);
    if (view == null) {
      view = View.inflate(context, R.layout.common_question_fragment_list_child_view_item, null);
      viewHolder = new ChildViewHolder();
      viewHolder.descText = (TextView) view.findViewById(R.id.fragment_common_question_list_view_desc);
      viewHolder.bottomLine = (ImageView) view.findViewById(R.id.fragment_common_question_list_child_view_bottom_line);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ChildViewHolder) view.getTag();
    }

    // Visibility is set in both branches because a recycled row may carry the previous state. For
    // example, with 4 questions only group 3's child shows the line.
    if (groupPosition == (questions.size() - 1)) {
      viewHolder.bottomLine.setVisibility(View.VISIBLE);
    } else {
      viewHolder.bottomLine.setVisibility(View.GONE);
    }

    viewHolder.descText.setText(Html.fromHtml(headerInfo.getDescription()));
    return view;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Every question has exactly one child, its description row, regardless of content.
    return 1;
  }

  @Override
  public Object getGroup(int groupPosition) {
    return questions.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return questions == null ? 0 : questions.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Every group id is 0 and hasStableIds is false, so the list tracks groups by position, not by
    // id.
    return 0;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
    GroupViewHolder viewHolder;
    CommonQuestion headerInfo = questions.get(groupPosition);
    if (view == null) {
      view = View.inflate(context, R.layout.common_question_fragment_list_view_item, null);
      viewHolder = new GroupViewHolder();
      viewHolder.titleText = (TextView) view.findViewById(R.id.fragment_common_question_list_view_text);
      viewHolder.arrowIcon = (ImageView) view.findViewById(R.id.fragment_common_question_list_view_arrow_icon);
      viewHolder.bottomLine = (ImageView) view.findViewById(R.id.fragment_common_question_list_view_bottom_line);
      view.setTag(viewHolder);
    } else {
      viewHolder = (GroupViewHolder) view.getTag();
    }

    // The arrow follows the model's isOpen flag rather than the isExpanded argument, so it only
    // matches the list when that flag is updated on expand and collapse.
    if (headerInfo.isOpen()) {
      viewHolder.arrowIcon.setBackgroundResource(R.drawable.arrow_top);
    } else {
      viewHolder.arrowIcon.setBackgroundResource(R.drawable.arrow_bottom);
    }

    if (groupPosition == (questions.size() - 1)) {
      viewHolder.bottomLine.setVisibility(View.VISIBLE);
    } else {
      viewHolder.bottomLine.setVisibility(View.GONE);
    }

    viewHolder.titleText.setText(headerInfo.getTitle());
    return view;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Example: with 4 questions, the children of groups 0 to 2 are not selectable; only group 3's
    // child is.
    return groupPosition == (questions.size() - 1);
  }


  /**
   * Holders store views found once at inflation. Their private fields are reachable from the
   * adapter because the classes are nested.
   */
  static class GroupViewHolder {
    private TextView titleText;
    private ImageView arrowIcon;
    private ImageView bottomLine;

    private GroupViewHolder() {}
  }

  static class ChildViewHolder {
    private TextView descText;
    private ImageView bottomLine;

    private ChildViewHolder() {}
  }
}
