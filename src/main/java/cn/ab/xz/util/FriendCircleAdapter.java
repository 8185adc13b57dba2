/*
 * Backs an ExpandableListView feed in which each group is one entry of mList and each group's
 * children form that entry's comment block. Entries are user posts (ZChatFriendCircle), articles
 * (ZChatSpectacular) or native ads (BaiduNativeAdListener), and each is bound through a view
 * holder that remembers its position and reads mList again on click. Tapping a comment opens a
 * shared CommentInputDialog through showCommentDialog. Its CommentSendCallback sends the request,
 * and the result callbacks come back to addComment or showCommentError. Progress display goes
 * through the ZChatBaseActivity when one was given, otherwise through the BaseFragment2.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.friendcircle.ZChatBaseFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;
import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.ui.view.CircleImageView;
import com.jalvorix.zchat.ui.view.zchat.ZChatCommendView;
import com.jalvorix.zchat.ui.view.zchat.ZChatFriendCircleCommunicationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendCircleAdapter extends BaseExpandableListAdapter {
    /**
     * Created on the first showCommentDialog call and reused after that; addComment and
     * showCommentError dereference it, so they depend on the dialog having been opened at least
     * once.
     */
    CommentInputDialog commentDialog;
    /**
     * The caller's list reference is kept as is, so removeCircle and addComment change the
     * caller's data in place.
     */
    List mList;
    Context mContext;
    private ExpandableListView expandableListView;
    ActionListener actionListener;
    /**
     * Used for progress only when activity is null, but SpectacularHolder.onClick prefers this
     * fragment's Activity whenever it is set.
     */
    BaseFragment2 activityProvider;
    ZChatBaseActivity activity;
    /**
     * Map keys for the article-open log event sent from SpectacularHolder.onClick.
     */
    String accountIdKey = "SpectacularAccountId";
    String articleIdKey = "SpectacularArticleId";
    String USER_ID = "userId";

    /**
     * Decoded once per adapter and reused as the placeholder head image; ZChatGlobals.context must
     * be set before the adapter is constructed.
     */
    private Bitmap defaultHeadBitmap = BitmapFactory.decodeResource(ZChatGlobals.context.getResources(),
            R.drawable.zchat_default_header_icon);

    public FriendCircleAdapter(Context context, List list, ExpandableListView view, ActionListener actionListener,
                               BaseFragment2 activityProvider, ZChatBaseActivity activity) {
        mList = list;
        mContext = context;
        // Kept so getGroupView can expand each group as it is bound.
        this.expandableListView = view;
        this.actionListener = actionListener;
        this.activityProvider = activityProvider;
        this.activity = activity;
    }

    /**
     * Appends the just-sent comment to the post locally instead of reloading the feed, then
     * notifies observers. Example: a post whose comments are null gets a new one-entry list, so
     * getChildrenCount for it goes from 1 to 4.
     */
    final void addComment(ZChatFriendCircle friendCircle, String comment, String repliedName, String repliedUserId) {
        List<ZChatFriendCircleComment> comments = friendCircle.getComments();
        if (comments == null) {
            comments = new ArrayList<>();
            friendCircle.setComments(comments);
        }
        ZChatFriendCircleComment zChatFriendCircleComment = new ZChatFriendCircleComment();
        zChatFriendCircleComment.setContent(comment);
        zChatFriendCircleComment
                .setCommenttime(DateUtil.formatDate(DateUtil.getServerTime(ZChatGlobals.context),
                        DateUtil.dateTimeSecondFormat()));
        zChatFriendCircleComment.setFromnickname(FriendApi.getNickName(UserSession.getUserId(ZChatGlobals.context)));
        zChatFriendCircleComment.setFromuserid(UserSession.getUserId(ZChatGlobals.context));
        zChatFriendCircleComment.setTonickname(repliedName);
        zChatFriendCircleComment.setTouserid(repliedUserId);
        comments.add(zChatFriendCircleComment);
        // The list is refreshed before the dialog is told the send succeeded, so the new comment
        // row already exists when the dialog finishes.
        notifyDataSetChanged();
        commentDialog.onSendFinished(true);

        // Observers receive the post's photo id as newsId together with the same comment instance
        // that now sits in the post's list.
        FriendCircleEvents.CommentEvent commentEvent = new FriendCircleEvents.CommentEvent();
        commentEvent.newsId = friendCircle.getPhotoid();
        commentEvent.comment = zChatFriendCircleComment;
        FriendCircleEvents.notifyObservers(commentEvent);
    }

    /**
     * Routes the progress display to the Activity when present, otherwise to the fragment; with
     * both null this throws NullPointerException.
     */
    final void showProgress(boolean isShow) {
        if (activity != null) {
            activity.showProgress(isShow);
        } else {
            activityProvider.showProgress(isShow);
        }
    }

    /**
     * The dialog's send is ended with a failure flag before the response description is alerted.
     */
    final void showCommentError(ResponseException responseException) {
        commentDialog.onSendFinished(false);
        DialogUtil.alert(responseException.getDesc());
    }

    /**
     * Prepares and shows the shared comment dialog for the post at position. A null comment means
     * commenting on the post itself; a non-null one means replying to that comment.
     */
    public void showCommentDialog(int position, ZChatFriendCircleComment comment) {
        // When a fragment is present it must be a FriendCircleFragment, otherwise this cast throws
        // ClassCastException.
        if (activityProvider != null) {
            ((FriendCircleFragment) activityProvider).scrollToComment();
        }
        if (null == commentDialog) {
            commentDialog = new CommentInputDialog(mContext, new CommentSendCallback(this));
        }
        commentDialog.setPosition(position);
        commentDialog.setComment(comment);
        // The group at position must be a ZChatFriendCircle; the default target is the post's
        // author with an empty reply name.
        ZChatFriendCircle zChatFriendCircle = (ZChatFriendCircle) mList.get(position);
        String toUserId = zChatFriendCircle.getUserid();
        String repliedName = "";
        // Example: user A replying to B's comment gets B's nickname as reply name and B as parent
        // id. If the comment is A's own, the branch below resets the target to the post's author
        // and an empty name.
        if (comment != null) {
            repliedName = commentDialog.getComment().getFromnickname();
            toUserId = commentDialog.getComment().getFromuserid();
            // replying to one's own comment addresses the author of the post instead
            if (UserSession.getUserId(ZChatGlobals.context).equals(toUserId)) {
                toUserId = zChatFriendCircle.getUserid();
                repliedName = "";
            }
        }
        // The reply name and parent id set here are what the send callbacks capture and later pass
        // to addComment as the new comment's target.
        commentDialog.setReplyName(repliedName);
        commentDialog.setParentId(toUserId);
        commentDialog.setReplyHint(repliedName);
        commentDialog.show();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For post and article entries this indexes comments directly by childPosition; any other
        // entry is returned itself.
        Object item = mList.get(groupPosition);
        if (item instanceof ZChatBaseFriendCircle) {
            return ((ZChatBaseFriendCircle) item).getComments().get(childPosition);
        }
        return item;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Example: group 2, child 5 gives 205. Ids stay distinct only while each group has fewer
        // than 100 children, since group 1, child 100 and group 2, child 0 both give 200.
        return groupPosition * 100 + childPosition;
    }

    // 0: top of the comment block, 1: bottom of the comment block, 2: a comment, 3: the closing item
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Example: 2 comments give 5 children, typed 0, 2, 2, 1, 3. A single child means there are
        // no comments, so it gets only the closing item.
        int groupCount = getChildrenCount(groupPosition);
        if (groupCount == 1) {
            return 3;
        }
        if (childPosition == 0) {
            return 0;
        } else if (childPosition == groupCount - 2) {
            return 1;
        } else if (childPosition == groupCount - 1) {
            return 3;
        }
        return 2;
    }

    @Override
    public int getChildTypeCount() {
        // Must match the four values getChildType returns, so the list hands each recycled child
        // view only to rows of the same type.
        return 4;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        int childType = getChildType(groupPosition, childPosition);
        // Types 0, 1 and 3 are static layouts with no data, so a recycled view is returned
        // untouched.
        if (0 == childType) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.spectacular_friend_cicrle_comment_item2, null);
            }
            return convertView;
        }

        if (1 == childType) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.spectacular_friend_cicrle_comment_item3, null);
            }
            return convertView;
        }

        if (3 == childType) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.spectacular_friend_cicrle_comment_item4, null);
            }
            return convertView;
        }

        // Comment rows are offset by one because child 0 is the top of the block; child 1 shows
        // comment 0.
        ZChatBaseFriendCircle item = (ZChatBaseFriendCircle) mList.get(groupPosition);
        ZChatFriendCircleComment value = item.getComments().get(childPosition - 1);
        CommentHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.spectacular_friend_cicrle_comment_item, null);
            viewHolder = new CommentHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentHolder) convertView.getTag();
        }
        // The positions stored on the holder are read back by CommentHolder.onClick to find the
        // comment being replied to.
        viewHolder.commendView.setzChatFriendCircleComment(value);
        viewHolder.childPosition = childPosition;
        viewHolder.groupPosition = groupPosition;
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        LogUtil.debug("ZChatFriendCircleListAdapter2Tag", "groupPosition==" + groupPosition);
        Object item = mList.get(groupPosition);
        if (item instanceof ZChatBaseFriendCircle) {
            List<ZChatFriendCircleComment> comments = ((ZChatBaseFriendCircle) item).getComments();
            // A non-empty comment list adds three rows (top, bottom, closing item) around the
            // comments; otherwise only the closing item remains, so every group has at least one
            // child.
            if ((comments != null) && !comments.isEmpty()) {
                return comments.size() + 3;
            }
            return 1;
        }
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups instead of throwing.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Type 0 is a user post; type 1 covers articles, ads and anything else. This matches the
        // two layouts getGroupView inflates, so a recycled convertView always carries the right
        // holder class.
        Object item = mList.get(groupPosition);

        if (item instanceof ZChatBaseFriendCircle) {
            ZChatBaseFriendCircle pyq = (ZChatBaseFriendCircle) item;
            if (pyq instanceof ZChatFriendCircle) {
                return 0;
            }
            return 1;
        }
        return 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object object = mList.get(groupPosition);
        if (object instanceof ZChatFriendCircle) {
            ZChatFriendCircle circle = (ZChatFriendCircle) object;
            CircleHolder viewHolder;
            if (null == convertView) {
                convertView = View.inflate(mContext, R.layout.spectacular_friend_circle_item, null);
                viewHolder = new CircleHolder(mContext, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CircleHolder) convertView.getTag();
            }
            // setPosition also loads the post's photo urls into the grid adapter, so it has to run
            // on every bind and not only when the view is inflated.
            viewHolder.setPosition(groupPosition);
            viewHolder.nicknameView.setText(circle.getNickname());
            viewHolder.messageView.setText(circle.getPhotodescription());
            viewHolder.timeView.setText(TimeFormatter.formatTime(circle.getUploadtime()));
            viewHolder.communicationView.setCommunicationState(circle.isIszan(), ((ZChatFriendCircle) object).isIsflower(),
                    circle.getFlowercount(), circle.getZancount());
            if (circle.getIsboth() == 1) {
                viewHolder.relationshipView.setText("已关注");
            } else {
                viewHolder.relationshipView.setText("互相关注");
            }

            // The current user's own posts hide the relationship label, show the delete button and
            // make the communication view non-interactive.
            if (UserSession.getUserId(ZChatGlobals.context).equals(circle.getUserid())) {
                viewHolder.relationshipView.setVisibility(View.GONE);
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.communicationView.setInteractive(false);
            } else {
                viewHolder.relationshipView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setVisibility(View.GONE);
                viewHolder.communicationView.setInteractive(true);
            }
            // The placeholder is set before the asynchronous image load, so a recycled view does
            // not show the previous entry's head image while loading.
            viewHolder.headerIcon.setImageBitmap(defaultHeadBitmap);
            ImageLoader.getInstance().displayImage(circle.getHeadimageurl(), viewHolder.headerIcon);
        } else {
            SpectacularHolder spectacularHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.spectacular_friend_circle_item2, null);
                spectacularHolder = new SpectacularHolder(mContext, convertView);
                convertView.setTag(spectacularHolder);
            } else {
                spectacularHolder = (SpectacularHolder) convertView.getTag();
            }
            spectacularHolder.headerIcon.setImageBitmap(defaultHeadBitmap);
            spectacularHolder.setPosition(groupPosition);

            // Empty defaults leave the texts and images blank for entries that are neither an
            // article nor an ad.
            String nickname = "";
            String title = "";
            String desc = "";
            String headIconPath = "";
            String thumbPath = "";

            if (object instanceof ZChatSpectacular) {
                spectacularHolder.communicationView.setVisibility(View.VISIBLE);
                spectacularHolder.titleView.setVisibility(View.VISIBLE);
                spectacularHolder.adTagView.setVisibility(View.GONE);
                spectacularHolder.tagLayout.setVisibility(View.VISIBLE);
                spectacularHolder.timeView.setVisibility(View.VISIBLE);
                ZChatSpectacular spectacular = (ZChatSpectacular) object;
                nickname = spectacular.getPublicnumberName();
                title = spectacular.getArticletitle();
                desc = spectacular.getArticledescription();
                headIconPath = spectacular.getPublicnumberlogourl();
                thumbPath = spectacular.getArticleimage();
                spectacularHolder.communicationView.setCommunicationState(spectacular.isIszan(), spectacular.isIsfolwer(),
                        spectacular.getFlowercount(), spectacular.getZancount());
                spectacularHolder.timeView.setText(TimeFormatter.formatTime(spectacular.getPublishtime()));
            } else if (object instanceof BaiduNativeAdListener) {
                // Ad entries report an exposure each time their group view is bound. They hide the
                // article-only views and show the ad tag.
                BaiduNativeAdListener listener = (BaiduNativeAdListener) object;
                listener.onAdExposed(convertView);
                spectacularHolder.communicationView.setVisibility(View.GONE);
                spectacularHolder.titleView.setVisibility(View.GONE);
                spectacularHolder.adTagView.setVisibility(View.VISIBLE);
                spectacularHolder.tagLayout.setVisibility(View.GONE);
                spectacularHolder.timeView.setVisibility(View.GONE);
                nickname = listener.getTitle();
                title = listener.getDesc();
                desc = listener.getDesc();
                thumbPath = listener.getImageUrl();
                headIconPath = listener.getIconUrl();
            }

            spectacularHolder.nicknameView.setText(nickname);
            spectacularHolder.titleView.setText(title);
            spectacularHolder.descView.setText(desc);
            ImageLoader.getInstance().displayImage(headIconPath, spectacularHolder.headerIcon);
            ImageLoader.getInstance().displayImage(thumbPath, spectacularHolder.spectacularImage);
        }
        // Expanding on every bind keeps each group open, so its comment block rows are always laid
        // out under the entry.
        expandableListView.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions in getGroupId and getChildId, so they stay distinct only
        // within the child-count range noted at getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public abstract static class ActionListener {
        public abstract void onItemAction(int id, View view);
    }

    /**
     * View holder for user posts. Its click listeners are wired once at inflation and find the
     * current post through position, which getGroupView updates on every bind.
     */
    public class CircleHolder extends BaseViewAdapter.ViewHolder implements View.OnClickListener {
        private TextView nicknameView;
        private TextView messageView;
        private TextView timeView;
        private TextView relationshipView;
        private TextView deleteView;
        private CircleImageView headerIcon;
        private GridView photosGrid;
        ZChatFriendCircleCommunicationView communicationView;
        public ImageView topLineView;
        private PhotoGridAdapter photoAdapter;
        int position;
        final FriendCircleAdapter adapter = FriendCircleAdapter.this;
        PromptDialogFragment circleHelper;

        public CircleHolder(Context context, View view) {
            super(view);
            nicknameView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_nickname);
            messageView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_message);
            timeView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_time);
            relationshipView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_relationship);
            deleteView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_delete);

            deleteView.setOnClickListener(new DeleteClickListener(this, FriendCircleAdapter.this, context));

            headerIcon = (CircleImageView) view.findViewById(R.id.item_zchat_friend_circle_header_icon);
            headerIcon.setOnClickListener(this);
            nicknameView.setOnClickListener(this);
            photosGrid = (GridView) view.findViewById(R.id.item_zchat_friend_circle_photos);
            communicationView = (ZChatFriendCircleCommunicationView) view
                    .findViewById(R.id.item_zchat_friend_circle_communication);
            topLineView = (ImageView) view.findViewById(R.id.item_zchat_friend_circle_top_line);
            photoAdapter = new PhotoGridAdapter(context);
            photosGrid.setAdapter(photoAdapter);
            photosGrid.setOnItemClickListener(new FriendCirclePhotoClickListener(this, FriendCircleAdapter.this));
            communicationView.setItemClickListener(new FriendCircleActionListener(this, FriendCircleAdapter.this));
        }

        /**
         * Applied after a delete: hides the progress, clears the post's comments, removes that
         * entry from mList and refreshes the list.
         */
        final void removeCircle(ZChatFriendCircle zChatFriendCircle) {
            showProgress(false);
            if (zChatFriendCircle.getComments() != null) {
                zChatFriendCircle.getComments().clear();
            }
            mList.remove(zChatFriendCircle);
            notifyDataSetChanged();
        }

        /**
         * Failure path of a delete: the progress is hidden before the response description is
         * alerted.
         */
        final void showDeleteError(ResponseException responseException) {
            showProgress(false);
            DialogUtil.alert(responseException.getDesc());
        }

        /**
         * The entry at position must be a ZChatFriendCircle; the cast fails for articles or ads.
         */
        public void setPosition(int position) {
            this.position = position;
            ZChatFriendCircle zChatFriendCircle = (ZChatFriendCircle) mList.get(this.position);
            photoAdapter.setItems(zChatFriendCircle.getPhotoUrls());
        }

        public int getPosition() {
            return position;
        }

        @Override
        public void onClick(View v) {
            ZChatFriendCircle circle = (ZChatFriendCircle) mList.get(getPosition());
            // Opening the album passes a ZChatFriend built from the post's nickname, head url and
            // user id, plus a flag telling whether the album is the current user's own.
            if (v == headerIcon || v == nicknameView) {
                Intent intent = new Intent(mContext, ZChatAlbumActivity.class);
                ZChatFriend zChatFriend = new ZChatFriend();
                zChatFriend.setNickname(circle.getNickname());
                zChatFriend.setHeadimageurl(circle.getHeadimageurl());
                zChatFriend.setUserid(circle.getUserid());
                intent.putExtra("ZCHAT_ALBUM_ZCHAT_FRIEND_EXTRA_MAME", zChatFriend);
                intent.putExtra("ZCHAT_IS_OWN_VIEW_ALBUM_EXTRA_NAME", UserSession.getUserId(ZChatGlobals.context)
                        .equals(zChatFriend.getUserid()));
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * View holder for articles and ads; unlike CircleHolder, its setPosition binds no data,
     * because getGroupView fills the views directly.
     */
    public class SpectacularHolder extends BaseViewAdapter.ViewHolder implements View.OnClickListener {
        private TextView nicknameView;
        private TextView timeView;
        private ImageView spectacularImage;
        private TextView titleView;
        private TextView descView;
        private LinearLayout articleLayout;
        private CircleImageView headerIcon;
        ZChatFriendCircleCommunicationView communicationView;
        private LinearLayout tagLayout;
        private TextView adTagView;
        int position;
        final FriendCircleAdapter adapter = FriendCircleAdapter.this;

        public SpectacularHolder(Context context, View view) {
            super(view);
            nicknameView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_nickname);
            timeView = (TextView) view.findViewById(R.id.item_zchat_friend_circle_time);
            spectacularImage = (ImageView) view.findViewById(R.id.zchat_spectacular_img);
            articleLayout = (LinearLayout) view.findViewById(R.id.zchat_spectacular_article);
            tagLayout = (LinearLayout) view.findViewById(R.id.spectacular_tag);
            adTagView = (TextView) view.findViewById(R.id.nativie_ad_tag);
            articleLayout.setOnClickListener(this);
            nicknameView.setOnClickListener(this);
            titleView = (TextView) view.findViewById(R.id.zchat_spectacular_title);
            descView = (TextView) view.findViewById(R.id.zchat_spectacular_title2);
            headerIcon = (CircleImageView) view.findViewById(R.id.item_zchat_friend_circle_header_icon);
            headerIcon.setOnClickListener(this);
            communicationView = (ZChatFriendCircleCommunicationView) view
                    .findViewById(R.id.item_zchat_friend_circle_communication);
            communicationView.setItemClickListener(new SpectacularActionListener(this, FriendCircleAdapter.this));
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            // Any Exception thrown while handling the click is caught and printed rather than
            // propagated to the list.
            try {
                Object item = mList.get(position);
                // The fragment's Activity is preferred here, the reverse of the order used by
                // showProgress.
                Context context = null;
                if (activityProvider != null) {
                    context = activityProvider.getActivity();
                } else {
                    context = activity;
                }
                if (item instanceof ZChatSpectacular) {
                    ZChatSpectacular spectacular = (ZChatSpectacular) item;
                    // The article opens in a share web view whose activity class is looked up by
                    // name at run time; the bundle carries the title, url, description, share text
                    // and thumbnail.
                    if (v == articleLayout) {
                        String url = spectacular.getArticlecontenturl();
                        String title = spectacular.getArticletitle();
                        Bundle webViewParams = new Bundle();
                        webViewParams.putString("WEB_VIEW_TITLE", title);
                        webViewParams.putString("WEB_VIEW_LOAD_URL", url);
                        webViewParams.putString("WEB_VIEW_BUNDLE_DESCRIPTION",
                                spectacular.getArticledescription());
                        webViewParams.putString("SPECTACULAR_DESCRIPTION",
                                "分享一篇示例社区订阅号" + spectacular.getPublicnumberName() + "里的精彩好文:");
                        webViewParams.putString("WEB_VIEW_BUNDLE_THUMB_URL", spectacular.getArticleimage());

                        Intent intent;
                        try {
                            intent = new Intent(context, Class
                                    .forName("com.jalvorix.mobao.android305.presenter.activity.WebViewShareContentActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            intent = null;
                        }
                        intent.putExtra("WebviewBundelName", webViewParams);
                        context.startActivity(intent);

                        // The log event records the user id, account id and article id, in that
                        // insertion order.
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put(USER_ID, UserSession.getUserId(ZChatGlobals.context));
                        params.put(accountIdKey, spectacular.getPublicnumberid());
                        params.put(articleIdKey, spectacular.getArticleid());

                        BasicLogReporter.logBasicInfo("SpectacularArticle", params);
                    }
                    // Tapping the name or head opens the publishing account's page, again with the
                    // activity class resolved by name.
                    if (v == nicknameView || v == headerIcon) {
                        try {
                            Intent spectacularActivityIntent = new Intent(context, Class
                                    .forName("com.jalvorix.mobao.android305.presenter.activity.spectacular.SpectacularActivity"));
                            spectacularActivityIntent.putExtra("PORTRAIT", spectacular.getPublicnumberlogourl());
                            spectacularActivityIntent.putExtra("SPECTACULAR_ACTIVITY_ACCOUNT_ID",
                                    spectacular.getPublicnumberid());
                            spectacularActivityIntent.putExtra("TITLE", spectacular.getPublicnumberName());
                            spectacularActivityIntent.putExtra("SPECTACULAR_ACTIVITY_USER_NAME",
                                    spectacular.getPublicnumberName());
                            context.startActivity(spectacularActivityIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (item instanceof BaiduNativeAdListener) {
                    BaiduNativeAdListener listener = (BaiduNativeAdListener) item;
                    // Ad clicks are passed entirely to the ad object.
                    listener.onAdClicked(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * View holder for comment rows; getChildView stores the group and child position on it on
     * every bind.
     */
    public class CommentHolder extends BaseViewAdapter.ViewHolder implements View.OnClickListener {
        public int groupPosition;
        public int childPosition;
        private ZChatCommendView commendView;

        protected CommentHolder(View itemView) {
            super(itemView);
            commendView = (ZChatCommendView) itemView.findViewById(com.jalvorix.zchat.R.id.item_commend);
            commendView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Child 0 is the block's top row, so it never maps to a comment.
            if (0 != childPosition) {
                Object item = mList.get(groupPosition);
                if (item instanceof ZChatFriendCircle) {
                    ZChatBaseFriendCircle friendCircle = ((ZChatBaseFriendCircle) item);
                    List<ZChatFriendCircleComment> comments = null;
                    if (friendCircle instanceof ZChatFriendCircle) {
                        comments = ((ZChatFriendCircle) friendCircle).getComments();
                    } else if (friendCircle instanceof ZChatSpectacular) {
                        comments = ((ZChatSpectacular) friendCircle).getComments();
                    }

                    try {
                        if ((comments != null) && !comments.isEmpty()) {
                            // Uses the same offset as getChildView, where child k shows comment k
                            // - 1. If the lookup throws, the fallback below opens the dialog for a
                            // reply to the post's author instead.
                            ZChatFriendCircleComment comment = comments.get(childPosition - 1);
                            showCommentDialog(groupPosition, comment);
                        } else {
                            showCommentDialog(groupPosition, null);
                        }
                    } catch (Exception e) {
                        showCommentDialog(groupPosition, null);
                    }
                }
            }
        }
    }
}
