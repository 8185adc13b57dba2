/*
 * Binds contact groups and their friends to an expandable list: each ZChatContacts item is a group
 * row with a title, and its child list supplies the friend rows. Group rows rotate an indicator to
 * show whether they are open; child rows show an avatar, falling back to a bundled default image,
 * and a nickname. The create and bind overrides pass to the public new...Holder and bind...
 * methods and cast to GroupHolder or FriendHolder, so any override of the factories must return
 * those holder types.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatContacts;
import com.jalvorix.zchat.entity.ZChatFriend;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExpandableContactsAdapter extends BaseExpandableAdapter<ZChatContacts, ItemHolder, ItemHolder>
{

    public ExpandableContactsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public ItemHolder createChildHolder(int groupPosition, int childPosition, ViewGroup parent)
    {
        return newChildHolder(groupPosition, childPosition, parent);
    }

    @Override
    public void bindChildHolder(ItemHolder holder, int groupPosition, int childPosition, boolean isLastChild)
    {
        bindChild((FriendHolder) holder, groupPosition, childPosition, isLastChild);
    }

    @Override
    public void bindGroupHolder(ItemHolder holder, int groupPosition, boolean isExpanded)
    {
        bindGroup((GroupHolder) holder, groupPosition, isExpanded);
    }

    public void bindChild(FriendHolder holder, int groupPosition, int childPosition, boolean isLastChild)
    {

        // Requires a non-null group whose child list contains childPosition; getChildrenCount
        // reports 0 for a group or child list that is null.
        ZChatFriend friend = getFriend(groupPosition, childPosition);

        // 头像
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
            // Reset to empty because child rows are reused and would otherwise keep another
            // friend's name.
            holder.nickname.setText("");
        }
    }

    public void bindGroup(GroupHolder holder, int groupPosition, boolean isExpanded)
    {
        ZChatContacts contact = getItemAt(groupPosition);

        // Both branches set the rotation, 90 degrees when open and 0 when closed, because a reused
        // group row may carry the other state.
        if (isExpanded)
        {
            holder.groupIndicator.setRotation(90.0F);
        } else
        {
            holder.groupIndicator.setRotation(0.0F);
        }

        holder.groupTitle.setText(contact.getGroup());
    }

    public FriendHolder newChildHolder(int groupPosition, int childPosition, ViewGroup parent)
    {
        // Inflated without a parent, so the item layout's root layout_ attributes are not resolved
        // against the list.
        return new FriendHolder(mInflater.inflate(R.layout.zchat_item_contacts, null));
    }

    /**
     * Same lookup as getChild, but typed as ZChatFriend so bindChild needs no cast.
     */
    public ZChatFriend getFriend(int groupPosition, int childPosition)
    {
        return items.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public ItemHolder createGroupHolder(int groupPosition, ViewGroup parent)
    {
        return newGroupHolder(groupPosition, parent);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return items.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {

        // A null group or a null child list both give 0, so such a group expands to nothing
        // instead of throwing; a group with three friends reports 3.
        ZChatContacts group = items.get(groupPosition);

        if (group != null)
        {

            List<ZChatFriend> friends = group.getChilds();

            if (friends == null)
            {
                return 0;
            } else
            {
                return friends.size();
            }

        }
        return 0;
    }

    public GroupHolder newGroupHolder(int groupPosition, ViewGroup parent)
    {
        return new GroupHolder(mInflater.inflate(R.layout.zchat_item_contacts_group, null));
    }

    public static class GroupHolder extends ItemHolder
    {
        public final View groupIndicator;
        public final TextView groupTitle;

        public GroupHolder(View layout)
        {
            super(layout);
            // Kept as a plain View because only its rotation is changed.
            groupIndicator = layout.findViewById(R.id.group_indicator);
            groupTitle = (TextView) layout.findViewById(R.id.zchat_title);
        }
    }

    public static class FriendHolder extends ItemHolder
    {
        public final ImageView avatar;
        public final TextView nickname;

        public FriendHolder(View itemView)
        {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.zchat_avatar);
            nickname = (TextView) itemView.findViewById(R.id.zchat_nickname);
        }
    }
}
