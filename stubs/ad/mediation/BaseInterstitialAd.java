// Stands in for the ad SDK's older name of InterstitialAdapter, which the Vungle adapter extends.
package ad.mediation;

public abstract class BaseInterstitialAd extends InterstitialAdapter {
}
