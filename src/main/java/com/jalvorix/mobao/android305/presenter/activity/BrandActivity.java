/*
 * Shows the products of one brand. A caller builds the launching Intent with newIntent, which
 * stores the Brand under the "brand" key. initView reads it back, sets the brand's tag name as the
 * title and adds a BrandProductFragment for the brand's tag id into the content container.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.ab.xz.zc.BrandProductFragment;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.Brand;

public class BrandActivity extends BaseActivity {

    public static Intent newIntent(Context context, Brand brand) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("brand", brand);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initView() {
        setBackVisible(true);

        // If the activity was started without the "brand" extra, the cast gives null and the next
        // line throws, so launch it through newIntent.
        Brand brand = (Brand) this.getIntent().getSerializableExtra("brand");
        setTitle(brand.getTagName());

        BrandProductFragment fragment = BrandProductFragment.newInstance(brand.getTagId());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content_container, fragment);
        ft.commitAllowingStateLoss();
    }
}
