/*
 * Home screen. It wires the learn, colour, my-work and no-ads buttons, then registers a
 * global-layout listener on the root view. initAfterLayout starts analytics, the icon ad manager,
 * billing setup, an inventory query and a background ad thread. Purchase and inventory callbacks
 * update AppState.noAds and AppState.vip, store "noAD" and "vip" in preferences, and hide the
 * no-ads button and banner. Back presses go to an open ad dialog, a double-press exit when ads are
 * off, or the ad SDK's exit flow. Ad handling on restart mirrors BaseActivity, because this class
 * extends AppCompatActivity directly.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.teldarix.baselibrary.HomeAnimatorView;
import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.dialog.CustomAdDialogView;
import com.teldarix.learn_to_draw.dialog.PurchaseDialog;
import com.teldarix.learn_to_draw.dialog.TextDialog;
import com.teldarix.learn_to_draw.svg.BillingHelper;
import com.teldarix.learn_to_draw.svg.IconAdManager;
import com.teldarix.learn_to_draw.svg.InventoryCallback;
import com.teldarix.learn_to_draw.svg.PurchaseCallback;
import com.teldarix.learn_to_draw.utils.AppInitializer;
import com.teldarix.learn_to_draw.utils.FileStore;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.teldarix.learn_to_draw.utils.billing.BillingClient;
import com.teldarix.learn_to_draw.utils.billing.SkuDetails;
import com.ew.sdk.SDKAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import learn.to.draw.glow.flower.R;

/**
 * Home screen. It sets up billing and the static svgMap and iconAdManager that other screens read.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, PurchaseCallback, InventoryCallback {
    /**
     * Raw HashMap that loadSvgMap reads from the "svg_map" file in internal storage; it is null
     * until loadSvgMap runs.
     */
    private static HashMap svgMap;
    public static IconAdManager iconAdManager;
    public BillingHelper billingManager;
    /**
     * -1 means no back press has been recorded yet; the exit check requires a real timestamp.
     */
    private long lastBackPressTime = -1;
    private HomeAnimatorView animatorView;
    /**
     * Stays false until initAfterLayout runs; onResume reports to analytics only after that.
     */
    private boolean layoutReady = false;

    public static HashMap getSvgMap() {
        return svgMap;
    }

    /**
     * animatorView may be absent from the layout, so it is null-checked here and again in onStart
     * and onStop.
     */
    private void bindClicks() {
        findViewById(R.id.learn).setOnClickListener(this);
        findViewById(R.id.color).setOnClickListener(this);
        findViewById(R.id.my_work).setOnClickListener(this);
        findViewById(R.id.no_ad).setOnClickListener(this);
        animatorView = findViewById(R.id.home_animator_view);
        if (animatorView != null) {
            animatorView.setActivity(this);
        }
    }

    /**
     * Order matters: BillingHelper.init runs before queryInventory, and billingManager is fetched
     * from BillingHelper only after init.
     */
    final void initAfterLayout() {
        AppInitializer.initAnalytics(this);
        layoutReady = true;
        if (AppState.noAds) {
            // 4 is View.INVISIBLE, so the button stays hidden but keeps its space in the layout.
            findViewById(R.id.no_ad).setVisibility(4);
        }
        iconAdManager = new IconAdManager(this);
        iconAdManager.initHandler();
        BillingHelper.init(this, this);
        BillingHelper.queryInventory(this, this);
        billingManager = BillingHelper.getInstance();
        // The ad work in MainAdRunnable runs on its own thread, off the UI thread.
        new Thread(new MainAdRunnable(this)).start();
    }

    /**
     * Falls back to an empty map when the file is missing; FileStore.loadObject's result is cast
     * straight to HashMap.
     */
    final void loadSvgMap() {
        File file = new File(getFilesDir(), "svg_map");
        if (file.exists()) {
            svgMap = (HashMap) FileStore.loadObject(file.getAbsolutePath());
        } else {
            svgMap = new HashMap();
        }
    }

    @Override
    public void showMessage(int resId) {
        // The dialog is attached to the root FrameLayout of this screen, not shown as a separate
        // window.
        TextDialog textDialog = new TextDialog(this, (FrameLayout) findViewById(R.id.root));
        textDialog.setTitleId(resId);
        textDialog.setPositiveText(R.string.sure);
        textDialog.setHasAD(true);
        textDialog.setActivity(this);
        textDialog.show();
    }

    @Override
    public void onInventoryLoaded(BillingClient billingClient) {
        // Owning either "remove_ads" or "vip" counts as success. A null SKU name is passed, so
        // "vip".equals(null) is false and the vip branch in onPurchaseResult is skipped.
        if (billingClient.getPurchase("remove_ads") != null || billingClient.getPurchase("vip") != null) {
            onPurchaseResult(null, true);
        }
    }

    @Override
    public void onPurchaseResult(String skuName, boolean success) {
        // Visibility for the no-ads button: 4 (INVISIBLE) by default, 0 (VISIBLE) when the result
        // was a failure.
        int i = 4;
        if (success) {
            findViewById(R.id.no_ad).setVisibility(4);
        }
        // The block runs only while ads are still on and the result changes the flag. With noAds
        // false and success true, it sets noAds, hides the button, stores "noAD" as true and hides
        // the banner.
        if (!AppState.noAds && AppState.noAds != success) {
            AppState.noAds = success;
            View view = findViewById(R.id.no_ad);
            if (!success) {
                i = 0;
            }
            view.setVisibility(i);
            PreferenceUtils.putBoolean(this, "noAD", success);
            if (success) {
                SDKAgent.hideBanner(this);
            } else {
                SDKAgent.showBanner(this);
            }
        }
        // VIP is recorded only for a successful result that names the "vip" SKU.
        if (success && "vip".equals(skuName)) {
            PreferenceUtils.putBoolean(this, "vip", success);
            AppState.vip = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing manager handles the result first; super only sees results it did not
        // consume.
        if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open custom ad dialog takes the back press and is closed instead.
        View adDialog = findViewById(R.id.custom_ad_dialog_view);
        if (adDialog != null) {
            ((CustomAdDialogView) adDialog).close();
        } else if (AppState.noAds) {
            // second back press within two seconds exits the app
            if (System.currentTimeMillis() - lastBackPressTime <= 2000 && lastBackPressTime != -1) {
                // A second press within 2000 ms finishes the splash screen too, then this one, and
                // ends the process with System.exit.
                if (SplashActivity.instance != null) {
                    SplashActivity.instance.finish();
                }
                finish();
                System.exit(0);
            } else {
                Toast.makeText(this, R.string.exit_confirm, Toast.LENGTH_SHORT).show();
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
                // ms (1500 ≤ 2000) exits; a press at 12500 ms would store a new time and toast
                // again.
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            // With ads on, the back press goes to the ad SDK's exit flow with an ExitCallback.
            SDKAgent.showExit(this, new ExitCallback(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null for the no-ads button, so no activity is started for it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.color:
            case R.id.learn:
                String umengEvent;
                if (view.getId() == R.id.color) {
                    umengEvent = "home_color";
                } else {
                    umengEvent = "home_learn";
                }
                MobclickAgent.onEvent(this, umengEvent);
                intent = new Intent(this, GroupsActivity.class);
                // One GroupsActivity serves both buttons; this extra chooses colour mode, and
                // GroupsActivity reads it for its title and passes it on.
                intent.putExtra("colorMode", view.getId() == R.id.color);
                break;
            case R.id.my_work:
                MobclickAgent.onEvent(this, "home_mywork");
                intent = new Intent(this, WorksActivity.class);
                break;
            case R.id.no_ad:
                MobclickAgent.onEvent(this, "home_noad");
                PurchaseDialog purchaseDialog = new PurchaseDialog(this);
                // Inventory may not be loaded yet. In that case, and for any missing SKU, null
                // title and price texts are passed along with the discount.
                BillingClient billingClient = BillingHelper.getInventory();
                if (billingClient != null) {
                    SkuDetails noAdSku = billingClient.getSkuDetails("remove_ads");
                    SkuDetails vipSku = billingClient.getSkuDetails("vip");
                    purchaseDialog.setTexts(noAdSku != null ? noAdSku.getTitle() : null, noAdSku != null ? noAdSku.getPrice() : null, vipSku != null ? vipSku.getTitle() : null, vipSku != null ? vipSku.getPrice() : null, AppState.salesDiscount);
                } else {
                    purchaseDialog.setTexts(null, null, null, null, AppState.salesDiscount);
                }
                purchaseDialog.setPurchaseListener(new MainVipDialogListener(this));
                purchaseDialog.show();
                break;
        }
        if (intent != null) {
            // Goes through the overridden startActivity below, which adds the outward slide.
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same restore check as BaseActivity, but this screen also marks the process as started,
        // so later restores in this process are allowed.
        if (savedInstanceState != null && !AppState.processStarted) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            AppState.processStarted = true;
        }
        setContentView(R.layout.activity_main);
        bindClicks();
        // The rest of setup waits until the view tree has been laid out.
        findViewById(R.id.root).getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        // The ad SDK is told before super.onDestroy; billing is disposed afterwards only if setup
        // created it.
        SDKAgent.onDestroy(this);
        super.onDestroy();
        if (billingManager != null) {
            billingManager.dispose();
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Same interstitial rule as BaseActivity.onRestart; this screen also re-shows the banner
        // here instead of in onStart.
        if (BaseActivity.adAllowed && !AppState.noAds && AppState.resumeInterstitialAdEnabled && !AppState.adsDisabled) {
            SDKAgent.showInterstitial(this, "main");
            BaseActivity.adAllowed = true;
        }
        if (!AppState.noAds && AppState.bannerAdEnabled && !AppState.adsDisabled) {
            SDKAgent.showBanner(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (layoutReady) {
            MobclickAgent.onResume(this);
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The home animation runs only while the screen is visible: it starts in onStart and stops
        // in onStop.
        if (animatorView != null) {
            animatorView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animatorView != null) {
            animatorView.stopAnimation();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.main_activity_out_enter, R.anim.main_activity_out_exit);
    }
}
