/*
 * Shows photo thumbnails in a RecyclerView, one per ZChatPhoto. The constructor decodes a default
 * bitmap once and each bind puts it into the thumbnail before Universal Image Loader fetches the
 * photo's URL. Every item's click goes to the adapter itself.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatPhoto;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoAdapter extends BaseRecyclerAdapter {

    private Bitmap defaultPhotoBitmap;

    public PhotoAdapter(RecyclerView recyclerView, Context context, List items) {
        super(recyclerView, context, items);

        defaultPhotoBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.zchat_defualt_friend_image2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        ZChatPhoto photo = (ZChatPhoto) list.get(position);
        // Registered again on every bind, so recycled rows always route clicks to this adapter.
        holder.itemView.setOnClickListener(this);
        // The placeholder keeps a reused row from showing the previous photo until the new image
        // arrives.
        holder.thumbView.setImageBitmap(defaultPhotoBitmap);
        ImageLoader.getInstance()
                .displayImage(photo.getUrl(), holder.thumbView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.zchat_homepage_item_photo, null);
        return new PhotoViewHolder(item);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.item_zchat_homepage_photo_thumb);
        }

    }
}
