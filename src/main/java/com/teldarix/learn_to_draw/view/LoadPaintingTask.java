package com.teldarix.learn_to_draw.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;

import java.io.File;

import com.teldarix.learn_to_draw.svg.RegionMap;

/**
 * Loads the painting, and in color mode builds the RegionMap used for bucket fills. It ends by
 * posting LoadFinishTask to the view's queue.
 */
class LoadPaintingTask implements Runnable {
    final PaintingView paintingView;

    LoadPaintingTask(PaintingView view) {
        paintingView = view;
    }

    @Override
    public void run() {
        if (paintingView.isColorMode) {
            // Saved painting: main and track views load it by name, and the snapshot is refilled
            // from the "color" file in its folder under the files dir.
            if (paintingView.paintingName != null) {
                paintingView.mainView.setPainting(paintingView.paintingName);
                paintingView.trackView.setPainting(paintingView.paintingName);

                // The snapshot is created once at view size. Later loads clear it to transparent
                // so old pixels do not show through.
                if (paintingView.snapshotCanvas == null) {
                    paintingView.snapshotBitmap = Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888);
                    paintingView.snapshotCanvas = new Canvas(paintingView.snapshotBitmap);
                } else {
                    paintingView.snapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }

                paintingView.snapshotCanvas.drawBitmap(
                        BitmapFactory.decodeFile(paintingView.getContext().getFilesDir().getAbsolutePath() + File.separator + paintingView.paintingName + File.separator + "color")
                        , 0.0F, 0.0F, null);
            } else {
                // No saved painting: the SVG bitmap becomes the track. Without an SVG, a blank
                // bitmap at view size is used.
                if (paintingView.svgResId != null) {
                    paintingView.svgView.loadSvg(paintingView.svgResId);
                    Bitmap bitmap = paintingView.svgView.getSvgBitmap();
                    paintingView.trackView.setPainting(bitmap);
                } else {
                    paintingView.trackView.setPainting(Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888));
                }

                paintingView.mainView.setPainting(null);
            }

            if (paintingView.bucketFiller == null) {
                paintingView.bucketFiller = new RegionMap();
            }
            // The region map always comes from the track bitmap, so fills follow the outline.
            paintingView.bucketFiller.loadBitmap(paintingView.trackView.getBitmap());
        } else {
            if (paintingView.svgResId != null) {
                paintingView.svgView.loadSvg(paintingView.svgResId);
            }

            SystemClock.sleep(500L);
        }
        paintingView.post(new LoadFinishTask(this));
    }
}
