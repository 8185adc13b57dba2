package cn.ab.xz.util;

import com.jalvorix.user.bean.UserInfo;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes InvitationCodeLoader and posts each account info it delivers to UserInfoLoader's
 * observers as well; other payloads are not passed on.
 */
final class AccountInfoRelay implements Observer {
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof UserInfo) {
            UserInfoLoader.notifyObservers(data);
        }
    }
}
