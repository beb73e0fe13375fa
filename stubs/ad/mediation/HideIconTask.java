// Stands in for the ad SDK's hide-icon task: no icon ad is ever shown, so there is nothing to hide.
package ad.mediation;

public class HideIconTask implements Runnable {

    @Override
    public void run() {
        Logger.log("no icon ad");
    }
}
