/*
 * Builds the page as a ListView with a header row for the user, followed by one row per label.
 * initData shows what is known at once; for a signed-in user it then fetches fresh user info and
 * redraws the header when that arrives. onResume redraws the header each time the page returns.
 * The header and every guarded row send a signed-out user to the login screen.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.presenter.activity.CouponActivity;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.presenter.activity.billing.IncomeBillActivity2;
import com.jalvorix.mobao.android305.presenter.activity.billing.IncomeHistoryActivity;
import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawHistoryActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.OrderActivity2;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.presenter.activity.spokesman.SpokesmanActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.CommonQuestionActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.GradeActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.MyGroupActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.UserInfo;

/**
 * The "me" page: who is signed in (or a way to sign in) above the user's orders, money, coupons,
 * invitations and settings. Every entry but the questions and settings asks for a sign-in first.
 */
public class MeFragment extends BaseFragment {

    /**
     * labels and targets are parallel: row i shows labels[i] and opens targets[i]. Any new entry
     * must go into both arrays at the same position.
     */
    private final String[] labels = {"我的订单", "购物车", "收入记录", "账单", "提现记录", "优惠券",
            "我的拼团", "我的等级", "我的邀请", "个人资料", "常见问题", "设置"};
    private final Class<?>[] targets = {OrderActivity2.class, ShoppingCartActivity.class,
            IncomeHistoryActivity.class, IncomeBillActivity2.class, WithdrawHistoryActivity.class,
            CouponActivity.class, MyGroupActivity.class, GradeActivity.class, SpokesmanActivity.class,
            PersonalInfoActivity.class, CommonQuestionActivity.class, SettingActivity.class};
    private TextView userView;

    @Override
    protected View createView(LayoutInflater inflater) {
        ListView listView = new ListView(getActivity());
        // Inflated against the list without attaching, so that addHeaderView can add it.
        userView = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, listView, false);
        // A tap on the header is handled by onClick below, which checks for userView.
        userView.setOnClickListener(this);
        listView.addHeaderView(userView);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header holds position 0, which shifts the rows by one. For example, tapping
                // "购物车" gives position 2 and index 1, which opens ShoppingCartActivity.
                int index = position - 1;
                // A header tap gives -1 and is left to onClick.
                if (index < 0) {
                    return;
                }
                // The two entries that need no sign-in are matched by class, not by position, so
                // reordering the arrays keeps them open.
                boolean open = targets[index] == CommonQuestionActivity.class
                        || targets[index] == SettingActivity.class;
                if (open || LoginHelper.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), targets[index]));
                } else {
                    startActivity(LoginActivity.newIntent(getActivity()));
                }
            }
        });
        return listView;
    }

    @Override
    protected void initData() {
        showUser();
        if (LoginHelper.isLoggedIn()) {
            AccountApi.fetchUserInfoCached(false, getActivity(),
                    UserSecretInfoUtil.readAccessToken().getToken(), new AccountApi.UserInfoCallback() {
                        @Override
                        public void onUserInfo(UserInfo userInfo) {
                            // The answer may come after the fragment is gone, so the header is
                            // touched only while it is alive. showUser reads AccountApi's cached
                            // info rather than userInfo.
                            if (isAlive()) {
                                showUser();
                            }
                        }

                        // Errors and relogin requests leave the header as showUser first drew it.
                        @Override
                        public void onError(ResponseException e) {
                        }

                        @Override
                        public void onRelogin() {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume so that a sign-in or profile change made on another screen shows
        // here.
        showUser();
    }

    private void showUser() {
        // showUser can run before createView has set the header.
        if (userView == null) {
            return;
        }
        if (!LoginHelper.isLoggedIn()) {
            userView.setText("登录/注册");
            return;
        }
        UserInfo info = AccountApi.getCachedUserInfo(getActivity());
        String name = null;
        if (info != null && info.getUser() != null) {
            // The name is the nickname, or the mobile number when the nickname is empty. When both
            // are empty, or no user info is cached, the user id is shown instead.
            name = TextUtils.isEmpty(info.getUser().getNickname()) ? info.getUser().getMobileNo()
                    : info.getUser().getNickname();
        }
        userView.setText(TextUtils.isEmpty(name) ? UserSecretInfoUtil.getUserId() : name);
    }

    @Override
    public void onClick(View v) {
        // Only the header is handled here; list rows use the item listener.
        if (v == userView) {
            startActivity(LoginHelper.isLoggedIn() ? new Intent(getActivity(), PersonalInfoActivity.class)
                    : LoginActivity.newIntent(getActivity()));
        }
    }
}
