/*
 * Starts a pull-to-refresh of the ranking grid whenever the checked filter changes, which leads
 * RankingRefreshListener to load the list for the new filter type.
 */
package cn.ab.xz.util;

import android.widget.RadioGroup;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RankingFragment fragment;

    FilterCheckedListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group,
                                 int checkedId) {
        fragment.gridView.setRefreshing();
    }
}
