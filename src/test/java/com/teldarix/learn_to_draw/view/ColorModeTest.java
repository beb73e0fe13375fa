/*
 * Drives the painting screen in colour mode under Robolectric, using the base class's helpers to
 * open the tree picture, tap tools, stroke the canvas and wait for pixels that the drawing worker
 * paints. The tests cover filling a shape drawn in learn mode, undo and redo of fills and pen
 * strokes, going back to drawing, two-finger zoom, a pen's layout, a fill map reset, and saving,
 * sharing, reopening and the save prompt on back. Saved works are checked through
 * MainActivity.getSvgMap() under the key "tree" and through the app's files directory. Every test
 * opens a painting first, because the helpers read activity and paintingView.
 */
package com.teldarix.learn_to_draw.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.teldarix.learn_to_draw.activity.MainActivity;
import com.teldarix.learn_to_draw.activity.PaintingActivity;
import com.teldarix.learn_to_draw.activity.PaintingListActivity;
import com.teldarix.learn_to_draw.activity.WorksActivity;
import com.teldarix.learn_to_draw.svg.RegionMap;
import com.teldarix.learn_to_draw.utils.ImageCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Colouring, and saving and sharing the work. */
public class ColorModeTest extends PaintingTestBase {
    /**
     * The colour a bucket fill gives when no colour has been picked, as every fill in these tests
     * expects after openPainting.
     */
    static final int RED = 0xFFF44336;
    static final int WHITE = 0xFFFFFFFF;

    /** Picks a pen of the colour toolbar (0 bucket, 1 pencil, ... 5 eraser). */
    void pen(int index) {
        tap(((LinearLayout) activity.findViewById(R.id.pen_linear)).getChildAt(index));
        // Lets the work that the tap posts run before the next stroke uses the chosen pen.
        idle(300);
    }

    void fill(float[] point) throws Exception {
        // A single point passed twice makes touch send only ACTION_DOWN then ACTION_UP at the same
        // spot, a tap that the bucket takes as a fill.
        stroke(point, point);
        idle(300);
    }

    String savedWork() throws Exception {
        tap(activity.findViewById(R.id.camera));
        await(() -> activity.findViewById(R.id.custom_ad_dialog_view) != null);
        idle(500);
        // Index 0 is the current work, since a second save of the same painting keeps the list at
        // one entry.
        return ((ArrayList<String>) MainActivity.getSvgMap().get("tree")).get(0);
    }

    @Test
    public void goColoringFillsTheClosedShapeDrawnInLearnMode() throws Exception {
        // Learn mode (false): the shape to colour is drawn first, then the guide is played through
        // to go coloring.
        openPainting(false);
        nextStep();
        // Traces a closed square from (70,50) to (130,110) and runs on past its start to (130,60),
        // so the two ends of the stroke overlap and leave no gap for the fill.
        stroke(tree(100, 50), tree(130, 50), tree(130, 80), tree(130, 110), tree(100, 110), tree(70, 110),
                tree(70, 80), tree(70, 50), tree(100, 50), tree(130, 50), tree(130, 60));
        for (int step = 2; step <= 5; step++) {
            tapCanvas();
            nextStep();
        }
        // After the fifth step this button reads go coloring; tapping it switches to colour mode
        // and loads again.
        tap(activity.findViewById(R.id.nextstep));
        awaitLoaded();
        // Child 0 of the tools switcher is the colouring toolbar; child 1 is the drawing one.
        assertEquals(0, ((ViewSwitcher) activity.findViewById(R.id.tools)).getDisplayedChild());
        assertEquals(View.VISIBLE, paintingView.mTrackView.getVisibility());
        fill(tree(100, 80));
        awaitPixel(tree(100, 80), RED);
        // (100,125) is inside the crown circle but below the drawn square, so the fill stays
        // within the drawn stroke.
        awaitPixel(tree(100, 125), WHITE);
        // (100,50) lies on the stroke itself, which stays black.
        awaitPixel(tree(100, 50), 0xFF000000);
    }

