/*
 * Builds a two-wheel province and city picker from the location.json asset. Each item's name goes
 * into provinces, and a copy of its city list goes into cities at the same index. The city wheel
 * starts with the first province's cities. setCurrentDate takes "province-city" text, turns each
 * wheel to the matching entries and swaps in that province's cities. getContent returns the
 * centred pair in the same "province-city" form, and both wheels share one
 * CustomWheelWidgetScrollListener built on this widget.
 */
package com.jalvorix.mobao.android305.view.dateWidget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.ab.xz.util.CustomWheelWidgetScrollListener;
import cn.ab.xz.util.IoUtils;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.StreamUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.LocationBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomWheelWidget extends FrameLayout {
	private Context context;
	
	private DateListView provinceList;
	private DateListView cityList;
	
	private List<String> provinces;
	/**
	 * Parallel to provinces: cities.get(i) lists the cities of provinces.get(i), so the two lists
	 * must be changed together.
	 */
	private List<List<String>> cities;
	

	
	private DateListView.DateScrollListener wheelListener = new CustomWheelWidgetScrollListener(this);

	public CustomWheelWidget(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public CustomWheelWidget(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public static DateListView getProvinceList(CustomWheelWidget widget) {
		return widget.provinceList;
	}

	public static List getProvinces(CustomWheelWidget widget) {
		return widget.provinces;
	}

	public static List getCities(CustomWheelWidget widget) {
		return widget.cities;
	}

	public static DateListView.DateScrollListener getWheelListener(CustomWheelWidget widget) {
		return widget.wheelListener;
	}

	public static DateListView getCityList(CustomWheelWidget widget) {
		return widget.cityList;
	}

	private void initView() {
		View rootView = View.inflate(context, R.layout.custom_wheel_widget, this);
		provinceList = (DateListView) rootView.findViewById(R.id.wheel_position_one);
		cityList = (DateListView) rootView.findViewById(R.id.wheel_position_two);
		AssetManager assetsManager = context.getAssets();
		InputStream is = null;
		provinces = new ArrayList<String>();
		cities = new ArrayList<List<String>>();
		// Everything after opening the asset sits inside the try. If the file is missing, cannot
		// be parsed or has no items, cities.get(0) throws, the trace is printed and the wheels get
		// no data. The stream is closed in every case.
		try {
			is = assetsManager.open("location.json");
			String content = StreamUtils.readString(is);
			LocationBean bean = JsonUtil.fromJson(content, LocationBean.class);
			if(bean != null) {
				List<LocationBean.LocationItemBean> locaitonList = bean.data;
				if(locaitonList != null && !locaitonList.isEmpty()) {
					for(LocationBean.LocationItemBean item : locaitonList) {
						provinces.add(item.name);
						List<String> cityList = new ArrayList<String>();
						cityList.addAll(item.cities);
						cities.add(cityList);
					}
				}
			}
			
		
		// This setData overload copies the list into the wheel's own list, so the wheels never
		// share the lists held by this widget.
		provinceList.setData(provinces,0,wheelListener,false);
		cityList.setData(cities.get(0),0,wheelListener,true);
		selectCurrent();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.close(is);
		}
	}
	
	public void selectCurrent(){
		// 1000 - 1000 % size is a multiple of the size, and subtracting 2 puts the first entry on
		// the centre row, index 2 of five. Example: 34 entries give 1000 % 34 = 14, so row 984 is
		// at the top and row 986, entry 0, sits in the centre.
		provinceList.setSelection(1000-1000%provinces.size()-2);
		cityList.setSelection(1000-1000%cities.get(0).size()-2);
	}
	
	public String getContent(){
		// The city position is reduced by the selected province's own city count, because each
		// province's list has its own length.
		int selectProvincePos = provinceList.getCurrentSelectedPosition()%provinces.size();
		int selectCityPos = cityList.getCurrentSelectedPosition()%cities.get(selectProvincePos).size();
		
		return provinces.get(selectProvincePos)
			   +"-"+cities.get(selectProvincePos).get(selectCityPos);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(5*getResources().getDimensionPixelSize(R.dimen.cm_height2),MeasureSpec.EXACTLY));
	}
	
	public void setCurrentDate(String date) {
		// Null, empty or dash-free text just recentres both wheels on their first entries.
		// Otherwise a part after the first "-" must exist because ss[1] is read. A province or
		// city that is not found leaves index 0.
		if(date != null && !date.isEmpty() && date.contains("-")) {
			String[] ss = date.split("-");
			String province = ss[0];
			String city = ss[1];
			int selectedProvince = 0;
			int selectedCity = 0;
			int provinceSize = provinces.size();
			for (int i=0;i<provinceSize;i++) {
				if(provinces.get(i).equals(province)) {
					selectedProvince = i;
					Log.e("123456--123", provinces.get(i));
					break;
				}
			}
			int citySize = cities.get(selectedProvince).size();
			for(int i=0;i<citySize ;i++) {
				if(cities.get(selectedProvince).get(i).equals(city)) {
					selectedCity = i;
					LogUtil.error("123456--123", cities.get(selectedProvince).get(i));
					break;
				}
			}
			// Same offset as selectCurrent plus the found index, so the matching province lands on
			// the centre row.
			provinceList.setSelection(1000-1000%provinceSize+selectedProvince-2);
			// The city wheel is refilled before it is positioned, because its size and modulo base
			// must be those of the chosen province.
			cityList.setData(cities.get(selectedProvince),1,wheelListener,true);
			cityList.setSelection(1000-1000%citySize+selectedCity-2);
			provinceList.notifyDataSetChanged();
			cityList.notifyDataSetChanged();
			
		} else {
			selectCurrent();
		}
		
	}
}
