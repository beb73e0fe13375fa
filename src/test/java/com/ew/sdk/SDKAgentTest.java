/*
 * Robolectric tests of SDKAgent's static ad calls. setUp starts a bare Activity and calls
 * SDKAgent.onCreate, then each test drives one feature. One shows and closes an interstitial, and
 * another finds none when the config lists no interstitial network. Others place and remove a
 * native ad, check that a banner shown after onDestroy is a new view, and re-show a banner hidden
 * with no screen. The last runs every other entry point and expects no logged throwable. Ads are
 * found by a TextView reading "Ad" in the view tree. Singletons such as BannerManager, AdMobBanner
 * and AppConfig carry state from one call to the next within a test.
 */
package com.ew.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.teldarix.learn_to_draw.AppTestBase.tap;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ew.sdk.model.AdBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ad.mediation.AdMobBanner;
import ad.mediation.AppConfig;
import ad.mediation.BannerManager;
import ad.mediation.Logger;

@RunWith(RobolectricTestRunner.class)
public class SDKAgentTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is in front before
        // the SDK sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        SDKAgent.onCreate(activity);
        // Runs the main-looper work that onCreate posted, so its loads are done before each test
        // body.
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due; unlike AppTestBase.idle, it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in ad placeholder ("Ad") somewhere under the given view, or null. */
    private static TextView findAd(View view) {
        // contentEquals compares against any CharSequence, including styled text that equals would
        // not match.
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child index order; the first match wins, and a view that matches is
        // returned before its children are searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView ad = findAd(((ViewGroup) view).getChildAt(i));
                if (ad != null) {
                    return ad;
                }
            }
        }
        return null;
    }

    @Test
    public void showInterstitialShowsAFullScreenAdThatClosesBackToTheScreen() {
        assertTrue(SDKAgent.hasInterstitial("main"));
        SDKAgent.showInterstitial(activity, "main");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findAd(dialog.getWindow().getDecorView()));

        // Lets the work posted by the show run before the tap needs the ad on screen.
        idle();
        tap(findAd(dialog.getWindow().getDecorView()));
        idle();
        assertFalse(dialog.isShowing());
        // Closing the ad must not finish the host activity.
        assertFalse(activity.isFinishing());
        // The closed ad is asked for again, so the next show finds one.
        assertTrue(SDKAgent.hasInterstitial("main"));
    }

    @Test
    public void noInterstitialWhenTheConfigListsNoNetwork() {
        // This config has only a banner section, so there is no interstitial network to ask.
        AppConfig.setConfig("{\"networks\": {\"banner\": [{\"name\": \"admob\", \"adId\": \"b\"}]}}");
        assertFalse(SDKAgent.hasInterstitial("main"));
        SDKAgent.showInterstitial(activity, "main");
        // No dialog at all may have been opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showNativePutsTheAdOverTheSlotAndHideNativeRemovesIt() {
        assertTrue(SDKAgent.hasNative());
        SDKAgent.showNative(activity, 600, 500, -1, 200);
        TextView ad = findAd(content);
        assertNotNull(ad);
        // The container is expected as content's last child, above what the screen already holds.
        View container = content.getChildAt(content.getChildCount() - 1);
        assertTrue(container.isShown());
        assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.LEFT,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        SDKAgent.hideNative(activity);
        // findAd ignores visibility, so a null result means the ad view left the tree instead of
        // just being hidden.
        assertNull(findAd(content));
    }

    @Test
    public void aBannerShownAfterTheSdksDestroyIsANewLoadedAd() {
        SDKAgent.showBanner(activity);
        idle();
        // Kept so it can be compared with the banner shown after the destroy.
        View destroyed = AdMobBanner.getInstance().getView();
        SDKAgent.onDestroy(activity);
        // A second screen, as the app would open next; showing the banner there must load again.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.showBanner(next);
        idle();
        assertTrue(SDKAgent.hasBanner());
        TextView ad = findAd(next.findViewById(android.R.id.content));
        // The banner on the new screen must differ from the destroyed view and be the one
        // AdMobBanner now holds.
        assertTrue(ad != destroyed && ad == AdMobBanner.getInstance().getView());
    }

    @Test
    public void aBannerHiddenWithoutAScreenShowsAgain() {
        BannerManager.getInstance().showBanner(activity, android.view.Gravity.BOTTOM);
        // Hides with no screen given.
        BannerManager.getInstance().hideBanner(null);
        BannerManager.getInstance().showBanner(activity, android.view.Gravity.BOTTOM);
        // The view tagged 100 under content holds the banner; it must be visible again after the
        // second show.
        assertEquals(View.VISIBLE, content.findViewWithTag(100).getVisibility());
        assertTrue(BannerManager.getInstance().isBannerShowing());
    }

    @Test
    public void everyOtherCallRunsWithoutError() {
        // A listener with empty callbacks, for the calls that need one.
        AdListener listener = new AdListener() {
            public void adLoadSucceeded(AdBase ad) {
            }

            public void adShown(AdBase ad) {
            }

            public void adClicked(AdBase ad) {
            }

            public void adClosed(AdBase ad) {
            }

            public void rewarded(AdBase ad) {
            }

            public void noAdFound(AdBase ad) {
            }
        };
        FrameLayout parent = new FrameLayout(activity);
        // The setters below run with plain values; only the absence of errors is checked.
        SDKAgent.setDebug(true);
        SDKAgent.setPackageName(activity.getPackageName());
        SDKAgent.setAdmobTestId("t");
        SDKAgent.setFacebookTestId("t");
        SDKAgent.setCoinCurrency(1f);
        SDKAgent.setCoinUnit("coin");
        SDKAgent.setFacebookAnalytics(true);
        SDKAgent.setHomeShowInterstitial(false);
        SDKAgent.setLevel(1);
        SDKAgent.setOfferNotShowCoins();
        SDKAgent.setPushEnable(true);
        SDKAgent.setScreenDirection(1);
        SDKAgent.setTaskActivedListener(null);
        SDKAgent.setUmengAnalyticsType(1);
        SDKAgent.setUntiyZoneId("z");
        SDKAgent.setVungleInterstitialMode(false);
        SDKAgent.setSwitchInPending(false);
        // Resume and pause go through the lifecycle hooks without a real lifecycle change.
        SDKAgent.onResume(activity);
        SDKAgent.onPause(activity);
        SDKAgent.getApplication();
        SDKAgent.getAreaCode();
        SDKAgent.getGeo();
        SDKAgent.updateGeo();
        SDKAgent.getCheckCtrl();
        SDKAgent.getCheckResult();
        SDKAgent.getCoinCurrency();
        SDKAgent.getCurrentActivity();
        SDKAgent.getNativeAdData();
        SDKAgent.getSelfNativeAdData("main", 3);
        SDKAgent.hasBanner();
        SDKAgent.hasFollowTask();
        SDKAgent.hasFollowTaskForFeature("f");
        SDKAgent.clickFollowTaskForFeature("f", 1);
        SDKAgent.exeActiveTaskReward(null);
        SDKAgent.hasIcon();
        SDKAgent.showIcon(activity, 0, 0, 10, 10, null);
        SDKAgent.hideIcon(activity);
        SDKAgent.iconClick();
        SDKAgent.hasInterstitialGift("main");
        SDKAgent.showInterstitialGift(activity, "main", listener);
        SDKAgent.hasMore();
        SDKAgent.showMore(activity);
        SDKAgent.hasNative(2);
        SDKAgent.hasOffer();
        SDKAgent.hasOffer(1);
        SDKAgent.showOffer(activity);
        SDKAgent.showOffer(activity, 1);
        SDKAgent.showPush(activity);
        SDKAgent.hasVideo();
        SDKAgent.hasVideoOrTask();
        SDKAgent.showTask(activity);
        SDKAgent.showVideo(activity, listener);
        SDKAgent.showBanner(activity, android.view.Gravity.TOP);
        SDKAgent.showInterstitial(activity, false, 1, 0, "pause", listener);
        SDKAgent.showInterstitial(activity, false, 0, "pause", listener);
        SDKAgent.showNative(parent, 0, listener);
        // onDestroy, then exit, close the run, and idle lets any posted work finish before the
        // logs are read.
        SDKAgent.onDestroy(activity);
        SDKAgent.exit(activity);
        idle();
        // Any log under Logger.TAG that carries a throwable fails the test, with its message as
        // the assertion text; logs without a throwable pass.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            assertNull(item.msg, item.throwable);
        }
        // showNative(parent, 0, listener) must have added exactly one child to the parent.
        assertEquals(1, parent.getChildCount());
    }
}
