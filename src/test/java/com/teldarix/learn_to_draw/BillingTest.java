/*
 * Tests the home screen's NO AD purchases as a user would make them: the NO AD button opens a
 * dialog, a purchase button inside it is tapped, and the result appears as a message view whose
 * title the helper reads back. Each test then checks the in-memory flags in AppState, the stored
 * preferences and whether the NO AD button and banner are still visible. Whether a product counts
 * as owned is set through IabHelper.setOwned, either before the home screen starts or after it.
 */
package com.teldarix.learn_to_draw;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.teldarix.learn_to_draw.activity.MainActivity;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.teldarix.learn_to_draw.utils.billing.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen's purchases: NO AD through BillingHelper to the store stand-in. */
public class BillingTest extends AppTestBase {

    /**
     * Returns the title of the message view the activity currently shows, or null when no such
     * view is attached; ListTest reuses it for pack purchases.
     */
    static String messageShown(android.app.Activity home) {
        View dialog = home.findViewById(R.id.custom_ad_dialog_view);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void unpaidPurchasesFailAndUnlockNothing() throws Exception {
        MainActivity home = startHome();
        // Each pass reopens the NO AD dialog, because a purchase attempt closes it.
        for (int button : new int[]{R.id.purchase, R.id.purchase_all}) {
            click(home, R.id.no_ad);
            Dialog dialog = ShadowDialog.getLatestDialog();
            tap(dialog.findViewById(button));
            idle(500);
            assertFalse(dialog.isShowing());
            assertEquals(home.getString(R.string.buy_fail), messageShown(home));
            // Back dismisses the failure message so that the next pass starts from a bare home
            // screen.
            home.onBackPressed();
            idle(500);
        }
        assertFalse(AppState.noAds || AppState.vip);
        assertFalse(PreferenceUtils.getBoolean(home, "noAD", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_ad).getVisibility());
    }

    @Test
    public void ownedPurchaseFoundAtStartRemovesTheAds() throws Exception {
        // Marked owned before start-up, so only the start-up check can find the purchase; no
        // button is tapped in this test.
        IabHelper.setOwned("remove_ads");
        MainActivity home = startHome();
        // The stored flag is written asynchronously, so the test polls for it before checking the
        // view.
        await(() -> PreferenceUtils.getBoolean(home, "noAD", false));
        idle(500);
        assertTrue(AppState.noAds);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.no_ad).getVisibility());
        assertNull(HomeTest.banner(home));
        assertFalse(AppState.vip);
    }

    @Test
    public void ownedVipIsAnsweredAlreadyOwnedAndStored() throws Exception {
        MainActivity home = startHome();
        // Marked owned after start-up, so the start-up check has already passed and only the
        // tapped purchase can discover it.
        IabHelper.setOwned("vip");
        click(home, R.id.no_ad);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.purchase_all));
        idle(500);
        assertEquals(home.getString(R.string.already_owned), messageShown(home));
        // Owning VIP is expected to set both flags, so the banner goes away even though only "vip"
        // was marked owned.
        assertTrue(AppState.vip && AppState.noAds);
        assertTrue(PreferenceUtils.getBoolean(home, "vip", false));
        assertTrue(PreferenceUtils.getBoolean(home, "noAD", false));
        assertNull(HomeTest.banner(home));
    }
}
