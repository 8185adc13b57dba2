/*
 * Sets the activity red dot when a newly loaded activity id is greater than the cached one, then
 * saves the cache and notifies its observers; a failed load changes nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ActivityIdInfo;
import com.jalvorix.mobao.android305.model.RedDotModel2;

public final class ActivityRedDotChecker  implements ShareActivityManager.ActivityIdListener {

  @Override
  public void onActivityIdLoaded(ActivityIdInfo activityIdInfo) {
    // The comparison is strict, so an id equal to the cached one leaves the dot as it is.
    if (Integer.valueOf(activityIdInfo.getActivityId()) > RedDotModel2.redDotCache.getActivityId()) {
      RedDotModel2.redDotCache.getMap().get(RedDotModel2.ACTIVITY_TYPE).setShow(true);
      RedDotModel2.setRedDotCache(RedDotModel2.redDotCache);
      RedDotModel2.notifyAllObservers();
    }
  }

  @Override
  public void onFailure() {

  }


}
