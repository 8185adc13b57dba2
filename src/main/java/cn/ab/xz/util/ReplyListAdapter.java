/*
 * Lists the newest replies to posts. Each row shows the replier's avatar and name, the reply as
 * comment text or a like or flower icon, its time and the post picture.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReply;

import java.util.Date;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Extends the raw BaseListAdapter2, so items are plain Objects and each one is cast to
 * ZChatNewestReply when it is bound.
 */
public class ReplyListAdapter extends BaseListAdapter2 {
	private final static String TAG = ReplyListAdapter.class.getSimpleName();

	public ReplyListAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindViewHolder(ItemHolder holder, int position) {
		bindReplyHolder((ReplyHolder) holder, position);
	}

	public void bindReplyHolder(ReplyHolder holder, int position) {
		ZChatNewestReply reply = (ZChatNewestReply) getItemAt(position);
		String headUrl = TextUtils.isEmpty(reply.getHeadimageurl()) ? "drawable://" + R.drawable.zchat_default_header_icon
				: reply.getHeadimageurl();
		// 显示头像
		ImageLoader.getInstance().displayImage(headUrl, holder.avatarView);
		// 显示名称
		String formNick = TextUtils.isEmpty(reply.getFromnickname()) ? "" : reply.getFromnickname();
		holder.nicknameView.setText(formNick);
		// 显示内容
		String content = "";
		int resId = 0;
		// The flags are checked in order, so a comment wins over a like and a like wins over a
		// flower. With none set, the content is empty and resId stays 0, which removes any left
		// icon that a recycled row still had.
		if (1 == reply.getIscomment()) {
			content = reply.getComment();
		} else if (1 == reply.getIszan()) {
			resId = R.drawable.zchat_ic_like_gray;
		} else if (1 == reply.getIsflower()) {
			resId = R.drawable.zchat_ic_flower_red;
		}
		holder.contentView.setText(content);
		holder.contentView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);

		// 显示时间
		Date date = DateUtil.parseDateTimeSecond(reply.getCreatetime());
		// Replies from today show only the hour and minute, and older ones a Chinese month, day
		// and time; an unparsable time leaves the field empty.
		String dateStr = "";
		if (date != null) {
			if (DateUtil.isToday(date)) {
				dateStr = DateUtil.formatHourMinute(date);
			} else {
				dateStr = DateUtil.formatChineseMonthDayTime(date);

			}
		}
		holder.dateView.setText(dateStr);
		// 显示图片和说说
		ImageLoader.getInstance().displayImage(reply.getUrl(), holder.picView);
		holder.postTextView.setText("");
	}

	@Override
	public ItemHolder createViewHolder(int viewType, ViewGroup parent) {
		return createReplyHolder(viewType, parent);
	}

	public ReplyHolder createReplyHolder(int viewType, ViewGroup parent) {
		return new ReplyHolder(mInflater.inflate(R.layout.zchat_item_reply, null));
	}

	/**
	 * Views of one reply row, looked up once when the row is inflated.
	 */
	public static class ReplyHolder extends ItemHolder {
		public final ImageView picView;
		public final TextView postTextView;
		public final ImageView avatarView;
		public final TextView nicknameView;
		public final TextView dateView;
		public final TextView contentView;

		public ReplyHolder(View itemView) {
			super(itemView);
			this.dateView = (TextView) itemView.findViewById(R.id.zchat_date);
			this.nicknameView = (TextView) itemView.findViewById(R.id.zchat_nickname);
			this.picView = (ImageView) itemView.findViewById(R.id.zchat_post_pic);
			this.contentView = (TextView) itemView.findViewById(R.id.zchat_reply_content);
			this.postTextView = (TextView) itemView.findViewById(R.id.zchat_post_txt);
			this.avatarView = (ImageView) itemView.findViewById(R.id.zchat_avatar);
		}

	}

}
