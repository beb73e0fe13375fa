// Stands in for the ad SDK's video manager: it has no video.
package ad.mediation;

import android.app.Activity;

import com.ew.sdk.AdListener;

public class VideoManager {
    private static final VideoManager instance = new VideoManager();

    public static VideoManager getInstance() {
        return instance;
    }

    public boolean hasVideo() {
        return false;
    }

    public void show(AdListener listener) {
        if (listener != null) {
            listener.noAdFound(null);
        }
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
