/*
 * Shows the paintings of one group in a RecyclerView and mixes icon ads into random rows. A tapped
 * row leads to an ad click, a purchase dialog, a resume-or-restart dialog or the drawing screen.
 * onCreate runs readIntent, prepareAdSlots and setupViews in that order: the group must be loaded
 * before prepareAdSlots sizes its slot array from the group's painting count. setupViews then
 * hands this activity to the adapter, decoration and touch, scroll and layout listeners. These
 * helper classes share state through package-visible fields such as pendingPosition, adSlotFlags
 * and scrollLayout. handlePendingClick, reached through onRefresh, acts on pendingPosition.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.ContentState;
import com.teldarix.learn_to_draw.bean.Group;
import com.teldarix.learn_to_draw.bean.Svg;
import com.teldarix.learn_to_draw.dialog.NewOrEditDialog;
import com.teldarix.learn_to_draw.dialog.PurchaseDialog;
import com.teldarix.learn_to_draw.dialog.TextDialog;
import com.teldarix.learn_to_draw.svg.BillingHelper;
import com.teldarix.learn_to_draw.svg.IconAdManager;
import com.teldarix.learn_to_draw.svg.PurchaseCallback;
import com.teldarix.learn_to_draw.utils.ImageCache;
import com.teldarix.learn_to_draw.utils.InterstitialHelper;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.teldarix.learn_to_draw.utils.billing.BillingClient;
import com.teldarix.learn_to_draw.utils.billing.SkuDetails;
import com.teldarix.learn_to_draw.view.RVScrollLayout;
import com.teldarix.learn_to_draw.view.Refreshable;
import com.ew.sdk.SDKAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import learn.to.draw.glow.flower.R;

public class PaintingListActivity extends BaseActivity implements PurchaseCallback, Refreshable {
    private GridLayoutManager gridManager;
    private ValueAnimator paddingAnimator;

    /**
     * Index of the group in ContentState.items, taken from the "pos" extra and passed on to
     * PaintingActivity under the same key.
     */
    int       groupPosition;
    Group     group;
    /**
     * Maps a painting name to a list of saved file paths; may be null, which handlePendingClick
     * checks before looking up works.
     */
    HashMap   savedWorks;
    /**
     * Static, so it is sized to the number of groups on the first creation only and then shared by
     * every later instance.
     */
    static int[] positionCache;
    /**
     * One flag per list row; true marks an ad row. The length is the painting count plus the
     * visible ad count when ads are prepared, otherwise just the painting count.
     */
    boolean[] adSlotFlags;
    /**
     * Maps an ad row index to the ad's index for adController.onAdClicked.
     */
    Map       adPositions;
    int       screenWidth;
    private int gridItemWidth;
    int linearItemWidth;

    boolean skuUnlocked;
    boolean colorMode;
    boolean linearGrid = true;
    IconAdManager adController;

    /**
     * Row index waiting to be handled; -1 means nothing is pending.
     */
    int pendingPosition;
    float touchDownX;
    float touchDownY;

    RVScrollLayout scrollLayout;
    RecyclerView   recyclerView;
    PaintingListAdapter adapter;
    ImageCache          imageCache;
    Drawable            noInternetDrawable;

    private void readIntent() {
        groupPosition = getIntent().getIntExtra("pos", 0);
        group = (Group) ContentState.items.get(groupPosition);
        savedWorks = MainActivity.getSvgMap();
        if (positionCache == null) {
            positionCache = new int[ContentState.items.size()];
        }
    }

    /**
     * Shows a throttled interstitial, then picks the ad rows when list ads are on and an icon ad
     * manager exists.
     */
    private void prepareAdSlots() {
        if (!AppState.noAds && !AppState.adsSuppressed) {
            long ct = System.currentTimeMillis();

            // Interstitials are kept at least 30 000 ms apart, using a timestamp in AppState that
            // other screens update too.
            if(ct - AppState.lastInterstitialTime > 30000) {
                SDKAgent.showInterstitial(this, "main");
                AppState.lastInterstitialTime = ct;
            }

            if (AppState.listAdEnabled && MainActivity.iconAdManager != null) {
                adController = MainActivity.iconAdManager;
                // Example: 4 paintings and 2 visible ads give 6 rows.
                adSlotFlags = new boolean[group.getSvgs().size() + adController.getVisibleCount()];
                long seed = Math.abs(new Random().nextLong());

                // spread the ad slots randomly between the paintings, never at the first position
                for (int i = adController.getVisibleCount(); i > 0; i--) {
                    // Each pass picks one of the still-free rows 1 and up from a digit of the
                    // seed. With 4 paintings, 2 ads and seed 13: the first pass takes 13 % 5 = 3,
                    // the fourth free row, row 4, and the seed becomes 13 / 6 = 2. The second pass
                    // takes 2 % 4 = 2, the third free row skipping 4, row 3.
                    long selected = seed % (group.getSvgs().size() + i - 1);

                    for (int j = 1; j < adSlotFlags.length; j++) {
                        if (!adSlotFlags[j]) {
                            if (selected == 0) {
                                adSlotFlags[j] = true;
                                break;
                            } else {
                                selected--;
                            }
                        }
                    }

                    seed /= group.getSvgs().size() + i;
                }

                int i = 0;
                adPositions = new HashMap(adController.getVisibleCount());

                // Ad rows get ad indexes in ascending row order; in the example row 3 maps to 0
                // and row 4 to 1.
                for (int j = 0; j < adSlotFlags.length; j++) {
                    if (adSlotFlags[j] && i < adController.getVisibleCount()) {
                        adPositions.put(j, i++);
                    }
                }
            }
        }

        // Without ads every flag stays false, so each row maps straight to a painting.
        if (adSlotFlags == null) {
            adSlotFlags = new boolean[group.getSvgs().size()];
        }
    }

    private void setupViews() {
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // Unlock state is stored in preferences under the group's SKU string and defaults to
        // locked.
        skuUnlocked = PreferenceUtils.getBoolean(this, group.getSku(), false);
        colorMode = getIntent().getBooleanExtra("colorMode", false);
        linearGrid = PreferenceUtils.getBoolean(this, "linear_grid", true);

        TextView tv = findViewById(R.id.title_text);
        tv.setText(ContentState.useEnglishNames ? group.getName() :
                (ContentState.useTraditionalNames ? group.getName_HK() : group.getName_CN()));
        Point p = new Point();
        getWindowManager().getDefaultDisplay().getSize(p);
        // Half the screen width minus 12dp. Example: 1080 px wide at density 3 gives 540 − 36 =
        // 504 px, and the linear width is 12 px less.
        gridItemWidth = p.x / 2 - (int)getResources().getDimension(R.dimen.dimen_12dp);
        linearItemWidth = gridItemWidth - (int)getResources().getDimension(R.dimen.dimen_4dp);
        recyclerView = findViewById(R.id.recyclerView);
        ((ImageView) findViewById(R.id.layout_mode))
                .setImageResource(linearGrid ? R.drawable.ic_grid_selector : R.drawable.ic_linear_selector);

        // The span count is 1 for the linear layout and 2 for the grid; onClick keeps this mapping
        // when toggling.
        gridManager = new GridLayoutManager(this, linearGrid ? 1 : 2);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        gridManager.setSpanSizeLookup(new PaintingSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PaintingListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new PaintingItemDecoration(this));
        imageCache = ImageCache.getInstance();
        noInternetDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_nointernet));
        recyclerView.setOnTouchListener(new PaintingListTouchListener(this));
        recyclerView.addOnScrollListener(new PaintingListScrollListener(this));
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PaintingListLayoutListener(this));
        scrollLayout = findViewById(R.id.scroll_layout);
        // Refresh events from the scroll layout arrive at onRefresh, which runs
        // handlePendingClick.
        scrollLayout.setListener(this);
    }

    /**
     * Converts a list row to a painting index by subtracting the ad rows above it. With ads at
     * rows 3 and 4, row 5 gives 5 − 2 = 3. Rows past the end are clamped to the last painting.
     */
    int toSvgIndex(int i) {
        int target = i;

        for (int j = 0; j < i; j++) {
            if (adSlotFlags[j]) {
                target--;
            }
        }

        if (target >= group.getSvgs().size()) {
            target = group.getSvgs().size() - 1;
        }

        return target;
    }

    /**
     * Returns false when nothing is pending and true otherwise. The purchase path returns before
     * the reset, so that row stays pending.
     */
    final boolean handlePendingClick() {
        if (pendingPosition != -1) {
            if (adSlotFlags[pendingPosition]) {
                MobclickAgent.onEvent(this, "list_ad");
                // For an ad row, adPositions turns the row into the ad's index.
                adController.onAdClicked(((Integer)adPositions.get(pendingPosition)).intValue());
            } else {
                int svgIndex = toSvgIndex(pendingPosition);

                // A painting is locked unless the group SKU is owned, the user is VIP, the
                // painting is free or everything is unlocked.
                if (!skuUnlocked
                        && !(AppState.vip || ((Svg) group.getSvgs().get(svgIndex)).isFree())
                        && !AppState.allUnlocked) {
                    // Inventory may not be loaded yet. Then every price and title passed to the
                    // dialog is null, and only the discount is set.
                    BillingHelper.queryInventory(this, null);
                    PurchaseDialog dialog = new PurchaseDialog(this);
                    dialog.setGroupImage(group.getLogo(), group.getColor(),
                            ContentState.useEnglishNames ? group.getName()
                            : ContentState.useTraditionalNames ? group.getName_HK() : group.getName_CN());
                    BillingClient inventory = BillingHelper.getInventory();
                    if (inventory != null) {
                        SkuDetails item = inventory.getSkuDetails(group.getSku());
                        SkuDetails vip = inventory.getSkuDetails("vip");
                        dialog.setTexts(item != null ? item.getPrice() : null, item != null ? item.getTitle() : null, vip != null ? vip.getPrice() : null, vip != null ? vip.getTitle() : null,
                                AppState.salesDiscount);
                    } else {
                        dialog.setTexts(null, null, null, null, AppState.salesDiscount);
                    }
                    dialog.setPurchaseListener(new PaintingListVipListener(this));
                    dialog.show();
                    return true;
                }

                ArrayList works = null;

                if (savedWorks != null) {
                    // Saved works are looked up by the painting's name. A non-empty list opens the
                    // continue-or-restart dialog with the first saved file's name.
                    works = (ArrayList) savedWorks.get(group.getSvgs().get(svgIndex).getName());
                }

                if (works != null && works.size() > 0) {
                    final String name = new File((String) works.get(0)).getName();
                    final NewOrEditDialog dialog = new NewOrEditDialog(this);
                    dialog.setOnClickListener(new ContinueRenewDialogListener(this, name, svgIndex));
                    dialog.show();
                } else {
                    // Event names combine mode and 1-based position, e.g. "learn_1" for the first
                    // painting in draw mode or "color_1" in color mode.
                    MobclickAgent.onEvent(this, (colorMode ? "color_" : "learn_") + (svgIndex + 1));
                    Intent intent = new Intent(this, PaintingActivity.class);
                    intent.putExtra("resId", group.getSvgs().get(svgIndex).getRes());
                    intent.putExtra("resName", group.getSvgs().get(svgIndex).getName());
                    intent.putExtra("colorMode", colorMode);
                    intent.putExtra("pos", groupPosition);
                    // Request code 292 is matched in onActivityResult to refresh the rows when the
                    // drawing screen returns.
                    startActivityForResult(intent, 292);
                }
            }

            pendingPosition = -1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Animates the top padding from 0 to 100 px over 200 ms. The end listener then starts the
     * collapse, and only this animator is kept in a field.
     */
    final void expandScrollLayout() {
        paddingAnimator = ValueAnimator.ofInt(0, 100);
        paddingAnimator.addUpdateListener(new PaddingUpdateListener(this));
        paddingAnimator.setDuration(200);
        paddingAnimator.setInterpolator(new DecelerateInterpolator());
        paddingAnimator.addListener(new PaddingEndListener(this));
        paddingAnimator.start();
    }

    /**
     * Runs the padding back from 100 to 0 px over 200 ms with ease-in-out timing.
     */
    final void collapseScrollLayout() {
        ValueAnimator va = ValueAnimator.ofInt(100, 0);
        va.addUpdateListener(new ReversePaddingUpdateListener(this));
        va.setDuration(200);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.start();
    }

    @Override
    public void showMessage(int tipId) {
        TextDialog dialog = new TextDialog(this, (FrameLayout) findViewById(R.id.root));
        dialog.setTitleId(tipId);
        dialog.setPositiveText(R.string.sure);
        dialog.setHasAD(true);
        dialog.setActivity(this);
        dialog.show();
    }

    @Override
    public void onPurchaseResult(String sku, boolean success) {
        if (success) {
            if ("vip".equals(sku)) {
                AppState.vip = true;
                PreferenceUtils.putBoolean(this, "vip", success);
                adapter.notifyDataSetChanged();
            } else if (group.getSku().equals(sku)) {
                skuUnlocked = true;
                PreferenceUtils.putBoolean(this, sku, success);
                adapter.notifyDataSetChanged();
            } else {
                PreferenceUtils.putBoolean(this, sku, success);
            }
        }
    }

    @Override
    public void onRefresh() {
        handlePendingClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results are handled first and stop further processing when the helper claims
        // them.
        if (BillingHelper.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == 292) {
            this.adapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.main_activity_in_enter, R.anim.main_activity_in_exit);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                onBackPressed();
                break;
            case R.id.layout_mode:
                // The new layout choice is saved under "linear_grid", so setupViews restores it
                // next time. The span count, icon and rows are updated to match.
                linearGrid = !linearGrid;
                PreferenceUtils.putBoolean(this, "linear_grid", linearGrid);
                MobclickAgent.onEvent(this, "list_span_count_" + (linearGrid ? 1 : 2));
                gridManager.setSpanCount(linearGrid ? 1 : 2);
                ((ImageView)view).setImageResource(linearGrid ? R.drawable.ic_grid_selector : R.drawable.ic_linear_selector);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_painting_list);
        readIntent();
        prepareAdSlots();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cache reference and asks for garbage collection after the list's drawing cache
        // is released.
        recyclerView.destroyDrawingCache();
        imageCache = null;
        System.gc();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // One-shot flag: it is cleared right after the ad shows, so later starts show nothing
        // until something sets it again.
        if (AppState.shouldShowAd) {
            InterstitialHelper.create(this, (FrameLayout) this.findViewById(R.id.root)).show();
            AppState.shouldShowAd = false;
        }
    }
}