    @Test
    public void fillsAndPenStrokesUndoAndRedoInTurn() throws Exception {
        openPainting(true);
        // (100,160) is inside the trunk (x 88 to 112, y 135 to 185); (100,110) is in the crown.
        fill(tree(100, 160));
        awaitPixel(tree(100, 160), RED);
        awaitPixel(tree(100, 110), WHITE);
        pen(1);
        // Pencil with colour position 3, which paints brown 0xFF795548 across the crown at y 110.
        tap(((ColorSelectorView) activity.findViewById(R.id.color_selector)).findViewHolderForAdapterPosition(3).itemView);
        line(tree(70, 110), tree(130, 110));
        awaitPixel(tree(100, 110), 0xFF795548);
        tap(activity.findViewById(R.id.undo));
        // The first undo takes back only the last action, the pencil line, and leaves the fill.
        awaitPixel(tree(100, 110), WHITE);
        awaitPixel(tree(100, 160), RED);
        tap(activity.findViewById(R.id.undo));
        awaitPixel(tree(100, 160), WHITE);
        tap(activity.findViewById(R.id.redo));
        // Two redos bring back the fill and then the line, in their first order.
        tap(activity.findViewById(R.id.redo));
        awaitPixel(tree(100, 160), RED);
        awaitPixel(tree(100, 110), 0xFF795548);
        pen(5);
        // The eraser line runs past both ends of the brown line so it covers it all.
        line(tree(60, 110), tree(140, 110));
        // Only the brown's absence is checked, not the colour the eraser leaves.
        await(() -> !near(pixel(tree(100, 110)), 0xFF795548));
        awaitPixel(tree(100, 160), RED);
    }

