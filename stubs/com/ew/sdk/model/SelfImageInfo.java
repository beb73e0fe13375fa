// Stands in for the ad SDK's SelfImageInfo: one image of a self ad ("l" landscape, "p" portrait) and its path.
package com.ew.sdk.model;

import java.io.Serializable;

public class SelfImageInfo implements Serializable {
    public String type;
    public String path;
}
