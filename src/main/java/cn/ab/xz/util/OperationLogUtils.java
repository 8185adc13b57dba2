/*
 * Formats operation log lines with the user id, the message and an ISO-offset timestamp, then
 * writes each line to the operation logger and to the debug log.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.Date;

/**
 * Function : 记录用户行为
 */
public class OperationLogUtils {
    public static void log(String message) {
        String msg = "userId:"+ UserSecretInfoUtil.getUserId()+",message:"+ message+",time:"+DateUtil.formatIsoOffset(new Date());
        LantavoLogContext.getOperationLogger().log(msg);
        LogUtil.debug("OperationLogManagerTag", msg);
    }
    public static void logEvent(String eventId,String message) {
        // Same format as log with an eventId prefix, for example
        // "eventId:E1,userId:…,message:…,time:…".
        String msg = "eventId:"+eventId+",userId:"+ UserSecretInfoUtil.getUserId()+",message:"+ message+",time:"+DateUtil.formatIsoOffset(new Date());
        LantavoLogContext.getOperationLogger().log(msg);
        LogUtil.debug("OperationLogManagerTag", msg);
    }
}
