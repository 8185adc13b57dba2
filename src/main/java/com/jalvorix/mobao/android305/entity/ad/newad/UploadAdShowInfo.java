/*
 * Adds no members, so it carries only what StatusInfo defines.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

import com.jalvorix.network.bean.StatusInfo;

public class UploadAdShowInfo extends StatusInfo {
}
