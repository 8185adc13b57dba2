/*
 * Drives an album list whose first row is a friend header and whose other rows are photos,
 * inflating and binding a different layout for each of the two view types. In delete mode the
 * header shows a post control that refreshes the screen, and each photo's delete button records
 * that photo's id, upload time and position on this adapter before opening one shared confirm
 * dialog. The confirm listener and delete callback read those recorded fields back later, so they
 * must be set before the dialog is shown. Outside delete mode, tapping the header avatar opens the
 * friend's homepage.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

import java.util.Date;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlbumAdapter extends BaseViewAdapter{

	/**
	 * Fixed in the constructor; bindItem uses it to choose the click handlers and whether the
	 * header's post controls are shown.
	 */
	private boolean deleteMode;
	/**
	 * Decoded once per adapter and set on every thumbnail before the image loader runs, so a
	 * reused row does not keep showing the previous photo while loading.
	 */
	private Bitmap defaultBitmap;
	

	public AlbumAdapter(Context context, List<Object> list, boolean editMode) {
		super(context, list);
		this.deleteMode = editMode;
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zchat_defualt_friend_image2);
	}
	@Override
	public View createItemView() {
		return View.inflate(context, R.layout.zchat_album_activity_item, null);
	}

	/**
	 * Created on the first delete request and reused afterwards; both dialog listeners dismiss it
	 * through this field.
	 */
	PromptDialogFragment dialog;
	/**
	 * photoId, uploadTime and position hold only the most recently clicked photo:
	 * PhotoClickListener writes them, the confirm step sends the first two, and a successful
	 * delete removes the list entry at position.
	 */
	String photoId;
	String uploadTime;
	int position;

	/**
	 * Builds the dialog once, clears its input text, then shows it; if the fragment is already
	 * added, only its inner dialog is re-shown, because adding the same fragment to the manager
	 * again would fail.
	 */
	public void showDeleteDialog(){
		ZChatBaseActivity activity = (ZChatBaseActivity) context;
		if(dialog == null){
			dialog = PromptDialogFragment.newInstance((ZChatBaseActivity)context)
					.setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
					.setConfirmText(ZChatGlobals.context.getString(R.string.zchat_confirm))
					.setCancelListener(new DialogCancelListener3(this))
					.setConfirmListener(new AlbumConfirmListener(this, activity))
					.setCancelListener(new PhotoDeleteCancelListener(this))
					.setTitle("确定要删除照片");
		}
		dialog.setInputText("");
		if(dialog.isAdded()){
			if(!dialog.getDialog().isShowing()){
				dialog.getDialog().show();
			}
		}else{
			dialog.show(activity.getSupportFragmentManager(), "enough");
		}
	}
	
	@Override
	public void bindView(ViewHolder holder, View convertView, int position, ViewGroup parent) {
		bindItem((AlbumHolder)holder, convertView, position, parent);
	}
	/**
	 * Position 0 must hold a ZChatFriend and every other position a ZChatPhoto, since the casts
	 * below follow getItemViewType.
	 */
	public void bindItem(AlbumHolder holder, View convertView, int position, ViewGroup parent){
		Object data = list.get(position);
		int itemViewType = getItemViewType(position);
		if(itemViewType == 0){
			final ZChatFriend friend = (ZChatFriend) data;
			holder.nickname.setText(friend.getNickname());
			
			ImageLoader.getInstance().displayImage(friend.getHeadimageurl(), holder.headerIcon);
			if(deleteMode){
				holder.headerIcon.setOnClickListener(null);
				holder.postContainer.setVisibility(View.VISIBLE);
				holder.postButton.setOnClickListener(new AlbumHeaderClickListener(this));
			}else{
				holder.headerIcon.setOnClickListener(new FriendClickListener(this, friend));
				holder.postContainer.setVisibility(View.GONE);
			}
		}else{
			ZChatPhoto photo = (ZChatPhoto) data;
			Date date = DateUtil.parseDate(photo.getUploadtime(), DateUtil.dateTimeMillisFormat());
			holder.date.setText(DateUtil.formatDate(date, DateUtil.dateMinuteFormat()));
			TextRenderer.setText(holder.title, photo.getPhotodescription());
			
			holder.thumb.setImageBitmap(defaultBitmap);
			ImageLoader.getInstance().displayImage(photo.getUrl(), holder.thumb);
			
			if(deleteMode){
				holder.deleteButton.setOnClickListener(new PhotoClickListener(this, photo, position));
			}else{
				holder.deleteButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public View createViewByType(int type) {
		View convertView = null;
		if(type == 0){
			convertView = View.inflate(context, R.layout.zchat_album_activity_header, null);
		}else{
			convertView = View.inflate(context, R.layout.zchat_album_activity_item, null);
		}
		return convertView;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(position == 0){
			return 0;
		}
		return 1;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public ViewHolder createHolder(View convertView, int type) {
		return newAlbumHolder(convertView,  type);
	}
	
	public AlbumHolder newAlbumHolder(View convertView, int type){
		return new AlbumHolder(convertView, type);
	}
	
	class AlbumHolder extends ViewHolder{
		private ImageView headerIcon;
		private TextView nickname;
		private View postContainer;
		private View postButton;
		private ImageView thumb;
		private TextView date;
		private TextView title;
		private TextView deleteButton;

		public AlbumHolder(View root, int type){
			super(root);
			// The view type is passed to getItemViewType as if it were a position; type 0 gives 0
			// and type 1 gives 1, so header views are looked up only for type 0, and the photo
			// fields stay null in a header holder.
			if(getItemViewType(type) == 0){
				headerIcon = (ImageView) root.findViewById(R.id.zchat_album_header_icon);
				nickname = (TextView) root.findViewById(R.id.zchat_album_nickname);
				postContainer = root.findViewById(R.id.zchat_post_container);
				postButton = root.findViewById(R.id.zchat_post);
			}else{
				thumb = (ImageView) root.findViewById(R.id.zchat_album_item_thumb);
				title = (TextView) root.findViewById(R.id.zchat_album_title);
				date = (TextView) root.findViewById(R.id.zchat_album_date);
				deleteButton = (TextView) root.findViewById(R.id.zchat_album_delete);
			}
		}
	}


}
