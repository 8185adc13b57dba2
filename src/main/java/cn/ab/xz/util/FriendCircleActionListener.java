/*
 * Reacts to comment, share, flower and like taps on one friend-circle row. Each handler reads the
 * row's item from the adapter list by the holder's current position. Flower and like requests
 * carry a callback that writes the server result back into the item and the row's view. That
 * callback is bound to the adapter's activity when there is one, and to a fragment otherwise.
 */
package cn.ab.xz.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.ui.view.zchat.ZChatFriendCircleCommunicationView;

class FriendCircleActionListener implements ZChatFriendCircleCommunicationView.OnCommunicationListener {
    final FriendCircleAdapter.CircleHolder holder;

    FriendCircleActionListener(FriendCircleAdapter.CircleHolder circleHolder, FriendCircleAdapter friendCircleAdapter) {
        holder = circleHolder;
        adapter = friendCircleAdapter;
    }

    final FriendCircleAdapter adapter;

    @Override
    public void onCommentClick(View view) {

        // The external action listener is optional; the comment dialog opens for this position
        // whether or not it is set.
        if (holder.adapter.actionListener != null) {
            holder.adapter.actionListener.onItemAction(holder.position ,holder.communicationView);
        }

        holder.adapter.showCommentDialog(holder.position,null);
    }

    @Override
    public void onShareClick(View view) {
    }

    @Override
    public void onFlowerClick(View view) {
        ZChatFriendCircle circle = (ZChatFriendCircle) holder.adapter.mList.get(holder.position);

        final ViewCallback callback = holder.adapter.activity != null 
                ? new FlowerCallback(this, holder.adapter.activity, circle)
                : new FlowerCallbackNoActivity( this, holder.adapter.activityProvider, circle);

        FragmentActivity context  = holder.adapter.activity;
        // When there is no activity, activityProvider must be non-null, since its activity becomes
        // the request context.
        if( context == null ){
            context = holder.adapter.activityProvider.getActivity();
        }

        FriendCircleModel.sendFlower(context, 1, UserSession.getUserId(ZChatGlobals.context),
                circle.getUserid(), circle.getPhotoid(), callback);
    }

    @Override
    public void onZanClick(View view) {
        ZChatFriendCircle circle = (ZChatFriendCircle) holder.adapter.mList.get(holder.position);
        final boolean iszan = circle.isIszan();
        // Example: an already liked item (iszan true) sends status -1, and its callback later sets
        // the flag to false. An unliked item sends 1 and ends up with the flag true.
        final int status = (iszan) ? -1 : 1;

        final ViewCallback callback = holder.adapter.activity != null 
                ? new ZanCallback2(this, holder.adapter.activity, circle, iszan)
                : new ZanCallbackNoActivity(this, holder.adapter.activityProvider, circle, iszan);

        FriendCircleModel.sendZan(1, status,
                UserSession.getUserId(ZChatGlobals.context), circle.getUserid(),
                circle.getPhotoid(), callback);
    }
}
