package cn.ab.xz.zc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.jalvorix.mobao.android305.R;

import cn.ab.xz.util.CommonPromptDialogFragment;

/**
 * The prompt dialog with a number field: the count to buy, typed in. Confirm hands on the typed
 * count, cancel tells the cancel listener; the caller dismisses it.
 */
public class QuantityDialog extends CommonPromptDialogFragment {
    private CountListener countListener;

    public interface CountListener {
        /** An empty field is 0; more digits than any count could have are past every limit. */
        void onCountConfirmed(int count);
    }

    public static QuantityDialog create(Activity activity) {
        final QuantityDialog dialog = new QuantityDialog();
        dialog.showInput().setTitle("修改购买数量").setCancelText("取消").setConfirmText("确定")
                .setConfirmListener(new ConfirmListener() {
                    @Override
                    public void confirm() {
                        String text = dialog.getContent();
                        if (dialog.countListener != null) {
                            dialog.countListener.onCountConfirmed(text.isEmpty() ? 0
                                    : text.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(text));
                        }
                    }
                });
        return dialog;
    }

    public QuantityDialog setInitialCount(String count) {
        setInputText(count);
        return this;
    }

    public QuantityDialog setOnCountListener(CountListener listener) {
        countListener = listener;
        return this;
    }

    public QuantityDialog setOnCancelListener(CancelListener listener) {
        setCancelListener(listener);
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        ((EditText) view.findViewById(R.id.input_item)).setInputType(InputType.TYPE_CLASS_NUMBER);
        return dialog;
    }
}
