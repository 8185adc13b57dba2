/*
 * Handles the confirm button of the flower prompt by closing it, saving the prompt preference, and
 * then sending the flower request prepared earlier.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;

final class FlowerDialogConfirmListener implements PromptDialogFragment.PromptConfirmListener {
    final PromptDialogFragment dialog;
    final String url;
    final ParamBuilder builder;
    final DelegatingCallback callback;

    FlowerDialogConfirmListener(PromptDialogFragment dialog, String url, ParamBuilder builder, DelegatingCallback callback) {
        this.dialog = dialog;
        this.url = url;
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void confirm() {
        dialog.dismiss();
        // A checked box turns the prompt off, so later sendFlower calls skip the dialog and post
        // at once; an unchecked box keeps the prompt on.
        FriendCircleModel.setGiveGiftEnabled(!dialog.isCheckboxChecked());
        // Uses the url, params and callback that sendFlower built before showing the dialog, so
        // the request matches the no-dialog path.
        HttpClient.request(url, builder.getBean(),
                ZChatFriendCircleSendFlowerInfo.class, callback);
    }
}
