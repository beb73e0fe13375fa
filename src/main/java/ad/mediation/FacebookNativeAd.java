/*
 * Singleton view ad that fills the AdViewAdapter container from a Facebook NativeAdsManager batch
 * of maxCount ads. load resolves the placement id and requests a batch; FacebookNativeAdsListener
 * then sets batchLoaded and clears requesting. Each show takes an ad through nextAd, inflates the
 * native layout, binds the text and images, and adds an AdChoices view. It also registers the
 * container for interaction, with FacebookNativeAdListener passing events to callback. remaining
 * counts the ads left in the batch, and nextAd asks for a new batch once it reaches zero.
 */
package ad.mediation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ew.sdk.model.AdData;
import com.ew.sdk.utils.AdSize;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FacebookNativeAd extends AdViewAdapter {

    private static FacebookNativeAd instance = new FacebookNativeAd();

    private FacebookNativeAd() {}

    public static AdViewAdapter getInstance() {
        return instance;
    }

    /**
     * Created on the first loadAds with that call's id and count. Later loads reuse it even if the
     * id changes.
     */
    private NativeAdsManager adsManager;
    private NativeAd nativeAd;
    private ViewGroup adLayout;
    boolean batchLoaded = false;
    /**
     * True from a successful loadAds call until the batch listener answers.
     */
    boolean requesting;
    /**
     * Batch size passed to the manager. The listener resets remaining to it.
     */
    final int maxCount = 5;
    int remaining = maxCount ;

    private void loadAds() {
        try {
            if (adsManager == null) {
                // context and adData come from AdViewAdapter.load, which must have run first.
                adsManager = new NativeAdsManager(context, adData.adId, maxCount);
                if (!TextUtils.isEmpty(AdSettings2.testDeviceId))
                    AdSettings.addTestDevice(AdSettings2.testDeviceId);
                adsManager.setListener(createListener());
            }
            adsManager.loadAds();
            // Set only after loadAds returns. If loadAds throws, requesting is left as it was.
            requesting = true;
        } catch (Exception e) {
            Logger.logError("init facebook native ads manager error!", e);
        }
    }

    private NativeAdsManager.Listener createListener(){
        return new FacebookNativeAdsListener(this);
    }

    @Override
    public void load(Context context, AdData data) {
        // Runs first, so the container exists even when the checks below return early.
        super.load(context, data);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        if (data == null) {
            Logger.log(getName(), AdConfig.TYPE_NATIVE, "addata is null!");
            return;
        }
        if (TextUtils.isEmpty(data.adId)) {
            if (TextUtils.isEmpty(AppConfig.getInstance().nativeAdId)) {
                Logger.log(getName(), AdConfig.TYPE_NATIVE, "id is null!");
                return;
            }
            // The fallback id is written into the caller's AdData, so later loads with the same
            // object skip this lookup.
            data.adId = AppConfig.getInstance().nativeAdId;
        }
        loadAds();
    }

    @Override
    public void show() {
        try {
            // With no ad available, show returns and the container keeps whatever it showed
            // before.
            nativeAd = nextAd();
            if (nativeAd == null)
                return;
            nativeAd.setAdListener(new FacebookNativeAdListener(this));
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new layout is inflated on each show, with no parent, and sized to the unscaled
            // width×height.
            adLayout = (ViewGroup) li.inflate(ResourceUtil.getLayoutId(LayoutIds.getNativeLayout()), null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            adLayout.setLayoutParams(params);
            // The AdChoices view is 30 dp wide and pinned to the bottom-left corner of the ad
            // layout.
            RelativeLayout.LayoutParams paramsAdChoice = new RelativeLayout.LayoutParams((int) (30 * AdSize.getDensity()), ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsAdChoice.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsAdChoice.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            AdChoicesView adChoicesView = new AdChoicesView(AdConfig.getInstance().getApplication(), nativeAd, true);

            adLayout.addView(adChoicesView, paramsAdChoice);

            // Set the NativeAd fields to the associated views.
            ImageView adIcon = adLayout.findViewById(ResourceUtil.getId("nativeAdIcon"));
            // These ids must exist in the native layout. If a view is missing, the setText calls
            // throw, the exception is caught below, and the container is left unchanged.
            TextView adTitle = adLayout.findViewById(ResourceUtil.getId("nativeAdTitle"));
            TextView adBody = adLayout.findViewById(ResourceUtil.getId("nativeAdDesc"));
            ImageView adMedia = adLayout.findViewById(ResourceUtil.getId("nativeAdMedia"));
            TextView adCallToAction = adLayout.findViewById(ResourceUtil.getId("nativeAdCallToAction"));

            adCallToAction.setText(nativeAd.getAdCallToAction());
            adTitle.setText(nativeAd.getAdTitle());
            adBody.setText(nativeAd.getAdSubtitle());
            NativeAd.Image iconImage = nativeAd.getAdIcon();
            NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

            NativeAd.downloadAndDisplayImage(iconImage, adIcon);
            NativeAd.downloadAndDisplayImage(adCoverImage, adMedia);

            if (null != container && null != adLayout) {
                // Replaces the previous ad's layout so only one is shown.
                container.removeAllViews();
                container.addView(adLayout);
            }

            // The whole container, not just the inflated layout, is registered for interaction.
            if (null != container)
                nativeAd.registerViewForInteraction(container);
		} catch (Exception e) {
			// Every failure in show is only printed, and the callback hears nothing.
			e.printStackTrace();
		}
	}

	@Override
	public boolean isLoaded() {
		return batchLoaded;
	}

	@Override
	public String getName() {
		return "facebook";
	}
	/**
	 * Synchronized so that the decrement and refill check of remaining happen together for callers
	 * on different threads.
	 */
	public synchronized NativeAd nextAd(){
        NativeAd ad = null;
        if (adsManager != null) {
            try{
                ad = adsManager.nextNativeAd();
            }catch (Exception e) {
                Logger.logError("create facebook native ads error!", e);
            }
            if (null != ad) {
                // Counts only ads that were actually returned.
                remaining--;
                // Refills only when the batch is used up and no request is in flight, and batchLoaded
                // stays false until the new batch arrives. Example: taking the fifth ad drops
                // remaining to 0 and starts a new request.
                if (remaining <= 0 && !requesting && adsManager != null) {
                    try {
                        batchLoaded = false;
                        loadAds();
                    } catch (Exception e) {
                        Logger.logError("load facebook native ads error!", e);
                    }
                }
            }
        }
        return ad;
    }
}
