/*
 * Writes a painting to internal storage and reports back through the activity's handler. It saves
 * the composed PNG under images, records it in the shared SVG map and persists that map to
 * svg_map. It then stores the colour and track bitmaps in a folder named after the work. Finally
 * it invalidates the image cache entry and sends 7 to leave or 4 to show the after-save dialogs.
 */
package com.teldarix.learn_to_draw.activity;

import android.graphics.Bitmap;

import com.teldarix.learn_to_draw.utils.FileStore;
import com.teldarix.learn_to_draw.utils.ImageCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

class SaveWorkRunnable implements Runnable {
    SaveWorkRunnable(PaintingActivity activity, boolean backAfterSave) {
        this.activity = activity;
        this.backAfterSave = backAfterSave;
    }

    @Override
    public void run() {
        // A new work is named by the current time in milliseconds; an existing one keeps its name,
        // so its files are overwritten.
        String workName = System.currentTimeMillis() + "";
        if (activity.painting != null) {
            workName = activity.painting;
        }
        File dir = new File(activity.getFilesDir(), "images");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File pngFile = new File(dir, workName + ".png");
        FileStore.save(activity.paintingView.composeBitmap(activity.isColorMode), pngFile);
        HashMap<String, ArrayList<String>> map = MainActivity.getSvgMap();
        if (map != null) {
            // A new work goes to the front of the list for its SVG resource; that list is created
            // on first use.
            if (activity.painting == null) {
                ArrayList<String> list = map.get(activity.resName);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(activity.resName, list);
                }
                list.add(0, pngFile.getAbsolutePath());
            } else {
                // Move the existing work to the front of its list
                String newPngPath = pngFile.getAbsolutePath();
                // Every list is scanned, and the first match in each moves to index 0; for
                // example, [a, b, p] becomes [p, a, b].
                for (String key : map.keySet()) {
                    ArrayList<String> list = map.get(key);
                    for (int i = 0; i < list.size(); i++) {
                        String path = list.get(i);
                        if (newPngPath.equals(path)) {
                            list.add(0, list.remove(i));
                            break;
                        }
                    }
                }
            }

            File file = new File(activity.getFilesDir(), "svg_map");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileStore.save(map, file.getAbsolutePath());
        }
        File folder = new File(activity.getFilesDir(), workName);
        folder.mkdir();
        File trackFile = new File(folder, "track");
        File colorFile = new File(folder, "color");
        // Colour mode writes the colour bitmap to color and the track bitmap to track; drawing
        // mode swaps the two files.
        FileStore.save(activity.paintingView.getColorBitmap(),
                activity.isColorMode ? colorFile : trackFile);
        // In drawing mode without a track bitmap, the color file gets an empty transparent bitmap
        // the size of the colour bitmap.
        if (!activity.isColorMode && activity.paintingView.getTrackBitmap() == null) {
            FileStore.save(Bitmap.createBitmap(
                    activity.paintingView.getColorBitmap().getWidth(),
                    activity.paintingView.getColorBitmap().getHeight(),
                    Bitmap.Config.ARGB_8888), colorFile);
        } else {
            FileStore.save(activity.paintingView.getTrackBitmap(), activity.isColorMode ? trackFile : colorFile);
        }

        // Clears the cached image so the next read of this path loads the rewritten PNG.
        ImageCache.getInstance().invalidate(activity, pngFile.getAbsolutePath());

        // Setting painting makes later saves overwrite this work instead of creating another.
        activity.painting = workName;
        // 7 goes back right away; 4 shows the interstitial or the share dialog.
        activity.handler.sendEmptyMessage(backAfterSave ? 7 : 4);
    }

    final PaintingActivity activity;
    final boolean backAfterSave;
}
