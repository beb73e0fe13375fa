// Stands in for the ad SDK's hide-native task: takes the native ad off the screen.
package ad.mediation;

import android.view.View;
import android.view.ViewGroup;

public class HideNativeTask implements Runnable {

    @Override
    public void run() {
        AdViewAdapter adapter = NativeManager.getInstance().getAdapter();
        View view = adapter == null ? null : adapter.getView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
