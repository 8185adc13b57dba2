/*
 * Drives the activity list: position 0 is a header that shows the first item's banner, and every
 * later position is a row with an image, name, description, joined badge and ad badge. Each item
 * is either a UserActivityEntity or a GdtAppWallAd. The view type from getItemViewType decides
 * three things: which layout createViewForType inflates, which views ActivityViewHolder looks up,
 * and which branch bindItem fills. All three must agree.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityListAdapter
extends BaseListAdapter
{
  /**
   * The list may mix UserActivityEntity and GdtAppWallAd items; any other type binds with null
   * text and image URLs.
   */
  public ActivityListAdapter(Context context, List list)
  {
    super(context, list);
  }
  
  @Override
  public View createItemView()
  {
    // Inflates only the regular row layout; the choice between header and row layouts is made in
    // createViewForType.
    return View.inflate(this.context, R.layout.activity_list_view_item_new, null);
  }
  
  /**
   * Reads the fields from whichever item type is at position, then fills either the header views
   * or the row views by view type. The type must match the one the holder was built with, since
   * the holder only looks up the views for its own type.
   */
  public void bindItem(ActivityViewHolder holder, View view, int position, ViewGroup parent)
  {
    Integer userJoin = null;
    Object item = this.list.get(position);
    String bannerUrl;
    String bgImageUrl;
    String name;
    String description;
    if ((item instanceof UserActivityEntity))
    {
      UserActivityEntity entity = (UserActivityEntity)item;
      bannerUrl = entity.getBannerimgurl();
      userJoin = entity.getUserJoin();
      bgImageUrl = entity.getActivityBgImageUrl();
      name = entity.getActivityName();
      description = entity.getActivityDescription();
    }
    else if ((item instanceof GdtAppWallAd))
    {
      GdtAppWallAd ad = (GdtAppWallAd)item;
      bannerUrl = ad.getImgUrl();
      // Ads count as not joined, so the joined badge is hidden for them.
      userJoin = UserActivityEntity.NOT_PARTICIPATING;
      bgImageUrl = ad.getIconUrl();
      name = ad.getTitle();
      description = ad.getDesc();
      // Exposure is reported on every bind of an ad, including rebinds of a recycled row and the
      // header at position 0.
      ad.onAdExposed(view);
    }
    else
    {
      description = null;
      name = null;
      bgImageUrl = null;
      bannerUrl = null;
    }
    if (getItemViewType(position) == 0)
    {
      // The default picture is set first, so a recycled view shows the placeholder instead of an
      // earlier row's image while the loader fetches the new URL.
      holder.headerImage.setImageResource(R.drawable.activity_default_picture);
      ImageLoader.getInstance().displayImage(bannerUrl, holder.headerImage);
    }
    else
    {
      holder.activityImage.setImageResource(R.drawable.activity_default_picture);
      if (userJoin == UserActivityEntity.NOT_PARTICIPATING) {
        holder.joinedBadge.setVisibility(View.GONE);
      } else {
        holder.joinedBadge.setVisibility(View.VISIBLE);
      }
      holder.activityImage.setTag(Integer.valueOf(position));
      if (position == ((Integer)holder.activityImage.getTag()).intValue()) {
        ImageLoader.getInstance().displayImage(bgImageUrl, holder.activityImage);
      }
      holder.nameText.setText(name);
      holder.descText.setText(description);
      // The ad badge is reset to GONE for non-ad items because the view may be recycled from an ad
      // row.
      if ((item instanceof GdtAppWallAd)) {
        holder.adBadge.setVisibility(View.VISIBLE);
      } else {
        holder.adBadge.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public void bindViewHolder(BaseListAdapter.ViewHolder holder, View view, int position, ViewGroup parent)
  {
    bindItem((ActivityViewHolder)holder, view, position, parent);
  }
  
  @Override
  public View createViewForType(int type)
  {
    // Type 0 maps to the header layout; every other type gets the row layout.
    if (type == 0) {
      return View.inflate(this.context, R.layout.activity_listview_header, null);
    }
    return View.inflate(this.context, R.layout.activity_list_view_item_new, null);
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // Only position 0 is the header, so item 0 appears through its banner URL and all later items
    // as rows; for example, position 3 returns 1.
    if (position == 0) {
      return 0;
    }
    return 1;
  }
  
  @Override
  public int getViewTypeCount()
  {
    // Must stay 2 so that both values returned by getItemViewType fall within 0 to count minus 1,
    // as ListView requires.
    return 2;
  }
  
  public ActivityViewHolder createActivityViewHolder(View view, int position)
  {
    return new ActivityViewHolder(view, getItemViewType(position));
  }
  
  @Override
  public BaseListAdapter.ViewHolder createViewHolder(View view, int position)
  {
    return createActivityViewHolder(view, position);
  }
  
  class ActivityViewHolder
    extends BaseListAdapter.ViewHolder
  {
    private ImageView activityImage;
    private TextView adBadge;
    private TextView descText;
    private ImageView headerImage;
    private ImageView joinedBadge;
    private TextView nameText;
    
    /**
     * For type 0 only headerImage is looked up and every row field stays null; for other types
     * headerImage stays null.
     */
    protected ActivityViewHolder(View view, int type)
    {
      super(view);
      if (type == 0)
      {
        this.headerImage = ((ImageView)view.findViewById(R.id.iv_listview_header));
        return;
      }
      this.activityImage = ((ImageView)view.findViewById(R.id.iv_activity));
      this.joinedBadge = ((ImageView)view.findViewById(R.id.iv_isjoin));
      this.nameText = ((TextView)view.findViewById(R.id.tv_desc_top));
      this.descText = ((TextView)view.findViewById(R.id.tv_desc_bottom));
      this.adBadge = ((TextView)view.findViewById(R.id.activity_item_ad));
    }
  }
}
