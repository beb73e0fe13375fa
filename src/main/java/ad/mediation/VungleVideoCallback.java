/*
 * Vungle event listener bound to one video adapter; it declares no handlers of its own.
 */
package ad.mediation;

class VungleVideoCallback implements com.vungle.publisher.EventListener {

	final VungleVideoAdapter adapter;

	VungleVideoCallback(
			VungleVideoAdapter adapter) {
		this.adapter = adapter;
	}

}
