// Stands in for the AdMob mediation adapter class; the ad SDK only names it as the key of a network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
