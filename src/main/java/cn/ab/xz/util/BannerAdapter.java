/*
 * Endless image carousel for a ViewPager. getCount reports a very large page count and each page
 * picks its image by position modulo the list size, so swiping appears never to end.
 * startAutoScroll and stopAutoScroll are synchronized and manage one Timer whose AutoScrollTask
 * moves the pager forward every two seconds.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.jalvorix.download.entities.CarouselList;
import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerAdapter extends PagerAdapter 
{
	ArrayList<CarouselList> list;
	ViewPager mViewPager;
	
	private ImageView currentImage;
	
	private Context context;
	
	private Timer timer;
	private TimerTask autoScrollTask;
	
	public BannerAdapter(Context context, ViewPager mViewPager, ArrayList<CarouselList> list)
	{
		super();
		this.context = context;
		this.mViewPager = mViewPager;
		this.list = list;
		
	}

	/**
	 * Cancels any running timer before making a new one, so repeated calls never stack timers; a
	 * cancelled Timer cannot be rescheduled, hence the new instance. First tick after 2000 ms,
	 * then every 2000 ms.
	 */
	public synchronized void  startAutoScroll(){
		if(timer != null){
			timer.cancel();
		}
		timer = null;
		autoScrollTask = null;
		timer = new Timer();
		autoScrollTask = new AutoScrollTask(this);
		timer.schedule(autoScrollTask, 2000, 2000);
	}
	public synchronized void stopAutoScroll(){
		Log.d("SelectFragmetnOnresume", "cancelMove");
		if(timer != null){
			timer.cancel();
		}
		timer = null;
		autoScrollTask = null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		// Rounded down to a multiple of the list size so the last page shows the last image.
		// Example: 4 images give 1073741823 - 3 = 1073741820 pages. An empty list gives 0 pages,
		// which also keeps the modulo in instantiateItem from dividing by zero.
		return list.size() == 0 ? 0 : Integer.MAX_VALUE/2 - (Integer.MAX_VALUE/2) % list.size(); //实现无限循环效果
	}

	//显示页面内容
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.viewpager_banner_item, null);
		currentImage = (ImageView) view;
		// The view is inflated without a root, and any parent it reports is detached before
		// addView, which rejects a view that already has one.
		ViewParent vp = view.getParent();
		
		view.setOnClickListener(new BannerClickListener(this ,position));
		
		if (vp != null) {
			ViewGroup parent = (ViewGroup)vp;
			parent.removeView(view);
		}
		container.addView(view);
		
		// Position modulo the list size maps the huge page index back to a real image, e.g. page 9
		// with 4 images shows image 1.
		ImageLoader.getInstance().displayImage(list.get(position % list.size()).getCarouselpageurl(), currentImage);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
