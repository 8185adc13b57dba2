/*
 * Starts a payment with a bound pay service and reports back through a Handler message. pay
 * rewrites the order JSON, binds PayService if no service is held yet, and starts a SecurePayTask
 * thread that waits for the binding. SecureServiceConnection fills in service and wakes that
 * thread through the shared lock. inProgress rejects a second pay until the task finishes.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.yintong.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ab.xz.util.atb;
import cn.ab.xz.util.atc;

public class SecurePayer {
	/**
	 * Monitor shared with SecureServiceConnection and SecurePayTask for the wait and notify
	 * handoff of service.
	 */
	Integer lock = new Integer(0);
	atb service = null;
	boolean inProgress = false;
	Activity mActivity = null;

    ServiceConnection connection = new SecureServiceConnection(this);

    atc callback = new PayServiceCallback(this);

    /**
     * @param isTest
     *          是否是测试模式
     */
    public boolean pay(String strOrderInfo, Handler handler, int resultCode,
            Activity act, String pay_product,
            boolean isSign,boolean isTest) {

        // While a payment is running this returns false and does nothing; only SecurePayTask
        // clears inProgress.
        if (inProgress) {
            return false;
        }
        String strContent;
        inProgress = true;

        // 测试模式下在参数中添加 "test_mode":"1"
        try {
            if(isTest){
                // Each step reparses the previous string and adds one key: test_mode and sign_mode
                // as "1" only when requested, pay_product every time.
                strContent = new JSONObject(strOrderInfo).put("test_mode", "1")
                        .toString();
            }else{
                strContent=strOrderInfo;
            }
            if (isSign) {
                strContent = new JSONObject(strContent).put("sign_mode", "1")
                        .toString();
            }
            // 提供支付产品类型
            strContent = new JSONObject(strContent).put("pay_product",
                    pay_product).toString();

        } catch (JSONException e) {
            // If the order is not valid JSON, all added keys are dropped and the original string
            // is sent unchanged.
            strContent = strOrderInfo;
            e.printStackTrace();
        }

        mActivity = act;
        // 绑定支付服务
        if (service == null) {
            mActivity.getApplicationContext().bindService(
                    new Intent(act,
                            PayService.class),
                            connection, Context.BIND_AUTO_CREATE);
        }

        new Thread(new SecurePayTask(this, strContent, resultCode, handler)).start();

        return true;
    }

    /**
     * 支付方法
     *
     *
     * @param strOrderInfo
     *          支付参数串
     *
     * @param handler
     *          接收支付结果的handler
     *
     * @param resultCode
     *          结果消息的what值
     *
     * @param act
     *          调用的activity对象
     *
     * @param isTest
     *          是否是测试模式
     */
    public boolean pay(String strOrderInfo, Handler handler, int resultCode,
            Activity act, boolean isTest) {
        // Short form that uses pay_product "0" and no sign mode.
        return pay(strOrderInfo, handler, resultCode, act,
                "0", false, isTest);
    }
}
