/*
 * Answer entity adding no fields, so it carries only the status from StatusInfo.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class GetLoginSmsCode extends StatusInfo {
}
