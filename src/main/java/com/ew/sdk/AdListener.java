/*
 * Callback interface that SDKAgent's show methods pass to the interstitial, gift and video
 * managers; each method receives the AdBase the event concerns.
 */
package com.ew.sdk;

import com.ew.sdk.model.AdBase;

public interface AdListener {


	/**
	 * 当广告加载成功时回调
	 *
	 */
	public void adLoadSucceeded(AdBase ad);

	/**
	 * 当广告展示时回调
	 *
	 */
	public void adShown(AdBase ad);

	/**
	 * 当广告被点击时回调
	 *
	 */
	public void adClicked(AdBase ad);

	/**
	 * 当广告关闭时回调
	 *
	 */
	public void adClosed(AdBase ad);

	/**
	 * 当任务完成奖励用户时回调
	 *
	 */
	public void rewarded(AdBase ad);

	/**
	 * 当广告拉取未成功时回调
	 *
	 */
	public void noAdFound(AdBase ad);
}
