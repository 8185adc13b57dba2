/*
 * Empty class; unlike the answer entities here, it does not extend StatusInfo.
 */
package com.jalvorix.user.bean;

public class GetUserActivitiesGuidingInfo {
}
