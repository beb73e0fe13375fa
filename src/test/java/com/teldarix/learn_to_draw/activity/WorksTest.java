/*
 * Tests the saved-works screen. makeWorks writes works as files, each with a PNG thumbnail under
 * images, a folder holding "color" and "track" bitmaps, and the svg_map index. openWorks then
 * starts home, taps MY WORK and waits until either the empty view or the carousel is ready. The
 * tests drive the carousel with synthetic touches and use the tap, save, delete, share and home
 * actions, checking files on disk, the stored map, toasts and the intents started. makeWorks must
 * run before openWorks, because the screen reads the files when it starts.
 */
package com.teldarix.learn_to_draw.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.teldarix.learn_to_draw.AppTestBase;
import com.teldarix.learn_to_draw.utils.FileStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The saved works. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorksTest extends AppTestBase {
    /**
     * Fixed work names; makeWorks indexes this array, so it accepts at most three works.
     */
    static final String[] NAMES = {"1700000000000", "1700000000001", "1700000000002"};
    /**
     * The app's internal files directory, where the works, their thumbnails and svg_map are kept.
     */
    final File files = RuntimeEnvironment.getApplication().getFilesDir();

    /** Works written as the painting screen writes them, one colour each, newest last. */
    HashMap<String, ArrayList<String>> makeWorks(int count) {
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        ArrayList<String> tree = new ArrayList<>();
        new File(files, "images").mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap color = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            // Shift binds tighter than OR, so the colours are opaque with the green channel
            // varying: 0xFF004000, 0xFF008000 and 0xFF00C000 for i = 0, 1 and 2.
            color.eraseColor(0xFF000000 | (0x40 * (i + 1)) << 8);
            File png = new File(files, "images/" + NAMES[i] + ".png");
            FileStore.save(color, png);
            new File(files, NAMES[i]).mkdirs();
            FileStore.save(color, new File(files, NAMES[i] + "/color"));
            FileStore.save(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), new File(files, NAMES[i] + "/track"));
            // Each new path goes to the front, so the map lists the last-created work first; with
            // three works the order is NAMES[2], NAMES[1], NAMES[0].
            tree.add(0, png.getAbsolutePath());
        }
        map.put("tree", tree);
        FileStore.save(map, new File(files, "svg_map").getAbsolutePath());
        return map;
    }

    WorksActivity openWorks() throws Exception {
        MainActivity home = startHome();
        click(home, R.id.my_work);
        WorksActivity works = (WorksActivity) next(home);
        // Ready means the empty view is visible or works are loaded with more than one child laid
        // out; the idle afterwards lets the carousel settle.
        await(() -> works.findViewById(R.id.empty).getVisibility() == View.VISIBLE
                || (works.works.size() > 0 && ((RecyclerView) works.findViewById(R.id.recycle_view)).getChildCount() > 1));
        idle(500);
        return works;
    }

    static String shown(WorksActivity works, int position) {
        // Each item view's tag holds the thumbnail path of its work; this throws if the position
        // is not laid out.
        return (String) ((RecyclerView) works.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(position).itemView.getTag();
    }

    @Test
    public void worksShowNewestFirstAndTheCarouselSnaps() throws Exception {
        makeWorks(3);
        WorksActivity works = openWorks();
        // Three works give 5 items, and the newest work sits at position 1, so the works take
        // adapter positions starting at 1.
        assertEquals(5, works.worksAdapter.getItemCount());
        assertTrue(shown(works, 1).endsWith(NAMES[2] + ".png"));
        RecyclerView list = works.findViewById(R.id.recycle_view);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag starts at the centre of the list in window coordinates.
        float y = at[1] + list.getHeight() / 2f, x = at[0] + list.getWidth() / 2f;
        View window = works.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves, 50 ms apart, travel 0.7 item widths to the left in total; with an
            // itemSpacing of 300 each step is 10.5 px, reaching 210 px.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x - i * works.itemSpacing * 0.7f / 20, y, 0));
        }
        // The release lands short of a full item, and the carousel is expected to snap forward to
        // exactly one itemSpacing, selecting index 1.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x - works.itemSpacing * 0.7f, y, 0));
        idle(2000);
        assertEquals(works.itemSpacing, works.scrollOffset);
        assertEquals(1, works.selectedIndex);
        assertEquals(1f, works.findViewById(R.id.linear_button).getAlpha(), 0.01f);
    }

    @Test
    public void noWorksShowsTheEmptyView() throws Exception {
        WorksActivity works = openWorks();
        assertEquals(View.VISIBLE, works.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aTappedWorkReopensToContinue() throws Exception {
        makeWorks(2);
        WorksActivity works = openWorks();
        tap(((RecyclerView) works.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(1).itemView);
        Intent intent = started(works);
        assertEquals(PaintingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(NAMES[1], intent.getStringExtra("painting"));
        assertTrue(intent.getBooleanExtra("colorMode", false));
    }

    @Test
    public void aWorkWhoseColoursAreMissingStillReopens() throws Exception {
        makeWorks(1);
        // Only the colour layer is removed; the thumbnail and the track file stay.
        new File(files, NAMES[0] + "/color").delete();
        WorksActivity works = openWorks();
        tap(((RecyclerView) works.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(1).itemView);
        // The painting screen must open, and the await then waits until its progress dialog has
        // shown and closed, which shows that loading did not stall.
        next(works);
        // The canvas's loading dialog has shown and is gone.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog)
                && ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    @Test
    public void saveCopiesTheWorkToTheGallery() throws Exception {
        makeWorks(1);
        // Granted before the screen opens, so that the save runs without stopping at a permission
        // request.
        app().grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WorksActivity works = openWorks();
        click(works, R.id.save);
        clickInDialog(works, R.id.dialog_positive);
        idle(500);
        // The copy keeps the thumbnail's file name in the public Pictures directory.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), NAMES[0] + ".png");
        assertTrue(copy.exists());
        assertEquals(works.getString(R.string.success_save), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheWorkAndItsEntry() throws Exception {
        makeWorks(2);
        WorksActivity works = openWorks();
        click(works, R.id.delete);
        clickInDialog(works, R.id.dialog_positive);
        idle(1000);
        // Delete acts on the selected work at position 1, which is the newest, NAMES[1].
        assertFalse(new File(files, "images/" + NAMES[1] + ".png").exists());
        HashMap saved = (HashMap) FileStore.loadObject(new File(files, "svg_map").getAbsolutePath());
        assertEquals(1, ((ArrayList) saved.get("tree")).size());
        // After the first delete, the older work moves up into position 1.
        assertTrue(shown(works, 1).endsWith(NAMES[0] + ".png"));
        click(works, R.id.delete);
        clickInDialog(works, R.id.dialog_positive);
        idle(1000);
        // Deleting the last work empties the images folder and brings the empty view back.
        assertEquals(0, new File(files, "images").list().length);
        assertEquals(View.VISIBLE, works.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void shareSendsTheWorkAndHomeGoesHome() throws Exception {
        makeWorks(1);
        WorksActivity works = openWorks();
        click(works, R.id.share);
        clickInDialog(works, R.id.more);
        // The started intent is a chooser that carries the real SEND intent in EXTRA_INTENT, which
        // is how Intent.createChooser wraps it.
        Intent send = started(works).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(NAMES[0] + ".png"));
        // The share dialog is closed before home is pressed.
        clickInDialog(works, R.id.close);
        click(works, R.id.home);
        assertEquals(MainActivity.class.getName(), started(works).getComponent().getClassName());
    }
}
