/*
 * Lists gift records, one row per ZChatGift, showing the count, the other party's nickname, the
 * event day and the gift image. The type passed at construction decides which nickname appears, so
 * one class serves two kinds of record list. createItemView and createGiftHolder build the rows
 * and bindGift fills them.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatGift;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGiftNotesAdapter extends BaseViewAdapter {

    /**
     * Fixed at construction; 2 selects the recipient nickname and any other value the sender
     * nickname.
     */
    private int type;

    public MyGiftNotesAdapter(Context context, List<ZChatGift> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View createItemView() {
        return View.inflate(context, R.layout.zchat_my_gift_notes_item, null);
    }

    @Override
    public void bindView(BaseViewAdapter.ViewHolder holder, View view, int position, ViewGroup viewGroup) {
        bindGift((GiftRecordViewHolder) holder, view, position, viewGroup);
    }

    public void bindGift(GiftRecordViewHolder holder, View view, int position, ViewGroup viewGroup) {
        ZChatGift gift = (ZChatGift) list.get(position);
        //礼物个数
        int giftCount = gift.getGiftcount();
        // The count is passed as a string into the zchat_gift_count format, so that resource's
        // placeholder must accept a string argument.
        holder.countView.setText(String.format(context.getString(R.string.zchat_gift_count),
                giftCount + ""));
        //礼物的昵称
        String nickName = "";
        if (type == 2) {
            nickName = gift.getTonickname();
        } else {
            nickName = gift.getFromnickname();
        }
        holder.nicknameView.setText(nickName);

        //礼物的交易时间
        String dateLine = gift.getEvttime();
        holder.dateView
                .setText(DateUtil.formatDay(DateUtil.parseDate(dateLine, DateUtil.dateTimeMillisFormat())));

        ImageLoader.getInstance().displayImage(gift.getTitleimageurl(), holder.iconView);
    }

    @Override
    public BaseViewAdapter.ViewHolder createHolder(View view, int position) {
        return createGiftHolder(view, position);
    }

    public GiftRecordViewHolder createGiftHolder(View view, int position) {
        return new GiftRecordViewHolder(view);
    }

    /**
     * Holds the icon, count, nickname and date views for one record row.
     */
    class GiftRecordViewHolder extends ViewHolder {

        private ImageView iconView;
        private TextView countView;
        private TextView nicknameView;
        private TextView dateView;

        public GiftRecordViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.zchat_my_gift_item_icon);
            countView = (TextView) view.findViewById(R.id.zchat_my_gift_item_count);
            nicknameView = (TextView) view.findViewById(R.id.zchat_my_gift_item_nickname);
            dateView = (TextView) view.findViewById(R.id.zchat_my_gift_item_dateline);
        }

    }
}
