/*
 * Enforces single selection in the give-gift list. A click checks the row and clears the
 * previously selected gift's flag, and also unchecks that gift's check box if the box still shows
 * it. It then records the new selection on the adapter and reports it to the adapter's listener,
 * sharing selectedGift and selectListener with GiveGiftAdapter.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatGiveGiftShow;

class GiftItemClickListener implements View.OnClickListener {

    final GiveGiftAdapter.SelectableGiftViewHolder holder;
    final GiveGiftAdapter adapter;

    GiftItemClickListener(GiveGiftAdapter.SelectableGiftViewHolder holder, GiveGiftAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //view点击，设置为true
        holder.checkBox.setChecked(true);

        boolean isChecked = holder.checkBox.isChecked();

        // holder.position is the position last stored by bindGift, so it names the gift this row
        // currently shows.
        ZChatGiveGiftShow clickedGift = (ZChatGiveGiftShow) adapter.list.get(holder.position);
        clickedGift.setChecked(isChecked);
        if (clickedGift != adapter.selectedGift && isChecked
                && adapter.selectedGift != null) {
            adapter.selectedGift.setChecked(false);
            //取消上一个的选中状态
            int currentTag = (int) adapter.selectedGift.getCheckBox().getTag();
            // A check box may have been reused for another row. Its tag equals the old gift's
            // viewTag only while it still displays that gift, so only then is it unchecked.
            if (currentTag == adapter.selectedGift.getViewTag()) {
                adapter.selectedGift.getCheckBox().setChecked(false);
            }
        }
        adapter.selectedGift = clickedGift;
        if (adapter.selectListener != null) {
            adapter.selectListener.onGiftSelected(adapter.selectedGift);
        }
    }
}
