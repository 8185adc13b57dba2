/*
 * Sets up a header with a back button and a title taken from the starting intent. It labels two
 * TextViews from string resources and wires each one to open another spokesman screen.
 */
package com.jalvorix.mobao.android305.presenter.activity.spokesman;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

/**
 * 代言人个人中心: the page a spokesman reaches from SpokesmanActivity, with the title it was given
 * and entries to the invited friends and the expected returns.
 */
public class SpokesmanMineActivity extends BaseActivity {

    /**
     * The intent carries no extras of its own, so callers add EXTRA_TITLE themselves if the header
     * should show a title.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SpokesmanMineActivity.class);
    }

    @Override
    protected void initView() {
        showBackButton(true);
        setHeaderTitle(getIntent().getStringExtra(EXTRA_TITLE));
        TextView invited = (TextView) findViewById(R.id.spokesman_invited);
        TextView exceptedReturn = (TextView) findViewById(R.id.spokesman_excepted_return);
        // The labels are set in code from R.string.invited and R.string.excepted_return, not from
        // the layout.
        invited.setText(R.string.invited);
        exceptedReturn.setText(R.string.excepted_return);
        invited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the target screen through that activity's own newIntent factory,
                // with this activity as the context.
                startActivity(InvitedActivity.newIntent(SpokesmanMineActivity.this));
            }
        });
        exceptedReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExceptedReturnActivity.newIntent(SpokesmanMineActivity.this));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spokesman_mine;
    }
}
