/*
 * Tests start-up and the home screen: the content loaded into ContentState, the buttons that open
 * the learn, colour and works screens, interstitial and banner placement, the two back-key
 * behaviours, and how online config switches change the ad flags in AppState. Each test builds the
 * state it needs through preferences, saved files or AppConfig.setConfig before calling startHome,
 * because start-up reads that state once. The static helpers banner and
 * interstitialShowsOverAndCloses are shared with the other test classes, which use them to check
 * ads on their own screens.
 */
package com.teldarix.learn_to_draw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.teldarix.learn_to_draw.activity.GroupsActivity;
import com.teldarix.learn_to_draw.activity.MainActivity;
import com.teldarix.learn_to_draw.activity.PaintingListActivity;
import com.teldarix.learn_to_draw.activity.SplashActivity;
import com.teldarix.learn_to_draw.activity.WorksActivity;
import com.teldarix.learn_to_draw.bean.Group;
import com.teldarix.learn_to_draw.bean.Svg;
import com.teldarix.learn_to_draw.utils.FileStore;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, and the home screen's buttons and back key. */
public class HomeTest extends AppTestBase {

    /**
     * Scans only the direct children of the content view and returns the first AdLoader that is
     * shown. It returns null when there is none or when the loader is hidden, so assertNull means
     * that no banner is visible.
     */
    static ad.mediation.AdLoader banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ad.mediation.AdLoader && content.getChildAt(i).isShown()) {
                return (ad.mediation.AdLoader) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void launchLoadsTheGroupsAndShowsHomeWithBanner() throws Exception {
        MainActivity home = startHome();
        // The first loaded item is the forest group, and its first picture is the free tree used
        // across the other tests.
        assertEquals(3, ContentState.items.size());
        Group forest = (Group) ContentState.items.get(0);
        Svg tree = forest.getSvgs().get(0);
        assertEquals("tree", tree.getName());
        assertTrue(tree.isFree());
        assertEquals("svg/forest/tree.svg", tree.getRes());
        // None of the four home buttons may be hidden while ads are on and nothing has been
        // bought.
        for (int id : new int[]{R.id.learn, R.id.color, R.id.my_work, R.id.no_ad}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertNotNull(banner(home));
        // A phone's screen gets the phone's ad strip.
        assertEquals(home.getResources().getDimension(R.dimen.adv_height), AppState.advHeight, 0);
    }

    @Test
    public void learnColorAndMyWorkOpenTheirScreens() throws Exception {
        MainActivity home = startHome();
        click(home, R.id.learn);
        Activity learn = next(home);
        assertTrue(learn instanceof GroupsActivity);
        // The missing-extra default is true, so the assertion also fails if the extra was never
        // put.
        assertFalse(learn.getIntent().getBooleanExtra("colorMode", true));
        click(home, R.id.color);
        // Here the default is false, so only an explicit true passes.
        assertTrue(next(home).getIntent().getBooleanExtra("colorMode", false));
        click(home, R.id.my_work);
        assertTrue(next(home) instanceof WorksActivity);
    }

    /** The full-screen placeholder shown over the given screen, closed by a tap. */
    static void interstitialShowsOverAndCloses(Activity screen) {
        // Assumes that the interstitial is the most recent dialog; any other dialog opened after
        // it would be inspected instead.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The dialog's base context must be the given activity, which proves that it was shown
        // over that screen and not over the one before it.
        assertEquals(screen, ((android.view.ContextThemeWrapper) ad.getContext()).getBaseContext());
        // The tap goes to the first child of the dialog's content, which is expected to close it.
        tap(((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(ad.isShowing());
    }

    @Test
    public void interstitialsShowWhenComingBackAndOverTheNextScreen() throws Exception {
        MainActivity home = startHome();
        // One interstitial is expected on the first start and another after leaving and returning.
        interstitialShowsOverAndCloses(home);
        leaveAndComeBack(home);
        interstitialShowsOverAndCloses(home);
        // Backdates the last interstitial time by 30001 so that the interstitial of the next
        // screen is not held back by the one just closed.
        AppState.lastInterstitialTime -= 30001;
        click(home, R.id.learn);
        interstitialShowsOverAndCloses(next(home));
    }

    @Test
    public void noAdOpensThePurchaseDialog() throws Exception {
        MainActivity home = startHome();
        click(home, R.id.no_ad);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.purchase_ads).getVisibility());
    }

    @Test
    public void backWithAdsOnAsksToExit() throws Exception {
        MainActivity home = startHome();
        // With ads on, back opens an exit dialog instead of acting at once.
        home.onBackPressed();
        idle(100);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer must leave both the activity and the process alive.
        tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        idle(100);
        assertFalse(home.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        home.onBackPressed();
        idle(100);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second back press builds a new dialog and does not reshow the first one.
        assertTrue(again != exit && again.isShowing());
        tap(again.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(100);
        // The positive answer finishes the splash activity and kills the process.
        assertTrue(SplashActivity.instance.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backWithAdsOffAsksForASecondPress() throws Exception {
        // The VIP flag is stored first and the app is initialised again, so AppState already shows
        // VIP and no ads before home starts.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "vip", true);
        com.teldarix.learn_to_draw.utils.AppInitializer.initApplication(
                (MyApplication) RuntimeEnvironment.getApplication(), "com.teldarix.learn_to_draw");
        assertTrue(AppState.vip && AppState.noAds);
        MainActivity home = startHome();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.no_ad).getVisibility());
        assertNull(banner(home));
        home.onBackPressed();
        // Without ads, back gives only a toast asking for a second press, and no dialog at all.
        assertEquals(home.getString(R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startReadsSavedWorksAndKeepsVersions() throws Exception {
        // The PNG is only named and never written, because start-up is checked for reading the map
        // back, not for opening the files.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images/1.png");
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        map.put("tree", new ArrayList<>(java.util.Collections.singletonList(png.getAbsolutePath())));
        FileStore.save(map, new File(RuntimeEnvironment.getApplication().getFilesDir(), "svg_map").getAbsolutePath());
        startHome();
        assertEquals(map, MainActivity.getSvgMap());
        // On a first start the current version and the first-installed version are both stored as
        // 1.
        assertEquals(1, PreferenceUtils.getInt(RuntimeEnvironment.getApplication(), "currentVersion", 0));
        assertEquals(1, PreferenceUtils.getInt(RuntimeEnvironment.getApplication(), "firstVersion", 0));
        assertEquals(1, AppState.currentVersion);
    }

    @Test
    public void onlineSwitchesTurnBannerAndListAdsOff() throws Exception {
        // The three switches are set to "1", and the test expects that value to turn the banner
        // and list ads off while the master switch leaves other ads running. One list item ad is
        // also supplied, so the ad data loads but gets no cell.
        ad.mediation.AppConfig.setConfig("{\"params\":{\"switch_master_ad\":\"1\",\"switch_banner_ad\":\"1\","
                + "\"switch_list_ad\":\"1\",\"list_item_ad\":\"[{\\\"pkg\\\":\\\"com.example.paint\\\",\\\"img\\\":\\\"x\\\",\\\"weight\\\":1}]\"},"
                + "\"networks\":{\"banner\":[{\"name\":\"admob\"}]}}");
        MainActivity home = startHome();
        // The icon ads load asynchronously; waiting until one is visible ensures the config has
        // been applied before the flags are read.
        await(() -> MainActivity.iconAdManager.getVisibleCount() == 1);
        assertFalse(AppState.bannerAdEnabled || AppState.listAdEnabled);
        assertTrue(AppState.resumeInterstitialAdEnabled);
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_ad).getVisibility());
        assertNull(banner(home));
        PaintingListActivity list = ListTest.openList(home, 0);
        // Group 0's list holds 4 pictures and 3 further items; ListTest's online-ad test expects
        // one more cell with list ads on, so no ad cell was added here.
        assertEquals(4 + 3, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anOldVersionTurnsEveryAdPlacementOff() throws Exception {
        // The threshold is 2 and the version stored at start is 1, so every one of the six
        // placement flags is expected off.
        ad.mediation.AppConfig.setConfig("{\"params\":{\"show_all_ad_bellow_version_code\":\"2\"}}");
        startHome();
        assertFalse(AppState.bannerAdEnabled || AppState.listAdEnabled || AppState.saveDialogAdEnabled
                || AppState.beforePlayAdEnabled || AppState.resumeInterstitialAdEnabled || AppState.afterPlayAdEnabled);
    }
}
