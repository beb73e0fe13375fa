// Stands in for the ad SDK's AdBase: the ad type and network name every ad event carries.
package com.ew.sdk.model;

import java.io.Serializable;

public class AdBase implements Serializable {
    public String type;
    public String name;

    public AdBase(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
