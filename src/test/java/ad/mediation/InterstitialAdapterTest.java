/*
 * Robolectric tests of two interstitial adapter singletons. Each test loads with a minimal AdData,
 * lets main-looper time pass, then checks that loading is false again, so the next load is not
 * blocked.
 */
package ad.mediation;

import static org.junit.Assert.assertFalse;
import static com.teldarix.learn_to_draw.AppTestBase.idle;

import android.content.Context;

import com.ew.sdk.model.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network adapters' load cycle: a request that ends, by no fill or by destroy, lets the next load ask again. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets only adId; every other field keeps its AdData default.
     */
    private static AdData data() {
        AdData data = new AdData();
        data.adId = "id";
        return data;
    }

    @Test
    public void facebookLoadsAgainAfterADestroyWithARetryPending() {
        FacebookInterstitialAd facebook = (FacebookInterstitialAd) FacebookInterstitialAd.getInstance();
        facebook.load(context, data());
        // Destroy comes one second in, while the first request is still in progress or a retry is
        // scheduled.
        idle(1000);
        facebook.destroy();
        // Ten seconds pass so that any retry still scheduled would fire before the second load.
        idle(10_000);
        facebook.load(context, data());
        idle(10_000);
        // Loading must have ended, rather than stayed stuck from the destroyed cycle.
        assertFalse(facebook.loading);
    }

    @Test
    public void appLovinAsksAgainAfterANoFill() {
        AppLovinInterstitial appLovin = (AppLovinInterstitial) AppLovinInterstitial.getInstance();
        appLovin.load(context, data());
        // 100 ms of looper time is all the no-fill path is given to clear loading.
        idle(100);
        assertFalse(appLovin.loading);
    }
}
