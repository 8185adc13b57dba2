/*
 * Clears the canvas to a colour resource, then draws a filled triangle with its base along the
 * bottom edge and its apex at the top centre. The base is about five pixels wider than the view is
 * tall.
 */
package com.jalvorix.mobao.android305.view.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class TriangleView extends View {

	public TriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TriangleView(Context context) {
		super(context);
	}

	public TriangleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//去掉三角形周围白色边框
		canvas.drawColor(getResources().getColor(R.color.lucency));

		//画笔实例
		Paint paint = new Paint();
		//抗锯齿
		paint.setAntiAlias(true);
		//填充效果
		paint.setStyle(Paint.Style.FILL);
		//画笔颜色
		paint.setColor(BaseApplication.getContext().getResources().getColor(R.color.pp));

		// Integer division truncates: for width 40 and height 20, the base runs from 7 to 32 and
		// the apex is at (20, 0).
		int x = getMeasuredWidth();
		int y = getMeasuredHeight();
		//建立路劲
		Path path = new Path();

		//确定三角形起点
		path.moveTo((x - y-5)/2,y);
		//确定三角形第2点
		path.lineTo((x + y+5)/2, y);
		//确定三角形第3点
		path.lineTo((x) / 2, 0);
		//连结三角形起点和三角形第3个点
		path.close();
		//填充三角形轮廓
		canvas.drawPath(path, paint);//画三角形

	}
}
