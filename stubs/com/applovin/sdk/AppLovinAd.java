// Stands in for the AppLovin AppLovinAd: the ad a load hands back (the stand-in never hands one back).
package com.applovin.sdk;

public interface AppLovinAd {
}
