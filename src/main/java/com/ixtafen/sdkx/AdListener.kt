package com.ixtafen.sdkx

/**
 * Load, load-failure, show-failure and revenue callbacks have empty defaults. Shown, clicked,
 * closed and rewarded have no body, so every implementation must override those four.
 */
interface AdListener {
    /**
     * Called when an ad is loaded successfully.
     *
     * @param ad The ad that was loaded.
     */
    fun onAdLoaded(ad: Ad) {}

    /**
     * Called when an ad fails to load.
     *
     * @param ad The ad that failed to load.
     * @param e The error that occurred during loading.
     */
    fun onAdFailedToLoad(ad: Ad, e: Exception) {}

    /**
     * Called when an ad fails to show.
     *
     * @param ad The ad that failed to show.
     * @param e The error that occurred during showing.
     */
    fun onAdFailedToShow(ad: Ad, e: Exception) {}

    /**
     * Called when an ad is shown.
     *
     * @param ad The ad that was shown.
     */
    fun onAdShown(ad: Ad): Unit

    /**
     * Called when an ad is clicked.
     *
     * @param ad The ad that was clicked.
     */
    fun onAdClicked(ad: Ad): Unit

    /**
     * Called when an ad is closed.
     *
     * @param ad The ad that was closed.
     */
    fun onAdClosed(ad: Ad): Unit

    /**
     * Called when an ad is rewarded.
     *
     * @param ad The ad that was rewarded.
     */
    fun onAdRewarded(ad: Ad): Unit

    /**
     * Called when an ad generates revenue.
     *
     * @param ad The ad that generated revenue.
     */
    fun onAdRevenue(ad: Ad) {}
}
