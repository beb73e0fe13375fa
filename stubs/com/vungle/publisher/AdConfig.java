// Stands in for the Vungle publisher's AdConfig: the switches the ad SDK sets before a play; nothing plays.
package com.vungle.publisher;

public class AdConfig {

    public void b(boolean value) {
    }

    public void c(boolean value) {
    }
}
