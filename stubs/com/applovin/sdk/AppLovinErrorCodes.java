// Stands in for the AppLovin AppLovinErrorCodes: the no-fill code the stand-in service reports.
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
}
