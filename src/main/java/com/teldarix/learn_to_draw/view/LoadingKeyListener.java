package com.teldarix.learn_to_draw.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the loading dialog up while the painting loads: back does not close it.
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener {
    LoadingKeyListener(PaintingView view) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
