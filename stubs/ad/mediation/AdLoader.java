// Stands in for the ad SDK's banner view: it loads the first banner network of the config and holds its view.
package ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ew.sdk.AdListener;
import com.ew.sdk.model.AdData;

public class AdLoader extends FrameLayout implements AdCallback {
    public AdListener listener;
    public AdListener callback;
    public AdData adData;
    private BannerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdLoader(Context context, int gravity) {
        super(context);
        for (AdData data : AppConfig.getInstance().getAdDataArray(AdConfig.BANNER)) {
            if ("admob".equals(data.name)) {
                adapter = AdMobBanner.getInstance();
                adData = data;
                adapter.load(context, this, data);
                return;
            }
        }
        Logger.log("no banner network");
    }

    public BannerAdapter getCurrentAdapter() {
        return adapter;
    }

    @Override
    public void onAdLoaded(AdData data) {
        View view = adapter.getView();
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        handler.post(new AdShownTask(this, data));
    }

    @Override
    public void onAdFailed(AdData data) {
        handler.post(new NoAdFoundTask(this));
    }

    @Override
    public void onAdOpened(AdData data) {
        Logger.log(data.name, AdConfig.BANNER, "opened");
    }

    @Override
    public void onAdClosed(AdData data) {
        Logger.log(data.name, AdConfig.BANNER, "closed");
    }

    public void pause() {
        Logger.log("banner pause");
    }

    public void resume() {
        Logger.log("banner resume");
    }

    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }
}
