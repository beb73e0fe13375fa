package com.ixtafen.sdkx

import android.app.Activity

interface AdsComponent {
    /**
     * 检查是否有指定类型的广告
     * @param type 广告类型
     * @return 若有指定类型的广告则返回true
     */
    fun hasAd(type: AdType): Boolean {
        // Every default here does nothing, so a bare implementation reports no ads and shows
        // nothing.
        return false
    }

    /**
     * 展示广告
     * @param type 广告类型
     * @param callback 结果回调
     */
    fun showAd(type: AdType, callback: ((AdResult) -> Unit)? = null) {
    }

    /**
     * 设置广告事件监听器
     *
     * @param adListener 事件监听器
     */
    fun setAdListener(adListener: AdListener) {

    }

    /**
     * 展示Banner
     * @param position Banner位置
     */
    fun showBanner(position: Int) {
        // The default ignores position and requests a banner through showAd with no callback.
        showAd(AdType.BANNER)
    }

    /**
     * 隐藏Banner
     */
    fun hideBanner() {}

    /**
     * 获取Banner高度
     * @return Banner高度
     */
    fun getBannerHeight(): Int = 0

    /**
     * 展示原生广告
     * @param params 原生广告控件布局
     */
    fun showNative(params: NativeAdParams) {

    }

    /**
     * 隐藏原生广告
     */
    fun hideNative() {

    }

    fun showDebugger(activity: Activity) {

    }
}
