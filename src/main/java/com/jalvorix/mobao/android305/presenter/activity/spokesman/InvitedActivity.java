/*
 * Shows invitation statistics (total invited, friends signed in today, return per friend) and a
 * ranking list, and opens a share dialog from the invite view. initView binds the views, adds a
 * footer, attaches the adapter, shows placeholders through showInfo(null) and starts the request.
 * On success showInfo formats the three statistics into string resources and switches between the
 * ranking module and the notice depending on whether the rank list is empty; a failure alerts the
 * error description.
 */
package com.jalvorix.mobao.android305.presenter.activity.spokesman;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.zc.SpokesmanModel;
import cn.ab.xz.zc.InvitedRankAdapter;
import cn.ab.xz.util.ShareDialog;
import cn.ab.xz.zc.JsonResponseCallback;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanInvitedInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.util.List;

public class InvitedActivity extends BaseActivity {

    private TextView totalInvitedView;
    private View inviteFriendView;
    private TextView signedInTodayView;
    private TextView returnTipsView;
    private View rankingModuleView;
    private View noticeView;
    private ListView listView;

    private ShareDialog inviteDialog;

    private InvitedRankAdapter invitedAdapter;

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InvitedActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        showBackButton(true);
        setTitleRes(R.string.invited);
        totalInvitedView = (TextView) findViewById(R.id.friends_invited_total);
        inviteFriendView = findViewById(R.id.invite_friend);
        signedInTodayView = (TextView) findViewById(R.id.friend_signed_in_today);
        returnTipsView = (TextView) findViewById(R.id.return_tips);
        rankingModuleView = findViewById(R.id.ranking_module);
        noticeView = findViewById(R.id.notice);
        listView = (ListView) findViewById(R.id.list);

        setupListView(listView);

        invitedAdapter = new InvitedRankAdapter(this);
        listView.setAdapter(invitedAdapter);

        // Registers the activity itself as the click listener, so taps arrive in onClick.
        ViewUtils.setOnClickListener(this, new View[] {
                inviteFriendView
        });

        showInfo(null);
        loadData();
    }

    @Override
    public void onClick(View v) {
        // The share dialog is created on the first tap and reused afterwards; clicks on any other
        // view go to the base class.
        if (v == inviteFriendView) {
            if (inviteDialog == null) {
                // A fixed transaction id string is passed with all other arguments null.
                inviteDialog = new ShareDialog(this, "DEFAULT_TRANSACTION_ID", null, null, null, null, null, null);
            }
            inviteDialog.show();
        } else {
            super.onClick(v);
        }
    }

    private void setupListView(ListView listView) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View datum = inflater.inflate(R.layout.notice_frame_layout, null);

        // The single footer is added before initView calls setAdapter, which ListView required
        // before Android 4.4.
        listView.addFooterView(datum);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invited;
    }

    private void loadData() {
        showLoading(true);
        SpokesmanModel.getInvitedInfo(new JsonResponseCallback<SpokesmanInvitedInfo>(this, SpokesmanInvitedInfo.class,
                true, true) {
            @Override
            public void onSuccess(boolean isCache, SpokesmanInvitedInfo data) {
                super.onSuccess(isCache, data);
                showLoading(false);
                showInfo(data);
            }

            @Override
            public void onFailure(ResponseException e) {
                super.onFailure(e);
                showLoading(false);
                Misc.alert(InvitedActivity.this, e.getDesc());
            }
        });
    }

    private void showInfo(SpokesmanInvitedInfo data) {

        // These "--" defaults stay in place when data or its result is null.
        String totalInvitedString = "--";
        String dailyRegisteredInvitedString = "--";
        String oneTimeString = "--";
        List<SpokesmanInvitedInfo.SpokesmanInvited> datas = null;

        if (data != null && data.getResult() != null) {

            SpokesmanInvitedInfo.Result result = data.getResult();

            // Concatenating with an empty string renders both counts as text whatever their
            // numeric type.
            totalInvitedString = result.getTotalInvited() + "";
            dailyRegisteredInvitedString = result.getDailyRegisteredInvited() + "";
            // A null or empty per-invitee amount falls back to "--".
            oneTimeString = !TextUtils.isEmpty(result.getMonthlyCashBackPerInvitee()) ? result
                    .getMonthlyCashBackPerInvitee()
                    : "--";
            datas = result.getRankList();
        }

        // Each format resource receives a String argument, either the value or the "--"
        // placeholder.
        totalInvitedView.setText(String.format(getString(R.string.friends_invited_total),
                totalInvitedString));
        signedInTodayView.setText(String.format(getString(R.string.friends_signed_in_today),
                dailyRegisteredInvitedString));
        returnTipsView.setText(String.format(getString(R.string.return_excepted_per_friend),
                oneTimeString));

        invitedAdapter.setDatas(datas);

        // For example, null data gives a null list, so isEmpty is true, the ranking module is
        // hidden and the notice is shown.
        boolean isEmpty = datas == null || datas.isEmpty();
        ViewUtils.setVisibility(isEmpty ? View.GONE : View.VISIBLE, new View[] {
                rankingModuleView
        });
        ViewUtils.setVisibility(isEmpty ? View.VISIBLE : View.GONE, new View[] {
                noticeView
        });
    }
}
