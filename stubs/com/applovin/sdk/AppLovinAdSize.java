// Stands in for the AppLovin AppLovinAdSize: the interstitial size the ad SDK asks for.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
