/*
 * Base for interstitial networks. InterstitialManager keeps one instance per network name and
 * calls load, show, isLoaded and the lifecycle hooks on it.
 */
package ad.mediation;

import android.content.Context;

import com.ew.sdk.model.AdData;

public abstract class InterstitialAdapter{
	public AdData adData;
	protected boolean initialized;

	public void init(Context context){}
	public void load(Context context,AdData adData){
		// Subclasses call this first, so initialized is true even when their load returns early.
		// cacheInterstitial therefore loads each adapter only once.
		initialized=true;
	}

	public abstract void show(Context context,InterstitialCallback callback,String scenario);

	public void onPause(Context context){}

	public void onResume(Context context){}

	public abstract boolean isLoaded();

	public abstract String getName();

	public void destroy(){}
	
	public boolean isInitialized(){
		return initialized;
	}

}
