/*
 * Applies the remote ad configuration. onResponse decrypts the body with the config key, parses it
 * and pushes its parts to AdConfig, AppConfig, CampaignManager and the local store, setting
 * configReady last. A transport failure is only logged.
 */
package ad.mediation;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;

class RemoteConfigCallback implements RemoteConfigListener {
    final AdConfig config;

    RemoteConfigCallback(AdConfig config) {
        this.config = config;
    }

    @Override
    public void onFailure(HttpRequest request, IOException e) {
        Logger.log("Remote cfg data onFailure!!!");
    }

    @Override
    public void onResponse(HttpResponse res) {
        try {
            byte[] content = res.content;
            String encryptText = new String(content, "utf-8");
            String jsonText = CipherUtil.decrypt(encryptText, config.key);
            JSONObject json = new JSONObject(jsonText);
            String cfgData = json.optString("cfg");
            String campaignData = json.optString("campaign");
            String versionData = json.optString("version");

            // A missing cfg entry gives an empty string from optString, which JSONObject rejects,
            // so the catch below runs before version or anything else is stored.
            JSONObject cfg = new JSONObject(cfgData);
            config.version = versionData;

            String id = cfg.optString("pubid");
            // An empty or missing pubid keeps the previous one.
            if (!TextUtils.isEmpty(id)) {
                config.pubId = id;
                LocalStore.getInstance().put("pubid", config.pubId);
            }
            AppConfig.setConfig(cfgData);
            CampaignManager.getInstance().parse(campaignData);
            LocalStore.getInstance().saveConfig(jsonText);
            AdSettings2.configReady = true;
        } catch (Exception e) {
            Logger.log("Receive cfg data Error!!!", e);
        }
    }
}
