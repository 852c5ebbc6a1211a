/*
 * Vertically scrolling banner built on ViewFlipper. The constructor sets a 2000 ms flip interval
 * and loads the in and out animations from resources. setViews then swaps in the child views and
 * starts automatic flipping.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.example.engwordgetperfectnote.R;

import java.util.List;

/**
 * ViewFlipper上下滚动广告条
 */
public class UPMarqueeView extends ViewFlipper {
	private Context mContext;
	private boolean isSetAnimDuration = false;
	private int interval = 2000;
	private int animDuration = 500;

	public UPMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		// The interval is set before any child exists; flipping only starts in setViews.
		setFlipInterval(interval);
		Animation animIn = AnimationUtils.loadAnimation(mContext,
				R.anim.anim_marquee_in);
		if (isSetAnimDuration)
			animIn.setDuration(animDuration);
		setInAnimation(animIn);
		Animation animOut = AnimationUtils.loadAnimation(mContext,
				R.anim.anim_marquee_out);
		if (isSetAnimDuration)
			animOut.setDuration(animDuration);
		setOutAnimation(animOut);
	}

	/**
	 * 设置循环滚动的View数组
	 */
	public void setViews(List<View> views) {
		// A null or empty list returns early, leaving the current children and flipping state
		// unchanged.
		if (views == null || views.size() == 0)
			return;
		// Clears the old children so a repeat call replaces the views instead of appending to
		// them.
		removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			addView(views.get(i));
		}
		startFlipping();
	}
}
