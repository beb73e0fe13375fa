// Stands in for the ad SDK's IconClickListener: told when the icon ad is tapped.
package com.ew.sdk;

public interface IconClickListener {
    void iconClick();
}
