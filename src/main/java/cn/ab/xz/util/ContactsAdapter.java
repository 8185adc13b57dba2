/*
 * Binds a flat list of friends to rows that show an avatar and a nickname, using the base list
 * adapter's item lookup and inflater. The base class calls createViewHolder and bindViewHolder,
 * which pass to newContactHolder and bindFriend, so subclasses can override those to change the
 * row.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ContactsAdapter extends BaseListAdapter2
{
    private static final String TAG = ContactsAdapter.class.getSimpleName();

    public ContactsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public void bindViewHolder(ItemHolder holder, int position)
    {
        bindFriend((ContactsHolder) holder, position);
    }

    public void bindFriend(ContactsHolder holder, int position)
    {

        // The cast requires every item in the list to be a ZChatFriend.
        ZChatFriend friend = (ZChatFriend) getItemAt(position);

        // 设置头像
        if (!TextUtils.isEmpty(friend.getHeadimageurl())) {
            ImageLoader.getInstance().displayImage(friend.getHeadimageurl(), holder.avatar);
        } else{
            // 头像，没有显示默认头像
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.zchat_default_header_icon, holder.avatar);
        }

        // 用户名
        if (!TextUtils.isEmpty(friend.getNickname())) {
            holder.nickname.setText(friend.getNickname());
        } else
        {
            // The text is cleared explicitly because holders are reused; without this, a row for a
            // friend with no nickname would keep the previous friend's name.
            holder.nickname.setText("");
        }
    }

    @Override
    public ItemHolder createViewHolder(int viewType, ViewGroup parent)
    {
        return newContactHolder(viewType, parent);
    }

    public ContactsHolder newContactHolder(int viewType, ViewGroup parent)
    {
        // Inflating with a null parent means the item layout's root layout_ attributes are not
        // resolved against the list.
        return new ContactsHolder(mInflater.inflate(R.layout.zchat_item_contacts, null));
    }

    static class ContactsHolder extends ItemHolder
    {
        public final ImageView avatar;
        public final TextView nickname;

        public ContactsHolder(View itemView)
        {
            super(itemView);
            // Both child views are found once here, so binding does not search the view tree
            // again.
            avatar = (ImageView) itemView.findViewById(R.id.zchat_avatar);
            nickname = (TextView) itemView.findViewById(R.id.zchat_nickname);
        }
    }
}
