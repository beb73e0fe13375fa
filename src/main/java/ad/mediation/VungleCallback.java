/*
 * Vungle event listener bound to one interstitial adapter; it declares no handlers of its own.
 */
package ad.mediation;

class VungleCallback  implements com.vungle.publisher.EventListener {

	final VungleInterstitialAdapter adapter;

	VungleCallback(
			VungleInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

}
