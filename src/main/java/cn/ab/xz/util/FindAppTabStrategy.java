/*
 * Chooses a tab index at random, with weights read from app config under one key and looked up by
 * category id. Listed tabs use their configured weight; without one, categories 3 and 1 fall back
 * to fixed defaults and all others to 0. Positions past the list use the weight configured for id
 * 1023, or 0.1 if none is set.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppCategory;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.List;
import java.util.Random;

public class FindAppTabStrategy {

    private final String TAG = "FindAppTabShowStrategyTag";

    /**
     * 控制配置的 key
     */
    private final String tabConfigKey = "TAB_SHOW_STRATEGY_CONFIG";

    /**
     * 未配置时 tab 使用的默认权重
     */
    private final double categoryThreeWeight = 0.5;     // id == 3
    private final double categoryOneWeight = 0.4;       // id == 1
    private final double defaultTabWeight = 0.1;        // Default

    /**
     * 需要独立控制概率的 tab id
     */
    private final int categoryThreeId = 3;
    private final int categoryOneId = 1;

    /**
     * 默认 Tab 的 id
     */
    private final int allTabsId = 1023;

    /**
     * 获取 Tab 的位置
     *
     * @param categories        tab 的列表
     * @param showInTabsMaxSize 列表之外额外参与计算的 tab 数量
     * @return tab 的位置
     */
    public int pickTabPosition(List<AppCategory> categories, int showInTabsMaxSize) {

        if (categories == null || categories.isEmpty()) {
            return 0;
        }

        int position = 0;

        // 概率
        double proportion = 0;

        double tabRandom = new Random().nextDouble();

        // Adds up weights until the running sum reaches one draw in [0,1). Up to showInTabsMaxSize
        // positions past the list's end can also be returned.
        for (int i = 0; i < categories.size() + showInTabsMaxSize; i++) {
            if (i < categories.size()) {

                AppCategory appCategory = categories.get(i);
                double tabProportion = getTabProportion(appCategory.getCategoryid() + "");
                // A configured weight of 0 is treated the same as no configuration.
                if (tabProportion == 0) {
                    if (appCategory.getCategoryid() == categoryThreeId) {
                        tabProportion = categoryThreeWeight;
                    } else if (appCategory.getCategoryid() == categoryOneId) {
                        tabProportion = categoryOneWeight;
                    }
                }
                proportion += tabProportion;
            } else {
                // 超出列表的部分使用默认 tab 的权重
                double tabProportion = getTabProportion(allTabsId + "");
                if (tabProportion == 0) {
                    tabProportion = defaultTabWeight;
                }
                proportion += tabProportion;
            }

            // Example: categories [3, 1, 5] with no config give weights 0.5, 0.4 and 0. A draw of
            // 0.7 passes 0.5 and stops at index 1, where the sum is 0.9. If the sum never reaches
            // the draw, position stays 0.
            if (proportion >= tabRandom) {
                position = i;
                break;
            }
        }

        LogUtil.debug(TAG, "position==" + position + "::proportion==" + proportion + "::tabRandom==" + tabRandom);

        return position;
    }

    /**
     * 获取 tab 配置的权重
     */
    public double getTabProportion(String tabId) {
        // Missing entries read as 0.0, which pickTabPosition treats as unset.
        return AppConfigUtil.getDouble(BaseApplication.getContext(), tabConfigKey, tabId, 0.0);
    }
}
