// Stands in for the Vungle publisher's EventListener; the ad SDK's listener declares no events.
package com.vungle.publisher;

public interface EventListener {
}
