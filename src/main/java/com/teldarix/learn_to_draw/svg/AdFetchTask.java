/*
 * Runs on a worker thread started by IconAdManager.fetchAds, reads an ad list from the SDK's
 * online parameters, and fills manager.ads with the entries that parse cleanly. On success it
 * sends message 2 so the handler starts AdProcessTask. On a missing, empty or malformed list it
 * clears fetching and sends message 1 after 30000 ms to try again.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.bean.IconAd;
import com.ew.sdk.SDKAgent;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class AdFetchTask implements Runnable {
    final IconAdManager manager;

    AdFetchTask(IconAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        String json = null;
        if (manager.mainIcon == false) {
            try {
                // The list mode also reads a display cap; a missing or non-numeric value makes
                // parseInt throw, so maxCount falls back to 5.
                manager.maxCount = Integer.parseInt(SDKAgent.getOnlineParam("list_ad_max_count"));
            } catch (NumberFormatException nfe) {
                manager.maxCount = 5;
            }
            json = SDKAgent.getOnlineParam("list_item_ad");
        } else {
            json = SDKAgent.getOnlineParam("main_icon_ad");
        }


        if (json == null) {

            manager.uiHandler.sendEmptyMessageDelayed(1, 30000L);
            manager.fetching = false;
            return;
        }

        Gson gson = new Gson();
        try {
            JSONArray jsonArray = new JSONArray(json);

            if (jsonArray == null || jsonArray.length() == 0) {
                manager.uiHandler.sendEmptyMessageDelayed(1, 30000L);
                manager.fetching = false;
                return;
            }

            IconAd ad;


            // The list is emptied in place, not replaced, so earlier ads are dropped even if none
            // of the new entries parse.
            if (manager.ads == null) {
                manager.ads = new ArrayList();
            } else {
                manager.ads.clear();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                ad = gson.fromJson(jsonArray.getJSONObject(i).toString(), IconAd.class);
                if (ad.parseError() == false) {
                    manager.ads.add(ad);
                }
            }

        } catch (JSONException e) {
            manager.uiHandler.sendEmptyMessageDelayed(1, 30000L);
            manager.fetching = false;
            return;
        }
        manager.uiHandler.sendEmptyMessage(2);
    }
}
