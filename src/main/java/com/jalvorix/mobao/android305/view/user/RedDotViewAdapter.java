/*
 * Wraps a ZChatRedDotView so that code typed against RedDotView can drive it. Number, type, layout
 * requests and visibility calls are forwarded to the wrapped view and leave this object's
 * inherited badge state unused.
 */
package com.jalvorix.mobao.android305.view.user;

import com.jalvorix.zchat.ui.view.ZChatRedDotView;

public class RedDotViewAdapter extends RedDotView{
    private ZChatRedDotView dotView;
    public RedDotViewAdapter(ZChatRedDotView dot)
    {
        super(dot.getContext());
        dotView = dot;
        // Storing the adapter as the wrapped view's tag lets code holding that view reach its
        // adapter through getTag.
        dotView.setTag(this);
    }

    @Override
    public int getNumber()
    {
        return dotView.getNumber();
    }
    @Override
    public String getType()
    {
        return dotView.getType();
    }
    @Override
    public void requestLayout()
    {
        dotView.requestLayout();
    }
    @Override
    public void setNumber(int number)
    {
        dotView.setNumber(number);
    }
    @Override
    public void setType(String type)
    {
        dotView.setType(type);
    }
    @Override
    public void setVisibility(int visibility)
    {
        dotView.setVisibility(visibility);
    }
}
