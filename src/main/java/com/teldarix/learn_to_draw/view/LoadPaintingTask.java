/*
 * Prepares the PaintingView's layers and then posts LoadFinishTask. In color mode it fills the
 * main and track layers from a saved item, restoring its color bitmap into the snapshot, or else
 * from the SVG or a blank bitmap. It then rebuilds the region map from the track bitmap. In draw
 * mode it only loads the SVG, if there is one, and waits 500 ms.
 */
package com.teldarix.learn_to_draw.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;

import java.io.File;

import com.teldarix.learn_to_draw.svg.RegionMap;

class LoadPaintingTask implements Runnable {
    final PaintingView paintingView;

    LoadPaintingTask(PaintingView view) {
        paintingView = view;
    }

    @Override
    public void run() {
        if (paintingView.mIsColor) {
            if (paintingView.mItemName != null) {
                // Both layers load the saved item by its name.
                paintingView.mMainView.setPainting(paintingView.mItemName);
                paintingView.mTrackView.setPainting(paintingView.mItemName);

                // The snapshot is created at view size on first use and wiped on reuse, so colors
                // from an earlier painting do not show through.
                if (paintingView.mSnapshotCanvas == null) {
                    paintingView.mSnapshotBitmap = Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888);
                    paintingView.mSnapshotCanvas = new Canvas(paintingView.mSnapshotBitmap);
                } else {
                    paintingView.mSnapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }

                // A missing or unreadable color file leaves the snapshot clear.
                Bitmap color = BitmapFactory.decodeFile(paintingView.getContext().getFilesDir().getAbsolutePath() + File.separator + paintingView.mItemName + File.separator + "color");
                if (color != null) {
                    // Drawn at 0,0 without scaling onto the view-sized snapshot.
                    paintingView.mSnapshotCanvas.drawBitmap(color, 0.0F, 0.0F, null);
                }
            } else {
                if (paintingView.mSvgResId != null) {
                    // The SVG must be loaded before getSvgBitmap renders it as the track layer.
                    paintingView.mSvgView.loadSvg(paintingView.mSvgResId);
                    paintingView.mTrackView.setPainting(paintingView.mSvgView.getSvgBitmap());
                } else {
                    // Without an SVG, the track layer is a fully transparent view-sized bitmap.
                    paintingView.mTrackView.setPainting(Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888));
                }

                // A painting that is not restored from a saved item starts with no main-layer
                // content.
                paintingView.mMainView.setPainting(null);
            }

            // The region map is kept across loads and refilled from the track bitmap, so this must
            // run after the track layer is set in either branch.
            if (paintingView.mRegionMap == null) {
                paintingView.mRegionMap = new RegionMap();
            }
            paintingView.mRegionMap.loadBitmap(paintingView.mTrackView.getBitmap());
        } else {
            if (paintingView.mSvgResId != null) {
                paintingView.mSvgView.loadSvg(paintingView.mSvgResId);
            }

            // Fixed 500 ms pause in draw mode before the finish task is posted.
            SystemClock.sleep(500L);
        }
        // Posted last, so LoadFinishTask's dialog dismissal and mode switch follow all the loading
        // above.
        paintingView.post(new LoadFinishTask(this));
    }
}
