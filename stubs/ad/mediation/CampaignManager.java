// Stands in for the ad SDK's campaign (self ad) manager: there is no campaign server, so it has no self ads or tasks.
package ad.mediation;

import com.ew.sdk.model.SelfAdData;

import java.util.ArrayList;
import java.util.List;

public class CampaignManager {
    private static final CampaignManager instance = new CampaignManager();

    public static CampaignManager getInstance() {
        return instance;
    }

    public SelfAdData getSelfAdData(String placement, String scenario) {
        return null;
    }

    public List getSelfNativeAdList(String scenario, int maxCount) {
        return new ArrayList();
    }

    public boolean hasFollowTask() {
        return false;
    }

    public boolean hasFollowTaskForFeature(String feature) {
        return false;
    }

    public void clickFollowTask(String feature, int result) {
        Logger.log("no follow task for " + feature);
    }
}
