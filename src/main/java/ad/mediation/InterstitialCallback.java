/*
 * Events an interstitial adapter reports for its ad, each with the adapter's ad data.
 */
package ad.mediation;

import com.ew.sdk.model.AdBase;

public interface InterstitialCallback {

	void onAdLoaded(AdBase adData);
	void onAdFailed(AdBase adData);
	void onAdDisplayed(AdBase adData);
	void onAdDismissed(AdBase adData);
	void onAdClicked(AdBase adData);

}
