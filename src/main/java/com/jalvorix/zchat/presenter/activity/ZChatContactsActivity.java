/*
 * Shows the user's contacts in an expandable list of three groups. initView installs the adapter
 * with three empty groups from ContactGroups, then loadContacts sends one
 * FriendApi.searchFriendList request per type code "2", "3" and "4". Each request gets a
 * ContactsFriendsCallback holding its own type string. The static getAdapter and getGroups expose
 * the adapter and the group holder to outside code, and openHomepage opens a friend's homepage.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;

import cn.ab.xz.util.ContactsChildClickListener;
import cn.ab.xz.util.ContactsFriendsCallback;
import cn.ab.xz.util.ExpandableContactsAdapter;
import cn.ab.xz.util.FriendApi;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatContacts;
import com.jalvorix.zchat.entity.ZChatFriend;

import java.util.ArrayList;
import java.util.List;

public class ZChatContactsActivity extends ZChatBaseActivity {
    private ExpandableListView groupListView;
    private ExpandableContactsAdapter adapter;
    
    private ContactGroups groups;
    
    /**
     * Holds the three friend lists; the private constructor limits creation to the enclosing
     * activity, and any list may stay null.
     */
    public class ContactGroups{
        private List<ZChatFriend> giftFriends;
        private List<ZChatFriend> followFriends;
        private List<ZChatFriend> fansFriends;

        private ContactGroups() {
        }

        /**
         * People who sent me gifts.
         */
        public void setGiftFriends(List<ZChatFriend> giftFriends){
            this.giftFriends = giftFriends;
        }
        
        /**
         * People I follow.
         */
        public void setFollowFriends(List<ZChatFriend> followFriends){
            this.followFriends = followFriends;
        } 
        
        /**
         * My fans.
         */
        public void setFansFriends(List<ZChatFriend> fansFriends){
            this.fansFriends = fansFriends;
        }
        /**
         * Builds fresh ZChatContacts on each call in a fixed order: gift, follow, fans. Each
         * header is the label plus the list size, and a null list counts as 0 and is passed on as
         * null children. For example, with 5 fans the third header reads "我的粉丝 5".
         */
        public List<ZChatContacts> buildGroups(){
            List<ZChatContacts> result = new ArrayList<ZChatContacts>(3);
            {
                ZChatContacts contacts = new ZChatContacts();
                contacts.setGroup("送我礼物的人 "+(this.giftFriends==null?0:this.giftFriends.size()));
                contacts.setChilds(this.giftFriends);
                result.add(contacts);
            }
            {
                ZChatContacts contacts = new ZChatContacts();
                contacts.setGroup("我关注的人 "+(this.followFriends==null?0:this.followFriends.size()));
                contacts.setChilds(this.followFriends);
                result.add(contacts);
            }
            {
                ZChatContacts contacts = new ZChatContacts();
                contacts.setGroup("我的粉丝 "+(this.fansFriends==null?0:this.fansFriends.size()));
                contacts.setChilds(this.fansFriends);                
                result.add(contacts);
            }
            return result;
        }
    }
    
    /**
     * Sends one request per type code; each callback receives the same type string that was
     * requested.
     */
    private void loadContacts(){
        loadContactGroup("2");
        loadContactGroup("3");
        loadContactGroup("4");
    }

    public static ExpandableContactsAdapter getAdapter(ZChatContactsActivity activity) {
        return activity.adapter;
    }

    public static ContactGroups getGroups(ZChatContactsActivity activity) {
        return activity.groups;
    }
    
    private void loadContactGroup(final String type){
        FriendApi.searchFriendList(this, type, new ContactsFriendsCallback(this, type));
    }
    
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ZChatContactsActivity.class);
        return intent;
    }
    
    /**
     * Passes the whole friend object as an extra under ZChatHomepageActivity.USER_EXTRA_NAME.
     */
    public void openHomepage(ZChatFriend friend){
        final Intent intent = new Intent(this, ZChatHomepageActivity.class);
        intent.putExtra(ZChatHomepageActivity.USER_EXTRA_NAME, friend);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleResId(R.string.zchat_contacts);
        setHeaderVisible(true);
        setBackVisible(true);
        
        this.groupListView = (ExpandableListView) findViewById(R.id.expandable_list_view);
        this.adapter = new ExpandableContactsAdapter(this);
        this.groupListView.setAdapter(this.adapter);
        this.groupListView.setOnChildClickListener(new ContactsChildClickListener(this));
        
        // build groups
        this.groups = new ContactGroups();
        // Until replies arrive, all three groups show a count of 0 and have null children.
        this.adapter.setItems(groups.buildGroups());
        
        loadContacts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_contacts;
    }

}
