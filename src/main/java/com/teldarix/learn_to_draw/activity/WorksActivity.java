/*
 * Gallery of the user's saved drawings in a horizontal RecyclerView, with save, delete, share and
 * reopen actions for the current work. onCreate builds the views, then loadWorks starts
 * LoadFilesTask on a background thread for the "images" folder. The current work's index is
 * derived from scrollOffset divided by itemSpacing. Deleting removes the image, its per-work
 * folder and its path in MainActivity's shared svg map, then writes that map to the "svg_map"
 * file.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.dialog.CustomAdDialogView;
import com.teldarix.learn_to_draw.dialog.ShareDialog;
import com.teldarix.learn_to_draw.dialog.TextDialog;
import com.teldarix.learn_to_draw.utils.FileStore;
import com.teldarix.learn_to_draw.utils.ImageCache;
import com.ew.sdk.SDKAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import learn.to.draw.glow.flower.R;

public class WorksActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Horizontal scroll distance in pixels; dividing it by itemSpacing gives the current work's
     * index.
     */
    int scrollOffset = 0;
    int selectedIndex;

    //List of works in the device.
    List works;

    ImageCache imageCache;
    Drawable   noInternetDrawable;

    Handler handler;

    boolean flinging;
    boolean snapping;
    String  tag = "WorksActivity";
    private LinearLayoutManager linearManager;
    /**
     * Pixel width of one list step: the work item height plus 20dp.
     */
    int     itemSpacing;
    private Point     screenSize;
    ValueAnimator snapAnimator;
    View      linearButton;
    /**
     * Half of what is left of the screen's short side after one item step. Example: 1080 − 600
     * gives 240 px.
     */
    int       itemOffset;
    int       lastPosition;
    WorksAdapter worksAdapter;
    RecyclerView recyclerView;

    /**
     * Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 200 ms. The listener
     * receives the same flag to set visibility.
     */
    void fadeButtons(boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(show ? 0 : 1, show ? 1 : 0);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.addListener(new VisibilityAnimatorListener(this, show));
        animator.setDuration(200);
        animator.start();
    }

    private void initViews() {
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);

        // The sides are swapped so x always holds the shorter side, and itemOffset gets the same
        // value in either orientation.
        if (screenSize.x > screenSize.y) {
            int temp = screenSize.x;
            screenSize.x = screenSize.y;
            screenSize.y = temp;
        }

        linearButton = findViewById(R.id.linear_button);
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearManager);
        worksAdapter = new WorksAdapter(this);
        recyclerView.setAdapter(worksAdapter);
        recyclerView.addOnScrollListener(new WorksScrollListener(this));
        imageCache = ImageCache.getInstance();
        noInternetDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_nointernet));
        works = new ArrayList();
        handler = new Handler();
        if (AppState.noAds) {
            findViewById(R.id.adv).setVisibility(View.GONE);
        }
        itemSpacing = (int) getResources().getDimension(R.dimen.work_item_height)
            + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        itemOffset = (screenSize.x - itemSpacing) / 2;
    }

    private void loadWorks() {
        final File rootDir = new File(this.getFilesDir(), "images");

        // A missing folder means there are no saved works yet. It is created, the empty view is
        // shown and no loading thread is started.
        if (!rootDir.exists()) {
            rootDir.mkdir();
            findViewById(R.id.main_content).setVisibility(View.INVISIBLE);
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
        } else {
            // The "evaluate" extra or any ad-suppressing flag skips the interstitial. "showAD"
            // defaults to true. A show here starts the 30 s wait, so onCreate shows no second one.
            if (getIntent().getBooleanExtra("evaluate", false) || AppState.noAds || !AppState.afterPlayAdEnabled
                    || AppState.adsSuppressed) {
            } else if (getIntent().getBooleanExtra("showAD", true)) {
                SDKAgent.showInterstitial(this, "main");
                AppState.lastInterstitialTime = System.currentTimeMillis();
            }

            // File loading runs on a background thread with the activity and the images folder.
            new Thread(new LoadFilesTask(this, rootDir)).start();
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.main_activity_in_enter, R.anim.main_activity_in_exit);
    }

    final void deleteItem() {
        // Rounds the index up. Example: offset 900 and spacing 600 give (900 + 599) / 600 = 2.
        selectedIndex = (scrollOffset + itemSpacing - 1)/ itemSpacing;
        String path;

        try {
            path = (String) works.get(selectedIndex);
        } catch (Exception e) {
            Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
            return;
        }


        works.remove(selectedIndex);
        worksAdapter.notifyItemRemoved(selectedIndex);
        // Rows after the removed one are told to rebind so their positions stay current.
        worksAdapter.notifyItemRangeChanged(selectedIndex, works.size() - selectedIndex + 1);

        // Unless the first work was removed, the view steps back one item, and the index is then
        // recomputed with rounding down.
        if (selectedIndex != 0) {
            scrollOffset -= itemSpacing;
        }

        selectedIndex = scrollOffset / itemSpacing;
        final File img = new File(path);
        String name = img.getName();
        // The work folder is named after the image file up to its first dot, e.g. "abc.png" gives
        // "abc".
        File workDir = new File(this.getFilesDir(), name.substring(0, name.indexOf('.')));
        File[] files = workDir.listFiles();

        // listFiles returns null when the folder does not exist, so the loop is skipped.
        if (files != null) {
            for (File f : files) {
                // The files of the work folder, the folder and the image are deleted at once.
                f.delete();
            }
        }

        img.delete();
        workDir.delete();

        // With no works left, the empty view replaces the list area.
        if (works.size() == 0) {
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
            findViewById(R.id.linear).setVisibility(View.INVISIBLE);
        }

        Log.i(tag, "deleteItem: " + works.size() + " " + selectedIndex);
        HashMap svgMap = MainActivity.getSvgMap();

        if (svgMap != null) {
            Set keys = svgMap.keySet();

            // Only the first matching path is removed from each name's list, and the whole map is
            // then saved back to disk.
            for (String key: (String[]) keys.toArray(new String[keys.size()])) {
                ArrayList paths = (ArrayList) svgMap.get(key);

                for (int i = 0; i < paths.size(); i++) {
                    if (path.equals(paths.get(i))) {
                        paths.remove(i);
                        break;
                    }
                }
            }

            final File file = new File(this.getFilesDir(), "svg_map");
            // The file is created if missing before the map is saved to it.
            if(!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileStore.save(svgMap, file.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 130 matches the request made in onClick, so works edited in the drawing screen are
        // redrawn.
        if(requestCode == 130) {
            worksAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackHome(View v) {
        MobclickAgent.onEvent(this, "home");
        goHome();
    }

    @Override
    public void onBackPressed() {
        View adView = findViewById(R.id.custom_ad_dialog_view);

        // An open custom ad dialog is closed first. Otherwise back starts MainActivity instead of
        // the default back handling.
        if(adView != null) {
            ((CustomAdDialogView)adView).close();
        } else {
            goHome();
        }
    }

    @Override
    public void onClick(View view) {
        String path;

        try {
            path = (String) works.get(selectedIndex);
        } catch (IndexOutOfBoundsException e) {
            // An index outside the list falls back to the one derived from scrollOffset.
            selectedIndex = scrollOffset / itemSpacing;
            path = (String) works.get(selectedIndex);
        }

        File f = new File(path);
        String name = f.getName();
        Intent intent = new Intent(this, PaintingActivity.class);
        Log.i(tag, "onClick: " + name);
        // The "painting" extra is the image file name without its extension, opened in color mode.
        intent.putExtra("painting", name.substring(0, name.indexOf('.')));
        intent.putExtra("colorMode", true);
        startActivityForResult(intent, 130);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        initViews();
        loadWorks();

        if (AppState.noAds || AppState.adsSuppressed) {
        } else {
            long ct = System.currentTimeMillis();

            // This uses the same 30 000 ms gap as the other screens.
            if(ct - AppState.lastInterstitialTime > 30000) {
                SDKAgent.showInterstitial(this, "main");
                AppState.lastInterstitialTime = ct;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerView.destroyDrawingCache();
        imageCache = null;
        System.gc();
    }

    public void onOpItem(View view) {
        // Rounds the scroll position down to pick the work the action applies to.
        selectedIndex = scrollOffset / itemSpacing;

        switch (view.getId()) {
            case R.id.save:
            case R.id.delete:
                // Save and delete share one confirmation dialog. isSave tells the listener which one
                // was confirmed.
                final boolean isSave = view.getId() == R.id.save;
                MobclickAgent.onEvent(this, isSave ? "save" : "delete");
                TextDialog dialog = new TextDialog(this, (FrameLayout) findViewById(R.id.root));
                dialog.setPositiveText(R.string.sure);
                dialog.setNegativeText(R.string.cancel);
                dialog.setClickListener(new WorksDialogListener(this, isSave));
                dialog.setMessageId(isSave ? R.string.save_confirm : R.string.remove_confirm);
                dialog.setTitleId(isSave ? R.string.save : R.string.delete);
                dialog.setActivity(this);
                dialog.setHasAD(true);
                dialog.show();
                break;
            case R.id.share:
                MobclickAgent.onEvent(this, "share");
                ShareDialog shareDialog = new ShareDialog(this,
                                (FrameLayout) findViewById(R.id.root));
                shareDialog.setActivity(this);
                // The share dialog's choices are handled by WorkOptionDialogListener.
                shareDialog.setClickListener(new WorkOptionDialogListener(this));
                shareDialog.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        if(requestCode == 0){
            // Request code 0 saves the selected work once the first permission is granted; any
            // other outcome shows "fail".
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                FileStore.save(this, (String) works.get(selectedIndex), true);
                Toast.makeText(this,"success",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"fail",Toast.LENGTH_SHORT).show();
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
