/*
 * Applies the outcome of one user-info update request. It holds up to four new values and the
 * setting row that triggered the request. On success each non-empty value is written to the row's
 * right text and to the cached user, then the cache is saved and observers are notified. An error
 * shows its description, and a relogin response logs the user out.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.user.PersonalSetting;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ResponseException;

public class PersonalInfoUpdateCallback implements AccountApi.StatusCallback {

    final PersonalInfoActivity activity;
    final String birthday;
    final PersonalSetting setting;
    final String sex;
    final String nickname;
    final String area;
    /**
     * Set when the callback is created, that is, when the request was issued; it is passed to
     * logoutUser on relogin.
     */
    long startTime;

    public PersonalInfoUpdateCallback(PersonalInfoActivity activity, String birthday, PersonalSetting setting, String sex, String nickname, String area) {
        this.activity = activity;
        this.birthday = birthday;
        this.setting = setting;
        this.sex = sex;
        this.nickname = nickname;
        this.area = area;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onStatusInfo(StatusInfo status) {
        // Each of the three outcomes clears the loading state first.
        activity.setLoading(false);
        Misc.alert(R.string.successUpdate);

        // Each non-empty value overwrites the row text, so if several are set the last in the
        // order birthday, sex, nickname, area is shown. For example, with sex and area both set,
        // the area is shown.
        if (birthday != null && !birthday.isEmpty()) {
            setting.setRightText(birthday);
            if (PersonalInfoActivity.getUserInfo(activity) != null && PersonalInfoActivity.getUserInfo(activity).getUser() != null)
                PersonalInfoActivity.getUserInfo(activity).getUser().setBirthday(birthday);
        }

        if (sex != null && !sex.isEmpty()) {
            setting.setRightText(sex);
            if (PersonalInfoActivity.getUserInfo(activity) != null && PersonalInfoActivity.getUserInfo(activity).getUser() != null)
                PersonalInfoActivity.getUserInfo(activity).getUser().setSex(sex);
        }

        if (nickname != null && !nickname.isEmpty()) {
            setting.setRightText(nickname);
            if (PersonalInfoActivity.getUserInfo(activity) != null && PersonalInfoActivity.getUserInfo(activity).getUser() != null)
                PersonalInfoActivity.getUserInfo(activity).getUser().setNickname(nickname);
        }

        if (area != null && !area.isEmpty()) {
            setting.setRightText(area);
            if (PersonalInfoActivity.getUserInfo(activity) != null && PersonalInfoActivity.getUserInfo(activity).getUser() != null)
                PersonalInfoActivity.getUserInfo(activity).getUser().setArea(area);
        }

        // Saving and notifying run after all fields are applied, so the cache and observers get
        // every change at once.
        AccountApi.saveUserInfoCache(BaseApplication.getContext(), PersonalInfoActivity.getUserInfo(activity));
        // 更新用户信息
        InvitationCodeLoader.notifyObservers(PersonalInfoActivity.getUserInfo(activity));
    }

    @Override
    public void onError(ResponseException e) {
        activity.setLoading(false);
        Misc.alertPager(e.getDesc());
    }

    @Override
    public void onRelogin() {
        activity.setLoading(false);
        // The logout receives the request's start time rather than the current time.
        LogoutHelper.logoutUser(activity, false, startTime);
    }
}
