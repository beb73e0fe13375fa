/*
 * Joins six Appnext callback interfaces (click, close, error, load, open and video end) into one
 * type, so a single object can receive all of those events.
 */
package ad.mediation;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public interface AppnextInterstitialListener
		extends OnAdClicked, OnAdClosed,
		OnAdError, OnAdLoaded, OnAdOpened, OnVideoEnded {
}
