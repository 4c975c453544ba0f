/*
 * Exposes a date-range cue's custom attributes, held as a JSONObject, through typed getters and a
 * map view. Each JSONException raised by a lookup or conversion is rethrown as a
 * ClassCastException whose message names the key and, for the getters, the requested type.
 */
package com.valsafen.android.internal.texttrack2;

import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomAttributes implements DateRangeCue.CustomAttributes {

    private static final String ERROR_JSON_KEY = "Failed to get custom attribute for key ";

    private final JSONObject customAttributesJson;

    public JsonCustomAttributes(JSONObject customAttributesJson) {
        this.customAttributesJson = customAttributesJson;
    }

    @Override
    public Double getDouble(String key) {
        try {
            // A missing key, or a value that cannot be read as a number, ends up here.
            return customAttributesJson.getDouble(key);
        } catch (JSONException e) {
            throw new ClassCastException(ERROR_JSON_KEY + key + " as double");
        }
    }

    @Override
    public String getString(String key) {
        try {
            return customAttributesJson.getString(key);
        } catch (JSONException e) {
            throw new ClassCastException(ERROR_JSON_KEY + key + " as string");
        }
    }

    @Override
    public byte[] getBytes(String key) {
        try {
            // Only a nested JSON object is accepted; its serialized text is returned as bytes in
            // the platform default charset.
            return customAttributesJson.getJSONObject(key).toString().getBytes();
        } catch (JSONException e) {
            throw new ClassCastException(ERROR_JSON_KEY + key + " as bytes");
        }
    }

    @Override
    public Map<String, Object> asMap() {
        return jsonToMap(customAttributesJson);
    }

    /**
     * Recursively turns nested JSONObjects into HashMaps; other values, arrays included, are
     * stored as get returns them. For example, {"a":{"b":1}} becomes a map whose "a" entry is
     * itself a map holding b=1.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = json.get(key);
                if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                map.put(key, value);
            } catch (JSONException e) {
                throw new ClassCastException(ERROR_JSON_KEY + key);
            }
        }
        return map;
    }

}
