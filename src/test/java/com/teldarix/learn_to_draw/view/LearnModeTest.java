/*
 * Plays the learn mode guide of the tree picture and checks its steps and zoom, strokes with pen,
 * colour and eraser, undo and redo with their icons, and skipping a step. Each test opens the
 * painting in learn mode and usually plays the first step before drawing.
 */
package com.teldarix.learn_to_draw.view;

import android.widget.TextView;

import com.teldarix.learn_to_draw.brush.Eraser;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, the pens and colours, undo/redo, in learn mode. */
public class LearnModeTest extends PaintingTestBase {
    static final int GUIDE = 0xFFBDBDBD;
    /**
     * Colour of the picture's outline before the guide starts.
     */
    static final int OUTLINE = 0xFF333333;
    static final int WHITE = 0xFFFFFFFF;

    @Test
    public void guideStepsZoomInAndStayUntilGoColoring() throws Exception {
        openPainting(false);
        // The tree has four paths: crown, trunk, eye and ground.
        assertEquals(4, paintingView.mSvgView.svgDocument.getPathCount());
        // (100,25) is the top of the crown circle (80 - 55), drawn as outline before any step.
        awaitPixel(tree(100, 25), OUTLINE);
        nextStep();
        // The first step zooms in on the part it guides.
        assertTrue(paintingView.getScaleX() > 1.2f);
        awaitPixel(tree(100, 25), GUIDE);
        // (88,160) is on the trunk's left edge, not yet guided in the first step.
        awaitPixel(tree(88, 160), WHITE);
        for (int step = 2; step <= 4; step++) {
            tapCanvas();
            // 0 is View.VISIBLE: after a tap on the canvas the next-step button shows.
            assertEquals(0, activity.findViewById(R.id.nextstep).getVisibility());
            nextStep();
        }
        awaitPixel(tree(100, 25), GUIDE);
        // By step 4 the trunk is guided too.
        awaitPixel(tree(88, 160), GUIDE);
        TextView button = activity.findViewById(R.id.nextstep);
        assertEquals(activity.getString(R.string.next_step), button.getText().toString());
        tapCanvas();
        nextStep();
        assertEquals(activity.getString(R.string.go_coloring), button.getText().toString());
        assertEquals(R.drawable.btn_gocoloring_selector, shadowOf(button.getBackground()).getCreatedFromResId());
        // The last step takes the zoom back to 1.
        assertEquals(1f, paintingView.getScaleX(), 0.01f);
    }

    @Test
    public void strokesFollowThePenAndColourAndTheEraserRemovesThem() throws Exception {
        openPainting(false);
        nextStep();
        line(tree(70, 60), tree(130, 60));
        awaitPixel(tree(100, 60), 0xFF000000);
        // Colour position 4 of the drawing selector paints red 0xFFF44336.
        tap(((ColorSelectorView) activity.findViewById(R.id.color_selector_draw)).findViewHolderForAdapterPosition(4).itemView);
        line(tree(70, 100), tree(130, 100));
        awaitPixel(tree(100, 100), 0xFFF44336);
        tap(activity.findViewById(R.id.draw_pen_2));
        idle(300);
        assertEquals(Eraser.class.getName(), paintingView.mBrushName);
        // The eraser line is longer than the black one so it covers it all, and it misses the red
        // line at y 100.
        line(tree(60, 60), tree(140, 60));
        awaitPixel(tree(100, 60), WHITE);
        awaitPixel(tree(100, 100), 0xFFF44336);
    }

    @Test
    public void undoAndRedoTakeBackStrokesAndSetTheirIcons() throws Exception {
        openPainting(false);
        nextStep();
        line(tree(70, 60), tree(130, 60));
        line(tree(70, 100), tree(130, 100));
        // After two strokes the undo icon is enabled.
        assertEquals(R.drawable.ic_undo_selector, icon(R.id.undo));
        tap(activity.findViewById(R.id.undo));
        awaitPixel(tree(100, 100), WHITE);
        awaitPixel(tree(100, 60), 0xFF000000);
        assertEquals(R.drawable.ic_redo_selector, icon(R.id.redo));
        tap(activity.findViewById(R.id.undo));
        awaitPixel(tree(100, 60), WHITE);
        // With both strokes undone the history is empty and undo shows as disabled.
        assertEquals(R.drawable.ic_undo_disable, icon(R.id.undo));
        tap(activity.findViewById(R.id.redo));
        tap(activity.findViewById(R.id.redo));
        awaitPixel(tree(100, 100), 0xFF000000);
        // With every stroke redone there is nothing left to redo.
        assertEquals(R.drawable.ic_redo_disable, icon(R.id.redo));
        assertEquals(R.drawable.ic_undo_selector, icon(R.id.undo));
    }

    @Test
    public void skipShowsTheWholeStepAtOnce() throws Exception {
        openPainting(false);
        // Stopping Choreographer frames holds the step's animation, so it cannot finish by itself.
        ShadowChoreographer.setPaused(true);
        tap(activity.findViewById(R.id.nextstep));
        idle(1200);
        assertEquals(0, activity.findViewById(R.id.skip_to_end).getVisibility());
        // (100,135) is not yet shown in guide grey while the step is held.
        assertFalse(near(pixel(tree(100, 135)), GUIDE));
        tap(activity.findViewById(R.id.skip_to_end));
        idle(300);
        awaitPixel(tree(100, 135), GUIDE);
        // Drawing still works once the step was skipped.
        line(tree(70, 60), tree(130, 60));
        awaitPixel(tree(100, 60), 0xFF000000);
    }

    int icon(int id) {
        // Gives the resource id the ImageView's drawable was created from, through its Robolectric
        // shadow.
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
