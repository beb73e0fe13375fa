// Stands in for the Vungle publisher event listener (b); the ad SDK's listener declares no events.
package com.vungle.publisher;

public interface b {
}
