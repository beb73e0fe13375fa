// Stands in for the ad SDK's SelfMarketInfo: the market entry of a self ad; nothing reads its fields.
package com.ew.sdk.model;

import java.io.Serializable;

public class SelfMarketInfo implements Serializable {
}
