// Stands in for the Vungle publisher ad config (a_2): the switches the ad SDK sets before a play; nothing plays.
package com.vungle.publisher;

public class a_2 {

    public void b(boolean value) {
    }

    public void c(boolean value) {
    }
}
