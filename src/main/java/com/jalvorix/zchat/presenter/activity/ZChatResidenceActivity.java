/*
 * Shows a list of residence entries: initView sets up the header, binds a ResidenceListAdapter to
 * the list view and fills it with the entries returned by ZChatResidence.create().
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import cn.ab.xz.util.ResidenceListAdapter;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatResidence;

import java.util.List;

public class ZChatResidenceActivity extends ZChatBaseActivity {

    /** 列表 **/
    private ListView residenceListView;

    /** 适配器 */
    private ResidenceListAdapter residenceAdapter;

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, ZChatResidenceActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);

        setTitleResId(R.string.zchat_residence);

        setBackVisible(true);

        residenceListView = (ListView) findViewById(R.id.list);
        residenceAdapter = new ResidenceListAdapter(this);
        residenceListView.setAdapter(residenceAdapter);

        // The items come from ZChatResidence.create() and are set right away, with no request or
        // callback involved.
        List<ZChatResidence> list = ZChatResidence.create();
        residenceAdapter.setItems(list);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_residence;
    }

}
