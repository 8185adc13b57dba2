/*
 * Delivers a fetched service notice to the wrapped callback at most once per notice id, using the
 * read flags kept by ServiceNoticeManager.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ServiceHandNoticeInfo;

class ServiceNoticeCallback extends ResponseCallbackAdapter<ServiceHandNoticeInfo> {
    final ServiceNoticeManager owner;

    ServiceNoticeCallback(ServiceNoticeManager owner, SuccessCallback<ServiceHandNoticeInfo> callback) {
        super(callback);
        this.owner = owner;
    }

    public void handleNotice(ServiceHandNoticeInfo notice) {
        ServiceHandNoticeInfo.ServiceHandNotice result = notice.result;
        // A response without a result is dropped, and the callback is not told.
        if (result == null) {
            return;
        }

        String id = result.id;
        if (owner.isNoticeRead(id)) {
            return;
        }

        // The parent's onSuccess reaches the listener; calling this.onSuccess would loop back into
        // handleNotice. The notice is marked read only after delivery, so if the callback throws,
        // the notice stays unread.
        super.onSuccess(notice);
        owner.markNoticeRead(id);
    }

    @Override
    public void onSuccess(ServiceHandNoticeInfo serviceHandNoticeInfo) {
        handleNotice(serviceHandNoticeInfo);
    }
}
