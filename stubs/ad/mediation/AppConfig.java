// Stands in for the ad SDK's AppConfig (the config server): online parameters and the network order per ad type, from AppConfig.json.
package ad.mediation;

import android.content.Context;

import com.ew.sdk.model.AdData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The config is {"params": {name: value}, "networks": {adType: [{"name", "adId"}]}}. The stand-in
 * config carries no child policy, so getCtrl and getPolicy answer null.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public long updateInterval = 3600;
    public int adSizeType;
    public int bannerSizeMode;
    public int bannerLimitMode;
    public boolean bannerLimited;
    public boolean bannerShowing;

    private volatile Map<String, String> params = new HashMap<>();
    private volatile Map<String, AdData[]> networks = new HashMap<>();

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Reads AppConfig.json from the class path.
     */
    static void load() {
        try {
            InputStream in = AppConfig.class.getResourceAsStream("AppConfig.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            setConfig(out.toString("UTF-8"));
        } catch (Exception e) {
            Logger.logError("read AppConfig.json error", e);
        }
    }

    /**
     * Replaces the parameters and the networks with those of the given config.
     */
    public static void setConfig(String json) {
        try {
            JSONObject config = new JSONObject(json);
            Map<String, String> newParams = new HashMap<>();
            JSONObject p = config.optJSONObject("params");
            if (p != null) {
                for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    newParams.put(key, p.getString(key));
                }
            }
            Map<String, AdData[]> newNetworks = new HashMap<>();
            JSONObject n = config.optJSONObject("networks");
            if (n != null) {
                for (Iterator<String> types = n.keys(); types.hasNext(); ) {
                    String type = types.next();
                    newNetworks.put(type, toAdData(n.getJSONArray(type)));
                }
            }
            instance.params = newParams;
            instance.networks = newNetworks;
        } catch (JSONException e) {
            Logger.logError("bad config", e);
        }
    }

    private static AdData[] toAdData(JSONArray array) throws JSONException {
        AdData[] list = new AdData[array.length()];
        for (int i = 0; i < list.length; i++) {
            JSONObject o = array.getJSONObject(i);
            list[i] = new AdData();
            list[i].name = o.getString("name");
            list[i].adId = o.optString("adId", null);
        }
        return list;
    }

    /**
     * null for a parameter the config does not have.
     */
    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * The networks listed for an ad type, in order; empty when none.
     */
    public AdData[] getAdDataArray(String adType) {
        AdData[] list = networks.get(adType);
        return list == null ? new AdData[0] : list;
    }

    public boolean isNetworkAdEnabled(String adType, String scenario) {
        for (AdData adData : getAdDataArray(adType)) {
            if (!"self".equals(adData.name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelfAdEnabled(String adType, String scenario) {
        for (AdData adData : getAdDataArray(adType)) {
            if ("self".equals(adData.name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlacementEnabled(String placement, String scenario) {
        return getAdDataArray(placement).length > 0;
    }

    public Object getCtrl() {
        return null;
    }

    public Object getPolicy() {
        return null;
    }

    public Context getContext() {
        return AdConfig.getInstance().getContext();
    }
}
