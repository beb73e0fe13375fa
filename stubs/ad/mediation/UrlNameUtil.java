// Stands in for the ad SDK's UrlNameUtil: a safe file name from the last part of a URL, without query or ".apk".
package ad.mediation;

public class UrlNameUtil {

    public static String toFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query != -1) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.endsWith(".apk")) {
            name = name.substring(0, name.length() - 4);
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
