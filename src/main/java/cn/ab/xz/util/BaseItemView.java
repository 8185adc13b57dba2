/*
 * Base for view wrappers tied to an activity: getView builds the view once through the subclass
 * createView and caches it; the onClick default does nothing.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public abstract class BaseItemView implements View.OnClickListener {
	public BaseActivity activity;
	protected View view;
	
	/**构造函数*/
	public BaseItemView(BaseActivity activity) {
		this.activity = activity;
	}

	/**初始化布局*/
	protected abstract View createView();

	/**获取内容区的view，延迟加载model*/
	public View getView() {
		if (view == null) {
			view = createView();
		}
		return view;
	}

	@Override
	public void onClick(View v) {

	}
}