    @Test
    public void backToDrawShowsTheDrawingLayerAndItsTools() throws Exception {
        openPainting(false);
        nextStep();
        for (int step = 2; step <= 5; step++) {
            tapCanvas();
            nextStep();
        }
        tap(activity.findViewById(R.id.nextstep));
        awaitLoaded();
        tap(activity.findViewById(R.id.back_to_draw));
        idle(1000);
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.tools)).getDisplayedChild());
        // The fill track layer is hidden while drawing and shown again in colour mode.
        assertEquals(View.INVISIBLE, paintingView.mTrackView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tocolor).getVisibility());
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.tocolor));
        awaitLoaded();
        assertEquals(0, ((ViewSwitcher) activity.findViewById(R.id.tools)).getDisplayedChild());
    }

    @Test
    public void twoFingersZoomAndOneFingerStillDraws() throws Exception {
        openPainting(true);
        View window = activity.getWindow().getDecorView();
        // a and b are 20 document units either side of the centre, with between as their midpoint.
        float[] a = onScreen(tree(90, 100)), b = onScreen(tree(110, 100)), between = onScreen(tree(100, 100));
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        for (int i = 0; i <= 10; i++) {
            // The first event adds the second finger (pointer index 1); the ten moves that follow
            // spread each finger 20 px further out, to 200 px at i = 10.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(twoFingers(t, action, a[0] - i * 20, a[1], b[0] + i * 20, b[1]));
        }
        window.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a[0] - 200, a[1], b[0] + 200, b[1]));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, a[0] - 200, a[1], 0));
        idle(300);
        // The fingers' distance grows by 400 screen pixels from a start of 20 document units,
        // which the test expects to zoom past 2x.
        assertTrue(paintingView.getScaleX() > 2f);
        // Both fingers move by the same amount in opposite directions, so the point between them
        // must stay within 2 px of where it was.
        assertEquals(between[0], onScreen(tree(100, 100))[0], 2);
        assertEquals(between[1], onScreen(tree(100, 100))[1], 2);
        // After the zoom a single finger still fills: onScreen maps the point through the new view
        // matrix.
        fill(tree(100, 100));
        awaitPixel(tree(100, 100), RED);
    }

    @Test
    public void aPickedPenStaysOutAndKeepsItsWidthThroughALayoutPass() throws Exception {
        openPainting(true);
        pen(1);
        idle(500);
        // Child 1 of the pen bar is the pencil, the pen just picked.
        PenView pencil = (PenView) ((LinearLayout) activity.findViewById(R.id.pen_linear)).getChildAt(1);
        int width = pencil.getWidth();
        Bitmap before = Bitmap.createBitmap(pencil.getWidth(), pencil.getHeight(), Bitmap.Config.ARGB_8888);
        pencil.draw(new Canvas(before));
        // Forces a layout pass; the pencil's width and its drawing, compared pixel by pixel, must
        // not change.
        pencil.requestLayout();
        idle(100);
        assertEquals(width, pencil.getWidth());
        Bitmap after = Bitmap.createBitmap(pencil.getWidth(), pencil.getHeight(), Bitmap.Config.ARGB_8888);
        pencil.draw(new Canvas(after));
        assertTrue(before.sameAs(after));
    }

    @Test
    public void aFillMapResetForALargerPictureFillsIt() {
        RegionMap map = new RegionMap();
        map.loadBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertNotNull(map.extractRegion(5, 5, RED));
        map.reset();
        map.loadBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // (15,15) lies outside the first 10 x 10 bitmap, so this passes only if the map has taken
        // the size of the new 20 x 20 bitmap.
        assertNotNull(map.extractRegion(15, 15, RED));
    }

    /**
     * Builds an event with pointer ids 0 and 1 at the given screen points; every event it makes is
     * stamped 50 ms after the down time.
     */
    static MotionEvent twoFingers(long downTime, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // After the coordinates come meta state, button state, x and y precision 1, then device,
        // edge flags, source and flags all 0.
        return MotionEvent.obtain(downTime, downTime + 50, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void cameraSavesTheWorkAndTheShareDialogSendsIt() throws Exception {
        openPainting(true);
        fill(tree(100, 160));
        String png = savedWork();
        File files = activity.getFilesDir();
        // The work's name is the PNG's file name without its extension, for example images/abc.png
        // gives abc.
        String name = new File(png).getName().replace(".png", "");
        assertEquals(new File(files, "images/" + name + ".png").getAbsolutePath(), png);
        Bitmap saved = BitmapFactory.decodeFile(png);
        // The saved PNG is read at the point's canvas coordinates and must hold the fill.
        assertTrue(near(saved.getPixel((int) tree(100, 160)[0], (int) tree(100, 160)[1]), RED));
        // Besides the PNG, each work keeps a folder named after it holding its color and track
        // files.
        assertTrue(new File(files, name + "/color").exists() && new File(files, name + "/track").exists());
        View share = activity.findViewById(R.id.custom_ad_dialog_view);
        tap(share.findViewById(R.id.more));
        Intent sent = started(activity);
        // The share button starts a chooser, and the chooser carries the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent send = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(share.findViewById(R.id.dialog_positive));
        Intent list = started(activity);
        assertEquals(PaintingListActivity.class.getName(), list.getComponent().getClassName());
        // The positive button returns to the painting list with CLEAR_TOP and closes this screen.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingAgainKeepsOneWorkAndMyWorksOpensTheWorks() throws Exception {
        openPainting(true);
        fill(tree(100, 160));
        String first = savedWork();
        // Closing the share dialog keeps the screen open so a second fill can be made.
        clickInDialog(activity, R.id.close);
        idle(500);
        fill(tree(100, 110));
        // A second save of the same painting gives the same path, replacing the work rather than
        // adding one.
        assertEquals(first, savedWork());
        assertEquals(1, ((ArrayList<String>) MainActivity.getSvgMap().get("tree")).size());
        clickInDialog(activity, R.id.dialog_negative);
        assertEquals(WorksActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void backWithUnsavedWorkOffersToSave() throws Exception {
        openPainting(true);
        fill(tree(100, 160));
        activity.onBackPressed();
        idle(500);
        tap(activity.findViewById(R.id.custom_ad_dialog_view).findViewById(R.id.dialog_negative));
        idle(500);
        assertTrue(activity.isFinishing());
        // File.list gives null when the images folder does not exist, so discarding writes no
        // image at all.
        assertNull(new File(activity.getFilesDir(), "images").list());
        // The screen's end ends its drawing thread.
        Field field = PaintingView.class.getDeclaredField("mHandlerThread");
        field.setAccessible(true);
        Thread drawing = (Thread) field.get(paintingView);
        controllers.get(activity).pause().stop().destroy();
        await(() -> !drawing.isAlive());

        // Each pass saves one more work, so after pass n the folder and the "tree" list both hold
        // n entries.
        for (int saves = 1; saves <= 2; saves++) {
            openPainting(true);
            fill(tree(100, 160));
            activity.onBackPressed();
            idle(500);
            View save = activity.findViewById(R.id.custom_ad_dialog_view).findViewById(R.id.dialog_positive);
            if (saves == 1) {
                // The save ends while the prompt fades out: the clock stands until the screen leaves.
                tap(save);
                // Sleeps in real time for the save worker, up to 500 rounds of 10 ms, while the
                // main looper runs only the tasks already due.
                for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } else {
                // The prompt is gone first: the save's worker waits at its last step
                // (ImageCache.getInstance locks its class) until the fade has ended.
                synchronized (ImageCache.class) {
                    tap(save);
                    idle(500);
                    assertNull(activity.findViewById(R.id.custom_ad_dialog_view));
                }
            }
            await(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // No progress dialog may be left on screen after the save finishes.
                assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
            }
            assertEquals(saves, new File(activity.getFilesDir(), "images").list().length);
            assertEquals(saves, ((ArrayList<String>) MainActivity.getSvgMap().get("tree")).size());
        }
    }

    @Test
    public void aSavedWorkReopensWithItsColours() throws Exception {
        openPainting(true);
        fill(tree(100, 160));
        String name = new File(savedWork()).getName().replace(".png", "");
        Intent reopen = new Intent(activity, PaintingActivity.class);
        // Reopens by the saved work's name, not by the SVG asset path that openPainting uses.
        reopen.putExtra("painting", name);
        reopen.putExtra("colorMode", true);
        show((PaintingActivity) open(activity, reopen));
        awaitPixel(tree(100, 160), RED);
        awaitPixel(tree(100, 110), WHITE);
        // (100,135) is where the crown circle (bottom at 80 + 55) meets the top of the trunk, so
        // the outline shows there.
        awaitPixel(tree(100, 135), 0xFF333333);
    }
}
