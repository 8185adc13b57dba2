/*
 * Binds visitors to rows that show an avatar with a default image fallback, a nickname, a gender
 * icon, a shortened fan count and how long ago they visited. bindVisitor fills each row, and
 * setRelativeTime turns the visit time string into a relative label. Holders are built by
 * newVisitorHolder.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatVisitor;

import java.util.Date;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VisitorAdapter extends BaseListAdapter2
{
    private static final String TAG = VisitorAdapter.class.getSimpleName();

    public VisitorAdapter(Context context)
    {
        super(context);
    }

    /**
     * Shows how long ago visitTime was, measured against server time rather than the device clock. If
     * either date is missing, it shows the default string instead.
     */
    private void setRelativeTime(TextView tv, String visitTime)
    {
        Date serverTime = DateUtil.getServerTime(mContext);
        Date visitDate = DateUtil.parseDateTimeSecond(visitTime);

        if (null == serverTime || null == visitDate)
        {
            tv.setText(R.string.zchat_common_default);
            return;
        }

        // 判断时间 不超过半小时 显示刚刚 不超过1小时显示30~60分钟前
        // 大于1小时小于1天显示 1~24小时前
        // 大于1天显示 1~30 天前
        // 大于1个月 显示1~12个月前
        // 大于1年显示1~n年前
        long time = serverTime.getTime() - visitDate.getTime();

        // The thresholds in milliseconds are 30 minutes, 1 hour, 1 day, 30 days and 365 days, so a
        // month counts as 30 days and a year as 365; for example, 40 days gives 1 month and 400
        // days gives 1 year.
        if (time <= 1800000L)
        {
            // A visit time later than the server time gives a negative difference, which also
            // lands in this branch.
            tv.setText("刚刚");
        }
        else if (time <= 3600000L)
        {
            // Integer division truncates, so this branch shows 30 to 60; a visit 45 minutes ago
            // shows 45.
            tv.setText(time / 60000L + "分钟前");
        }
        else if (time <= 86400000L)
        {
            // For example, 90 minutes is 5400000 ms, and 5400000 / 3600000 truncates to 1.
            tv.setText(time / 3600000L + "小时前");
        }
        else if (time <= 2592000000L)
        {
            tv.setText(time / 86400000L + "天前");
        }
        else if (time <= 31536000000L)
        {

            tv.setText(time / 2592000000L + "个月前");
        }
        else
        {

            tv.setText((time / 31536000000L) + "年前");

        }

    }


    @Override
    public void bindViewHolder(ItemHolder holder, int position)
    {
        bindVisitor((VisitorHolder) holder, position);
    }

    public void bindVisitor(VisitorHolder holder, int position)
    {

        ZChatVisitor visitor = (ZChatVisitor) getItemAt(position);

        // 设置头像
        String imgUrl =
                TextUtils.isEmpty(visitor.getHeadimageurl())? "drawable://" + R.drawable.zchat_default_header_icon :
                        visitor.getHeadimageurl();

        ImageLoader.getInstance().displayImage(imgUrl, holder.avatar);

        // 访客姓名
        holder.name.setText(visitor.getNickname() == null ? "" : visitor.getNickname());

        // 粉丝数
        int fan = visitor.getFanscount();
        String fansString = fan + "";
        // Counts up to 10000 are shown as digits. 10001 to 100000 get the ten-thousand-plus label,
        // and anything above 100000 gets the hundred-thousand-plus label, so exactly 100000 still
        // shows the smaller label.
        if (fan > 100000)
        {
            fansString = "10万+";
        }
        else if (fan > 10000)
        {
            fansString = "1万+";
        }
        holder.fansCount.setText(fansString);

        // 设置性别
        holder.genderIcon.setImageResource("1".equals(visitor.getSex())? R.drawable.zchat_gender_icon_female :
                R.drawable.zchat_gender_icon_male);

        // 访问时间
        setRelativeTime(holder.visitTime, visitor.getVisitTime());

    }

    @Override
    public ItemHolder createViewHolder(int viewType, ViewGroup parent)
    {
        return newVisitorHolder(viewType, parent);
    }

    public VisitorHolder newVisitorHolder(int viewType, ViewGroup parent)
    {
        // Inflated without a parent; the holder resolves all five child views once.
        return new VisitorHolder(mInflater.inflate(R.layout.zchat_item_visitor, null));
    }

    public static class VisitorHolder extends ItemHolder
    {
        public final ImageView avatar;
        public final TextView name;
        public final ImageView genderIcon;
        public final TextView fansCount;
        public final TextView visitTime;

        public VisitorHolder(View itemView)
        {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.zchat_avatar);
            name = (TextView) itemView.findViewById(R.id.zchat_name);
            genderIcon = (ImageView) itemView.findViewById(R.id.zchat_gender);
            fansCount = (TextView) itemView.findViewById(R.id.zchat_attentions_count);
            visitTime = (TextView) itemView.findViewById(R.id.zchat_date);
        }
    }

}
