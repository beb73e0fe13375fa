/*
 * Holds one ad's full content, id, type and clicked flag on an AdBase built from two nulls.
 */
package com.ew.sdk.model;

public class AdData extends AdBase {

    public String adContent;//广告完整数据
    public String adId;//广告id
    public int adType;//广告类型
    public boolean clicked = false;//是否被点击过

    public AdData() {
        super(null,null);
    }
}
