/*
 * Shows friends passed in by the launching intent in a grid, or an empty-state view when there are
 * none. newIntent stores the list under "result", initView reads it back and gives it to the
 * adapter, and the item-click listener records the tapped position through setClickedPosition.
 * When the launched screen returns with request code 1230 and RESULT_OK, the returned friend's
 * fans count is copied onto the friend at that position and the grid is redrawn.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import cn.ab.xz.util.FriendHallAdapter;
import cn.ab.xz.util.SearchResultFriendClickListener;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;

import java.util.ArrayList;

public class ZChatSearchResultActivity extends ZChatBaseActivity {

    /** 空view */
    private View noResultView;

    /** 结果集 */
    private GridView resultGrid;

    /** 列表数据 */
    private ArrayList<ZChatFriend> friends;

    /** 适配器 */
    private FriendHallAdapter friendAdapter;

    /** 点中的位置 */
    private int clickedPosition;

    /**
     * Returns the value it stores, so a caller can record and use the position in one expression.
     */
    public static int setClickedPosition(ZChatSearchResultActivity activity, int clickedPosition) {
        activity.clickedPosition = clickedPosition;
        return clickedPosition;
    }

    public static ArrayList getFriends(ZChatSearchResultActivity activity) {
        return activity.friends;
    }

    public static final Intent newIntent(Context context, ArrayList<ZChatFriend> result) {
        Intent intent = new Intent(context, ZChatSearchResultActivity.class);
        intent.putExtra("result", result);
        return intent;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleText("搜索结果");
        setBackVisible(true);

        noResultView = findViewById(R.id.zchat_none);
        resultGrid = (GridView) findViewById(R.id.zchat_list);

        // The adapter is created even when the extra is missing and the list is null.
        friends = (ArrayList<ZChatFriend>) getIntent().getSerializableExtra("result");
        friendAdapter = new FriendHallAdapter(this, friends);
        resultGrid.setAdapter(friendAdapter);
        resultGrid.setOnItemClickListener(new SearchResultFriendClickListener(this));

        // A null or empty list hides the grid and shows the empty view instead.
        if (friends == null || friends.size() < 1) {
            resultGrid.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in this block, such as a missing extra or an out-of-range position, is
        // caught and the grid is left as it was.
        if (requestCode == 1230 && resultCode == RESULT_OK) {
            // 取出关注状态，改变相应的信息
            try {
                // The friend at the recorded position is changed in place before the adapter is
                // told to redraw.
                ZChatFriend friend = friends.get(clickedPosition);
                ZChatFriend returnedFriend = (ZChatFriend) data.getSerializableExtra(ZChatHomepageActivity.RESULT_ZCHAT_FRIEND_EXTRA_NAME);
                friend.setFanscount(returnedFriend.getFanscount());
                friendAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_search_result;
    }
}
