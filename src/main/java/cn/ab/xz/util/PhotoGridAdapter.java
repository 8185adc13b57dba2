/*
 * Supplies image cells for a grid of photo URLs. createViewHolder builds a plain ImageView sized
 * by dimension resources and wraps it in a holder. bindViewHolder loads the URL stored at that
 * position into the holder's ImageView through the shared image loader.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalvorix.zchat.R;

public class PhotoGridAdapter extends BaseListAdapter2 {
    public static class PhotoViewHolder extends ItemHolder {
        protected PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PhotoGridAdapter(Context context) {
        super(context);
    }

    public View createPhotoView() {
        ImageView itemView = new ImageView(mContext);

        itemView.setMaxWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.zchat_firend_cicle_photos_item_max_width));
        itemView.setMaxHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.zchat_firend_cicle_photos_item_max_height));
        itemView.setMinimumWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.zchat_firend_cicle_photos_item_min_width));
        // Adjusting view bounds lets the ImageView keep the image's aspect ratio within the
        // maximum width and height set above. The platform applies those maximums only when this
        // setting is on.
        itemView.setAdjustViewBounds(true);
        itemView.setMinimumHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.zchat_firend_cicle_photos_item_min_height));

        itemView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        return itemView;
    }

    @Override
    public void bindViewHolder(ItemHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {

        ((ImageView) holder.itemView).setImageBitmap(null);
        // Each entry in items must be a String image URI, or the cast fails.
        ImageLoader.getInstance().displayImage((String) items.get(position),
                (ImageView) holder.itemView);
    }
    
    @Override
    public ItemHolder createViewHolder(int position, ViewGroup parent) {
        return newPhotoHolder(position, parent);
    }

    public PhotoViewHolder newPhotoHolder(int position, ViewGroup parent) {
        return new PhotoViewHolder(createPhotoView());
    }
}
