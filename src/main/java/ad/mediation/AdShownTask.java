package ad.mediation;

import com.ew.sdk.model.AdBase;

/**
 * Reports adShown for adBase. The listener is read when run executes, not when the task was
 * posted.
 */
class AdShownTask implements Runnable {
	
	final AdLoader manager;
	final AdBase adBase;

	AdShownTask(AdLoader manager, AdBase adBase) {
		this.manager = manager;
		this.adBase = adBase;
	}

	public void run() {

		if (manager.listener != null) {
			manager.listener.adShown(adBase);
		}
	}
}
