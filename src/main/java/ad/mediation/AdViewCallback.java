package ad.mediation;

import com.ew.sdk.model.AdBase;

/**
 * Events from view ads. Unlike interstitials, there is no dismissed event.
 */
public interface AdViewCallback {

	public void onAdLoaded(AdBase adData);
	public void onAdFailed(AdBase adData);
	public void onAdDisplayed(AdBase adData);
	public void onAdClicked(AdBase adData);

}
