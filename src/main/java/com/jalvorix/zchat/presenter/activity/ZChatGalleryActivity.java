/*
 * Shows the picture of one chat image message in a single-page pager. newIntent puts the
 * ImageMessage into the intent under "img_path", and initView reads it back and attaches
 * GalleryPagerAdapter. When the pager asks for its page, the adapter inflates the item layout and
 * picks a source: the local URI, rebuilt and shown through the shared ImageLoader; otherwise the
 * remote URI through AsyncImageView; otherwise it hides the image.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.LogUtil;

import com.sea_monster.resource.Resource;
import com.jalvorix.zchat.R;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.message.ImageMessage;

public class ZChatGalleryActivity extends ZChatBaseActivity {

    private ViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    private ImageMessage imageMessage;

    @Override
    protected void initView() {
        setBackVisible(true);
        // Read before the adapter is set because instantiateItem uses it; getParcelableExtra gives
        // null when the extra is absent.
        imageMessage = getIntent().getParcelableExtra("img_path");
        viewPager = (ViewPager) findViewById(R.id.zchat_pager);
        pagerAdapter = new GalleryPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_gallery;
    }

    public static Intent newIntent(Context context, ImageMessage imageMessage) {
        Intent intent = new Intent(context, ZChatGalleryActivity.class);
        // The key must match the one read back in initView.
        intent.putExtra("img_path", imageMessage);
        return intent;
    }

    class GalleryPagerAdapter extends PagerAdapter {

        private GalleryPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with instantiateItem, which adds the inflated view to the container and
            // returns that view as the page key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, since instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with a null parent, so the layout's root params are not applied; the view
            // is attached to the container below.
            View viewGroup = LayoutInflater.from(ZChatGalleryActivity.this).inflate
                    (R.layout.zchat_item_gallery, null);
            ImageView img = (ImageView) viewGroup.findViewById(R.id.zchat_img);
            Uri localUri = imageMessage.getLocalUri();
            if(localUri != null) {
                StringBuilder uri = new StringBuilder();
                uri.append(localUri.getScheme()).append("://").append(localUri.getHost()).append
                        (localUri.getPath());

                LogUtil.info("ZChatGalleryActivity", uri.toString());
                img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(uri.toString(), img);
            } else {
                localUri = imageMessage.getRemoteUri();
                // The remote URI is used only when the inflated view is an AsyncImageView; a null
                // remote URI or a plain ImageView hides the image instead.
                if (localUri != null && img instanceof AsyncImageView) {
                    ((AsyncImageView) img).setResource(new Resource(localUri));
                } else {
                    img.setVisibility(View.GONE);
                }
            }

            // The page has to be added here; the pager only tracks the returned object.
            container.addView(viewGroup);
            return viewGroup;
        }
    }
}
