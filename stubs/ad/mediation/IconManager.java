// Stands in for the ad SDK's icon ad manager: it has no icon ads.
package ad.mediation;

import com.ew.sdk.model.SelfAdData;

public class IconManager {
    private static final IconManager instance = new IconManager();

    public static IconManager getInstance() {
        return instance;
    }

    public boolean hasIcon() {
        return false;
    }

    public void click(SelfAdData adData) {
        Logger.log("no icon ad to click");
    }
}
