/*
 * Base for view holders: the constructor builds the view and tags it with the holder, and setData
 * stores the item and then calls bindData to draw it.
 */
package cn.ab.xz.util;

import android.view.View;

public abstract class BaseHolder<Data> {

    protected Data data;
    protected   View contentView;

    public BaseHolder() {
        // createView runs from this constructor, before a subclass's own field initializers and
        // constructor body have run.
        this.contentView = createView();
        this.contentView.setTag(this);
    }

    /**
     * 由子类实现，完成layout布局的填充
     */
    protected abstract View createView();

    /**
     * 绑定数据
     */
    protected abstract void bindData();

    /**
     * 设置数据到holder中,同时刷新页面
     */
    public void setData(Data data) {
        this.data = data;

        bindData();
    }

    /**
     * @return contentView
     */
    public View getContentView() {
        return contentView;
    }
    public Data getData() {
        return data;
    }
}
