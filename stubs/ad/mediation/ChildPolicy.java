// Stands in for the ad SDK's ChildPolicy: the stand-in config carries no ctrl or policy, so nothing is blocked.
package ad.mediation;

import android.content.Context;

public class ChildPolicy {

    public static boolean isCtrlEnabled(Object ctrl, String feature) {
        return false;
    }

    public static boolean isCheckPassed(Object ctrl) {
        return ctrl == null;
    }

    public static boolean isBlocked(Object ctrl, String placement, String scenario, Object extra) {
        return false;
    }

    public static boolean isRestricted(Object policy, String adType, Object scenario, Object extra) {
        return false;
    }

    public static boolean isChildDirected(Context context) {
        return false;
    }
}
