// Stands in for the ad SDK's BannerAdapter: the base of a banner network's adapter.
package ad.mediation;

import android.content.Context;
import android.view.View;

import com.ew.sdk.model.AdData;

public abstract class BannerAdapter {
    public AdCallback callback;
    public AdData adData;

    public void load(Context context, AdCallback callback, AdData adData) {
    }

    public void destroy() {
    }

    public abstract View getView();

    public abstract boolean isLoaded();

    public abstract String getName();
}
