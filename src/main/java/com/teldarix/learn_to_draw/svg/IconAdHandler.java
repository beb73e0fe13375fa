/*
 * Runs the ad cycle's steps on the thread it was created on: 1 starts a fetch, 2 starts
 * processing, 3 hides the icon, and 4 shows the downloaded bitmap.
 */
package com.teldarix.learn_to_draw.svg;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class IconAdHandler extends Handler {
	final IconAdManager manager;

	IconAdHandler(IconAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				manager.fetchAds();
				break;
			case 2:
				manager.processTask();
				break;
			case 3:
				manager.imageView.setVisibility(View.INVISIBLE);
				break;
			case 4:

				manager.imageView.setImageBitmap(manager.currentBitmap);
				// The pulse starts only when the icon was hidden, so a repeated message 4 swaps
				// the image without restarting it; it scales between 0.9 and 1.1 around the
				// centre, 500 ms each way.
				if (manager.imageView.getVisibility() == View.INVISIBLE) {
					manager.imageView.setVisibility(View.VISIBLE);
					ScaleAnimation sa = new ScaleAnimation(
							0.9f, 1.1f,
							0.9f, 1.1f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					sa.setDuration(500);
					sa.setFillAfter(true);
					sa.setRepeatCount(Integer.MAX_VALUE);
					sa.setRepeatMode(Animation.REVERSE);
					manager.imageView.setAnimation(sa);
					sa.startNow();
				}

				break;
		}
	}
}
