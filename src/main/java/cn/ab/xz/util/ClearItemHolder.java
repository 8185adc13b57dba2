/*
 * Row holder for the cart's clear button: it only forwards a tap on that button to
 * ClearListener.clear, and does nothing when no listener was given. bindData is inherited, so the
 * bound item only lands in data.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.Button;

import com.jalvorix.mobao.android305.R;

public class ClearItemHolder extends BaseCommodityHolder {
    private Button clearButton;

    private ClearListener clearListener;

    public ClearItemHolder(View root, ClearListener clearListener) {
        super(root);
        this.clearListener = clearListener;
        clearButton = (Button) root.findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear:
                if (clearListener != null) {
                    clearListener.clear();
                }
                break;
        }
    }

    public interface ClearListener {
        public void clear();
    }
}
