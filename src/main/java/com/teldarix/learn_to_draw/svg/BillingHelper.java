/*
 * Wraps an in-app billing helper as a process-wide singleton: init creates it once and starts
 * setup, whose listener records in setupOk whether purchases may start. purchase launches the flow
 * with request code 10001 and hands the outcome to PurchaseResultListener, which posts it back
 * through handler. queryInventory works apart from the singleton: each call builds its own helper
 * and handler and, once setup succeeds, stores the loaded inventory in the static field and
 * delivers it to the callback.
 */
package com.teldarix.learn_to_draw.svg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.teldarix.baselibrary.SvgStreams;
import com.teldarix.learn_to_draw.utils.billing.BillingClient;
import com.teldarix.learn_to_draw.utils.billing.IabHelper;

import learn.to.draw.glow.flower.R;

public class BillingHelper {
    /**
     * The seven product ids that InventoryQuery asks about.
     */
    static final String[] productIds = {"remove_ads",
            "vip",
            "unlock_cartoonland",
            "unlock_crazy_animal",
            "unlock_forest_story",
            "unlock_poke_world",
            "unlock_seaworld",

    };
    /**
     * Passed to launchPurchaseFlow; the activity result that comes back is forwarded through
     * handleActivityResult.
     */
    final private int requestCode = 10001;
    IabHelper iabHelper;

    private static BillingHelper instance;

    static BillingClient inventory;

    boolean setupOk;

    Handler handler;

    public static BillingHelper getInstance() {
        return instance;
    }

    public static void init(Context context, InventoryCallback callback) {
        // Later calls keep the first instance and ignore their context and callback.
        if (instance == null) {
            instance = new BillingHelper(context, callback);
        }
    }

    public static BillingClient getInventory() {
        return inventory;
    }

    public static void queryInventory(Context context, InventoryCallback callback) {
        String publicKey = "";
        try {
            publicKey = SvgStreams.transform(context.getResources().getString(R.string.public_key));
        } catch (Exception e) {
        }

        // Created on the calling thread, so the inventory callback later runs on that thread,
        // which needs a Looper.
        Handler handler = new Handler();
        IabHelper iabHelper = new IabHelper(context, publicKey);
        iabHelper.enableDebugLogging(true);
        iabHelper.startSetup(new InventoryQuery(iabHelper, callback, handler));
    }

    private BillingHelper(Context context, final InventoryCallback callback) {
        String publicKey = "";
        try {
            publicKey = SvgStreams.transform(context.getResources().getString(R.string.public_key));
        } catch (Exception e) {
        }
        iabHelper = new IabHelper(context, publicKey);
        iabHelper.enableDebugLogging(true);
        iabHelper.startSetup(new SetupListener(this));
        handler = new Handler();
    }

    String tag = "BillingHelper";

    public void purchase(Activity activity, String productId, PurchaseCallback callback) {
        if (setupOk) {
            try {
                iabHelper.launchPurchaseFlow(activity, productId, requestCode, new PurchaseResultListener(this, callback, productId), "");
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
                callback.showMessage(R.string.fail_init_buy);
            }
        } else {
            // Without a finished setup no flow starts; the user gets a message and setup runs
            // again, so a later call may succeed.
            callback.showMessage(R.string.play_store_not_installed);
            refreshSetup();
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // After dispose the helper is null and results are reported as not handled.
        if (iabHelper == null) return false;

        // Pass on the activity result to the helper for handling
        return iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void refreshSetup() {

        iabHelper.startSetup(new RefreshSetupListener(this));
    }

    public void dispose() {
        // Disposal happens only after a successful setup; otherwise the helper is kept.
        if (setupOk && iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

}
