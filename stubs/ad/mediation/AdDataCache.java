// Stands in for the ad SDK's AdDataCache: the network order per ad type, as AppConfig lists it.
package ad.mediation;

import com.ew.sdk.model.AdData;

import java.util.Arrays;
import java.util.List;

public class AdDataCache {
    private static final AdDataCache instance = new AdDataCache();

    public static AdDataCache getInstance() {
        return instance;
    }

    public List<AdData> getAdDataList(String adType) {
        return Arrays.asList(AppConfig.getInstance().getAdDataArray(adType));
    }
}
