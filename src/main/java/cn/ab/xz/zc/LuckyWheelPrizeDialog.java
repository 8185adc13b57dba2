package cn.ab.xz.zc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelGetStopPosition;

/**
 * The outcome of a lucky wheel play, by show type: 1 nothing won, 2 one more play, 3 no plays
 * left (share for more), 4 a prize (its title and description), 5 the wheel must be reloaded. The
 * one button reports to the listener, which acts on the type.
 */
public class LuckyWheelPrizeDialog extends DialogFragment {
    private LuckyWheelGetStopPosition prizeInfo;
    private int showType;
    private OnButtonClickListener listener;

    public static LuckyWheelPrizeDialog create(Activity activity) {
        return new LuckyWheelPrizeDialog();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setPrizeInfo(LuckyWheelGetStopPosition prizeInfo) {
        this.prizeInfo = prizeInfo;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title;
        String message;
        String button;
        switch (showType) {
            case 2:
                title = "再来一组";
                message = "恭喜获得再来一组的机会";
                button = "再来一组";
                break;
            case 3:
                title = "机会用完了";
                message = "今天的机会已用完，分享给好友可获得更多机会";
                button = "去分享";
                break;
            case 4:
                title = prizeInfo != null ? prizeInfo.getTitle() : "恭喜中奖";
                message = prizeInfo != null ? prizeInfo.getDesc() : "";
                button = "再来一次";
                break;
            case 5:
                title = "提示";
                message = "转盘已更新，请重新加载";
                button = "重新加载";
                break;
            default:
                title = "很遗憾";
                message = "这次没有中奖，再试一次吧";
                button = "再来一次";
                break;
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                })
                .create();
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
