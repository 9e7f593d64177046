/*
 * Click listener that closes the activities detail screen by calling finish on the activity it was
 * built with; it keeps no other state.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * @description：活动详情返回监听器 
 */
final class ActivitiesDetailFinishListener implements View.OnClickListener {
	/**
	 * 活动详情活动
	 */
	final ActivitiesDetailActivity activity;

	/**
	 * 构造活动详情返回监听器 
	 * 
	 * @param activitiesDetailActivity 活动详情活动
	 */
	ActivitiesDetailFinishListener(
			ActivitiesDetailActivity activitiesDetailActivity) {
		this.activity = activitiesDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
