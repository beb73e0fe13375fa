/*
 * Binds a self-served ad to a placement and, at bind time, fixes one random landscape image. That
 * image is chosen only from cached type "l" images, and downloads are requested for uncached ones.
 */
package com.ew.sdk.model;

import ad.mediation.AdConfig;
import ad.mediation.AdSettings2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SelfAdHolder {

    private SelfAdData adData;
    private String placement;
    private SelfImageInfo image;

    /**
     * The image is picked once here, so it stays null if no landscape image was cached at that
     * moment, even if downloads finish later; calling bind again repicks.
     */
    public void bind(SelfAdData adData, String placement) {
        this.adData = adData;
        this.placement = placement;
        this.image = pickLandscapeImage();
    }


    /**
     * Mirrors SelfAdData.getLandscapeImage. It returns null for an unbound holder or when no "l"
     * image is cached yet.
     */
    private SelfImageInfo pickLandscapeImage() {
        if (adData == null) {
            return null;
        }
        List<SelfImageInfo> tempImg = new ArrayList<>();
        if (adData.img != null && adData.img.size() > 0) {
            for (Iterator iterator = adData.img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                if ("l".equals(imageInfo.type)) {
                    String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, imageInfo.path);
                    if (AdConfig.getFileCache().exists(imgPath)) {
                        tempImg.add(imageInfo);
                    } else {
                        AdConfig.getFileCache().download(imgPath);
                    }
                }
            }
        }
        return tempImg.size() > 0 ?
                tempImg.get(new Random().nextInt(tempImg.size())) : null;
    }
}
