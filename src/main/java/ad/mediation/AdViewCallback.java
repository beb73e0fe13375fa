package ad.mediation;

import com.ew.sdk.model.AdBase;

/**
 * Events from view ads, under the same names as InterstitialCallback's.
 */
public interface AdViewCallback {

	public void onAdLoaded(AdBase adData);
	public void onAdFailed(AdBase adData);
	public void onAdDisplayed(AdBase adData);
	public void onAdClicked(AdBase adData);
	public void onAdDismissed(AdBase adData);

}
