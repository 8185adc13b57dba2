/*
 * Handles share, flower and like taps on a row that shows a public-number article, and does
 * nothing on comment taps. The article is read from the adapter list by the holder's position.
 * Share opens a share dialog filled with the article's URL, title, description, image and a lead
 * text. Flower and like send requests whose callbacks write the server's counts and flags back to
 * the article and the row's view.
 */
package cn.ab.xz.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;
import com.jalvorix.zchat.ui.view.zchat.ZChatFriendCircleCommunicationView;

class SpectacularActionListener implements ZChatFriendCircleCommunicationView.OnCommunicationListener {
    final FriendCircleAdapter.SpectacularHolder itemHolder;

    SpectacularActionListener(FriendCircleAdapter.SpectacularHolder spectacularHolder, FriendCircleAdapter friendCircleAdapter) {
        itemHolder = spectacularHolder;
        adapter = friendCircleAdapter;
    }

    @Override
    public void onCommentClick(View view) {
    }

    final FriendCircleAdapter adapter;
    @Override
    public void onShareClick(View view) {
        ZChatSpectacular spectacular = (ZChatSpectacular) itemHolder.adapter.mList.get(itemHolder.position);
        FragmentActivity context = itemHolder.adapter.activity;
        // The adapter's activity is preferred. Without it, activityProvider must be non-null to
        // supply the dialog's context.
        if (context == null) {
            context = itemHolder.adapter.activityProvider.getActivity();
        }
        AdSwitch.showShareDialog(context,
                spectacular.getArticlecontenturl(),
                spectacular.getArticletitle(), 
                spectacular.getArticledescription(),
                spectacular.getArticleimage(),
                "分享一篇示例社区订阅号" + spectacular.getPublicnumberName() + "里的精彩好文:"
                        );
    }

    @Override
    public void onFlowerClick(View view) {
        ZChatSpectacular spectacular = (ZChatSpectacular) itemHolder.adapter.mList.get(itemHolder.position);
        final ViewCallback callback = itemHolder.adapter.activity != null 
                ? new SpectacularFlowerCallback(this, itemHolder.adapter.activity, spectacular)
                : new SpectacularFlowerCallbackNoActivity(this, itemHolder.adapter.activityProvider, spectacular);
                
                FragmentActivity context  = itemHolder.adapter.activity;
                if( context == null ){
                    context = itemHolder.adapter.activityProvider.getActivity();
                }
        // The request targets the article by its public-number id and article id. It passes 2 as
        // the first request argument, where friend-circle rows pass 1.
        FriendCircleModel.sendFlower(context, 2, UserSession.getUserId(ZChatGlobals.context),
                spectacular.getPublicnumberid(), spectacular.getArticleid(), callback);
    }

    @Override
    public void onZanClick(View view) {
        ZChatSpectacular spectacular = (ZChatSpectacular) itemHolder.adapter.mList.get(itemHolder.position);
        final boolean iszan = spectacular.isIszan();
        // status is -1 when the article is already liked and 1 when it is not. The callback
        // receives the old flag so it can flip it on success.
        final int status = (iszan) ? -1 : 1;

        final ViewCallback callback = itemHolder.adapter.activity != null 
                ? new SpectacularZanCallback(this, itemHolder.adapter.activity, spectacular, iszan)
                : new SpectacularZanCallbackNoActivity(this, itemHolder.adapter.activityProvider, spectacular, iszan);

        FriendCircleModel.sendZan(2, status,
                UserSession.getUserId(ZChatGlobals.context), spectacular.getPublicnumberid(),
                spectacular.getArticleid(), callback);
    }
}
