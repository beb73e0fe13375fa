// Stands in for the ad SDK's offer wall manager: it has no offers.
package ad.mediation;

import android.content.Context;

public class OfferManager {
    private static final OfferManager instance = new OfferManager();

    public static OfferManager getInstance() {
        return instance;
    }

    public boolean hasOffer() {
        return false;
    }

    public boolean hasOffer(int type) {
        return false;
    }

    public void show(Context context, int type) {
        Logger.log("no offer of type " + type);
    }
}
