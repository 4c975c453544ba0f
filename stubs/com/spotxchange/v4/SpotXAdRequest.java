/*
 * Stand-in for the SpotX SDK (com.spotxchange.v4), which no registry here serves;
 * the request a player makes for ads: the publisher's channel and custom key-values.
 */
package com.spotxchange.v4;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpotXAdRequest {

    public String channel;

    private final Map<String, Object> custom = new LinkedHashMap<>();

    public void putCustom(String key, Object value) {
        custom.put(key, value);
    }

    /** The custom key-values as JSON (collections become arrays). */
    public JSONObject getCustomJSON() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : custom.entrySet()) {
            json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
        }
        return json;
    }
}
