// Stands in for the ad SDK's AdCallback: the events a banner adapter reports.
package ad.mediation;

import com.ew.sdk.model.AdData;

public interface AdCallback {
    void onAdLoaded(AdData adData);

    void onAdFailed(AdData adData);

    void onAdOpened(AdData adData);

    void onAdClosed(AdData adData);
}
