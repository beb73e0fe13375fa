/*
 * Tests the groups screen and the painting list of a group: row contents and navigation, thumbnail
 * loading, paid-picture locks, the grid/list toggle, pack purchases, reopening saved work and
 * list-item ads. openList drives the real path from home through COLOR or LEARN and the chosen
 * group row, then waits for the first thumbnail, so tests start from a list that has finished
 * loading. The helpers cell, image and hasColor read the list's view holders and sample thumbnail
 * pixels, and HomeTest uses openList as well.
 */
package com.teldarix.learn_to_draw;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarix.learn_to_draw.activity.GroupsActivity;
import com.teldarix.learn_to_draw.activity.MainActivity;
import com.teldarix.learn_to_draw.activity.PaintingActivity;
import com.teldarix.learn_to_draw.activity.PaintingListActivity;
import com.teldarix.learn_to_draw.bean.IconAd;
import com.teldarix.learn_to_draw.svg.WeightComparator;
import com.teldarix.learn_to_draw.utils.FileStore;
import com.teldarix.learn_to_draw.utils.PreferenceUtils;
import com.teldarix.learn_to_draw.utils.billing.IabHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The groups screen and a group's painting list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListTest extends AppTestBase {

    /** Home, COLOR, then the row of the given group, in two columns so that all cells show. */
    static PaintingListActivity openList(MainActivity home, int group) throws Exception {
        // Stores "linear_grid" as false to get two columns, so that at least the first four
        // picture cells are laid out and findViewHolderForAdapterPosition does not return null for
        // them.
        PreferenceUtils.putBoolean(home, "linear_grid", false);
        // Always enters through COLOR, so lists opened here are in colour mode.
        return openList(home, group, true);
    }

    static PaintingListActivity openList(MainActivity home, int group, boolean colorMode) throws Exception {
        // The button tapped decides the colorMode extra that the list receives.
        click(home, colorMode ? R.id.color : R.id.learn);
        GroupsActivity groups = (GroupsActivity) next(home);
        RecyclerView rows = groups.findViewById(R.id.recyclerView);
        tap(rows.findViewHolderForAdapterPosition(group).itemView);
        PaintingListActivity list = (PaintingListActivity) next(groups);
        // The picture cells start at position 1; waiting for its bitmap means the list adapter has
        // bound and decoded at least one thumbnail.
        await(() -> image(list, 1) != null);
        return list;
    }

    static View cell(PaintingListActivity list, int position) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Throws a NullPointerException if the position is not laid out, as no view holder exists
        // then.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static Bitmap image(PaintingListActivity list, int position) {
        ImageView img = cell(list, position).findViewById(R.id.img);
        // Returns null until the loader has set a bitmap drawable, which lets callers poll with
        // await.
        return img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) img.getDrawable()).getBitmap() : null;
    }

    static boolean hasColor(Bitmap bitmap, int color) {
        // Samples every second pixel in both directions, a quarter of the image, for example 100 ×
        // 100 = 10,000 checks on a 200 × 200 bitmap. A colour present only on odd rows or columns
        // can be missed, and the match is an exact ARGB comparison.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void groupsShowEachGroupAndOpenItsList() throws Exception {
        MainActivity home = startHome();
        click(home, R.id.learn);
        GroupsActivity groups = (GroupsActivity) next(home);
        RecyclerView rows = groups.findViewById(R.id.recyclerView);
        // The groups list reports 4 rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        View sea = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("SEA", ((TextView) sea.findViewById(R.id.name)).getText().toString());
        ImageView logo = sea.findViewById(R.id.bg_img);
        // The group logo loads asynchronously, so the test polls for it before sampling.
        await(() -> logo.getDrawable() != null);
        assertTrue(hasColor(((BitmapDrawable) logo.getDrawable()).getBitmap(), 0xFF1E88E5));
        tap(sea);
        Activity list = next(groups);
        assertTrue(list instanceof PaintingListActivity);
        // The row position is passed as "pos", and LEARN passes colorMode false.
        assertEquals(1, list.getIntent().getIntExtra("pos", -1));
        assertFalse(list.getIntent().getBooleanExtra("colorMode", true));
        assertEquals("Sea", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        // The home button only finishes the groups screen.
        click(groups, R.id.home);
        assertTrue(groups.isFinishing());
    }

    @Test
    public void listShowsThumbnailsAndLocksPaidPictures() throws Exception {
        PaintingListActivity list = openList(startHome(), 0);
        // Positions 1 and 2 are free pictures with their lock badge hidden; positions 3 and 4 are
        // paid and show it.
        for (int position = 1; position <= 4; position++) {
            int p = position;
            await(() -> image(list, p) != null);
            assertEquals(position <= 2 ? View.INVISIBLE : View.VISIBLE,
                    cell(list, position).findViewById(R.id.vip).getVisibility());
        }
        // Checks that a colour drawn in the picture appears in the first thumbnail, which shows it
        // was rendered and is not blank.
        assertTrue(hasColor(image(list, 1), 0xFF333333));
    }

    @Test
    public void gridOrListIsKeptInPreferences() throws Exception {
        MainActivity home = startHome();
        // The three-argument call does not reset "linear_grid", so the default layout of one
        // column appears.
        PaintingListActivity list = openList(home, 0, true);
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        assertEquals(1, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
        click(list, R.id.layout_mode);
        // The toggle switches to two columns and stores "linear_grid" as false at once.
        assertEquals(2, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
        assertFalse(PreferenceUtils.getBoolean(list, "linear_grid", true));
        list.finish();
        PaintingListActivity again = openList(home, 1, true);
        // A different group opened later reads the stored preference and also starts in two
        // columns.
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) again.findViewById(R.id.recyclerView)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void freePictureOpensThePaintingScreen() throws Exception {
        PaintingListActivity list = openList(startHome(), 0);
        tap(cell(list, 2));
        android.content.Intent intent = started(list);
        assertEquals(PaintingActivity.class.getName(), intent.getComponent().getClassName());
        // Cell 2 is the free flower; it starts the painting screen with its asset path, its name,
        // colour mode and the group index 0 as "pos".
        assertEquals("svg/forest/flower.svg", intent.getStringExtra("resId"));
        assertEquals("flower", intent.getStringExtra("resName"));
        assertTrue(intent.getBooleanExtra("colorMode", false));
        assertEquals(0, intent.getIntExtra("pos", -1));
    }

    @Test
    public void paidPictureAsksToBuyItsPackAndStaysLocked() throws Exception {
        PaintingListActivity list = openList(startHome(), 0);
        tap(cell(list, 3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the paid picture in cell 3 offers the whole pack, not the single picture.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.purchase_group).getVisibility());
        tap(dialog.findViewById(R.id.purchase));
        idle(500);
        // A failed purchase must leave the pack's unlock preference unset.
        assertFalse(PreferenceUtils.getBoolean(list, "unlock_forest_story", false));
        assertEquals(list.getString(R.string.buy_fail), BillingTest.messageShown(list));
        // The first tap after the failure only clears the message view and does not act on the
        // cell.
        tap(cell(list, 3));
        idle(500);
        assertEquals(null, list.findViewById(R.id.custom_ad_dialog_view));
        assertEquals(View.VISIBLE, cell(list, 3).findViewById(R.id.vip).getVisibility());
        tap(cell(list, 3));
        // The next tap asks again with a new dialog and starts no activity, since the picture is
        // still locked.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        assertEquals(null, started(list));
    }

    @Test
    public void ownedPackIsAnsweredAlreadyOwnedAndUnlocksItsGroup() throws Exception {
        PaintingListActivity list = openList(startHome(), 0);
        // Marked owned after the list has loaded, so only the purchase tap discovers it.
        IabHelper.setOwned("unlock_forest_story");
        tap(cell(list, 3));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.purchase));
        idle(500);
        assertEquals(list.getString(R.string.already_owned), BillingTest.messageShown(list));
        assertTrue(PreferenceUtils.getBoolean(list, "unlock_forest_story", false));
        // Cell 4 belongs to the same pack, so buying through cell 3 also unlocks it.
        assertEquals(View.INVISIBLE, cell(list, 4).findViewById(R.id.vip).getVisibility());
        // The first tap clears the "already owned" message, and the second opens the now-unlocked
        // picture.
        tap(cell(list, 3));
        idle(500);
        tap(cell(list, 3));
        assertEquals("mushroom", started(list).getStringExtra("resName"));
    }

    @Test
    public void savedWorkOffersToContinueOrStartAgain() throws Exception {
        File images = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "images");
        images.mkdirs();
        File png = new File(images, "1700000000000.png");
        FileStore.save(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), png);
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        map.put("tree", new ArrayList<>(Collections.singletonList(png.getAbsolutePath())));
        // The map entry is keyed by the picture name "tree", which links the saved PNG to cell 1.
        FileStore.save(map, new File(images.getParentFile(), "svg_map").getAbsolutePath());
        PaintingListActivity list = openList(startHome(), 0);
        assertEquals(View.INVISIBLE, cell(list, 1).findViewById(R.id.vip).getVisibility());
        tap(cell(list, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Continue passes the saved work's file name without its ".png" extension as "painting".
        tap(dialog.findViewById(R.id.continue_));
        android.content.Intent intent = started(list);
        assertEquals("1700000000000", intent.getStringExtra("painting"));
        assertTrue(intent.getBooleanExtra("colorMode", false));
        tap(cell(list, 1));
        // Starting again ignores the saved work and opens the picture's own asset path.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.renew));
        intent = started(list);
        assertEquals("svg/forest/tree.svg", intent.getStringExtra("resId"));
    }

    @Test
    public void onlineListAdsAddCellsThatOpenTheStore() throws Exception {
        // One list ad with weight 3 is configured; its image URL is on the reserved .invalid
        // domain, so the fetch cannot succeed.
        ad.mediation.AppConfig.setConfig("{\"params\":{\"list_item_ad\":"
                + "\"[{\\\"pkg\\\":\\\"com.example.paint\\\",\\\"img\\\":\\\"https://icons.invalid/a.png\\\",\\\"weight\\\":3}]\"}}");
        MainActivity home = startHome();
        await(() -> MainActivity.iconAdManager.getVisibleCount() == 1);
        PaintingListActivity list = openList(home, 0);
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // 4 pictures, one ad cell and the 3 further items that are also present without ads.
        assertEquals(4 + 1 + 3, recyclerView.getAdapter().getItemCount());
        int ad = -1;
        // View type 4 marks the ad cell; the search covers positions 1 to 5 because one ad among 4
        // pictures can take any of those places.
        for (int position = 1; position <= 5; position++) {
            if (recyclerView.getAdapter().getItemViewType(position) == 4) {
                ad = position;
            }
        }
        // The ad must not be the first picture cell.
        assertTrue(ad > 1);
        ImageView img = cell(list, ad).findViewById(R.id.img);
        idle(500);
        // A failed image load leaves the fallback drawable, which is compared pixel by pixel with
        // ic_nointernet.
        assertTrue(((BitmapDrawable) img.getDrawable()).getBitmap().sameAs(
                android.graphics.BitmapFactory.decodeResource(list.getResources(), R.drawable.ic_nointernet)));
        tap(cell(list, ad));
        // The store intent is started from the home activity, not from the list, and targets the
        // market details page of the ad's package.
        assertEquals("market://details?id=com.example.paint", started(home).getDataString());
    }

    @Test
    public void listAdsOfEqualWeightCompareEqual() {
        IconAd ad = new IconAd();
        ad.setWeight(3);
        // Comparing an ad with itself, so of equal weight, must give 0, as the Comparator contract
        // requires for sorting.
        assertEquals(0, new WeightComparator().compare(ad, ad));
    }
}
