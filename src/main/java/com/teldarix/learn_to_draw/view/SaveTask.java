/*
 * Rebuilds the PaintingView's region map from the current track bitmap, creating the map if
 * needed, and then dismisses the loading dialog.
 */
package com.teldarix.learn_to_draw.view;

import com.teldarix.learn_to_draw.svg.RegionMap;

class SaveTask implements Runnable {
    final PaintingView paintingView;

    SaveTask(PaintingView view) {
        paintingView = view;
    }

    @Override
    public void run() {
        if(paintingView.mRegionMap == null) {
		    paintingView.mRegionMap = new RegionMap();
        }
	    paintingView.mRegionMap.loadBitmap(paintingView.mTrackView.getBitmap());
	    // Dismissed only after loadBitmap returns, so the dialog stays up until the map matches
	    // the track layer.
	    paintingView.mLoadingDialog.dismiss();
    }
}
