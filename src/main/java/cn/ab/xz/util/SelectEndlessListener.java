package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.SelectActivity;
import com.jalvorix.mobao.android305.presenter.fragment.findapp.EndlessListView;

/**
 * Asks the owning SelectActivity for its next page when the list reaches its end.
 */
public class SelectEndlessListener
implements EndlessListView.LoadMoreListener
{
  final SelectActivity activity;
  
  public SelectEndlessListener(SelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void loadMore()
  {
    SelectActivity.loadNextPage(this.activity);
  }
}
