/*
 * Builds the JSON string handed back to JavaScript: a flag key, onSuccess or onFailure set to 1,
 * plus the data string.
 */
package com.ew.sdk.utils.jsbridge;

import ad.mediation.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsReturn {
    private String data;
    private boolean success;

    public JsReturn(boolean success, String data) {
        this.success = success;
        this.data = data;
    }

    public static String appleFailure(String data) {
        return new JsReturn(false, data).toString();
    }

    public static String appleSuccess(String data) {
        return new JsReturn(true, data).toString();
    }

    @Override
    public String toString() {
        // For example, appleSuccess("x") yields onSuccess 1 and data "x". Under org.json, a null
        // data leaves the data key out.
        JSONObject jsonObject = new JSONObject();
        try {
            if (this.success) {
                jsonObject.put("onSuccess", 1);
            } else {
                jsonObject.put("onFailure", 1);
            }

            jsonObject.put("data", this.data);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonObject.toString();
    }
}
