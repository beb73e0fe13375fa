// Stands in for the ad SDK's show-native task: the native ad is laid over the activity, placed by AdViewAdapter.positionAd from its bottom-left corner.
package ad.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ShowNativeTask implements Runnable {
    private final Activity activity;
    private final int marginWidth;
    private final int marginHeight;
    private final int gravityX;
    private final int gravityY;

    /**
     * The arguments are positionAd's: the width and height of the space, and its x and distance
     * from the bottom (-1 centres).
     */
    public ShowNativeTask(Activity activity, int marginWidth, int marginHeight, int gravityX, int gravityY) {
        this.activity = activity;
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        this.gravityX = gravityX;
        this.gravityY = gravityY;
    }

    @Override
    public void run() {
        if (!NativeManager.getInstance().hasNative()) {
            return;
        }
        AdViewAdapter adapter = NativeManager.getInstance().getAdapter();
        adapter.positionAd(marginWidth, marginHeight, gravityX, gravityY);
        View view = adapter.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(adapter.width, adapter.height, Gravity.BOTTOM | Gravity.LEFT));
    }
}
