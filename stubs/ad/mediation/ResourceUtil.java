// Stands in for the ad SDK's ResourceUtil: the package its named resources are looked up in.
package ad.mediation;

public class ResourceUtil {
    public static String packageName;
}
