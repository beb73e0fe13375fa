/*
 * Holds one self-served ad's text, links, weight, market info and image list. The image pickers
 * treat img as SelfImageInfo entries and resolve each path against AdConfig.resourceBaseUrl. Most
 * pickers return a random image from those already in AdConfig's file cache, and ask the cache to
 * download the rest, so later calls can find more images. A picker returns null when nothing
 * qualifies. isLoad and isLoadImages only probe the cache, while the isLoaded flag is set by
 * callers through setLoaded.
 */
package com.ew.sdk.model;

import android.text.TextUtils;

import ad.mediation.AdConfig;
import ad.mediation.AdSettings2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SelfAdData implements Serializable {
    /**
     * Created in the constructor with AdConfig.defaultAdType and the "self" tag, so every instance
     * has a non-null adBase unless it is reassigned.
     */
    public AdBase adBase;

    public String title;
    public String ldesc;
    public String sdesc;
    public String action;
    public String icon;//推广软件图标
    public String res;
    public String iconurl;
    public String socialid;
    public String name;
    public String offer_ldesc;
    public String offer_sdesc;
    public String offer_title;
    public String tasktype;
    public String pub_account;
    public String appfeature;
    public String uri;
    public String pkgname;
    public String weburl;
    /**
     * Weight and coins both start at 1 when no value is assigned.
     */
    public Integer weight = 1;
    public String condition;
    public int coins = 1;
    public String feature;
    public int duration;
    /**
     * Raw list whose elements every picker casts to SelfImageInfo, so an element of another type
     * throws ClassCastException when it is read.
     */
    public List img;
    public SelfMarketInfo market;
    public String pageid;
    public boolean isClick;

    /**
     * Caller-set flag, read by isLoaded() and written by setLoaded(); isLoad() checks the file
     * cache instead.
     */
    public boolean isLoaded = false;

    public SelfAdData() {
        adBase = new AdBase(AdConfig.defaultAdType, "self");
    }

    /**
     * Considers images of every type. Only cached images are candidates, and each missing one
     * triggers a download request; for example, with three images of which only one is cached,
     * that one is always returned and the other two are requested.
     */
    public SelfImageInfo getRandomImage() {
        List<SelfImageInfo> tempImg = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (Iterator iterator = img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, imageInfo.path);
                if (AdConfig.getFileCache().exists(imgPath)) {
                    tempImg.add(imageInfo);
                } else {
                    AdConfig.getFileCache().download(imgPath);
                }
            }
        }
        return tempImg.size() > 0 ?
                tempImg.get(new Random().nextInt(tempImg.size())) : null;
    }

    /**
     * Differs from the other pickers: an uncached type "l" image is still a candidate after its
     * download is requested, so the returned image may not be on disk yet. It returns null only
     * when no "l" image exists.
     */
    public SelfImageInfo getRandomImageByNative() {
        List<SelfImageInfo> tempImg = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (Iterator iterator = img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                if ("l".equals(imageInfo.type)) {
                    String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, imageInfo.path);
                    if (AdConfig.getFileCache().exists(imgPath)) {
                        tempImg.add(imageInfo);
                    } else {
                        AdConfig.getFileCache().download(imgPath);
                        tempImg.add(imageInfo);
                    }
                }
            }
        }
        return tempImg.size() > 0 ?
                tempImg.get(new Random().nextInt(tempImg.size())) : null;
    }

    /**
     * Uses the same selection as getRandomImage: any type, cached images only, and downloads
     * requested for the rest.
     */
    public SelfImageInfo getRandomImageByExit() {
        List<SelfImageInfo> tempImg = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (Iterator iterator = img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, imageInfo.path);
                if (AdConfig.getFileCache().exists(imgPath)) {
                    tempImg.add(imageInfo);
                } else {
                    AdConfig.getFileCache().download(imgPath);
                }
            }
        }
        return tempImg.size() > 0 ?
                tempImg.get(new Random().nextInt(tempImg.size())) : null;
    }

    /**
     * 获取指定区域类型中已下载的一张随机图片，未下载的图片会开始下载
     */
    public SelfImageInfo getRandomImageByType(String type) {
        List<SelfImageInfo> tempImg = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (Iterator iterator = img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                // type is the receiver of equals, so a null argument throws NullPointerException;
                // entries whose own type is null simply never match.
                if (type.equals(imageInfo.type)) {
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

    /**
     * 获取一张非竖屏区域（类型不为p）的随机图片，不判断是否已下载
     */
    public SelfImageInfo getRandomOutPortraitImage() {

        List<SelfImageInfo> outPortraitTempImg = getNonPortraitImages();

        // This early return keeps random.nextInt from being called with 0, which would throw
        // IllegalArgumentException. Neither the cache nor downloads are touched on this path.
        if (outPortraitTempImg.size() == 0) {
            return null;
        }

        Random random = new Random();
        return outPortraitTempImg.get(random.nextInt(outPortraitTempImg.size()));
    }

    /**
     * 获取横屏区域中已下载的一张随机图片，未下载的图片会开始下载
     */
    public SelfImageInfo getLandscapeImage() {
        List<SelfImageInfo> tempImg = new ArrayList<>();
        if (img != null && img.size() > 0) {
            // Unchecked cast of the raw list; the loop throws ClassCastException on an element
            // that is not a SelfImageInfo.
            for (SelfImageInfo info : (List<SelfImageInfo>) img) {
                if ("l".equals(info.type)) {
                    String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, info.path);
                    if (AdConfig.getFileCache().exists(imgPath)) {
                        //已下载
                        tempImg.add(info);
                    } else {
                        // 未下载
                        AdConfig.getFileCache().download(imgPath);
                    }
                }
            }
        }
        // Turning an empty list into null makes the ternary below return null instead of calling
        // nextInt(0).
        if (tempImg.size() == 0) {
            tempImg = null;
        }
        return tempImg != null ?
                tempImg.get(new Random().nextInt(tempImg.size()))
                : null;
    }

    /**
     * 判断是否至少有一张图片已下载
     */
    public boolean isLoadImages() {
        // Stops at the first cached image and never requests downloads, so calling it does not
        // warm the cache.
        if (img != null && img.size() > 0) {
            for (Iterator iterator = img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, imageInfo.path);
                if (AdConfig.getFileCache().exists(imgPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取所有非竖屏区域（类型不为p）的图片
     */
    private List getNonPortraitImages() {
        List<SelfImageInfo> tempImg = new ArrayList<>();

        // Entries with a null type count as non-portrait, because "p".equals(null) is false.
        if (img != null && img.size() != 0) {
            for (SelfImageInfo info : (List<SelfImageInfo>) img) {
                if (!"p".equals(info.type)) {
                    tempImg.add(info);
                }
            }
        }
        return tempImg;
    }

    // 判断是否至少有一张图片已下载
    public boolean isLoad() {
        // Same cache probe as isLoadImages: it returns on the first hit and requests no downloads.
        if (img != null && img.size() > 0) {
            for (Iterator iterator = img.iterator(); iterator.hasNext(); ) {
                SelfImageInfo imageInfo = (SelfImageInfo) iterator.next();
                String imgPath = AdSettings2.joinPath(AdConfig.resourceBaseUrl, imageInfo.path);
                if (AdConfig.getFileCache().exists(imgPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports only the flag last passed to setLoaded, not whether any image file exists.
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    public String getUri() {
        return uri;
    }

    public String getPub_account() {
        return pub_account;
    }

    public String getOffer_sdesc() {
        return offer_sdesc;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public String getOffer_ldesc() {
        return offer_ldesc;
    }

    public String getName() {
        return name;
    }

    public String getSocialid() {
        return socialid;
    }

    public String getRes() {
        return res;
    }

    public String getAction() {
        return action;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getCondition() {
        return condition;
    }

    public int getCoins() {
        return coins;
    }

    public String getTitle() {
        return title;
    }

    public String getLdesc() {
        return ldesc;
    }

    public String getSdesc() {
        return sdesc;
    }

    public String getIcon() {
        return icon;
    }

    public String getFeature() {
        return feature;
    }

    public List getImg() {
        return img;
    }


    public String getIconUrl() {
        if (TextUtils.isEmpty(icon)) {
            return icon;
        }
        if (icon.indexOf("http://") != -1 || icon.indexOf("https://") != -1) {
            return icon;
        }
        return AdSettings2.joinPath(AdConfig.resourceBaseUrl, icon);
    }

    public String getTasktype() {
        return tasktype;
    }

    public String getAppfeature() {
        return appfeature;
    }

    public Integer getWeight() {
        return weight;
    }

    public SelfMarketInfo getMarket() {
        return market;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setPub_account(String pub_account) {
        this.pub_account = pub_account;
    }

    public void setOffer_sdesc(String offer_sdesc) {
        this.offer_sdesc = offer_sdesc;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public void setOffer_ldesc(String offer_ldesc) {
        this.offer_ldesc = offer_ldesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSocialid(String socialid) {
        this.socialid = socialid;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setImg(List img) {
        this.img = img;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLdesc(String ldesc) {
        this.ldesc = ldesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public void setAppfeature(String appfeature) {
        this.appfeature = appfeature;
    }

    public void setMarket(SelfMarketInfo market) {
        this.market = market;
    }

    public String getActionName() {
        String action = "ew_play_now";
        // nextInt(2) yields 0 or 1, so each key is picked about half the time and the default
        // branch never runs.
        switch (new Random().nextInt(2)) {
            case 0:
                action = "ew_play_now";
                break;

            case 1:
                action = "ew_start_now";
                break;

            default:
                break;
        }
        return action;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    /**
     * Sets only the flag; it has no effect on the file cache or on the image pickers.
     */
    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

}
