/*
 * Shows drawing groups in a vertical RecyclerView. The title is set for colouring or learning mode
 * from the boolean "colorMode" extra. When the scroll layout reports a refresh, it opens
 * PaintingListActivity with that mode and the selected position. onCreate inflates the layout, may
 * show a throttled interstitial, then binds views. The throttle uses the static
 * AppState.lastInterstitialTime, so every caller that reads or updates it shares the same
 * 30-second window.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.utils.ImageCache;
import com.teldarix.learn_to_draw.view.RVScrollLayout;
import com.teldarix.learn_to_draw.view.Refreshable;
import com.ew.sdk.SDKAgent;

import learn.to.draw.glow.flower.R;

public class GroupsActivity extends BaseActivity implements Refreshable {
    ImageCache imageCache;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private GroupsAdapter adapter;
    /**
     * Sent as the "pos" extra when onRefresh opens the painting list.
     */
    int selectedPos;
    /**
     * Read from the launching intent, defaulting to false (learn mode); also forwarded to the
     * painting list.
     */
    boolean colorMode;
    int screenWidth;

    /**
     * Throttle example: if the last interstitial was at 100000 ms, a call at 125000 ms gives
     * 25000, not over 30000, so nothing shows; at 131000 ms it shows and the stored time becomes
     * 131000.
     */
    private void showInterstitialIfDue() {
        if (!AppState.noAds && !AppState.adsDisabled) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - AppState.lastInterstitialTime > 30000) {
                SDKAgent.showInterstitial(this, "main");
                AppState.lastInterstitialTime = currentTime;
            }
        }
    }

    /**
     * Must run after setContentView, because every findViewById here reads the inflated
     * activity_groups layout.
     */
    private void initViews() {
        colorMode = getIntent().getBooleanExtra("colorMode", false);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ((TextView) findViewById(R.id.title_text)).setText(colorMode ? R.string.color_upper : R.string.learn_upper);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new GroupsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GroupsItemDecoration(this));
        imageCache = ImageCache.getInstance();
        findViewById(R.id.home).setOnClickListener(new GroupsBackListener(this));
        ((RVScrollLayout) findViewById(R.id.scroll_layout)).setListener(this);
    }

    /**
     * Called through Refreshable by the RVScrollLayout registered in initViews; it plays the same
     * outward slide used by the home screen.
     */
    @Override
    public void onRefresh() {
        Intent intent = new Intent(this, PaintingListActivity.class);
        intent.putExtra("colorMode", colorMode);
        intent.putExtra("pos", selectedPos);
        startActivity(intent);
        overridePendingTransition(R.anim.main_activity_out_enter, R.anim.main_activity_out_exit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the inward animation applies to this finishing
        // activity.
        overridePendingTransition(R.anim.main_activity_in_enter, R.anim.main_activity_in_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        showInterstitialIfDue();
        initViews();
    }
}
