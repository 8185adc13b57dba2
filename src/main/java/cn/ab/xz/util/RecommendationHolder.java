/*
 * Binds one Recommendation row holding up to two commodities, each shown in its own
 * RecommendationItem with the holder's tag. The text header can be hidden once at construction,
 * and updateDividers toggles the title view.
 */
package cn.ab.xz.util;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.home.Recommendation;
import com.jalvorix.mobao.android305.presenter.adapter.home.RecommendationItem;

public class RecommendationHolder extends BaseGoodsHolder {
    /**
     * Empty until setTag is called; GoodsListAdapter sets it right after creating the holder,
     * before any setData call uses it.
     */
    private String tag = "";
    public final View titleView;
    public final View textContainer;
    public final TextView mainTitle;
    public final TextView subTitle;
    public final RecommendationItem item1;
    public final RecommendationItem item2;

    public RecommendationHolder(View itemView, boolean showTitle) {
        super(itemView);
        titleView = rootView.findViewById(R.id.title);
        textContainer = rootView.findViewById(com.jalvorix.mobao.android305.R.id.txt_container);
        mainTitle = (TextView) rootView.findViewById(com.jalvorix.mobao.android305.R.id.main_title);
        subTitle = (TextView) rootView.findViewById(com.jalvorix.mobao.android305.R.id.sub_title);
        item1 = (RecommendationItem) rootView.findViewById(com.jalvorix.mobao.android305.R.id.item1);
        item2 = (RecommendationItem) rootView.findViewById(com.jalvorix.mobao.android305.R.id.item2);
        // The header is hidden only here, once, so a holder created with showTitle false never
        // shows it again.
        if (!showTitle) {
            setVisibilityIfChanged(textContainer, View.GONE);
        }
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        Recommendation recommendation = (Recommendation) data;

        // A missing bean hides its slot with INVISIBLE, keeping the other item at its usual width;
        // an odd commodity count leaves bean2 empty in the last row.
        if (recommendation.getBean1() != null) {
            item1.set(recommendation.getBean1(), getTag());
            setVisibilityIfChanged(item1, View.VISIBLE);
        } else {
            setVisibilityIfChanged(item1, View.INVISIBLE);
        }

        if (recommendation.getBean2() != null) {
            item2.set(recommendation.getBean2(), getTag());
            setVisibilityIfChanged(item2, View.VISIBLE);
        } else {
            setVisibilityIfChanged(item2, View.INVISIBLE);
        }
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void updateDividers(boolean hideTop, boolean hideBottom) {
        // The title view follows the hideBottom flag; the calls in GoodsListAdapter always pass
        // false, so it shows there.
        if (hideBottom) {
            setVisibilityIfChanged(titleView, View.GONE);
        } else {
            setVisibilityIfChanged(titleView, View.VISIBLE);
        }
    }

    /**
     * Affects only items bound after this call; views already set keep the old tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
