/*
 * Holds a reward category's name and description as two package-private strings with matching
 * getters and setters; nothing is checked or derived, and both stay null until set.
 */
package com.jalvorix.mobao.android305.entity.App;

public class DetailReward {
    String rewardcategorydescription;
    String rewardcategoryname;

    public String getRewardcategorydescription() {
        return rewardcategorydescription;
    }

    public String getRewardcategoryname() {
        return rewardcategoryname;
    }

    public void setRewardcategorydescription(String rewardcategorydescription) {
        this.rewardcategorydescription = rewardcategorydescription;
    }

    public void setRewardcategoryname(String rewardcategoryname) {
        this.rewardcategoryname = rewardcategoryname;
    }
}
