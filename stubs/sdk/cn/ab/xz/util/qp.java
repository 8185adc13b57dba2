// Stand-in for the Alipay payment SDK's pay task: no payment is made, the answer is always unpaid.
package cn.ab.xz.util;

import android.app.Activity;

public class qp {
    public qp(Activity activity) {
    }

    /** Blocks like the real call and answers that the user left the payment unpaid. */
    public String b(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={not paid};result={}";
    }
}
