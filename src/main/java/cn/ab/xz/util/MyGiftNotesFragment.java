/*
 * Lists the current user's gift records of one type. initData binds the views, attaches the click
 * listener and starts a load for the current user's id. GiftNotesCallback then fills the list or
 * shows the empty text.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatGift;

import java.util.List;

/**
 * 我的礼物记录Fragment
 *
 */
public class MyGiftNotesFragment extends BaseFragment2 {

    /**
     * The mapped type is used for loading, by the adapter, and by GiftNoteItemClickListener, where
     * 1 selects the sender.
     */
    int type;
    MyGiftNotesAdapter adapter;
    List<ZChatGift> gifts;
    ListView listView;
    TextView emptyText;
    LinearLayout contentLayout;

    public static MyGiftNotesFragment newInstance(int type) {
        MyGiftNotesFragment fragment = new MyGiftNotesFragment();
        // Maps the caller's index to the stored type: 1 becomes 2, 0 becomes 1, and anything else
        // becomes 0.
        fragment.type = type == 1 ? 2 : type == 0 ? 1 : 0;
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.zchat_my_gift_notes_list, null);
    }

    @Override
    protected void initData() {
        listView = (ListView) view.findViewById(R.id.zchat_gift_notes_list_view);
        listView.setOnItemClickListener(new GiftNoteItemClickListener(this));
        emptyText = (TextView) view.findViewById(R.id.no_gift_notes_textView);
        contentLayout = (LinearLayout) view.findViewById(R.id.zchat_gift_notes_showll);
        loadGifts(true, type);
    }

    /**
     * The callback created here carries the same type on to the adapter it builds.
     */
    private void loadGifts(boolean isRefresh, final int type) {
        GiftApi.loadGiftsByUser(isRefresh
                , ZChatGlobals.context, type, 200,
                UserSession.getUserId(ZChatGlobals.context), new GiftNotesCallback(this, type));
    }
}
