package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.HttpClient;

import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelAddOrderInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelConfigInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelGetStopPositionInfo;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelLuckyListInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;

import java.io.IOException;

/**
 * The lucky wheel of the signed-in user: its settings, a play (order), where each wheel stops and
 * the latest winners. Every callback gets onFinish after its result or failure.
 */
public class LuckyWheelApi {

    private static String url(String name) {
        return ApiUrls.getMainApiHost() + "/api/market/luckywheel/" + name;
    }

    public static void requestConfig(ConfigCallback callback) {
        HttpClient.get(url("getConfig"), newInput(), LuckyWheelConfigInfo.class, new Adapter(callback));
    }

    /**
     * Starts a play: type 0 a new order, type 1 the once-more order orderId.
     */
    public static void addOrder(int type, String orderId, AddOrderCallback callback) {
        InputBean in = newInput();
        in.putQueryParam("type", type);
        in.putQueryParam("luckywheelorderid", orderId);
        HttpClient.post(url("addOrder"), in, LuckyWheelAddOrderInfo.class, new Adapter(callback));
    }

    /**
     * Where wheel wheelNumber of play orderId stops; seqId is the stop's sequence number.
     */
    public static void requestStopPosition(int seqId, String orderId, int wheelNumber,
                                           StopPositionCallback callback) {
        InputBean in = newInput();
        in.putQueryParam("seqid", seqId);
        in.putQueryParam("luckywheelorderid", orderId);
        in.putQueryParam("wheelnumber", wheelNumber);
        HttpClient.post(url("getStopPosition"), in, LuckyWheelGetStopPositionInfo.class, new Adapter(callback));
    }

    public static void requestLuckyList(LuckyListCallback callback) {
        HttpClient.get(url("getLuckyList"), newInput(), LuckyWheelLuckyListInfo.class, new Adapter(callback));
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getMarketMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        return in;
    }

    public interface Callback<T> {
        void onSuccess(T info);

        void onFailure(ResponseException e);

        void onFinish();
    }

    public interface ConfigCallback extends Callback<LuckyWheelConfigInfo> {
    }

    public interface AddOrderCallback extends Callback<LuckyWheelAddOrderInfo> {
    }

    public interface StopPositionCallback extends Callback<LuckyWheelGetStopPositionInfo> {
    }

    public interface LuckyListCallback extends Callback<LuckyWheelLuckyListInfo> {
    }

    private static class Adapter extends FailureCallback {
        private final Callback callback;

        Adapter(Callback callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Object data) throws IOException {
            callback.onSuccess(data);
            callback.onFinish();
        }

        @Override
        protected void onFailure(ResponseException e) {
            callback.onFailure(e);
            callback.onFinish();
        }
    }
}
