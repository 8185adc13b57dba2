/*
 * Shows the gifts a user can give, one selectable row per ZChatGiveGiftShow, and keeps at most one
 * of them chosen. bindGift links each item to its current row by writing the position into the
 * item's viewTag, the check box tag and the holder. GiftItemClickListener uses these to tell
 * whether an old selection's check box still shows it. The selection lives in selectedGift and is
 * reported through GiftSelectListener.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiveGiftShow;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvorix.mobao.android305.utils.Misc;

public class GiveGiftAdapter extends BaseRecyclerAdapter {

    /**
     * The gift chosen last, or null before any click; GiftItemClickListener reads and replaces it.
     */
    public ZChatGiveGiftShow selectedGift;

    /**
     * Called after each row click with the newly selected gift.
     */
    public interface GiftSelectListener {
        void onGiftSelected(ZChatGiveGiftShow selectedGift);
    }

    /**
     * May be null; clicks then still update selectedGift but notify no one.
     */
    GiftSelectListener selectListener;

    public GiveGiftAdapter(RecyclerView recyclerView, Context context,
            List<ZChatGiveGiftShow> items, GiftSelectListener selectListener) {
        super(recyclerView, context, items);
        this.selectListener = selectListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGift((SelectableGiftViewHolder) holder, position);
    }

    public void bindGift(SelectableGiftViewHolder holder, int position) {
        ZChatGiveGiftShow giveGiftShow = (ZChatGiveGiftShow) list.get(position);
        //viewTag的设定是为了实现单选
        giveGiftShow.setViewTag(position);
        holder.checkBox.setTag(position);
        giveGiftShow.setCheckBox(holder.checkBox);
        holder.setPosition(position);
        ZChatGift gift = giveGiftShow.getzChatGift();
        holder.nameView.setText(gift.getGiftname());
        int costtype = gift.getCosttype();
        // The stored price is divided by 1,000,000, so a stored 2500000 becomes 2.5 before
        // Misc.scale formats it with a scale argument of 2.
        double giftprice = ((double) gift.getGiftprice()) / 1000000;
        String priceText;
        // Cost type 0 shows the coin icon and every other value the diamond icon; the price text
        // is computed the same way in both cases.
        if (costtype == 0) {
            holder.paymentIconView.setImageBitmap(BitmapFactory
                    .decodeResource(context.getResources(), R.drawable.zchat_coin));
            priceText = Misc.scale(giftprice, 2);
        } else {
            holder.paymentIconView.setImageBitmap(BitmapFactory
                    .decodeResource(context.getResources(), R.drawable.zchat_diamonds));
            priceText = Misc.scale(giftprice, 2);
        }
        holder.priceView.setText(priceText);
        // The check state comes from the item's own flag, so a recycled row doesn't carry over
        // another gift's state.
        holder.checkBox.setChecked(giveGiftShow.isChecked());
        ImageLoader.getInstance().displayImage(gift.getTitleimageurl(), holder.giftIconView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftHolder(parent, viewType);
    }

    public SelectableGiftViewHolder createGiftHolder(ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.zchat_give_gifts_item, null);
        return new SelectableGiftViewHolder(item);
    }

    public class SelectableGiftViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView priceView;
        private ImageView giftIconView;
        private ImageView paymentIconView;
        CheckBox checkBox;
        /**
         * Position from the latest bind, read by GiftItemClickListener to find the clicked gift.
         */
        int position;

        public SelectableGiftViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.zchat_give_gifts_gift_name);
            priceView = (TextView) itemView.findViewById(R.id.zhat_give_gifts_price);
            giftIconView = (ImageView) itemView.findViewById(R.id.zchat_give_gifts_gift_icon);
            paymentIconView = (ImageView) itemView.findViewById(R.id.zchat_give_gifts_payment_icon);
            checkBox = (CheckBox) itemView.findViewById(R.id.zchat_give_gifts_check_box);
            // The check box takes no clicks of its own; the row listener sets it, so a tap
            // anywhere on the row selects the gift.
            checkBox.setClickable(false);
            itemView.setOnClickListener(new GiftItemClickListener(this, GiveGiftAdapter.this));
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
