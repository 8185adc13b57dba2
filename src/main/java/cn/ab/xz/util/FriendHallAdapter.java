/*
 * Fills a list of friend cards from ZChatFriend entries, one FriendViewHolder per inflated item.
 * The constructor decodes three bitmaps once and shares them across every row: a default header
 * used as a placeholder and two gender icons. Each bind sets the name, a shortened fan count, the
 * gender icon and the remote head image. It also alternates the left and right markers by position
 * parity.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendHallAdapter extends BaseViewAdapter{

    /**
     * Decoded once per adapter and reused for every row instead of being decoded on each bind.
     */
    private Bitmap defaultHeaderBitmap;
    private Bitmap femaleIconBitmap;
    private Bitmap maleIconBitmap;

    public FriendHallAdapter(Context context, List list) {
        super(context, list);

        defaultHeaderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zchat_default_header2);
        femaleIconBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.zchat_gender_icon_female);
        maleIconBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.zchat_gender_icon_male);
    }

    @Override
    public View createItemView() {
        return View.inflate(context, R.layout.zchat_fiend_hall_item, null);
    }

    @Override
    public void bindView(BaseViewAdapter.ViewHolder holder, View view, int position, ViewGroup viewGroup) {
        bindFriend((FriendViewHolder) holder, view, position, viewGroup);
    }

    public void bindFriend(FriendViewHolder holder, View view, int position, ViewGroup viewGroup) {
        ZChatFriend friend = (ZChatFriend)list.get(position);
        holder.nameView.setText(friend.getNickname());
        // Counts above 100000 show "10万+", counts above 10000 show "1万+", and anything else shows
        // the exact number: 150000 gives "10万+", 20000 gives "1万+" and 10000 gives "10000".
        int attentionsCount = friend.getFanscount();
        String attentionsCountText ="" + attentionsCount;
        if(attentionsCount > 100000 ){
            attentionsCountText = "10万+";
        }else if (attentionsCount > 10000){
            attentionsCountText = "1万+";
        }
        holder.attentionsView.setText(attentionsCountText);
        // The placeholder is set first so that a reused row doesn't keep the previous friend's
        // image while the new one loads.
        holder.backgroundView.setImageBitmap(defaultHeaderBitmap);
        // Only the sex value "1" gets the female icon; any other value, including null, gets the
        // male icon.
        if("1".equals(friend.getSex()))
        {
            holder.genderView.setImageBitmap(femaleIconBitmap);
        }else{
            holder.genderView.setImageBitmap(maleIconBitmap);
        }
        ImageLoader.getInstance()
                .displayImage(friend.getHeadimageurl(), holder.backgroundView);
        // Even positions show only rightView and odd positions show only leftView, so rows 0, 1
        // and 2 show right, left, right.
        if(position % 2 == 0){
            holder.leftView.setVisibility(View.GONE);
            holder.rightView.setVisibility(View.VISIBLE);
        }else{
            holder.leftView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewAdapter.ViewHolder createHolder(View view, int position) {
        return createFriendHolder(view, position);
    }

    public FriendViewHolder createFriendHolder(View view, int position) {
        return new FriendViewHolder(view);
    }

    /**
     * Holds the card's child views, looked up once when the item is inflated.
     */
    public class FriendViewHolder extends ViewHolder {

        private TextView nameView;
        private TextView attentionsView;
        private ImageView backgroundView;
        private TextView leftView;
        private TextView rightView;
        private ImageView genderView;

        public FriendViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.item_zchat_firend_hall_name);
            attentionsView = (TextView) view.findViewById(R.id.item_zchat_firend_hall_attentions_count);
            backgroundView = (ImageView) view.findViewById(R.id.item_zchat_firend_hall_bg);
            leftView = (TextView)view.findViewById(R.id.item_zchat_friend_hall_item_left);
            rightView = (TextView)view.findViewById(R.id.item_zchat_friend_hall_item_right);
            genderView = (ImageView)view.findViewById(R.id.item_zchat_firend_hall_gender);
        }
    }
}
