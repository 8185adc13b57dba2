/*
 * Shows an overlay of tappable guide images with a skip control, and removes itself from its
 * parent when skipped or when the images run out. Tapping the image steps an index through
 * guideImageResIds, and setShown records in private preferences whether the guide was shown.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ab.xz.util.ClickBinder;

import com.jalvorix.mobao.android305.R;

public class GuideView extends FrameLayout implements View.OnClickListener {

	private ImageView	guideImage;
	private View		skipView;
	private int			index				= 0;
	private int[]		guideImageResIds	= null;

	public GuideView(Context context) {
		super(context);
		init();
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_guide, this, true);
		guideImage = (ImageView) findViewById(R.id.img);
		skipView = findViewById(R.id.skip);

		ClickBinder.bindClicks(this, new View[]{guideImage, skipView});
	}

	public static void setShown(Context context, boolean shown) {
		SharedPreferences sp = context.getSharedPreferences("prefrence_guide", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("prefrence_key_shown", shown);
		// commit writes synchronously, so the flag is stored by the time the method returns.
		edit.commit();
	}

	@Override
	public void onClick(View v) {
		if (v == skipView) {
			ViewGroup parent = (ViewGroup) getParent();
			parent.removeView(this);

		} else if (v == guideImage) {
			// The first tap on the image hides the skip control for the rest of the guide.
			if (skipView.getVisibility() != GONE) {
				skipView.setVisibility(GONE);
			}

			index++;
			// With three ids, taps move the index to 1 and 2, and the third tap (index 3) removes
			// the view; while the ids are still null, the first tap removes it.
			if (guideImageResIds != null && index < guideImageResIds.length) {
				// 如果还有引导图片没有显示完毕，则显示下一个
				guideImage.setImageResource(guideImageResIds[index]);

			} else {
				// 如果引导图片已经显示完毕，则隐藏引导
				ViewGroup parent = (ViewGroup) getParent();
				parent.removeView(this);
			}
		}
	}
}
