// Stands in for the ad SDK's CipherUtil geo part: the area code is the device locale's country.
package ad.mediation;

import java.util.Locale;

public class CipherUtil {

    public static String getAreaCode() {
        return Locale.getDefault().getCountry();
    }

    public static void refreshGeo() {
        Logger.log("geo: " + getAreaCode());
    }
}
