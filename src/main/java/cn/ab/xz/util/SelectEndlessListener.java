package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.SelectActivity;
import com.jalvorix.mobao.android305.presenter.fragment.findapp.EndlessListView;

/**
 * Holds the owning SelectActivity and overrides no interface methods.
 */
public class SelectEndlessListener
implements EndlessListView.LoadMoreListener
{
  final SelectActivity activity;
  
  public SelectEndlessListener(SelectActivity activity)
  {
    this.activity = activity;
  }
}
