/*
 * Binds exchange records into list rows for the base list adapter. Holders come from
 * createViewHolder and are filled in bindViewHolder. Each row shows a trimmed date, the commodity
 * name, the order status message and the commodity price.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatExchangeItem;

public class ExchangeRecordAdapter extends BaseListAdapter2 {

    public ExchangeRecordAdapter(final Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(final ItemHolder holder, final int position) {
        bindItem((ExchangeRecordViewHolder) holder, position);
    }

    public void bindItem(final ExchangeRecordViewHolder holder, final int position) {
        ZChatExchangeItem item = (ZChatExchangeItem) items.get(position);

        // Keeps the first ten characters of the dateline and swaps hyphens for dots, so a value
        // shaped like YYYY-MM-DD hh:mm shows as YYYY.MM.DD. The dateline must have at least ten
        // characters or substring throws.
        holder.dateView.setText(item.getDateline().substring(0, 10).replace("-", "."));
        holder.accountView.setText(item.getCommodityname());
        holder.statusView.setText(item.getOrderStatusMsg());
        // Concatenating with an empty string turns the price into text rather than handing the raw
        // value to setText.
        holder.amountView.setText("" + item.getCommodityprice());
    }

    @Override
    public ItemHolder createViewHolder(final int type, final ViewGroup parent) {
        return createHolder(type, parent);
    }

    public ExchangeRecordViewHolder createHolder(final int type, final ViewGroup parent) {
        return new ExchangeRecordViewHolder(mInflater.inflate(R.layout.zchat_item_exchange_record, null));
    }

    /**
     * Looks up the four text views once from the inflated row, so binding does not search the view
     * tree again.
     */
    static class ExchangeRecordViewHolder extends ItemHolder {

        public final TextView dateView;
        public final TextView accountView;
        public final TextView statusView;
        public final TextView amountView;

        public ExchangeRecordViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.zchat_date);
            accountView = (TextView) itemView.findViewById(R.id.zchat_account);
            statusView = (TextView) itemView.findViewById(R.id.zchat_amount_status);
            amountView = (TextView) itemView.findViewById(R.id.zchat_amount);
        }
    }
}
