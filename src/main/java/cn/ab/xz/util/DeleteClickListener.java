/*
 * Opens a confirm prompt when a row's delete control is tapped, and wires its cancel and confirm
 * actions to listeners that reach back to this row's holder. The prompt is stored in
 * holder.circleHelper, which the cancel and confirm listeners later dismiss.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvorix.zchat.R;

class DeleteClickListener implements View.OnClickListener {
    final FriendCircleAdapter.CircleHolder holder;

    DeleteClickListener(FriendCircleAdapter.CircleHolder circleHolder, FriendCircleAdapter friendCircleAdapter,
            Context context) {
        holder = circleHolder;
        adapter = friendCircleAdapter;
        this.context = context;
    }

    final FriendCircleAdapter adapter;
    final Context context;

    @Override
    public void onClick(View v) {
        // Both casts must hold. The adapter's context must be an Activity here, and the context
        // field must be a FragmentActivity below, or a ClassCastException is thrown.
        holder.circleHelper = PromptDialogFragment.newInstance(((Activity) holder.adapter.mContext))
                .setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
                .setConfirmText(ZChatGlobals.context.getString(R.string.zchat_confirm))
                .setCancelListener(new DeleteDialogCancelListenerFallback(this))
                .setConfirmListener(new DeleteDialogConfirmListener(this))
                .setCancelListener(new DeleteDialogCancelListener(this))
                .setTitle("确定要删除照片");
        holder.circleHelper.setInputText("");
        // A prompt that is already attached is only shown again if it is hidden, so it is not
        // added to the fragment manager a second time.
        if (holder.circleHelper.isAdded()) {
            if (!holder.circleHelper.getDialog().isShowing()) {
                holder.circleHelper.getDialog().show();
            }
        } else {
            holder.circleHelper.show(
                    ((FragmentActivity) context).getSupportFragmentManager(),
                    "enough");
        }
    }
}
