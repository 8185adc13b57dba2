/*
 * Defers inflating a page's real content. getView builds a container from lazy_pager holding the
 * subclass layout with its view_stub; ensureInflated later inflates the stub, lets createView bind
 * it, and removes the container's first child. The constructor calls getView, so getLayoutId runs
 * before any subclass fields are set and must not depend on them.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public abstract class LazyInflateView extends BaseItemView {
    private ViewStub viewStub;
    protected boolean loaded;
    private ViewGroup container;
      
    public LazyInflateView(BaseActivity activity) {
    	super(activity);
    	getView();
    }
  
    public abstract int getLayoutId();
  
    /**
     * Returns true only on the call that inflates; later calls change nothing and return false.
     * The inflated view is stored in view before createView runs, so createView can look up its
     * widgets.
     */
    public boolean ensureInflated() {
        boolean lazyLoadLayout = false;
        if (!loaded) {
        	view = viewStub.inflate();
        	createView();
        	container.removeViewAt(0);
            loaded = true;
            lazyLoadLayout = true;
        }
        return lazyLoadLayout;
    }
    
    /**内容区的view，延迟加载model*/
	@Override
    public View getView() {
        if (container == null) {
            View layout = View.inflate(activity, getLayoutId(), null);
            viewStub = (ViewStub) layout.findViewById(R.id.view_stub);

            container = (ViewGroup) View.inflate(activity, R.layout.lazy_pager, null);
            container.addView(layout);
        }
        return container;
    }
}
