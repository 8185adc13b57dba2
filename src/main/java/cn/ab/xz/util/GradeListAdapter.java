/*
 * Shows PrivilegeIcon descriptions, one TextView row each, through BaseListAdapter's single-type
 * holder flow. The holder carries no fields because binding writes straight to the row view.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.user.bean.PrivilegeIcon;

import java.util.List;

public class GradeListAdapter extends BaseListAdapter {
    public GradeListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View createItemView() {
        return View.inflate(context, R.layout.grade_list_view_item, null);
    }

    public static class GradeViewHolder extends ViewHolder {
        public GradeViewHolder(View view) {
            super(view);
        }
    }

    public GradeViewHolder newGradeViewHolder(View view, int position) {
        return new GradeViewHolder(view);
    }

    @Override
    public ViewHolder createViewHolder(View view, int position) {
        return newGradeViewHolder(view, position);
    }


    public void bindGradeItem(GradeViewHolder holder, View view, int position, ViewGroup parent) {
        // The list must hold PrivilegeIcon objects. Running the li-wrapped description through
        // Html.fromHtml and then toString keeps only the text: markup is dropped, entities are
        // decoded, and any spans are lost.
        String html = "<li>" + ((PrivilegeIcon) list.get(position)).getDesc() + "</li>";
        // The cast requires the root of grade_list_view_item to be a TextView.
        TextView text = (TextView) view;
        text.setText(Html.fromHtml(html).toString());
    }

    @Override
    public void bindViewHolder(ViewHolder holder, View view, int position, ViewGroup parent) {
        bindGradeItem((GradeViewHolder) holder, view, position, parent);
    }
}
