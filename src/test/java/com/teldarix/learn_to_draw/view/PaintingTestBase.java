package com.teldarix.learn_to_draw.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.teldarix.learn_to_draw.AppTestBase;
import com.teldarix.learn_to_draw.activity.MainActivity;
import com.teldarix.learn_to_draw.activity.PaintingActivity;

import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import learn.to.draw.glow.flower.R;

/** Opens the painting screen as the painting list does, and draws on it with a finger. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PaintingTestBase extends AppTestBase {
    /** The tree: a crown circle (r 55 at 100,80), a trunk (x 88-112, y 135-185), an eye, the ground. */
    static final String TREE = "svg/forest/tree.svg";

    MainActivity home;
    PaintingActivity activity;
    PaintingView paintingView;

    PaintingActivity openPainting(boolean colorMode) throws Exception {
        home = startHome();
        Intent intent = new Intent(home, PaintingActivity.class);
        intent.putExtra("resId", TREE);
        intent.putExtra("resName", "tree");
        intent.putExtra("colorMode", colorMode);
        intent.putExtra("pos", 0);
        return show((PaintingActivity) open(home, intent));
    }

    PaintingActivity show(PaintingActivity opened) throws Exception {
        activity = opened;
        paintingView = activity.findViewById(R.id.painting_view);
        awaitLoaded();
        return activity;
    }

    /** Waits while the canvas shows its loading dialog (layers and fill regions being made). */
    void awaitLoaded() throws Exception {
        idle(100);
        await(() -> paintingView.mLoadingDialog != null && !paintingView.mLoadingDialog.isShowing());
        idle(1500);
    }

    /** A point of the tree's 200 x 200 document on the square canvas (fitted at 90%). */
    float[] tree(float x, float y) {
        float scale = paintingView.getWidth() * 0.9f / 200;
        float offset = (paintingView.getWidth() - 200 * scale) / 2;
        return new float[]{offset + x * scale, offset + y * scale};
    }

    /** The canvas as it shows, in its own unzoomed pixels. */
    Bitmap canvas() {
        Bitmap bitmap = Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888);
        paintingView.draw(new Canvas(bitmap));
        return bitmap;
    }

    int pixel(float[] point) {
        return canvas().getPixel((int) point[0], (int) point[1]);
    }

    /** Waits until the canvas shows about that colour at the point (its layers are drawn on a worker). */
    void awaitPixel(float[] point, int color) throws Exception {
        await(() -> near(pixel(point), color));
    }

    /** Where a canvas point is on the screen, through the canvas's zoom. */
    float[] onScreen(float[] point) {
        float[] mapped = point.clone();
        paintingView.getMatrix().mapPoints(mapped);
        int[] parent = new int[2];
        ((View) paintingView.getParent()).getLocationInWindow(parent);
        return new float[]{parent[0] + paintingView.getLeft() + mapped[0], parent[1] + paintingView.getTop() + mapped[1]};
    }

    /** One finger down at the first canvas point, moved through the others and lifted. */
    void stroke(float[]... points) throws Exception {
        float[][] screen = new float[points.length][];
        for (int i = 0; i < points.length; i++) {
            screen[i] = onScreen(points[i]);
        }
        touch(screen);
    }

    /** A tap in the middle of the visible canvas, wherever the zoom has put the picture. */
    void tapCanvas() throws Exception {
        View frame = (View) paintingView.getParent();
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        float[] middle = {at[0] + frame.getWidth() / 2f, at[1] + frame.getHeight() / 2f};
        touch(middle, middle);
    }

    void touch(float[]... screen) throws Exception {
        View window = activity.getWindow().getDecorView();
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < screen.length; i++) {
            float[] at = screen[i];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == screen.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, action, at[0], at[1], 0));
            // A finger moves on once the drawing thread has taken the point, as it does at a hand's pace.
            for (int wait = 0; wait < 300 && paintingView.mLastPoint != null; wait++) {
                Thread.sleep(10);
            }
            Thread.sleep(20);
        }
        await(() -> !paintingView.mIsMergePending && paintingView.mIsStrokeEnded);
        // The drawing thread ends the stroke (and its history entry) before it runs this marker.
        Field thread = PaintingView.class.getDeclaredField("mHandler");
        thread.setAccessible(true);
        AtomicBoolean drawn = new AtomicBoolean();
        ((Handler) thread.get(paintingView)).post(() -> drawn.set(true));
        await(drawn::get);
        idle(200);
    }

    /** A stroke along a line, in steps. */
    void line(float[] from, float[] to) throws Exception {
        float[][] points = new float[12][];
        for (int i = 0; i < points.length; i++) {
            float t = i / (points.length - 1f);
            points[i] = new float[]{from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t};
        }
        stroke(points);
    }

    /** The next guide step, played to its end. */
    void nextStep() throws Exception {
        tap(activity.findViewById(R.id.nextstep));
        await(() -> activity.findViewById(R.id.skip_to_end).getVisibility() != View.VISIBLE);
        idle(500);
    }

    static boolean near(int color, int expected) {
        return Math.abs(android.graphics.Color.red(color) - android.graphics.Color.red(expected)) < 40
                && Math.abs(android.graphics.Color.green(color) - android.graphics.Color.green(expected)) < 40
                && Math.abs(android.graphics.Color.blue(color) - android.graphics.Color.blue(expected)) < 40;
    }
}
