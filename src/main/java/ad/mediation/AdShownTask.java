/*
 * Runnable that, when run, passes one AdBase to the loader's listener as shown, and does nothing
 * if no listener is set.
 */
package ad.mediation;

import com.ew.sdk.model.AdBase;

class AdShownTask implements Runnable {
	
	final AdLoader loader;
	final AdBase adBase;

	AdShownTask(AdLoader loader, AdBase adBase) {
		this.loader = loader;
		this.adBase = adBase;
	}

	public void run() {

		if (loader.listener != null) {
			loader.listener.adShown(adBase);
		}
	}
}
