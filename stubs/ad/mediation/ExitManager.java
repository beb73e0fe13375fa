// Stands in for the ad SDK's ExitManager: whether the exit dialog is up.
package ad.mediation;

public class ExitManager {
    public static boolean exitShown;
}
